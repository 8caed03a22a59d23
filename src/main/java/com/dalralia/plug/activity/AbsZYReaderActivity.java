/*
 * handleAction runs for the launching intent and again for each new intent, reading the action
 * code and calling the matching hook. Actions that report straight to a hook finish right after
 * it, with no result set. Account authorisation, install-bind-launch and pay return early and
 * close later through finishWithResult, which always sets RESULT_OK and carries success or failure
 * in KEY_CODE. The IPCManager made for a binding stays in a field until onDestroy unbinds it.
 */
package com.dalralia.plug.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalralia.plug.api.ZYReaderPluginApi;
import com.dalralia.plug.book.IPCManager;
import com.dalralia.plug.tools.SdkLog;
import com.dalralia.plug.utils.Constants;
import com.dalralia.plug.utils.PlugMsg;

/**
 * The host activity that the plugin starts with an action code (extra PlugMsg.KEY_ACTION). It
 * turns the action and its extras into the hooks below, which the host's subclass overrides, and
 * closes itself (a pay request stays open until onPaySuccess/onPayFailed). Account authorisation
 * binds the host account to the plugin through IPCManager with getUid/getToken/getPlatform/
 * getAccountExt.
 */
public abstract class AbsZYReaderActivity extends Activity {

    /**
     * Extra key for the book name in pay requests; unlike the other keys, it is not taken from
     * PlugMsg.
     */
    private static final String KEY_BOOK_NAME = "bookName";

    private IPCManager ipcManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the new action rather than the
        // one that first started the activity.
        setIntent(intent);
        handleAction(intent);
    }

    @Override
    protected void onDestroy() {
        // Only the account actions create a manager, so it is null for every other action.
        // Unbinding here releases the service connection before the activity goes.
        if (ipcManager != null) {
            ipcManager.unbindService(this);
            ipcManager = null;
        }
        super.onDestroy();
    }

    private void handleAction(Intent intent) {
        // A null intent closes the activity without setting a result.
        if (intent == null) {
            finish();
            return;
        }
        int action = intent.getIntExtra(PlugMsg.KEY_ACTION, 0);
        SdkLog.debug("AbsZYReaderActivity action=" + action);
        switch (action) {
            case PlugMsg.ACTION_ACCOUNT_AUTHORIZE:
                bindAccount(false);
                return;
            case PlugMsg.ACTION_INSTALL_BIND_LAUNCH:
                // When the plugin is absent, an install is started in the background
                // (installPluginPre skips it while one is running). The caller gets the
                // not-installed code at once, and no binding happens on this request.
                if (!ZYReaderPluginApi.isPluginInstalled()) {
                    ZYReaderPluginApi.installPluginPre(getApplicationContext());
                    finishWithResult(PlugMsg.CODE_PLUGIN_NOT_INSTALL, PlugMsg.VALUE_STATUS_PLUGIN_NOT_INSTALL, null);
                    return;
                }
                bindAccount(true);
                return;
            case PlugMsg.ACTION_BNS_PAY:
                // The book id may arrive as a String or as an int, hence readString. The activity
                // stays open until the subclass calls onPaySuccess or onPayFailed.
                onPay(intent.getStringExtra(PlugMsg.KEY_ORDER_ID), intent.getStringExtra(PlugMsg.KEY_AMOUNT),
                        readString(intent, PlugMsg.KEY_BOOK_ID), intent.getStringExtra(KEY_BOOK_NAME));
                return;
            case PlugMsg.ACTION_ADDTO_BOOKSHELF:
                // Here the id is read as an int, 0 when absent. Voice and album book types both
                // count as a voice book; any other type counts as an ebook.
                addToBookshelf(intent.getIntExtra(PlugMsg.KEY_BOOK_ID, 0),
                        intent.getIntExtra(PlugMsg.KEY_BOOK_TYPE, 0) == PlugMsg.BOOKTYPE_VOICE
                                || intent.getIntExtra(PlugMsg.KEY_BOOK_TYPE, 0) == PlugMsg.BOOKTYPE_ALBUM);
                break;
            case PlugMsg.ACTION_REMOVEFROM_BOOKSHELF:
                // Either array is null when its extra is absent.
                removeFromBookshelf(intent.getIntArrayExtra(PlugMsg.KEY_BOOK_ID_ARRAY),
                        intent.getIntArrayExtra(PlugMsg.KEY_VOICE_ID_ARRAY));
                break;
            case PlugMsg.ACTION_BOOK_READ_ACTION: {
                String bookId = readString(intent, PlugMsg.KEY_BOOK_ID);
                int readAction = intent.getIntExtra(PlugMsg.KEY_READ_PLAY_ACTION, 0);
                // Open and resume both go to the resume hook, and close and pause go to the pause
                // hook; any other read action code calls neither. The pause timestamp defaults to
                // 0.
                if (readAction == PlugMsg.BOOK_READ_ACTION_OPEN || readAction == PlugMsg.BOOK_READ_ACTION_RESUME) {
                    onBookReadingPageResume(bookId, intent.getLongExtra(PlugMsg.KEY_BOOK_LAST_PAUSE_TIMESTAMP, 0L));
                } else if (readAction == PlugMsg.BOOK_READ_ACTION_CLOSE || readAction == PlugMsg.BOOK_READ_ACTION_PAUSE) {
                    onBookReadingPagePause(bookId);
                }
                break;
            }
            case PlugMsg.ACTION_VOICE_PLAY_ACTION: {
                int albumId = intent.getIntExtra(PlugMsg.KEY_BOOK_ID, 0);
                int playAction = intent.getIntExtra(PlugMsg.KEY_READ_PLAY_ACTION, 0);
                // Only the play and pause codes reach a hook, and the cover URL may be null.
                if (playAction == PlugMsg.VOICE_PLAY_ACTION_PLAY) {
                    onVoicePlay(albumId, intent.getStringExtra(PlugMsg.KEY_BOOK_COVER_URL));
                } else if (playAction == PlugMsg.VOICE_PLAY_ACTION_PAUSE) {
                    onVoicePause(albumId);
                }
                break;
            }
            case PlugMsg.ACTION_LOCAL_EPUB_READ_POSITION:
                localEpubReadPosition(readString(intent, PlugMsg.KEY_BOOK_ID),
                        intent.getStringExtra(PlugMsg.KEY_READ_POSITION));
                break;
            default:
                break;
        }
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }

    /** An id extra given as a String or an int. */
    private static String readString(Intent intent, String key) {
        // Bundle.get returns the boxed value, so an int 1024 becomes "1024". An absent key, or no
        // extras at all, gives null rather than the text "null".
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }

    // =========================================================== account

    private void bindAccount(final boolean launchBookshelf) {
        // The uid is read once and reused inside the asynchronous callbacks. A null or empty uid
        // ends the request with CODE_PARAMS_ERROR, and no service is bound.
        final String uid = getUid();
        if (TextUtils.isEmpty(uid)) {
            finishWithResult(PlugMsg.CODE_PARAMS_ERROR, "uid 为空", null);
            return;
        }
        ipcManager = new IPCManager();
        ipcManager.bindService(this, new ZYReaderPluginApi.OnServiceBindListener() {
            @Override
            public void onServiceBind(IPCManager manager, boolean connected) {
                // A false connected flag ends the request with CODE_SERVICE_BIND_FAILED.
                if (!connected) {
                    finishWithResult(PlugMsg.CODE_SERVICE_BIND_FAILED, "service disconnected", null);
                    return;
                }
                // Token, platform and extra data are read from the subclass only now, after the
                // connection is made.
                manager.sendBindPlugLocalAccountMsg(uid, getToken(), getPlatform(), getAccountExt(),
                        new ZYReaderPluginApi.AccountBindCallback() {
                            @Override
                            public void onBindSuccess(String bindUid, String ireaderId) {
                                // The bookshelf is started before this activity finishes, and the
                                // result carries the plugin's ireaderId under KEY_ZYID.
                                if (launchBookshelf) {
                                    launchBookshelf();
                                }
                                finishWithResult(0, "", ireaderId);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                finishWithResult(code, msg, null);
                            }
                        });
            }
        });
    }

    private void launchBookshelf() {
        try {
            Intent intent = new Intent();
            // An explicit component in the app's own package. If it cannot start, the failure is
            // only logged, and the bind still reports success.
            intent.setClassName(getPackageName(), Constants.PACKAGE_NAME_ACTIVITY_BOOKSHELF);
            startActivity(intent);
        } catch (Exception e) {
            SdkLog.error("launch bookshelf failed: " + e);
        }
    }

    /** Result for the plugin: code 0 = OK, else an error code with its message. */
    private void finishWithResult(int code, String msg, String zyId) {
        Intent data = new Intent();
        data.putExtra(PlugMsg.KEY_CODE, code);
        data.putExtra(PlugMsg.KEY_MSG, msg);
        // The id extra is added only when one is given, so error results have no KEY_ZYID.
        if (zyId != null) {
            data.putExtra(PlugMsg.KEY_ZYID, zyId);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    // =========================================================== pay

    /**
     * The plugin asks the host to pay an order; the host reports the outcome with onPaySuccess or
     * onPayFailed.
     */
    public abstract void onPay(String orderId, String amount, String bookId, String bookName);

    /**
     * Either pay outcome ends the pending pay request through finishWithResult; code 0 means paid.
     */
    protected void onPaySuccess() {
        finishWithResult(0, "", null);
    }

    protected void onPayFailed(int code, String msg) {
        finishWithResult(code, msg, null);
    }

    // =========================================================== content

    protected void addToBookshelf(int albumId, boolean isVoiceBook) {
        // The default only logs; override it to act on the request. Like the other content hooks,
        // it runs just before the activity finishes.
        SdkLog.debug("addToBookshelf " + albumId + " voice=" + isVoiceBook);
    }

    protected abstract void removeFromBookshelf(int[] ebookIds, int[] voiceBookIds);

    protected void onBookReadingPageResume(String bookId, long lastTimestamp) {
        SdkLog.debug("onBookReadingPageResume " + bookId + " last=" + lastTimestamp);
    }

    protected void onBookReadingPagePause(String bookId) {
        SdkLog.debug("onBookReadingPagePause " + bookId);
    }

    protected void onVoicePlay(int albumId, String imgUrl) {
        SdkLog.debug("onVoicePlay " + albumId);
    }

    protected abstract void onVoicePause(int albumId);

    protected void localEpubReadPosition(String epubId, String position) {
        SdkLog.debug("localEpubReadPosition " + epubId + " " + position);
    }

    // =========================================================== account data

    protected abstract String getUid();

    /**
     * getPlatform, getToken and getAccountExt are read once the plugin service connects during
     * account binding. ZYReaderPluginApi.getToken can build such a token from a private key, the
     * uid and the platform.
     */
    protected abstract String getPlatform();

    protected abstract String getToken();

    protected abstract String getAccountExt();
}
