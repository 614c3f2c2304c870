package Ilil;

import com.StringDecoder;

import ad.render.BigoNativeRenderer;
import alsavio.AdViewDestroyer;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

/** The Bigo banner's load: the native ad is rendered at the config's ratio and handed to the callback. */
public class BannerAdListener implements AdLoadListener {
    public final BannerLoader owner;

    public BannerAdListener(BannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        BigoNativeRenderer renderer = new BigoNativeRenderer(owner.activity, (NativeAd) ad);
        int w = owner.config != null && owner.config.width != 0 ? owner.config.width : 1000;
        int h = owner.config != null && owner.config.height != 0 ? owner.config.height : 570;
        renderer.render(owner.activity, w, h, owner.width, owner.height);
        AdViewDestroyer.destroyView(renderer.view);
        owner.callback.onAdLoaded(renderer.view);
    }

    @Override
    public void onError(AdError error) {
        owner.notifyFailed(error.getCode() + StringDecoder.d(18) + error.getMessage());
    }
}
