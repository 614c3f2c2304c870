package ad.nativecards;

import android.app.Activity;

import com.StringDecoder;

import bigoad.BigoNativeRenderer;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/** After Bigo's init: the material's native ad is loaded and rendered at the material's size. */
public class MrecReqCallback implements com.yk.e.inf.IComCallback {
    public final BigoNativeAdLoader loader;
    public final Activity activity;

    public MrecReqCallback(BigoNativeAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        new NativeAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loader.nativeAd = (NativeAd) ad;
                loader.nativeAd.setAdInteractionListener(loader.bigoCallback);
                loader.container = new BigoNativeRenderer(activity, loader.nativeAd);
                loader.container.render(activity, 1000, 570, loader.width, loader.height);
                loader.materialCallback.onAdLoaded(loader.container.adView);
            }

            @Override
            public void onError(AdError error) {
                loader.onLoadFailed(error.getCode() + StringDecoder.d(18) + error.getMessage());
            }
        }).build().loadAd(new NativeAdRequest.Builder().withSlotId(loader.placementId).build());
    }

    @Override
    public void onFailed(int code, String message) {
        loader.onLoadFailed(message);
    }
}
