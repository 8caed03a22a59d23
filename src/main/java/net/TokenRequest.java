/*
 * Fetches a user's plugin token with one HTTP request on the calling thread and hands the raw body
 * to the callback. send appends the uid to the configured address, treats any status other than
 * 200 as a failure carrying that status and the server's reason text, and reports every exception
 * as status 0 with the exception's text. A null callback is allowed, and the connection is
 * released on every path.
 */
package net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the token server for a user's plugin token (JSON {status, message, userid, token}, see
 * tools.User). The server address is a setting: system property "plugin.token.url", default this
 * machine. Runs on the calling thread.
 */
public class TokenRequest {

    public static final String KEY_TOKEN_URL = "plugin.token.url";
    public static final String DEFAULT_TOKEN_URL = "http://127.0.0.1:8080/plugin/token";

    public void send(String uid, RequestCallback callback) {
        HttpURLConnection conn = null;
        try {
            String url = System.getProperty(KEY_TOKEN_URL, DEFAULT_TOKEN_URL);
            url += (url.indexOf('?') < 0 ? "?" : "&") + "uid=" + URLEncoder.encode(uid == null ? "" : uid, "UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // This call performs the request, so an unreachable server throws here and is reported
            // through the catch below.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    callback.onFailed(code, conn.getResponseMessage());
                }
                return;
            }
            // The body is read in 4096-byte chunks and decoded only after all bytes are collected,
            // so a UTF-8 character split across two chunks stays whole.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            if (callback != null) {
                callback.onSuccess(new String(out.toByteArray(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers a malformed address, connect or read timeouts and I/O errors.
            if (callback != null) {
                callback.onFailed(0, e.toString());
            }
        } finally {
            // Runs on the early return for a non-200 status too.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
