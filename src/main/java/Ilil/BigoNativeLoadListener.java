/*
 * Receives Bigo native load results for a BigoNativeCallback. A loaded ad is stored on the
 * provider and wired to the provider's interaction listener. It is then rendered into a view by
 * BigoNativeRenderer and handed to the provider's callback. An error is reported with its code and
 * message.
 */
package Ilil;

import adconfig.AdConfigData;
import ad.render.BigoNativeRenderer;

import com.StringDecoder;

import alsavio.AdViewDestroyer;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

public final class BigoNativeLoadListener implements AdLoadListener {
    public final BigoNativeCallback callback;

    public BigoNativeLoadListener(BigoNativeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The cast relies on the native loader delivering NativeAd instances; a different Ad type
        // would throw ClassCastException here.
        callback.provider.nativeAd = (NativeAd) ad;
        callback.provider.nativeAd.setAdInteractionListener(callback.provider.listener);
        AdConfigData adConfig = callback.provider.adConfig;

        // Fall back to a default media size when none is configured
        int mediaWidth = adConfig != null && adConfig.width != 0 ? adConfig.width : 1000;
        // For example, a config with width 0 and height 300 gives media 1000 by 300, and a null
        // config gives 1000 by 570.
        int mediaHeight = adConfig != null && adConfig.height != 0 ? adConfig.height : 570;

        BigoNativeRenderer renderer = new BigoNativeRenderer(callback.activity, callback.provider.nativeAd);
        // The media size and the provider's own width and height are passed as two separate pairs.
        renderer.render(callback.activity, mediaWidth, mediaHeight, callback.provider.width, callback.provider.height);
        AdViewDestroyer.destroyView(renderer.view);
        callback.provider.callback.onAdLoaded(renderer.view);
    }

    @Override
    public final void onError(AdError error) {
        callback.provider.notifyFailed(error.getCode() + StringDecoder.decode(18) + error.getMessage());
    }
}
