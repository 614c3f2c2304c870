package sg.bigo.ads.adinfo;

/** FeatureSwitches: the SDK's switches (l) by bit index, off unless set, as AdManager and the settings read them. */
public class FeatureSwitches extends l {
    public boolean isEnabled(int bit) {
        return a(bit);
    }
}
