/*
 * Starts a Mintegral advanced native load. loadAd stores the activity, callback and size for
 * MbNativeAdListener to use later, copies the ids and extra info from config and logs them. It
 * then initialises Mintegral with an MbConfigListener that continues the load. It also registers a
 * LifecycleListener so the handler follows the activity's pause, resume and destroy.
 */
package ads.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import lorveno.AdLoadCallback2;

public final class MbNativeAdLoader extends NativeLoaderBase {
    /**
     * These start as empty strings, so they are non-null before loadAd copies them from config.
     */
    public String unitId = "";
    public String appId = "";
    public String sourceId = "";
    public String extraInfo = "";
    public MainNativeAdCallBack callBack;
    public Activity activity;
    public MBNativeAdvancedHandler handler;

    public int width;
    public int height;
    /**
     * One listener per loader, created together with the loader and holding a reference back to
     * it.
     */
    public final MbNativeAdListener listener =
        new MbNativeAdListener(this);

    public MbNativeAdLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        String logPrefix = StringDecoder.d(7551);
        this.activity = activity;
        this.callBack = callback;
        this.width = width;
        this.height = height;

        try {
            unitId = config.unitId;
            appId = config.appId;
            sourceId = config.sourceId;
            extraInfo = config.extraInfo;
            String debugMsg = logPrefix + unitId
                + StringDecoder.d(7552) + appId
                + StringDecoder.d(7553) + sourceId
                + StringDecoder.d(7554) + extraInfo;
            AdLog.i(debugMsg);
            AdSdkInitializer.initMintegral(
                activity.getApplicationContext(),
                appId,
                unitId,
                new MbConfigListener(this, activity)
            );
            Constant.addFragmentListener(
                activity,
                new LifecycleListener(this)
            );
        } catch (Exception ex) {
            // Any exception during setup, such as one from a null config, is logged and reported
            // as a load failure.
            AdLog.e(ex.getMessage(), ex);
            String errorMsg = ex.getMessage();
            notifyLoadFailed(errorMsg);
        }
    }

}
