/*
 * Holds an audio book's detail with its episodes in sourceList. Only hasCollect has a setter, so
 * the collect state can be changed locally without a new request, while every other field keeps
 * the value it was read with.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * Audio book detail (book/getAudio). The fields are the ones the audio detail and player screens read.
 */
public class AudioDetailData {
    private String id;
    private String audioName;
    private String audioImg;
    private String audioDesc;
    private String author;
    private String audioCategory;
    private String firstCateId;
    private boolean hasCollect;
    /**
     * The episodes keep the order the response lists them in; the list is null if the response has
     * none.
     */
    private List<SourceListBean> sourceList;

    public String getId() {
        return id;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public String getAudioDesc() {
        return audioDesc;
    }

    public String getAuthor() {
        return author;
    }

    public String getAudioCategory() {
        return audioCategory;
    }

    public String getFirstCateId() {
        return firstCateId;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public List<SourceListBean> getSourceList() {
        return sourceList;
    }
}
