/*
 * Runs once SDK initialization reports back: success builds the ATNative loader for the owner's
 * placement, wired to the owner's network listener, and starts a request; failure passes the
 * message to the owner.
 */
package app.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.brilano.sdk.nativead.api.ATNative;
import com.yk.e.inf.IComCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告加载回调
 */
public final class AtNativeLoadCallback implements IComCallback {

    public final Activity activity;

    public final AtNativeLoader owner;

    public AtNativeLoadCallback(AtNativeLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onFailed(int i, String s) {
        owner.onLoadFailed(s);
    }

    @Override
    public final void onSuccess() {
        owner.atNative = new ATNative(activity, owner.placementId, owner.nativeListener);
        Map<String, Object> localExtras = new HashMap<>();
        // The local extra is set before makeAdRequest so it is in place for this request.
        localExtras.put(StringDecoder.decode(16793), 2);
        owner.atNative.setLocalExtra(localExtras);
        owner.atNative.makeAdRequest();
    }
}
