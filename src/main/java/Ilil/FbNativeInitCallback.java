/*
 * After SDK initialisation succeeds, creates the Facebook NativeAd for the owner's placement and
 * loads it with the owner's adListener, and an initialisation failure fails the owner's load with
 * the message.
 */
package Ilil;

import android.app.Activity;

import com.facebook.ads.NativeAd;
import com.yk.e.inf.IComCallback;

public final class FbNativeInitCallback implements IComCallback {

    public final FbNativeAd owner;

    public final Activity activity;

    public FbNativeInitCallback(FbNativeAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.failLoad(errorMsg);
    }

    @Override
    public void onSuccess() {
        // Stored on the owner before loading, so FbNativeAdListener.onAdLoaded can match the
        // loaded ad against owner.nativeAd.
        owner.nativeAd = new NativeAd(activity.getApplicationContext(), owner.placementId);
        owner.nativeAd.loadAd(owner.nativeAd.buildLoadAdConfig().withAdListener(owner.adListener).build());
    }
}
