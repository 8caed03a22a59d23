// Stand-in for the reader plugin's service (the plugin binary is not in this repo and not served):
// the Messenger service that IPCManager binds in the app's own package. It answers the
// handshake (300), binds the host account (302: reply 302 with uid and zyId, or 301 with
// arg1 302 and an error code when uid or token is empty), logs out (303), sends its read-time
// abnormal records (305: none kept here, an empty Bundle) and echoes the Android 10 first-install
// message (306).
package com.torbedor.iReader.out;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

public class PluginService extends Service {

    /** The host account bound to the plugin, null when logged out. */
    private String boundUid;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handle(msg);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void handle(Message msg) {
        Bundle in = msg.getData();
        switch (msg.what) {
            case 300:
                reply(msg, Message.obtain(null, 300, 0, 0));
                break;
            case 302: {
                String uid = in == null ? null : in.getString("uid");
                String token = in == null ? null : in.getString("token");
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                    Message error = Message.obtain(null, 301, 302, 2002);
                    Bundle data = new Bundle();
                    data.putString("msg", TextUtils.isEmpty(uid) ? "uid 为空" : "token 为空");
                    error.setData(data);
                    reply(msg, error);
                    break;
                }
                boundUid = uid;
                Message ok = Message.obtain(null, 302);
                Bundle data = new Bundle();
                data.putString("uid", uid);
                // the stand-in keeps no accounts of its own: the plugin account is the host's uid
                data.putString("zyId", uid);
                ok.setData(data);
                reply(msg, ok);
                break;
            }
            case 303:
                boundUid = null;
                break;
            case 305: {
                Message result = Message.obtain(null, 305);
                result.setData(new Bundle());
                reply(msg, result);
                break;
            }
            case 306:
                reply(msg, Message.obtain(null, 306));
                break;
            default:
                break;
        }
    }

    private static void reply(Message request, Message answer) {
        if (request.replyTo == null) {
            return;
        }
        try {
            request.replyTo.send(answer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
