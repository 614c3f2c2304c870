package sg.bigo.ads.loader;

import sg.bigo.ads.api.core.AdResult;

/** BiddingRequest, written from its callers in the part: a request that an auction answers. */
public abstract class BiddingRequest extends sg.bigo.ads.api.AdInfo2 {
    public abstract AdResult getBidAd();
}
