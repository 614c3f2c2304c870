/*
 * Native ad backed by the Mintegral SDK. load copies the placement, app, slot and extra values
 * from adConfig and logs them. It then starts Mintegral initialization with a callback bound to
 * this ad and the activity, and registers a lifecycle listener on the activity. The constructor
 * builds two listeners bound to this instance, and destroy tears down the rendered view and
 * releases the advanced handler.
 */
package ad.nativecards;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import alsavio.AdViewDestroyer;

import lorveno.MaterialLoadCallback;

public final class MintegralNativeAd extends BaseNativeAd {

    public MBNativeAdvancedHandler nativeHandler;
    public View adView;
    public MainMaterialCallback callback;
    public String placementId = "";
    public String appId = "";
    public String slotId = "";
    public String extraInfo = "";
    public final MintegralDestroyListener destroyListener;
    public final MintegralLoadListener loadListener;
    public Activity activity;

    public MintegralNativeAd() {
        this.destroyListener = new MintegralDestroyListener(this);
        this.loadListener = new MintegralLoadListener(this);
    }

    @Override
    public final void destroy() {
        // The null checks let destroy run before anything was loaded, and teardown errors are only
        // logged.
        try {
            if (this.adView != null) {
                AdViewDestroyer.destroy(this.adView);
            }
            if (this.nativeHandler != null) {
                this.nativeHandler.release();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    @Override
    public final void load(Activity activity, MaterialLoadCallback callBack) {
        String msg = StringDecoder.d(7551);
        this.activity = activity;
        this.callback = callBack;
        try {
            this.placementId = this.adConfig.placementId;
            this.appId = this.adConfig.appId;
            this.slotId = this.adConfig.slotId;
            this.extraInfo = this.adConfig.extraInfo;
            AdLog.i(msg + this.placementId + StringDecoder.d(7552) + this.appId + StringDecoder.d(7553) + this.slotId + StringDecoder.d(7554) + this.extraInfo);
            AdSdkInitializer.initMintegral(activity.getApplicationContext(), this.appId, this.placementId, new MintegralLoadCallback(this, activity));
            // The lifecycle listener is registered only after initialization has started. An
            // exception in either step is logged and reported through onLoadFailed with its
            // message.
            Constant.addFragmentListener(activity, new MintegralLifeListener(this));
        } catch (Exception ex) {
            AdLog.e(ex.getMessage(), ex);
            onLoadFailed(ex.getMessage());
        }
    }
}
