package sg.bigo.ads.bn;

/** HttpResult, written from its callers in the part. */
public class HttpResult {
    public sg.bigo.ads.net.RequestException error;
    public sg.bigo.ads.response.HttpResponseBase response;
}
