package sg.bigo.ads.config2;

/** n: a slot setting read from the config. */
public class n extends sg.bigo.ads.adinfo.n {
    public n(String slotId, int adType) {
        super(slotId, adType);
    }
}
