/*
 * One bean carries experts, organisations, exhibits and related resources, so each response fills
 * only the fields of its own kind and leaves the rest null, 0 or false. Only hasFollow has a
 * setter, so a follow or unfollow can be shown locally; followNum has no setter and does not
 * change with it.
 */
package com.book.chinaNuclearRead.bean;

/**
 * An expert or organisation; also an exhibit (goods*) or a related resource (img, info, type).
 */
public class CompanyBean {
    private String id;
    private String name;
    private String author;
    private String content;
    private int followNum;
    /**
     * The goods trio is separate from the img/info pair and from name/logoUrl, so a screen must
     * read the group that matches the item's kind.
     */
    private String goodsImg;
    private String goodsInfo;
    private String goodsName;
    private String img;
    private String info;
    private String logoUrl;
    private String type;
    private int viewNum;
    private boolean hasFollow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getType() {
        return type;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }
}
