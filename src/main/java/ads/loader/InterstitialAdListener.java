package ads.loader;

import com.StringDecoder;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdInfo;

/** Relays the shown interstitial's events to the app's callback, logging each one first. */
public final class InterstitialAdListener implements MainInterstitialAdCallBack {
    public final InterstitialLoader owner;

    public InterstitialAdListener(InterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdClose();
    }

    @Override
    public void onAdVideoStart() {
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdVideoStart();
    }

    @Override
    public void onAdVideoComplete() {
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdVideoComplete();
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
