package sg.bigo.ads.loader;

/** WrappedAdInfo, written from its callers in the part. */
public class WrappedAdInfo extends sg.bigo.ads.api.AdInfo2 {
    public sg.bigo.ads.api.core.AdResult getAdResult() { return null; }
}
