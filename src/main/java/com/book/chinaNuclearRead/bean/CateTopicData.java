package com.book.chinaNuclearRead.bean;

/**
 * A topic of a classified special.
 */
public class CateTopicData {
    private String topicImg;

    public String getTopicImg() {
        return topicImg;
    }
}
