/*
 * Continues a BigoNativeProvider load once Bigo initialization reports back. Success builds a
 * native request for the provider's slotId and loads it with a BigoNativeLoadListener bound to
 * this callback, which also carries the activity needed later for rendering. Failure forwards only
 * the message to the provider.
 */
package Ilil;

import android.app.Activity;

import com.yk.e.inf.IComCallback;

import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public final class BigoNativeCallback implements IComCallback {
    public final BigoNativeProvider provider;
    public final Activity activity;

    public BigoNativeCallback(BigoNativeProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        NativeAdRequest request = new NativeAdRequest.Builder()
                .withSlotId(provider.slotId)
                .build();

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder();
        // The listener gets this callback rather than the provider, so it can reach both the
        // provider and the activity.
        NativeAdLoader adLoader = builder.withAdLoadListener(new BigoNativeLoadListener(this)).build();
        adLoader.loadAd(request);
    }

    @Override
    public final void onFailed(int code, String message) {
        provider.notifyFailed(message);
    }
}
