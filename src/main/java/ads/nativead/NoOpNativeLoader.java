/*
 * A loader whose loadAd does nothing, so it never calls the callback it is given. The int
 * constructor ignores its value and behaves like the no-argument one.
 */
package ads.nativead;

import android.app.Activity;

import lorveno.AdLoadCallback2;

/**
 * Loader that loads nothing.
 */
public final class NoOpNativeLoader extends NativeLoaderBase {

    public NoOpNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
    }

    public NoOpNativeLoader(int i) {
        super(0);
    }
}
