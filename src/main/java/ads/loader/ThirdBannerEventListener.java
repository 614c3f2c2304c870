package ads.loader;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.e.object.AdInfo;

/** Relays the shown third-party banner's events to the app's callback, logging each one first. */
public final class ThirdBannerEventListener implements MainThirdBannerCallBack {
    public final ThirdBannerLoader owner;

    public ThirdBannerEventListener(ThirdBannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.thirdBannerCallBack != null) owner.thirdBannerCallBack.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.thirdBannerCallBack != null) owner.thirdBannerCallBack.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.thirdBannerCallBack != null) owner.thirdBannerCallBack.onAdClose();
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
