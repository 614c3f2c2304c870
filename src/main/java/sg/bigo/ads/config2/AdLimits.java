package sg.bigo.ads.config2;

/** AdLimits, written from its callers in the part. */
public class AdLimits extends sg.bigo.ads.adinfo.LimitSource {
    public Object primaryLimit;
    public Object secondaryLimit;
    public Object tertiaryLimit;
}
