/*
 * Waits for SDK initialisation: on success it builds the native ad on the owner and requests it,
 * and on failure it fails the owner's load with the message.
 */
package Ilil;

import android.app.Activity;

import com.brilano.sdk.nativead.api.ATNative;
import com.yk.e.inf.IComCallback;

public final class AtNativeInitCallback implements IComCallback {

    public final TopOnNativeAd owner;

    public final Activity activity;

    public AtNativeInitCallback(TopOnNativeAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.failLoad(errorMsg);
    }

    @Override
    public void onSuccess() {
        // Stored on the owner before the request, and owner.placementId and owner.networkListener
        // must already be set.
        owner.nativeAd = new ATNative(activity, owner.placementId, owner.networkListener);
        owner.nativeAd.makeAdRequest();
    }
}
