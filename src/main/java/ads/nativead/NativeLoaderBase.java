/*
 * Base type for these native loaders; each subclass implements loadAd to start a load for an
 * activity, a size and a callback. The int constructor ignores its argument.
 */
package ads.nativead;

import android.app.Activity;

import lorveno.AbstractAdView;
import lorveno.AdLoadCallback2;

public abstract class NativeLoaderBase extends AbstractAdView {
    public NativeLoaderBase() {
    }

    public abstract void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback);

    public NativeLoaderBase(int i) {
    }
}
