package sg.bigo.ads.adsource;

/** AdSource, written from its callers in the part. */
public class AdSource extends sg.bigo.ads.core.adview.AdViewClickListener {
    public sg.bigo.ads.app.ContextHolder params;
    public sg.bigo.ads.api.core.CoreAdInfo getAdInfo() { return null; }
}
