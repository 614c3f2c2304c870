package sg.bigo.ads.ck;

/** j: the ad request of a load that asks for a stream of ads. */
public class j extends b {
    public j(sg.bigo.ads.cf.e sdkConfig, sg.bigo.ads.request2.PreloadRecord record, sg.bigo.ads.cc.b configLoader,
             sg.bigo.ads.api.b info, sg.bigo.ads.adinfo.n setting, sg.bigo.ads.cb.e listener) {
        super(sdkConfig, record, configLoader, info, setting, listener);
    }
}
