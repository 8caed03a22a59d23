package network;

/**
 * Raw answer of a request made by TokenRequester: the response body, or a status code and message.
 */
public interface TokenCallback {

    void onError(int code, String msg);

    void onResponse(String body);
}
