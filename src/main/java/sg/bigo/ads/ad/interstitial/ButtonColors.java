package sg.bigo.ads.ad.interstitial;

/** ButtonColors: the colour of a call-to-action button by its style (1 to 4); another style gives the fallback, or blue. */
public class ButtonColors {
    static final int[] STYLES = {0xFF1E88E5, 0xFF43A047, 0xFFF4511E, 0xFF8E24AA};

    public static int getColor(sg.bigo.ads.y.AdSource source, int style, Integer fallback) {
        if (style >= 1 && style <= STYLES.length) return STYLES[style - 1];
        return fallback != null ? fallback : STYLES[0];
    }
}
