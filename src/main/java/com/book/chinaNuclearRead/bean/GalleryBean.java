/*
 * One type carries both an album (caseImg, caseName) and a picture (picName, picUrl), so only one
 * pair is set and the other stays null; id is shared by both.
 */
package com.book.chinaNuclearRead.bean;

/**
 * A picture album (case*) or a picture (pic*).
 */
public class GalleryBean {
    private String id;
    private String caseImg;
    private String caseName;
    private String picName;
    private String picUrl;

    public String getId() {
        return id;
    }

    public String getCaseImg() {
        return caseImg;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
