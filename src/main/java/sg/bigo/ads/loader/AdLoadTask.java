package sg.bigo.ads.loader;

/** AdLoadTask, written from its callers in the part. */
public class AdLoadTask extends sg.bigo.ads.loader.BidAdUnit {
    public AdLoadTask getParent() { return null; }
    public SignalData getSignalData() { return null; }
}
