package network;

/**
 * Result of a plugin update request: the parsed data, or a status code and message.
 */
public interface UpdateCallback<T> {

    void onError(int code, String msg);

    void onSuccess(T data);
}
