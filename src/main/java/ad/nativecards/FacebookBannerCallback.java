package ad.nativecards;

public class FacebookBannerCallback {
    public FacebookBannerCallback(ad.nativecards.FacebookNativeBannerLoader p0) {
    }
}
