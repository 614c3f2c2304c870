/*
 * Takes a loaded Bigo native ad and stores it in the loader's session with the session's
 * interaction listener attached. It renders the ad through BigoNativeRenderer at the configured
 * size and hands the rendered view to the loader's callback. Errors are reported to the session as
 * the error code joined to the message.
 */
package ads.nativead;

import com.StringDecoder;

import alsavio.AdViewDestroyer;

import adconfig.AdConfigData;

import bigoad.BigoNativeRenderer;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

public final class BigoAdLoadListener implements AdLoadListener {
    public final BigoNativeLoader holder;

    public BigoAdLoadListener(BigoNativeLoader bigoNativeLoader) {
        holder = bigoNativeLoader;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast assumes the request was for a native ad; any other Ad subtype throws
        // ClassCastException here.
        NativeAd nativeAd = (NativeAd) ad;
        BigoAdSession bigoAdSession = this.holder.session;
        bigoAdSession.nativeAd = nativeAd;
        nativeAd.setAdInteractionListener(bigoAdSession.interactionListener);
        BigoNativeLoader loader = this.holder;
        BigoAdSession bigoAdSession2 = loader.session;
        AdConfigData config = bigoAdSession2.config;
        // Fall back to the default size when no size is configured
        int width;
        if (config == null || (width = config.adWidth) == 0) {
            width = 1056;
        }
        int height;
        if (config == null || (height = config.adHeight) == 0) {
            height = 465;
        }
        // Example: a config with adWidth 0 and adHeight 300 renders at 1056 by 300, and a null
        // config renders at 1056 by 465.
        BigoNativeRenderer renderer = new BigoNativeRenderer(loader.activity, bigoAdSession2.nativeAd);
        renderer.render(loader.activity, width, height, loader.renderStyle, loader.renderListener);
        AdViewDestroyer.detach(renderer.adView);
        loader.callback.onAdLoaded(renderer.adView);
    }

    @Override
    public void onError(AdError adError) {
        this.holder.session.notifyLoadFailed(adError.getCode() + StringDecoder.d(18) + adError.getMessage());
    }
}
