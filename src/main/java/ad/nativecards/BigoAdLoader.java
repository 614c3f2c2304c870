package ad.nativecards;

public class BigoAdLoader {
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
}
