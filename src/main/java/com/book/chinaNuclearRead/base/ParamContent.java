package com.book.chinaNuclearRead.base;

/**
 * Source and target types sent to the server, and keys of the video SDK settings.
 */
public class ParamContent {
    public static final String EBOOK = "ebook";
    public static final String ABOOK = "abook";
    public static final String AUDIO = "audio";
    public static final String VIDEO = "video";
    public static final String SHORT_VIDEO = "shortVideo";
    public static final String LIVE = "live";
    public static final String EXPERTS = "experts";
    public static final String ORGAN = "organ";
    public static final String TOPIC = "topic";
    public static final String STUDY = "study";
    public static final String VOTE = "vote";
    public static final String SURVEY = "survey";
    public static final String QUESTIONNAIRE = "questionnaire";
    public static final String COLUMN = "column";
    public static final String ARTICLE = "article";
    public static final String WRITING = "writing";
    public static final String POST = "post";
    public static final String POSTBAR = "bar";
    public static final String COMMENT = "comment";
    public static final String ACTIVITY = "activity";
    public static final String LIBRARY = "library";
    public static final String RELATED = "related";
    // Books of the reader plugin and of the external (URL) reader
    public static final String ZYEBOOK = "zyEbook";
    public static final String ZYABOOK = "zyAbook";
    public static final String CXEBOOK = "cxEbook";
    public static final String CXABOOK = "cxAbook";
    // SharedPreferences keys of the video SDK's user id and key
    public static final String CCUSERID = "ccUserId";
    public static final String CCVIDEOKEY = "ccVideoKey";
}
