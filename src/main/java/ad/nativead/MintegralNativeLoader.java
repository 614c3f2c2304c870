package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.e.callBack.MainWdNativeAdCallback;

import alsavio.AdUtils;
import lorveno.AdLoadCallback;

/**
 * Mintegral world-native loader: after Mintegral's init MintegralSetupCallback sizes and loads a
 * native advanced handler; adListener hands the handler's view to the app and tells its show,
 * click and close; MintegralLifeListener passes the page's lifecycle to the handler.
 */
public final class MintegralNativeLoader extends NativeLoaderBase {
    public MainWdNativeAdCallback callback;
    public MBNativeAdvancedHandler nativeHandler;
    public String unitId = "";
    public String placementId = "";

    public final NativeAdvancedAdListener adListener = new NativeAdvancedAdListener() {
        @Override
        public void onLoadFailed(MBridgeIds ids, String message) {
            onFail(message);
        }

        @Override
        public void onLoadSuccessed(MBridgeIds ids) {
            callback.onAdLoaded(nativeHandler.getAdViewGroup());
        }

        @Override
        public void onLogImpression(MBridgeIds ids) {
            callback.onAdShow(AdUtils.toAdInfo(null, adData));
        }

        @Override
        public void onClick(MBridgeIds ids) {
            callback.onAdClick();
        }

        @Override
        public void onLeaveApp(MBridgeIds ids) {
        }

        @Override
        public void showFullScreen(MBridgeIds ids) {
        }

        @Override
        public void closeFullScreen(MBridgeIds ids) {
        }

        @Override
        public void onClose(MBridgeIds ids) {
            callback.onAdClose();
        }
    };

    public MintegralNativeLoader() {
        super(0);
    }

    @Override
    public void load(Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            unitId = config.unitId;
            placementId = config.placementId;
            AdLog.d(StringDecoder.d(13065) + unitId + StringDecoder.d(13066) + placementId);
            AdSdkInitializer.initMintegral(activity.getApplicationContext(), config.appId, config.appKey,
                    new MintegralSetupCallback(this, activity));
            Constant.addFragmentListener(activity, new MintegralLifeListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onFail(e.getMessage());
        }
    }
}
