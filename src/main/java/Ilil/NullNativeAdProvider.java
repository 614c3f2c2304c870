/*
 * A native loader whose loadAd does nothing, so it never calls a callback; both constructors pass
 * 0 to the base class.
 */
package Ilil;

import android.app.Activity;

import lorveno.LoadCallback;

public final class NullNativeAdProvider extends BaseNativeLoader {
    public NullNativeAdProvider() {
        super(0);
    }

    @Override
    public final void loadAd(Activity activity, LoadCallback callback) {
    }

    public NullNativeAdProvider(int ignored) {
        super(0);
    }
}
