/*
 * Continues an AtNativeLoader request after SDK initialisation. Success creates an ATNative for
 * the loader's slotId with its pangleListener, stores it on the loader and issues the request.
 * Failure passes only the message to notifyLoadFailed and drops the code.
 */
package ads.nativead;

import android.app.Activity;

import com.brilano.sdk.nativead.api.ATNative;
import com.yk.e.inf.IComCallback;

public final class InitCallback implements IComCallback {
    public final AtNativeLoader adLoader;
    public final Activity activity;

    public InitCallback(AtNativeLoader atNativeLoader, Activity activity) {
        adLoader = atNativeLoader;
        this.activity = activity;
    }

    @Override
    public void onFailed(int i, String string) {
        adLoader.notifyLoadFailed(string);
    }

    @Override
    public void onSuccess() {
        adLoader.nativeAd = new ATNative(
            activity,
            adLoader.slotId,
            adLoader.pangleListener
        );
        adLoader.nativeAd.makeAdRequest();
    }
}
