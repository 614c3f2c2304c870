package sg.bigo.ads.client;

/** HttpClientFactory, written from its callers in the part. */
public class HttpClientFactory {
    public static Object getDefault() { return null; }
}
