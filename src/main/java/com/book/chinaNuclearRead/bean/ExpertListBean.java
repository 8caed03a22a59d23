package com.book.chinaNuclearRead.bean;

/**
 * A short video. Callers read the fields directly.
 */
public class ExpertListBean {
    public String id;
    public String videoUrl;
    public String image;
    public String title;
    public String smallvideoImg;
    public String smallVideoTitle;
    public String sourceImg;
    public String sourceId;
    public String sourceType;
    public int viewNum;
}
