package ad.nativecards;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainMaterialCallback;

import alsavio.AdViewDestroyer;
import lorveno.MaterialLoadCallback;

/**
 * Pangle's material (pause) loader: Pangle starts with the item's unit id, then PangleInitCallback
 * ties lifeHelper to the activity and requests the item's slot; loadListener hands the app the ad's
 * view.
 */
public final class PangleNativeLoader extends BaseNativeAd {
    public Activity activity;
    public MainMaterialCallback callback;
    public String placementId = "";
    public PAGNativeAd nativeAd;
    public View adView;
    public final PangleLifeListener lifeHelper = new PangleLifeListener(this);
    public final PangleMaterialListener loadListener = new PangleMaterialListener(this);

    @Override
    public void destroy() {
        AdViewDestroyer.destroy(adView);
        adView = null;
        nativeAd = null;
    }

    @Override
    public void load(Activity activity, MaterialLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            placementId = adConfig.placementId;
            AdSdkInitializer.initPangle(activity.getApplicationContext(), new PangleInitCallback(this, activity), adConfig.unitId);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onLoadFailed(e.getMessage());
        }
    }
}
