package network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the URL of the plugin update request. The server address is a setting (system property
 * "plugin.update.url", default the update server on this machine); the query carries the plugin
 * parameters from AppInfo.getAppParam and, when given, "from".
 */
public class UrlBuilder {

    public static final String KEY_UPDATE_URL = "plugin.update.url";
    public static final String DEFAULT_UPDATE_URL = "http://127.0.0.1:8080/plugin/update";

    public static String buildUrl(Map<String, String> params, String from) {
        StringBuilder url = new StringBuilder(System.getProperty(KEY_UPDATE_URL, DEFAULT_UPDATE_URL));
        char sep = url.indexOf("?") < 0 ? '?' : '&';
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
                sep = '&';
            }
        }
        if (!TextUtils.isEmpty(from)) {
            url.append(sep).append("from=").append(encode(from));
        }
        return url.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
