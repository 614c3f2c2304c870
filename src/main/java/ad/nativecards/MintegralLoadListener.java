package ad.nativecards;

public class MintegralLoadListener {
    public MintegralLoadListener(ad.nativecards.MintegralNativeAd p0) {
    }
}
