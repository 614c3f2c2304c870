package ad.nativecards;

public class NativeMaterialAd {
    public Object materialCallback;
}
