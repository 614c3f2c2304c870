/*
 * Loads a native ad through the ATNative SDK and renders it into a view that is handed to the
 * callback. loadAd stores the activity, callback and banner size in public fields, reads the app
 * id, app key and placement id from adConfig, and starts SDK initialization with an InitCallback
 * wrapped in an InitCallbackAdapter. renderNativeAd reads those same fields, so it depends on
 * loadAd having set them first. The three listeners are created once per loader and bound to this
 * instance. An exception during setup is logged and passed to notifyError.
 */
package ads.nativead;

import android.app.Activity;

import com.brilano.sdk.nativead.api.ATNative;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.InitCallbackAdapter;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.ads.util.AdLog;

import alsavio.AdViewDestroyer;
import alsavio.AtSdkHelper;

import lorveno.AdLoadCallback2;
import ad.render.NativeAdRenderer;

/**
 * ATNative native/banner loader.
 */
public final class AtNativeLoader extends NativeLoaderBase {

    public Activity activity;
    public MainNativeAdCallBack callback;
    public int bannerWidth;
    public int bannerHeight;
    public int slotType = 0;
    public String slotId = "";
    public ATNative nativeAd;

    public final AtNativeNetworkListener pangleListener =
            new AtNativeNetworkListener(AtNativeLoader.this);

    public final AtNativeEventListener bigoListener =
            new AtNativeEventListener(AtNativeLoader.this);

    public final DislikeListener dislikeListener =
            new DislikeListener(AtNativeLoader.this);

    public AtNativeLoader() {
        super(0);
    }

    public static void renderNativeAd(AtNativeLoader holder) {
        ATNative.entryAdScenario(holder.slotId, holder.adPlacement);
        // Each side falls back on its own to 1056 x 465 when adConfig is null or that side is 0,
        // so a config of 720 wide and 0 high gives 720 x 465.
        int w = holder.adConfig != null && holder.adConfig.adWidth != 0 ? holder.adConfig.adWidth : 1056;
        int h = holder.adConfig != null && holder.adConfig.adHeight != 0 ? holder.adConfig.adHeight : 465;
        NativeAdRenderer renderer = new NativeAdRenderer(holder.activity);
        renderer.renderAd(holder.nativeAd, holder.adPlacement, holder.bigoListener, holder.dislikeListener);
        renderer.fitToScreen(holder.activity, w, h, holder.bannerWidth, holder.bannerHeight);
        AdViewDestroyer.attach(renderer.layoutView);
        holder.callback.onAdLoaded(renderer.layoutView);
    }

    @Override
    public void loadAd(Activity activity, int bannerWidth, int bannerHeight, AdLoadCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;

        try {
            String aid = adConfig.appId;
            String appKey = adConfig.appKey;
            // slotId is kept in a field because renderNativeAd passes it to entryAdScenario.
            slotId = adConfig.placementId;
            InitCallback initCallback = new InitCallback(this, activity);
            boolean initFlag = AdSdkInitializer.initFlag;
            AtSdkHelper.init(new InitCallbackAdapter(initCallback), activity, aid, appKey);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyError(e);
        }
    }

    @Override
    public boolean isCustomRendered() {
        return true;
    }
}
