package ad.nativecards;

public class FacebookBannerListener {
    public FacebookBannerListener(ad.nativecards.FacebookNativeBannerLoader p0) {
    }
}
