package ad.nativecards;

public class MintegralDestroyListener {
    public MintegralDestroyListener(ad.nativecards.MintegralNativeAd p0) {
    }
}
