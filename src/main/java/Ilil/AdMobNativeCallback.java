/*
 * Continues a NativeAdProvider load after the AdMob initialization attempt. On success it builds
 * an AdLoader for the provider's slotId. Native ads go to a NativeAdLoadListener and general ad
 * events go to the provider's AdMobBannerListener, then one request is sent. On failure only the
 * message reaches the provider's init-failure path.
 */
package Ilil;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.yk.e.inf.IComCallback;

public final class AdMobNativeCallback implements IComCallback {
    public final NativeAdProvider provider;
    public final Activity activity;

    public AdMobNativeCallback(NativeAdProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // Video in native ads starts with sound, because setStartMuted is false.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        AdLoader.Builder builder = new AdLoader.Builder(activity, provider.slotId);
        // The builder receives native options twice; the later set keeps the same video options
        // and adds AdChoices placement at the bottom right.
        AdLoader adLoader = builder.withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAdLoadListener(this))
                .withAdListener(provider.adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                        .build())
                .build();

        // A default request with no extra settings; results arrive asynchronously through the two
        // listeners attached above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onFailed(int code, String message) {
        // The numeric code is not passed on, only the message.
        provider.notifyInitFailed(message);
    }
}
