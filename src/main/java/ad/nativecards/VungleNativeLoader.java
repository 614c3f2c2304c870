package ad.nativecards;

import android.app.Activity;

import com.yk.ads.AdSdkInitializer;
import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainMaterialCallback;

import lorveno.MaterialLoadCallback;
import render.NativeAdData;

/**
 * Vungle's material (pause) loader: Vungle starts with the item's app id, then VungleInitCallback
 * creates the native ad for the item's placement; adListener tells the app of its load and show.
 */
public final class VungleNativeLoader extends BaseNativeAd {
    public MainMaterialCallback materialCallback;
    public String placementId = "";
    /** The network the shown ad's info is logged under. */
    public String adSourceInfo = "";
    public NativeAdData nativeAdData;
    public final VungleNativeListener adListener = new VungleNativeListener(this);

    /** A load or play error of the native ad. */
    public void onAdFailed(String reason) {
        onLoadFailed(reason);
    }

    @Override
    public void destroy() {
        nativeAdData = null;
    }

    @Override
    public void load(Activity activity, MaterialLoadCallback callback) {
        this.activity = activity;
        this.materialCallback = callback;
        try {
            placementId = adConfig.placementId;
            adSourceInfo = platform;
            AdSdkInitializer.initVungle(activity.getApplicationContext(), adConfig.appId, new VungleInitCallback(this, activity));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onLoadFailed(e.getMessage());
        }
    }
}
