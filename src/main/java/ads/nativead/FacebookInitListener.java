package ads.nativead;

public class FacebookInitListener {
    public FacebookInitListener(ad.nativead.FacebookNativeLoader p0, android.app.Activity p1) {
    }
}
