package com.dalralia.plug.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Scheme 统一工具类
 */
public class SchemeUtil {

    // ============================= 常量 =================================
    public static final String SCHEME = "zyreaderplugin";
    /**
     * Not final; reassigning it changes the host of every URI built afterwards, and isScheme still
     * matches because it ignores the host.
     */
    public static String SCHEME_HOST = "com.torbedor.ireader";

    // Scheme Path
    public static final String SCHEME_PATH_SHOWDETAIL = "/showdetail";
    public static final String SCHEME_PATH_DOWNBOOK = "/downloadbook";
    public static final String SCHEME_PATH_READBOOK = "/readbook";
    public static final String SCHEME_PATH_OPENURL = "/openurl";

    // Scheme Query
    public static final String SCHEME_QUERY_PARMETER_BOOKID = "bookid";
    public static final String SCHEME_QUERY_PARMETER_URL = "url";

    // ============================= 扩展功能配置 =================================
    /** 搜索书 */
    public static final String SCHEME_SEARCH = "/search";

    public static final String SCHEME_QUERY_PARMETER_SEARCHKEY = "searchkey";

    public static final String SCHEME_QUERY_PARMETER_TAB_INDEX = "tabindex";
    public static final String SCHEME_QUERY_PARMETER_FROM = "from";
    public static final String SCHEME_QUERY_PARMETER_PVER = "pver";

    public static final String SCHEME_QUERY_PARMETER_TRACE_ID = "traceid";

    /**
     * 夜间模式参数
     * 
     * @see Constants#TYPE_NIGHT_MODE_DEFAULT
     * @see Constants#TYPE_NIGHT_MODE_DAY
     * @see Constants#TYPE_NIGHT_MODE_NIGHT
     */
    public static final String SCHEME_QUERY_PARMETER_NIGHT_MODE = "nightmode";

    // 增强功能参数
    public static final String SCHEME_QUERY_PARMETER_CATEGORYID = "categoryid";
    public static final String SCHEME_QUERY_PARMETER_CATEGORYNAME = "categoryname";
    public static final String SCHEME_QUERY_PARMETER_FILTER = "filter";
    public static final String SCHEME_QUERY_PARMETER_BOOKPATH = "bookpath";
    public static final String SCHEME_QUERY_PARMETER_FINISH_MAIN_PAGE = "finishmainpage";

    // ============================= public 接口 =================================
    public static boolean isScheme(Intent intent) {
        // A null intent, or one with no data, gives a null scheme that never equals SCHEME, so the
        // result is false; the comparison is case-sensitive.
        Uri scheme = null;
        if (intent != null) {
            scheme = intent.getData();
        }
        return TextUtils.equals(scheme != null ? scheme.getScheme() : null, SCHEME);
    }

    /** 获取首页连接 */
    public static Uri getHomePageUri() {
        return Uri.parse(getBaseUri());
    }

    /** 获取书籍详情连接 */
    public static Uri getBookDetailUri(int bookId) {
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(SCHEME_PATH_SHOWDETAIL);
        // Example: bookId 42 gives base + "/showdetail?bookid=42".
        sb.append("?").append(SCHEME_QUERY_PARMETER_BOOKID + "=" + bookId);
        return Uri.parse(sb.toString());
    }

    /** 获取阅读书连接 */
    public static Uri getReadBookUri(int bookId, int nightMode) {
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(SCHEME_PATH_READBOOK);
        sb.append("?").append(SCHEME_QUERY_PARMETER_BOOKID + "=" + bookId);
        // Example: bookId 7 with Constants.TYPE_NIGHT_MODE_NIGHT (101) gives base +
        // "/readbook?bookid=7&nightmode=101".
        sb.append("&").append(SCHEME_QUERY_PARMETER_NIGHT_MODE + "=" + nightMode);
        return Uri.parse(sb.toString());
    }

    /** 根据书籍本地路径阅读 */
    public static Uri getReadBookUri(String bookPath, int nightMode) {
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(SCHEME_PATH_READBOOK);
        // bookPath is appended without encoding, so any ?, & or # in it is read as URI syntax once
        // the string is parsed.
        sb.append("?").append(SCHEME_QUERY_PARMETER_BOOKPATH + "=" + bookPath);
        sb.append("&").append(SCHEME_QUERY_PARMETER_NIGHT_MODE + "=" + nightMode);
        return Uri.parse(sb.toString());
    }

    /** 获取搜索书connect */
    public static Uri getSearchBookUri(String searchKey) {
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(SCHEME_SEARCH);
        // searchKey is likewise appended without encoding.
        sb.append("?").append(SCHEME_QUERY_PARMETER_SEARCHKEY + "=" + searchKey);
        return Uri.parse(sb.toString());
    }

    /** 获取网页connect */
    public static Uri getWebPageUri(String url) {
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(SCHEME_PATH_OPENURL);
        // Uri.encode escapes the whole url, so its own slashes and query stay inside one
        // parameter; a/b?c=d becomes a%2Fb%3Fc%3Dd.
        sb.append("?").append(SCHEME_QUERY_PARMETER_URL + "=" + Uri.encode(url));
        return Uri.parse(sb.toString());
    }

    public static String getBaseUri() {
        // No trailing slash; each path constant supplies its own leading slash.
        return SCHEME + "://" + SCHEME_HOST;
    }

}
