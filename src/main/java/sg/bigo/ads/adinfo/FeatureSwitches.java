package sg.bigo.ads.adinfo;

/** FeatureSwitches, written from its callers in the part: switches by bit index, off unless set. */
public class FeatureSwitches {
    public long flags;

    public boolean isEnabled(int bit) {
        return (flags & (1L << bit)) != 0;
    }
}
