package sg.bigo.ads.loader;

/** MultiBiddingRequest, written from its callers in the part: a bidding request over several bidders and rounds. */
public abstract class MultiBiddingRequest extends BiddingRequest {
    public abstract int getBidderCount();
    public abstract int getRoundCount();
}
