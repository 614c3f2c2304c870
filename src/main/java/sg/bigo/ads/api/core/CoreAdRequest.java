package sg.bigo.ads.api.core;

/** CoreAdRequest, written from its callers in the part. */
public class CoreAdRequest {
    public Object ad;
    public sg.bigo.ads.api.AdInfo adInfo;
    public sg.bigo.ads.api.core.AdResult info;
    public sg.bigo.ads.api.core.AdResult meta;
    public sg.bigo.ads.api.AdInfo2 request;
    public sg.bigo.ads.adinfo.AdConfig2 slot;
}
