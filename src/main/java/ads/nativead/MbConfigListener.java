package ads.nativead;

public class MbConfigListener implements com.yk.e.inf.IComCallback {
    public MbConfigListener(ads.nativead.MbNativeAdLoader p0, android.app.Activity p1) {
    }
}
