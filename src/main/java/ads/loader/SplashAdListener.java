package ads.loader;

import com.StringDecoder;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

/** Relays the shown splash's events to the app's callback, logging each one first. */
public final class SplashAdListener implements MainSplashAdCallBack {
    public final SplashAdWrapper owner;

    public SplashAdListener(SplashAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.splashCallback != null) owner.splashCallback.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.splashCallback != null) owner.splashCallback.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.splashCallback != null) owner.splashCallback.onAdClose();
    }

    @Override
    public void onAdComplete() {
        if (owner.splashCallback != null) owner.splashCallback.onAdComplete();
    }

    @Override
    public void onAdSkipped() {
        if (owner.splashCallback != null) owner.splashCallback.onAdSkipped();
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
