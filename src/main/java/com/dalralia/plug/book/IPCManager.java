/*
 * Connects the plugin to a service in the caller's own package through Android Messenger IPC.
 * bindService starts the bind by class name. onServiceConnected wraps the binder in
 * serviceMessenger and sends a first message that carries replyMessenger, so the service has
 * somewhere to answer. Requests go out through sendToService, which drops them when no service is
 * connected. Replies arrive on IncommingHandler, which dispatches on msg.what to handlers that
 * call whichever callback the latest request stored. unbindService releases the connection and
 * then recycle clears the handler, both messengers and every callback, after which this instance
 * has no reply messenger.
 */
package com.dalralia.plug.book;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.dalralia.plug.api.ZYReaderPluginApi;
import com.dalralia.plug.tools.LOG;
import com.dalralia.plug.tools.SdkLog;
import com.dalralia.plug.utils.PlugMsg;

import ireader.plugin.AppInfo;

import java.lang.ref.WeakReference;

public class IPCManager {

    private Messenger serviceMessenger = null; // 服务端
    private Messenger replyMessenger = null;
    /**
     * Created during field initialization, ahead of the constructor body, so the constructor can
     * wrap it in replyMessenger; recycle sets both to null and nothing in this class recreates
     * them.
     */
    private Handler mHandler = new IncommingHandler(this);
    /**
     * isBound is true only between onServiceConnected and a disconnect or unbind; isBindRequested
     * becomes true once context.bindService returned without throwing and stays so until
     * unbindService releases the connection.
     */
    private boolean isBound;
    private boolean isBindRequested;

    // 回调监听
    private ZYReaderPluginApi.AccountBindCallback accountCallback;
    /**
     * Each callback slot holds a single listener, so a new request overwrites it and any reply
     * still owed to an earlier request is delivered to the newer listener.
     */
    private ZYReaderPluginApi.OnServiceBindListener serviceBindListener;
    private ZYReaderPluginApi.OnCommonFetchListener commonFetchListener;
    /**
     * Assigned only by bindService and read when the service sends the first-install message; it
     * stays null if bindService was never called.
     */
    private Context context;


    public IPCManager() {
        replyMessenger = new Messenger(mHandler);
    }

    /**
     * Being static and reaching the manager only through a WeakReference, the handler does not
     * keep the manager reachable; once the manager is collected, every reply that needs it is
     * dropped.
     */
    private static class IncommingHandler extends Handler {
        private WeakReference<IPCManager> ref = null;

        public IncommingHandler(IPCManager managner) {
            ref = new WeakReference<>(managner);
        }

        private boolean isManagerAlive() {
            return ref.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies are matched only by what; a message with any other what value falls to the
            // default branch and is ignored.
            switch (msg.what) {
                case PlugMsg.MSG_CONNECT_SUCCESS:
                    LOG.d("plugin2", "connect and communicate success");
                    break;
                case PlugMsg.MSG_ERROR_INFO:
                    if (isManagerAlive()) {
                        ref.get().handleBindError(msg);
                    }
                    break;

                case PlugMsg.MSG_ACTION_BIND_LOCAL_ACCOUNT:
                    if (isManagerAlive()) {
                        ref.get().handleBindAccountSuccess(msg);
                    }
                    break;

                case PlugMsg.MSG_GET_READ_TIME_ABNORMAL_RECORD:
                    if (isManagerAlive()) {
                        ref.get().handleAbnormalDataResult(msg);
                    }
                    break;

                case PlugMsg.MSG_ACTION_FIRST_INSTALL_SDK29:
                    if (isManagerAlive()) {
                        AppInfo.onPlugFirstInstallSdk29(ref.get().context);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * 实现Service的onServiceConnected接口
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            LOG.d("iReaderPro-plugin", "IPCManager onServiceConnect");
            serviceMessenger = new Messenger(service);  //获得localService服务的信使对象
            isBound = true;  //标记已绑定
            // Must come after serviceMessenger is assigned, since initConnect sends through it
            // without a null check.
            initConnect();  // 为了设置replyTo
            if (serviceBindListener != null) {
                serviceBindListener.onServiceBind(IPCManager.this, true);
            }
        }

        // The handler, reply messenger and callbacks are kept, so replies reach this manager
        // again once the service reconnects.
        public void onServiceDisconnected(ComponentName arg) {
            LOG.d("iReaderPro-plugin", "IPCManager onServiceDisConnect");
            serviceMessenger = null;
            isBound = false;
            if (serviceBindListener != null) {
                serviceBindListener.onServiceBind(IPCManager.this, false);
            }
        }

    };

    /**
     * 绑定服务
     */
    public void bindService(Context context) {
        bindService(context, null);
    }

    /**
     * The listener replaces any earlier one, and the one-argument overload passes null, which
     * clears it. The result arrives later through serviceConnection, and BIND_AUTO_CREATE creates
     * the service if it is not running. If the call throws, isBindRequested stays false, so
     * unbindService will not try to unbind.
     */
    public void bindService(Context context, ZYReaderPluginApi.OnServiceBindListener listener) {
        this.context = context;
        serviceBindListener = listener;
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.torbedor.iReader.out.PluginService");

        try {
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            isBindRequested = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("iReaderPro-plugin", "service2 bindService error");
        }
        LOG.d("iReaderPro-plugin", "service2 start bindService");
    }


    /**
     * isBindRequested keeps unbindService from being called on a connection that was never bound, which
     * would throw. recycle runs whether or not a connection existed.
     */
    public void unbindService(Context context) {
        try {
            LOG.d("iReaderPro-plugin", "service2 unbindService mIsBound: " + isBound + " context: " + context);
            // Detach our existing connection.
            if (isBindRequested && context != null) {
                // Android does not call onServiceDisconnected after an explicit unbind, so both
                // flags are reset here instead.
                context.unbindService(serviceConnection);
                isBindRequested = false;
                isBound = false;
            }
            recycle();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("iReaderPro-plugin", "service2 bindService error");
        }
    }

    private boolean isServiceBound() {
        // Both are checked because recycle clears serviceMessenger without touching isBound.
        return serviceMessenger != null && isBound;
    }


    /**
     * Returns true only when the message was handed to the service; it returns false when nothing
     * is bound or the send throws RemoteException. replyTo is set on every message so the service
     * can answer any of them.
     */
    private boolean sendToService(Message msg) {
        if (!isServiceBound()) {
            LOG.d("plugin2", "bind2 ipcmanager sendMsg2Service, service not bind, so return");
            return false;
        }
        msg.replyTo = replyMessenger;  //设置答复客户端
        try {
            if (msg != null) {
                LOG.d("iReaderPro-plugin", "sendMsg2Service what: " + msg.what);
            }
            serviceMessenger.send(msg);
            LOG.d("iReaderPro-plugin", "sendMsg2Service send done------");
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            LOG.d("iReaderPro-plugin", "sendMsg2Service send error");
        }
        return false;
    }

    /**
     * Precondition: serviceMessenger must already be set, which onServiceConnected guarantees; a
     * RemoteException is only printed.
     */
    public void initConnect() {
        // 随便发个Message，完成对端replyTo的设置，才能通讯
        Message msg = Message.obtain(null, PlugMsg.MSG_CONNECT_SUCCESS, 0, 0);
        msg.replyTo = replyMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void handleBindError(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        String errorMsg = bundle.getString("msg");
        // arg1 names the request that failed and arg2 carries the error code given to onError;
        // errors for any other action are dropped.
        if (msg.arg1 == PlugMsg.MSG_ACTION_COMPANY_LOGIN || msg.arg1 == PlugMsg.MSG_ACTION_BIND_LOCAL_ACCOUNT) {
            if (accountCallback != null) {
                accountCallback.onError(msg.arg2, errorMsg);
            }
        }
    }

    private void handleBindAccountSuccess(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        // The service's reply is read from the keys "uid" and "zyId", and both values are passed
        // on as they arrive, including null.
        String uid = bundle.getString("uid");
        String ireaderId = bundle.getString("zyId");
        LOG.d("iReaderPro-plugin", "handleBindPlugLocalAccountSuccess uid: " + uid + " ireaderId: " + ireaderId);
        if (accountCallback != null) {
            accountCallback.onBindSuccess(uid, ireaderId);
        }
    }

    private void handleAbnormalDataResult(Message msg) {
        boolean exceptionResult = false;
        // The reply's whole data bundle goes to the listener with null as the first argument; when
        // there is no listener, only a debug line is logged.
        if (msg != null && commonFetchListener != null) {
            exceptionResult = true;
            commonFetchListener.onResult(null, msg.getData());
        }
        if (!exceptionResult) {
            String failReason = msg == null ? "msg is null" : "listener is null";
            SdkLog.debug("同步阅读时长异常数据结果，" + failReason);
        }
    }

    /**
     * 绑定账户
     *
     * @param userName 用户名
     * @param token    token
     * @param platform 平台标识
     * @param ext      扩展参数
     * @param callback 绑定结果回调
     */
    public void sendBindPlugLocalAccountMsg(String userName, String token, String platform, String ext,
                                            ZYReaderPluginApi.AccountBindCallback callback) {
        accountCallback = callback;
        Message msg = new Message();
        msg.what = PlugMsg.MSG_ACTION_BIND_LOCAL_ACCOUNT;

        Bundle bundle = new Bundle();
        // The user name travels under the key "uid", the same key the success reply is read from.
        bundle.putString("uid", userName);
        bundle.putString("token", token);
        bundle.putString("platform", platform);
        bundle.putString("ext", ext);
        msg.setData(bundle);
        sendToService(msg);
    }

    /**
     * 账户登出
     */
    public void sendPlugAccountLogoutMsg() {
        Message msg = Message.obtain();
        msg.what = PlugMsg.MSG_ACCOUNT_LOGOUT;
        msg.setData(new Bundle());
        sendToService(msg);
    }

    public void sendPlugFirstInstallSdk29Msg() {
        Message msg = Message.obtain();
        msg.what = PlugMsg.MSG_ACTION_FIRST_INSTALL_SDK29;
        msg.setData(new Bundle());
        sendToService(msg);
    }

    public void getReadTimeAbnormalData(ZYReaderPluginApi.OnCommonFetchListener listener) {
        commonFetchListener = listener;
        Message msg = Message.obtain();
        msg.what = PlugMsg.MSG_GET_READ_TIME_ABNORMAL_RECORD;
        // Unlike the other requests, this one sets no data bundle; the answer arrives as the
        // reply's bundle and goes to commonFetchListener.
        sendToService(msg);
    }

    public void recycle() {
        // Removing queued messages first stops replies already posted to the handler from reaching
        // the callbacks cleared below.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        serviceMessenger = null;
        replyMessenger = null;
        accountCallback = null;
        serviceBindListener = null;
        commonFetchListener = null;
        LOG.d("iReaderPro-plugin", "IPCManager recycle");
    }

}
