package com.book.chinaNuclearRead.base;

/**
 * Event strings (EventBus), SharedPreferences keys and a few shared values.
 */
public class Contents {
    // EventBus string events
    public static final String PRIHIDE = "priHide";             // privacy agreement accepted
    public static final String PRISHOW = "priShow";             // show the privacy agreement
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String UPDATEBOOK = "updateBook";
    public static final String UPDATEAUDIO = "updateAudio";
    public static final String UPDATECOLUMN = "updateColumn";
    public static final String UPDATEEXPERT = "updateExpert";
    public static final String UPDATEVIDEO = "updateVideo";
    public static final String UPDATEINFO = "updateInfo";
    public static final String CHANGEACTIVITYTAB = "changeActivityTab";
    public static final String CHANGEACTIVITYTAB2 = "changeActivityTab2";
    // CommEvent types
    public static final String MAINTAB = "mainTab";
    public static final String HOMETAB = "homeTab";
    public static final String BOOKTAB = "bookTab";
    public static final String SHOWTOPICTAB = "showTopicTab";
    public static final String RANKUPDATE = "rankUpdate";
    public static final String CHECKSHOW = "checkShow";

    // SharedPreferences keys; ISSHOWPRI is also posted as an event
    public static final String ISSHOWPRI = "isShowPri";
    public static final String TOKEN = "token";
    public static final String USERID = "userId";
    public static final String PHONE = "phone";
    public static final String ORGKEY = "orgKey";
    public static final String ORGNAME = "orgName";
    public static final String ORGLOGO = "orgLogo";
    public static final String SHOWTYPE = "showType";
    public static final String ISCHECK = "isCheck";
    public static final String EBOOKIMAGE = "ebookImage";
    public static final String ZHANGYUEVOICEID = "zhangYueVoiceId";
    public static final String VOICEID = "voiceId";
    public static final String VOICEPLAYPOS = "voicePlayPos";

    // A new password may hold only letters and digits.
    public static final String ISNUMBERORLETTER = "^[A-Za-z0-9]+$";

    // Style put in the header of rich-text pages.
    public static final String css = "<style>body{margin:0;padding:8px;font-size:15px;line-height:1.6;color:#333333;word-wrap:break-word;}"
            + "img{max-width:100%;height:auto;}</style>";

    // When the reader started reading (ms).
    public static long startTime;
    // The audio being played and its source type; reports are sent only while audioType is set.
    public static String audioId;
    public static String audioType;
}
