/*
 * Runs when a preparatory step for a GoogleNativeLoader finishes. Failure becomes
 * notifyLoadFailed. Success builds an AdLoader for the loader's slotId that delivers native ads to
 * GoogleNativeAdLoadedListener and ad events to the loader's adListener.
 */
package ad.nativead;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.yk.e.inf.IComCallback;

public final class GoogleNativeCallback implements IComCallback {
    public final Activity activity;
    public final GoogleNativeLoader loader;

    public GoogleNativeCallback(GoogleNativeLoader googleNativeLoader, Activity activity) {
        this.loader = googleNativeLoader;
        this.activity = activity;
    }

    @Override
    public void onFailed(int i, String str) {
        this.loader.notifyLoadFailed(str);
    }

    @Override
    public void onSuccess() {
        // Video ads start with sound on; AdChoices placement 2 is the library's
        // ADCHOICES_BOTTOM_RIGHT value.
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).setAdChoicesPlacement(2).build();
        new AdLoader.Builder(this.activity, this.loader.slotId).withNativeAdOptions(nativeAdOptions).forNativeAd(new GoogleNativeAdLoadedListener(this)).withAdListener(this.loader.adListener).withNativeAdOptions(nativeAdOptions).build().loadAd(new AdRequest.Builder().build());
    }
}
