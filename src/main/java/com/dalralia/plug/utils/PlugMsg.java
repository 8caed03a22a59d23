/*
 * Defines the numeric and string constants used to tag and read plugin messages: action codes with
 * their read and voice sub-actions, connection codes, message types, field-name keys, plugin
 * processing status codes with their description texts, and string action names. getMsg is the one
 * method; it maps a status code to its description through a switch and falls back to a generic
 * unknown-error text for any code it does not list.
 */
package com.dalralia.plug.utils;

public class PlugMsg {
    /**
     * Same value as Constants.KEY_ACTION, so either constant names the same field.
     */
    public static final String KEY_ACTION = "key_action";
    /** 创建快捷方式 **/
    public static final int ACTION_CREATE_SHORTCUT = 500;

    /** 账号授权 **/
    public static final int ACTION_ACCOUNT_AUTHORIZE = 501;

    /** 安装、绑定并启动 **/
    public static final int ACTION_INSTALL_BIND_LAUNCH = 502;

    /** BNS支付 **/
    public static final int ACTION_BNS_PAY = 503;

    /** 把某本书添加到书架 **/
    public static final int ACTION_ADDTO_BOOKSHELF = 504;

    /** 把某本书从书架删除 **/
    public static final int ACTION_REMOVEFROM_BOOKSHELF = 505;

    /**
     * Action codes run from 500 to 508 without gaps; 506 and 507 are the two that come with a
     * sub-action value, listed further down.
     */
    public static final int ACTION_BOOK_READ_ACTION = 506;

    public static final int ACTION_VOICE_PLAY_ACTION = 507;

    /** 本地EPUB阅读位置 **/
    public static final int ACTION_LOCAL_EPUB_READ_POSITION = 508;

    /** ACTION_BOOK_READ_ACTION 阅读动作 **/
    public static final int BOOK_READ_ACTION_OPEN = 1;
    /**
     * Read sub-actions 1 to 4 reuse the numbers of the voice sub-actions 1 and 2, so a sub-action
     * value has meaning only together with the action code it accompanies.
     */
    public static final int BOOK_READ_ACTION_CLOSE = 2;
    public static final int BOOK_READ_ACTION_RESUME = 3;
    public static final int BOOK_READ_ACTION_PAUSE = 4;

    /** ACTION_VOICE_PLAY_ACTION 播放动作 **/
    public static final int VOICE_PLAY_ACTION_PLAY = 1;
    public static final int VOICE_PLAY_ACTION_PAUSE = 2;

    /** 连接状态码 **/
    public static final int CODE_SERVICE_BIND_FAILED = 2000;
    /**
     * Connection codes start at 2000, apart from the 200-range status codes and the 300-range
     * message types, so within this class a value from one of these three sets never equals a
     * value from another.
     */
    public static final int CODE_PLUGIN_NOT_INSTALL = 2001;
    public static final int CODE_PARAMS_ERROR = 2002;
    public static final int CODE_NETWORK_ERROR = 2003;

    /** 消息类型 **/
    public static final int MSG_CONNECT_SUCCESS = 300;
    /**
     * Message types 300 to 306 share numbers with Constants.TYPE_PLUGIN_INSTALL_AND_UPDATE through
     * TYPE_PLUGIN_UPDATE_ONLY (300 to 302), so a value is only unambiguous when it is known which
     * set it was taken from.
     */
    public static final int MSG_ERROR_INFO = 301;
    public static final int MSG_ACTION_BIND_LOCAL_ACCOUNT = 302;
    public static final int MSG_ACCOUNT_LOGOUT = 303;
    public static final int MSG_ACTION_COMPANY_LOGIN = 304;
    public static final int MSG_GET_READ_TIME_ABNORMAL_RECORD = 305;
    public static final int MSG_ACTION_FIRST_INSTALL_SDK29 = 306;

    public static final String KEY_DISALLOW_PRIVACY = "disallowPrivacy";

    /**
     * Each key's value is the literal field name; renaming a constant is harmless, but changing
     * its text changes the name that gets written or looked up.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_URL = "url";
    public static final String KEY_DEBUG_MODE = "debugMode";
    public static final String KEY_SETTINGS_USER_PORTRAIT = "userPortrait";
    public static final String KEY_SETTINGS_USER_NICK = "userNickName";
    public static final String KEY_SETTINGS_DISABLE_PROFILE = "disableProfilePage";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_USER_DATA = "user_data";

    public static final String KEY_READ_PLAY_ACTION = "readOrPlayAction";
    public static final String KEY_BOOK_TYPE = "bookType";
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_BOOK_ID_ARRAY = "arrayBookId";
    public static final String KEY_VOICE_ID_ARRAY = "arrayVoiceId";
    public static final String KEY_READ_POSITION = "readPosition";
    public static final String KEY_BOOK_COVER_URL = "bookCoverUrl";
    public static final String KEY_BOOK_LAST_PAUSE_TIMESTAMP = "lastPauseTimestamp";

    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ZYID = "zyId";
    public static final String KEY_AMOUNT = "amount";

    public static final String KEY_HOST_FLAG = "hostFlag";

    public static final String KEY_EXT = "ext";
    /**
     * Ends in an underscore and is a name prefix rather than a full key, unlike KEY_EXT above it.
     */
    public static final String KEY_EXT_PRE = "zyext_";

    /** 公司用户标记 **/
    public static final String KEY_COMPANY_USER = "companyUser";

    /** 插件处理结果：成功无错 **/
    public static final int STATUS_PLUGIN_OK = 200;

    /** 插件处理结果：插件类型不存在 **/
    public static final int STATUS_PLUGIN_TYPE_NOT_EXIST = 201;

    /** 插件处理结果：下载的插件文件不存在 **/
    public static final int STATUS_PLUGIN_DOWNLOAD_FILE_NOT_EXIST = 202;

    /** 插件处理结果：下载的插件diff文件不存在 **/
    public static final int STATUS_PLUGIN_DOWNLOAD_DIFF_FILE_NOT_EXIST = 203;

    /** 插件处理结果：解压文件失败 **/
    public static final int STATUS_PLUGIN_UNZIP_FILE_FAILED = 204;

    /** 插件处理结果：解压diff文件失败 **/
    public static final int STATUS_PLUGIN_UNZIP_DIFF_FILE_FAILED = 205;

    /** 插件处理结果：meta文件解析错误 **/
    public static final int STATUS_PLUGIN_META_FILE_PARSE_ERROR = 206;

    /** 插件处理结果：so库文件拷贝失败 **/
    public static final int STATUS_PLUGIN_COPLY_SO_FILE_FAILED = 207;

    /** 插件处理结果：校验插件时没有安装，插件文件缺失或md5校验失败 **/
    public static final int STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5 = 208;

    /** 插件处理结果：从asset目录拷贝文件失败 **/
    public static final int STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET = 209;

    /** 插件处理结果：插件未安装 **/
    public static final int STATUS_PLUGIN_NOT_INSTALL = 210;

    /** 插件处理结果：请求json解析失败 **/
    public static final int STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED = 211;

    /** 插件处理结果：未定义的错误 **/
    public static final int STATUS_PLUGIN_ERROR_UNKNOWN = 212;

    /** 插件处理结果：增量处理失败 **/
    public static final int STATUS_PLUGIN_DIFF_PATCH_ERROR = 213;

    /** 插件处理结果：每天下载次数超过限制 **/
    public static final int STATUS_PLUGIN_DOWNLOAD_TIMES_OVER = 214;

    /** 插件处理结果：下载地址为空 **/
    public static final int STATUS_PLUGIN_DOWNLOAD_URL_EMPTY = 215;

    /** 插件处理结果：文件下载出错 **/
    public static final int STATUS_PLUGIN_FILE_DOWNLOAD_ERROR = 216;

    /** 没有必要的权限，比如sdcard的读取，写入等 **/
    public static final int STATUS_PLUGIN_NO_NECESSARY_PERMISSION = 217;

    /** 没有设置启动页面 **/
    public static final int STATUS_PLUGIN_LAUNCH_VIEW_EMPTY = 218;

    /** 没有设置启动动画 **/
    public static final int STATUS_PLUGIN_LAUNCH_ANIM_EMPTY = 219;

    /** 既没有下载的插件文件，也没有预置 **/
    public static final int STATUS_PLUGIN_NO_DOWNLOAD_PLUGIN_AND_NO_PRESET = 220;

    /** 当前为移动网络，且不是强制更新 **/
    public static final int STATUS_PLUGIN_MOBILE_NETWORK_AND_NOT_FORCE = 221;

    /**
     * Each VALUE_ text belongs to the STATUS_ code with the same suffix, covering 201 through 221;
     * STATUS_PLUGIN_OK (200) has no text of its own.
     */
    public static final String VALUE_STATUS_PLUGIN_TYPE_NOT_EXIST = "插件类型不存在";
    public static final String VALUE_STATUS_PLUGIN_DOWNLOAD_FILE_NOT_EXIST = "下载的插件文件不存在";
    public static final String VALUE_STATUS_PLUGIN_DOWNLOAD_DIFF_FILE_NOT_EXIST = "下载的插件diff文件不存在";
    public static final String VALUE_STATUS_PLUGIN_UNZIP_FILE_FAILED = "解压文件失败";
    public static final String VALUE_STATUS_PLUGIN_UNZIP_DIFF_FILE_FAILED = "解压diff文件失败";
    public static final String VALUE_STATUS_PLUGIN_META_FILE_PARSE_ERROR = "meta文件解析错误";
    public static final String VALUE_STATUS_PLUGIN_COPLY_SO_FILE_FAILED = "拷贝so库文件失败";
    public static final String VALUE_STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5 = "检查插件到没有安装，插件文件缺失或md5校验失败";
    public static final String VALUE_STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET = "从asset目录拷贝文件失败";
    public static final String VALUE_STATUS_PLUGIN_NOT_INSTALL = "插件未安装";
    public static final String VALUE_STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED = "网络json解析失败";
    public static final String VALUE_STATUS_PLUGIN_ERROR_UNKNOWN = "未知错误";
    public static final String VALUE_STATUS_PLUGIN_DIFF_PATCH_ERROR = "增量处理失败";
    public static final String VALUE_STATUS_PLUGIN_DOWNLOAD_TIMES_OVER = "插件当天下载次数超过限制";
    public static final String VALUE_STATUS_PLUGIN_DOWNLOAD_URL_EMPTY = "下载地址为空";
    public static final String VALUE_STATUS_PLUGIN_FILE_DOWNLOAD_ERROR = "文件下载出错";
    public static final String VALUE_STATUS_PLUGIN_NO_NECESSARY_PERMISSION = "没有必要的权限";
    public static final String VALUE_STATUS_PLUGIN_LAUNCH_VIEW_EMPTY = "启动页面不能为空";
    public static final String VALUE_STATUS_PLUGIN_LAUNCH_ANIM_EMPTY = "启动动画为空";
    public static final String VALUE_STATUS_PLUGIN_NO_DOWNLOAD_PLUGIN_AND_NO_PRESET = "没有下载的插件文件，并且没有预置";
    public static final String VALUE_STATUS_PLUGIN_MOBILE_NETWORK_AND_NOT_FORCE = "移动网络，非强制更新，暂不更新";

    /**
     * 260 lies outside the 200 to 221 status range, yet getMsg still maps it to its text.
     */
    public static final int STATUS_CODE_NETWORK_ERROR = 260;
    public static final String VALUE_STATUS_CODE_NETWORK_ERROR = "网络不稳定";

    /**
     * Looks up the description through the switch; example: 214 yields the daily download-limit
     * text, while 200 or 999 fall through to the default.
     */
    public static String getMsg(int code) {
        // Identical to VALUE_STATUS_PLUGIN_ERROR_UNKNOWN, so an unlisted code and 212 produce the
        // same message.
        String msg = "未知错误";
        // Case order has no effect on the result; 216 comes before 214 here and both still map to
        // their own texts.
        switch (code) {
            case STATUS_PLUGIN_TYPE_NOT_EXIST:
                msg = VALUE_STATUS_PLUGIN_TYPE_NOT_EXIST;
                break;
            case STATUS_PLUGIN_DOWNLOAD_FILE_NOT_EXIST:
                msg = VALUE_STATUS_PLUGIN_DOWNLOAD_FILE_NOT_EXIST;
                break;
            case STATUS_PLUGIN_DOWNLOAD_DIFF_FILE_NOT_EXIST:
                msg = VALUE_STATUS_PLUGIN_DOWNLOAD_DIFF_FILE_NOT_EXIST;
                break;
            case STATUS_PLUGIN_UNZIP_FILE_FAILED:
                msg = VALUE_STATUS_PLUGIN_UNZIP_FILE_FAILED;
                break;
            case STATUS_PLUGIN_UNZIP_DIFF_FILE_FAILED:
                msg = VALUE_STATUS_PLUGIN_UNZIP_DIFF_FILE_FAILED;
                break;
            case STATUS_PLUGIN_META_FILE_PARSE_ERROR:
                msg = VALUE_STATUS_PLUGIN_META_FILE_PARSE_ERROR;
                break;
            case STATUS_PLUGIN_COPLY_SO_FILE_FAILED:
                msg = VALUE_STATUS_PLUGIN_COPLY_SO_FILE_FAILED;
                break;
            case STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5:
                msg = VALUE_STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5;
                break;
            case STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET:
                msg = VALUE_STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET;
                break;
            case STATUS_PLUGIN_NOT_INSTALL:
                msg = VALUE_STATUS_PLUGIN_NOT_INSTALL;
                break;
            case STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED:
                msg = VALUE_STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED;
                break;
            case STATUS_PLUGIN_ERROR_UNKNOWN:
                msg = VALUE_STATUS_PLUGIN_ERROR_UNKNOWN;
                break;
            case STATUS_PLUGIN_DIFF_PATCH_ERROR:
                msg = VALUE_STATUS_PLUGIN_DIFF_PATCH_ERROR;
                break;
            case STATUS_PLUGIN_FILE_DOWNLOAD_ERROR:
                msg = VALUE_STATUS_PLUGIN_FILE_DOWNLOAD_ERROR;
                break;
            case STATUS_PLUGIN_DOWNLOAD_TIMES_OVER:
                msg = VALUE_STATUS_PLUGIN_DOWNLOAD_TIMES_OVER;
                break;
            case STATUS_PLUGIN_DOWNLOAD_URL_EMPTY:
                msg = VALUE_STATUS_PLUGIN_DOWNLOAD_URL_EMPTY;
                break;
            // The only case outside 201 to 221.
            case STATUS_CODE_NETWORK_ERROR:
                msg = VALUE_STATUS_CODE_NETWORK_ERROR;
                break;
            case STATUS_PLUGIN_NO_NECESSARY_PERMISSION:
                msg = VALUE_STATUS_PLUGIN_NO_NECESSARY_PERMISSION;
                break;
            case STATUS_PLUGIN_LAUNCH_VIEW_EMPTY:
                msg = VALUE_STATUS_PLUGIN_LAUNCH_VIEW_EMPTY;
                break;
            case STATUS_PLUGIN_LAUNCH_ANIM_EMPTY:
                msg = VALUE_STATUS_PLUGIN_LAUNCH_ANIM_EMPTY;
                break;
            case STATUS_PLUGIN_NO_DOWNLOAD_PLUGIN_AND_NO_PRESET:
                msg = VALUE_STATUS_PLUGIN_NO_DOWNLOAD_PLUGIN_AND_NO_PRESET;
                break;
            case STATUS_PLUGIN_MOBILE_NETWORK_AND_NOT_FORCE:
                msg = VALUE_STATUS_PLUGIN_MOBILE_NETWORK_AND_NOT_FORCE;
                break;
            // Unlisted codes keep the default text assigned above.
            default:
                break;
        }

        return msg;
    }

    /** 插件内部发送的消息 **/
    public static final String ACTION_LAUNCH_PLUGIN_ACCELERATE = "ACTION_LAUNCH_PLUGIN_ACCELERATE";
    /**
     * These action names are strings whose value is the constant's own name, unlike the int
     * ACTION_ codes above.
     */
    public static final String ACTION_SYNC_BOOKSHELF = "ACTION_SYNC_BOOKSHELF";
    public static final String ACTION_EXIT_APP = "ACTION_EXIT_APP";

    /** 上传本地阅读信息 **/
    public static final String ACTION_UPLOAD_LOCAL_READ_INFO = "ACTION_UPLOAD_LOCAL_READ_INFO";

    /** 书籍类型 **/
    public static final int BOOKTYPE_VOICE = 26;
    /**
     * 26 and 27 differ from Constants.BOOKTYPE_NET (13) and Constants.BOOKTYPE_CARTOON, so no
     * book-type value is defined twice across the two classes.
     */
    public static final int BOOKTYPE_ALBUM = 27;

}
