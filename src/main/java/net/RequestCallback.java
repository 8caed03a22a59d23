package net;

/**
 * Result of a TokenRequest: the response body, or the HTTP status (0 when no connection was made)
 * and a message.
 */
public interface RequestCallback {

    void onFailed(int httpCode, String errMsg);

    void onSuccess(String body);
}
