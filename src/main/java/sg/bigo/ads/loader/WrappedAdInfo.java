package sg.bigo.ads.loader;

/** WrappedAdInfo, written from its callers in the part: a request that carries the ad it wraps. */
public abstract class WrappedAdInfo extends sg.bigo.ads.api.AdInfo2 {
    public abstract sg.bigo.ads.api.core.AdResult getAdResult();
}
