/*
 * On show, notifies the ImageBannerAd's callback with ad info built without an ad object, then
 * installs a click handler. That handler re-reads the callback on each click and forwards the
 * click only when it is not null.
 */
package ad.banner;

import com.yk.e.callBack.MainAdCallBack;

import alsavio.AdUtils;

import lorveno.NativeClickCallback;

public final class ShowCallback implements NativeClickCallback {

    public ShowCallback(ImageBannerAd prel) {
        this.owner = prel;
    }

    public final ImageBannerAd owner;

    @Override
    public void onShow() {
        owner.callBack.onAdShow(AdUtils.toAdInfo(null, owner.placement));
        owner.setClickHandler(() -> {
            MainAdCallBack back = owner.callBack;
            if (back != null) {
                back.onAdClick();
            }
        });
    }
}
