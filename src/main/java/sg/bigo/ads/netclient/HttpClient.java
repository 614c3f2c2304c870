package sg.bigo.ads.netclient;

/** HttpClient, written from its callers in the part. */
public class HttpClient {
    public static HttpResult execute(sg.bigo.ads.request.BaseRequest p0) { return null; }
}
