package ads.nativead;

import android.app.Activity;
import android.view.View;

import com.SigL360;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.object.AdInfo;

import ad.render.PangleNativeRenderer;
import alsavio.AdEventListener;
import lorveno.AdLoadCallback2;

/**
 * Pangle's natural-native loader: Pangle starts with the item's unit id, then PangleInitCallback
 * has the renderer inflate its view and requests the item's slot; PangleAdLoadListener renders the
 * ad at the requested size and the renderer hands its view to renderCallback.
 */
public final class PangleNativeLoader extends NativeLoaderBase {
    public Activity activity;
    public PangleNativeRenderer renderer;
    public String placementId = "";
    public int bannerWidth;
    public int bannerHeight;
    public MainNativeAdCallBack callback;
    public final PangleAdLoadListener loadListener = new PangleAdLoadListener(this);
    /** The renderer's events, told to the request's callback. */
    public final AdEventListener renderCallback = new AdEventListener() {
        @Override
        public void onAdLoaded(View view) {
            callback.onAdLoaded(view);
        }

        @Override
        public void onAdShow(AdInfo info) {
            callback.onAdShow(info);
        }

        @Override
        public void onAdClick() {
            callback.onAdClick();
        }
    };

    public PangleNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
        bannerWidth = width;
        bannerHeight = height;
        placementId = adConfig.slotId;
        AdLog.d(SigL360.d(13065) + adConfig.unitId + SigL360.d(13066) + placementId);
        renderer = new PangleNativeRenderer(activity);
        AdSdkInitializer.initPangle(activity.getApplicationContext(), new PangleInitCallback(this, activity), adConfig.unitId);
    }
}
