/*
 * Describes one banner: its image and the target it leads to, given by linkType together with
 * linkUrl, linkId or sourceType.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A banner and the target it links to.
 */
public class BannerData {
    private String bannerImg;
    private String linkType;
    private String linkUrl;
    private String linkId;
    private String sourceType;
    /**
     * status is an int and reads 0 when absent.
     */
    private int status;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }
}
