package sg.bigo.ads.http;

/** HttpClientFactory, written from its callers in the part. */
public class HttpClientFactory {
    public static int nextId() { return 0; }
}
