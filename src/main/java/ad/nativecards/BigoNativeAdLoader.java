/*
 * Loads a Bigo native ad. load stores the caller's callback and the configured placement id, then
 * starts Bigo SDK initialization with an MrecReqCallback that continues the request once the SDK
 * is ready. The two listener fields are built with this loader so those callbacks can reach its
 * state, and destroy tears down the rendered ad view and the native ad.
 */
package ad.nativecards;

import android.app.Activity;

import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.ads.util.AdLog;

import alsavio.AdViewDestroyer;

import lorveno.MaterialLoadCallback;

import bigoad.BigoNativeRenderer;

import sg.bigo.ads.api.NativeAd;

public final class BigoNativeAdLoader extends BaseNativeAd {
    public BigoNativeRenderer container;
    public MainMaterialCallback materialCallback;
    public NativeAd nativeAd;
    public String placementId = "";
    public final OverlayCloseListener loadCallback = new OverlayCloseListener(this);
    public final BigoInteractionListener bigoCallback = new BigoInteractionListener(this);

    @Override
    public final void destroy() {
        // Both teardown steps share one try block, so if destroying the view throws,
        // nativeAd.destroy() is skipped and the exception is only logged.
        try {
            if (this.container != null) {
                AdViewDestroyer.destroy(this.container.adView);
            }
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    @Override
    public final void load(Activity activity, MaterialLoadCallback callback) {
        this.materialCallback = callback;
        this.placementId = this.adConfig.placementId;
        AdSdkInitializer.initBigo(activity, this.adConfig.appId, new MrecReqCallback(this, activity));
    }
}
