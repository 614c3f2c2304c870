package ad.nativecards;

public class FacebookInitCallback implements com.yk.e.inf.IComCallback {
    public FacebookInitCallback(ad.nativecards.FacebookNativeBannerLoader p0, android.app.Activity p1) {
    }
}
