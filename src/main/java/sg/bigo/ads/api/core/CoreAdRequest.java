package sg.bigo.ads.api.core;

/** CoreAdRequest, written from its callers in the part. */
public class CoreAdRequest {
    public Object ad;
    public sg.bigo.ads.api.AdInfo adInfo;
    public Object info;
    public Object meta;
    public sg.bigo.ads.api.AdInfo2 request;
    public Object slot;
}
