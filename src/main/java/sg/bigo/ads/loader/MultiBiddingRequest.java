package sg.bigo.ads.loader;

/** MultiBiddingRequest, written from its callers in the part. */
public class MultiBiddingRequest extends sg.bigo.ads.api.AdInfo2 {
    public Object getBidderCount() { return null; }
    public Object getRoundCount() { return null; }
}
