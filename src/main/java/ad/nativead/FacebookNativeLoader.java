package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.facebook.ads.NativeBannerAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

import lorveno.AdLoadCallback;

/**
 * Facebook world-native loader: after Audience Network's init it loads a native banner ad for the
 * item's placement; FacebookAdListener checks the loaded ad and NativeBannerRenderTask renders it.
 */
public final class FacebookNativeLoader extends NativeLoaderBase {

    public MainWdNativeAdCallback callback;
    public String placementId = "";
    public NativeBannerAd nativeAd;
    public final FacebookAdListener adListener = new FacebookAdListener(this);

    public FacebookNativeLoader() {
        super(0);
    }

    @Override
    public void load(final Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        placementId = config.placementId;
        AdLog.d(StringDecoder.d(13065) + placementId);
        AdSdkInitializer.initFacebook(activity.getApplicationContext(), new IComCallback() {
            @Override
            public void onSuccess() {
                nativeAd = new NativeBannerAd(activity.getApplicationContext(), placementId);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
            }

            @Override
            public void onFailed(int code, String msg) {
                onFail(code + StringDecoder.d(18) + msg);
            }
        });
    }
}
