package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.inf.IComCallback;

import ad.render.BigoNativeRenderer;
import lorveno.AdLoadCallback;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/**
 * Bigo world-native loader: after Bigo's init it loads a native ad for the item's placement,
 * renders it at the loader's size and hands the view to the app; BigoInteractionListener tells the
 * app of its show, close and errors.
 */
public final class MrecReqCallback extends NativeLoaderBase {
    public MainWdNativeAdCallback callback;
    public String placementId = "";
    public NativeAd nativeAd;
    public BigoNativeRenderer renderer;
    public final BigoInteractionListener interactionListener = new BigoInteractionListener(this);

    public MrecReqCallback() {
        super(0);
    }

    @Override
    public void load(final Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        placementId = config.placementId;
        AdLog.d(StringDecoder.d(13065) + placementId);
        AdSdkInitializer.initBigo(activity, config.appId, new IComCallback() {
            @Override
            public void onSuccess() {
                new NativeAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        nativeAd = (NativeAd) ad;
                        nativeAd.setAdInteractionListener(interactionListener);
                        renderer = new BigoNativeRenderer(activity, nativeAd);
                        renderer.render(activity, 1000, 570, widthPx, heightPx);
                        MrecReqCallback.this.callback.onAdLoaded(renderer.view);
                    }

                    @Override
                    public void onError(AdError error) {
                        onFail(error.getCode() + StringDecoder.d(18) + error.getMessage());
                    }
                }).build().loadAd(new NativeAdRequest.Builder().withSlotId(placementId).build());
            }

            @Override
            public void onFailed(int code, String msg) {
                onFail(code + StringDecoder.d(18) + msg);
            }
        });
    }
}
