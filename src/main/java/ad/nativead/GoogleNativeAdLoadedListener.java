package ad.nativead;

public class GoogleNativeAdLoadedListener {
    public GoogleNativeAdLoadedListener(ad.nativead.GoogleNativeCallback p0) {
    }
}
