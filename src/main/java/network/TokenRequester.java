/*
 * Performs one GET per request call and reports the outcome through TokenCallback, with a null
 * callback allowed. request sets the timeouts and method, reads the body through readAll only on
 * status 200, and turns any exception into STATUS_CODE_NETWORK_ERROR with its PlugMsg text.
 * HttpTokenRequester inherits this unchanged.
 */
package network;

import com.dalralia.plug.utils.PlugMsg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET request and hands the body to the callback, on the calling thread. A failed
 * connection reports STATUS_CODE_NETWORK_ERROR (260); an HTTP status other than 200 reports that
 * status.
 */
public class TokenRequester {

    /**
     * Connect and read each get this limit separately, and the read limit applies to each blocking
     * read, so a slow reply can take longer than 15 seconds in total.
     */
    protected static final int TIMEOUT_MS = 15000;

    public void request(String url, TokenCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            // Any other status, for example 404, is passed on as the code with the message "HTTP
            // 404", and the body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    callback.onError(code, "HTTP " + code);
                }
                return;
            }
            String body = readAll(conn.getInputStream());
            if (callback != null) {
                callback.onResponse(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Whatever failed (bad URL, timeout, I/O), the callback sees the same code and
            // message, not the underlying exception.
            if (callback != null) {
                callback.onError(PlugMsg.STATUS_CODE_NETWORK_ERROR, PlugMsg.getMsg(PlugMsg.STATUS_CODE_NETWORK_ERROR));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Collects the whole stream before decoding, so multi-byte UTF-8 characters are not cut at the
     * 4096-byte boundaries. An empty stream gives "", and the finally block closes the stream even
     * when a read throws.
     */
    protected static String readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
