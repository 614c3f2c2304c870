package sg.bigo.ads.bn;

/** HttpClient2, written from its callers in the part. */
public class HttpClient2 {
    public static HttpResult execute(sg.bigo.ads.request.BaseRequest p0) { return null; }
}
