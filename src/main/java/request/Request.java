package request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP GET of a download: its id, URL and headers. onPrepare runs just before the request is
 * sent; subclasses add headers there.
 */
public class Request {

    private final String id;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public void onPrepare() {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
