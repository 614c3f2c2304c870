package ads.loader;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.object.AdInfo;

/** Relays the shown natural native's events to the app's callback, logging each one first. */
public final class NativeAdEventListener implements MainNativeAdCallBack {
    public final NaturalAdLoader owner;

    public NativeAdEventListener(NaturalAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.nativeCallBack != null) owner.nativeCallBack.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.nativeCallBack != null) owner.nativeCallBack.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.nativeCallBack != null) owner.nativeCallBack.onAdClose();
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
