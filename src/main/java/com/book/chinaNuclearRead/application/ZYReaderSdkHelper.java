package com.book.chinaNuclearRead.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.dalralia.plug.api.ZYReaderPluginApi;

public class ZYReaderSdkHelper {
    //put your sKey and sPlatform

    public static String sKey = "YOUR_PRIVATE_KEY";
    public static String sPlatform = "YOUR_PLATFORM_ID";

    public static String sAccountExt = "";

    private static final String SCHEME_BASE_PRE = "zyreaderplugin://" + AppUtils.getAppPackageName();
    private static final String SCHEME_BOOK_DETAIL_PRE = SCHEME_BASE_PRE + "/bookdetail?bookid=";
    private static final String SCHEME_VOICE_DETAIL_PRE = SCHEME_BASE_PRE + "/voicedetail?bookid=";
    private static final String SCHEME_BOOK_DEL_PRE = SCHEME_BASE_PRE + "/bookdel?bookids=";
    private static final String SCHEME_VOICE_PLAYER_PRE = SCHEME_BASE_PRE + "/voiceplayer?bookid=";
    private static final String SCHEME_BOOK_READING_PRE = SCHEME_BASE_PRE + "/bookreading?bookid=";
    private static final String SCHEME_LOCAL_BOOK_READING_PRE = SCHEME_BASE_PRE + "/localbookreading";

    private static final String PARAM_READ_FILE_PATH = "filepath";
    private static final String PARAM_READ_POSITION = "readposition";
    private static final String PARAM_ID = "id";

    //获取登录时所需的 token
    public static String getToken(String userId) {
        // The user id is combined with the class-level key and platform values, so changing sKey
        // or sPlatform changes every token produced afterwards.
        return ZYReaderPluginApi.getToken(sKey, userId, sPlatform);
    }

    public static void initSdk() {
        ZYReaderPluginApi.setDebugMode(true);
        //设置启动插件时，是否需要自动联网更新。传入false，则不会自动更新
        ZYReaderPluginApi.setEnableAutoUpdate(false);
        // Uses the application context, so MainApplication.onCreate must have stored it first, as
        // both callers there do.
        ZYReaderPluginApi.installPluginPre(MainApplication.getContext());

    }



    //进入图书详情页面
    public static void enterBookDetail(Context context, int bookId) {
        openURLByBrowser(context, SCHEME_BOOK_DETAIL_PRE + bookId);
    }

    //进入图书阅读页面
    public static void enterBook(Context context, int bookId) {
        openURLByBrowser(context, SCHEME_BOOK_READING_PRE + bookId);
    }

    //进入声音图书详情页面
    public static void enterVoiceDetail(Context context, int bookId) {
        openURLByBrowser(context, SCHEME_VOICE_DETAIL_PRE + bookId);
    }

    //进入声音图书试听页面
    public static void enterVoicePlay(Context context, int bookId) {
        openURLByBrowser(context, SCHEME_VOICE_PLAYER_PRE + bookId);
    }

    //删除插件内的图书，多本图书用逗号分隔
    public static void deleteBooks(Activity activity, String bookids, int requestCode) {
        // Example: bookids "12,34" yields .../bookdel?bookids=12,34; the outcome returns to the
        // activity's onActivityResult with requestCode.
        openURLByBrowser(activity, SCHEME_BOOK_DEL_PRE + bookids, requestCode);
    }

    public static void enterLocalEpubBookReading(Activity context, String uid, String filePath, String readposition) {
        // Values are appended as given, without URL encoding: uid "7", path "/sdcard/a.epub",
        // position "12" give ...?id=7&filepath=/sdcard/a.epub&readposition=12.
        StringBuilder stringBuilder = new StringBuilder(SCHEME_LOCAL_BOOK_READING_PRE);
        stringBuilder.append("?");
        stringBuilder.append(PARAM_ID).append("=").append(uid);
        stringBuilder.append("&");
        stringBuilder.append(PARAM_READ_FILE_PATH).append("=").append(filePath);
        stringBuilder.append("&");
        stringBuilder.append(PARAM_READ_POSITION).append("=").append(readposition);
        openURLByBrowser(context, stringBuilder.toString());
    }

    private static void openURLByBrowser(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openURLByBrowser(Activity context, String url, int requestCode) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // No task flag is needed here because the caller is always an Activity, which
            // startActivityForResult requires.
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
