/*
 * Holds the app configuration: the version check fields, mallUrl, and the video SDK user id and
 * key, whose SharedPreferences keys are ParamContent.CCUSERID and CCVIDEOKEY.
 */
package com.book.chinaNuclearRead.bean;

/**
 * App configuration: version check and video service keys.
 */
public class ConfigData {
    private String version;
    private String downloadUrl;
    private String updateLog;
    /**
     * autoUpdateFlag is a String, not a boolean, so callers compare its text.
     */
    private String autoUpdateFlag;
    private String ccUserId;
    private String ccVideoKey;
    private String mallUrl;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getAutoUpdateFlag() {
        return autoUpdateFlag;
    }

    public String getCcUserId() {
        return ccUserId;
    }

    public String getCcVideoKey() {
        return ccVideoKey;
    }

    public String getMallUrl() {
        return mallUrl;
    }
}
