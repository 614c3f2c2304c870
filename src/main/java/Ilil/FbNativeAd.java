package Ilil;

import android.app.Activity;

import com.facebook.ads.NativeAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainBannerCallBack;

import lorveno.LoadCallback;

/** Facebook native banner: inits Audience Network, loads a native ad and renders it at the config's ratio. */
public final class FbNativeAd extends BaseNativeLoader {
    public NativeAd nativeAd;
    public String placementId = "";
    public final FbNativeAdListener adListener = new FbNativeAdListener(this);
    public MainBannerCallBack callback;

    public FbNativeAd() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        callback = loadCallback;
        placementId = config.placementId;
        AdSdkInitializer.initFacebook(activity.getApplicationContext(), new FbNativeInitCallback(this, activity));
    }
}
