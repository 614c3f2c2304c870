package sg.bigo.ads.ck;

/** c: the ad request of a slot whose ads come from the cache: the same request, with no config loader to tell. */
public class c extends b {
    public c(sg.bigo.ads.cf.e sdkConfig, sg.bigo.ads.request2.PreloadRecord record, sg.bigo.ads.api.b info,
             sg.bigo.ads.adinfo.n setting, sg.bigo.ads.cb.e listener) {
        super(sdkConfig, record, null, info, setting, listener);
    }
}
