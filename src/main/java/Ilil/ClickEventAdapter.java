/*
 * On a native click, reports a show event built from the owning ImageBannerAd's ad type, then
 * posts the click report to the UI thread.
 */
package Ilil;

import alsavio.AdUtils;
import lorveno.NativeClickCallback;

import com.yk.e.callBack.MainAdCallBack;

public final class ClickEventAdapter implements NativeClickCallback {

    public final ImageBannerAd listener;

    public ClickEventAdapter(ImageBannerAd listener) {
        this.listener = listener;
    }

    @Override
    public void onClick() {
        listener.callback.onAdShow(
                AdUtils.toAdInfo(null, listener.adType)
        );

        listener.runOnUiThread(
                () -> {
                    // The callback is read again and null-checked when the posted task runs, so a
                    // callback that is null by then skips onAdClick.
                    MainAdCallBack callback = listener.callback;
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }
        );
    }
}
