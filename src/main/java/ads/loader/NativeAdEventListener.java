package ads.loader;

public class NativeAdEventListener implements com.yk.e.callBack.MainAdCallBack {
    public NativeAdEventListener(ads.loader.NaturalAdLoader p0) {
    }
}
