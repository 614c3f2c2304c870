package ads.loader;

public class BannerEventListener implements com.yk.e.callBack.MainAdCallBack {
    public BannerEventListener(ads.loader.BannerLoader p0) {
    }
}
