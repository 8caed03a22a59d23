package download;

/**
 * The one shared HttpClient of the downloads.
 */
public class HttpClientProvider {

    private static HttpClient client;

    public static synchronized HttpClient getClient() {
        if (client == null) {
            client = new HttpClient(15000, 30000);
        }
        return client;
    }
}
