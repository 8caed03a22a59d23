/*
 * Creates HttpURLConnections for Requests, applying the client's connect and read timeouts in
 * milliseconds and each header of the request.
 */
package download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import request.Request;

/**
 * Opens the HTTP connection of a Request, with its headers and the client's timeouts.
 */
public class HttpClient {

    private final int connectTimeout;
    private final int readTimeout;

    public HttpClient(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public HttpURLConnection open(Request request) throws IOException {
        // openConnection does not connect; the request goes out when the caller first asks for the
        // response, such as with getResponseCode.
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        return conn;
    }
}
