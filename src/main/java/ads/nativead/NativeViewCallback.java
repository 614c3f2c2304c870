package ads.nativead;

import lorveno.NativeClickCallback;

import alsavio.AdUtils;

/** The house native view's show: the app hears it once the ad's view is shown. */
public final class NativeViewCallback implements NativeClickCallback {
    public final ImageNativeAd owner;

    public NativeViewCallback(ImageNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        if (owner.callBack != null) owner.callBack.onAdShow(AdUtils.toAdInfo(null, owner.adType));
    }
}
