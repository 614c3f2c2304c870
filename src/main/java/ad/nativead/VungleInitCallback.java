/*
 * Carries a Vungle native request on once the SDK has initialized. On success it creates a native
 * ad for the loader's slot id, attaches the loader's VungleAdListener and starts the load. On
 * error it prefixes the localized message and reports it through onFail.
 */
package ad.nativead;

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
    public VungleInitCallback(VungleNativeLoader config, Activity activity) {
        this.loader = config;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        BaseAd nativeAd = new NativeAd(activity.getApplicationContext(), loader.slotId);
        AdConfig adConfig = new AdConfig();
        nativeAd.setAdListener(loader.adListener);
        nativeAd.load(null);
    }

    @Override
    public void onError(VungleError error) {
        String msg = StringDecoder.d(13059) + error.getLocalizedMessage();
        loader.onFail(msg);
    }
}
