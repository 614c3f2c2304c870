package ad.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.render.GoogleAdLoader;

/** The AdMob world native is in: it is kept and rendered; the view goes out once AdMob reports loaded. */
public class GoogleNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final GoogleNativeCallback callback;

    public GoogleNativeAdLoadedListener(GoogleNativeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        GoogleNativeLoader loader = callback.loader;
        loader.nativeAd = ad;
        ad.setOnPaidEventListener(loader::reportPaidEvent);
        loader.adLoader = new GoogleAdLoader(callback.activity, ad, loader.widthPx, loader.heightPx);
    }
}
