package download;

/**
 * A failed download: the HTTP status (0 when there was no answer) and the reason.
 */
public class DownloadException extends Exception {

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DownloadException(" + code + "): " + getMessage();
    }
}
