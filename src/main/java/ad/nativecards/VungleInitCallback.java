/*
 * Continues a Vungle native load after SDK initialization. Errors reach the loader's onLoadFailed
 * as a fixed prefix followed by the error's localized message. Success creates a native ad for the
 * loader's placement id, attaches the loader's ad listener, and loads it with a null argument.
 */
package ad.nativecards;

import android.app.Activity;

import com.StringDecoder;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

public final class VungleInitCallback implements InitializationListener {
    public final VungleNativeLoader loader;
    public final Activity activity;

    public VungleInitCallback(VungleNativeLoader vungleNativeLoader, Activity activity) {
        this.loader = vungleNativeLoader;
        this.activity = activity;
    }

    @Override
    public final void onError(VungleError vungleError) {
        this.loader.onLoadFailed(StringDecoder.d(13059) + vungleError.getLocalizedMessage());
    }

    @Override
    public final void onSuccess() {
        BaseAd nativeAd = new NativeAd(this.activity.getApplicationContext(), this.loader.placementId);
        new AdConfig();
        nativeAd.setAdListener(this.loader.adListener);
        nativeAd.load(null);
    }
}
