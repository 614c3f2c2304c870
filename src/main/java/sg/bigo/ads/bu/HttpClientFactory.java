package sg.bigo.ads.bu;

/** HttpClientFactory, written from its callers in the part. */
public class HttpClientFactory {
    public static Object create() { return null; }
}
