package ads.loader;

import com.StringDecoder;
import com.yk.e.object.AdInfo;

/** Relays the shown banner's events to the app's callback, logging each one first. */
public class BannerEventListener implements com.yk.e.callBack.MainAdCallBack {
    public final BannerLoader owner;

    public BannerEventListener(BannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.bannerCallBack != null) owner.bannerCallBack.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.bannerCallBack != null) owner.bannerCallBack.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.bannerCallBack != null) owner.bannerCallBack.onAdClose();
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
