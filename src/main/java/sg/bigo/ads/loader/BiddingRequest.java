package sg.bigo.ads.loader;

/** BiddingRequest, written from its callers in the part. */
public class BiddingRequest extends sg.bigo.ads.loader.MultiBiddingRequest {
    public AdResult getBidAd() { return null; }
}
