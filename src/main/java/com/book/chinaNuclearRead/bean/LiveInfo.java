/*
 * Carries the detail of one live course: its name, image, description, whether the user follows
 * it, and its sessions as nested SourcesBean entries. Nothing in the class assigns the fields, so
 * callers only read them through the getters.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * Live detail with its sessions.
 */
public class LiveInfo {
    private String liveName;
    private String liveImg;
    private String liveInfo;
    private boolean hasFollowed;
    /**
     * Sessions of this course in the order received; may be null if the data carried none, so
     * check before iterating.
     */
    private List<SourcesBean> sources;

    public String getLiveName() {
        return liveName;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public String getLiveInfo() {
        return liveInfo;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    /**
     * A session of a live course.
     */
    public static class SourcesBean {
        private String id;
        /**
         * Kept as the raw integer from the data; the class gives the values no meaning of its own.
         */
        private int status;
        private String viewUrl;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getViewUrl() {
            return viewUrl;
        }
    }
}
