/*
 * Continues a YkNativeLoader load after Vungle SDK initialisation. Success creates a Vungle
 * NativeAd for the loader's adSource on the application context, attaches the loader's
 * lifeListener and starts loading. Failure reports a decoded prefix plus the error's localized
 * message through notifyError.
 */
package ads.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

public final class VungleInitListener implements InitializationListener {
    public final YkNativeLoader adHolder;
    public final Activity activity;

    public VungleInitListener(YkNativeLoader ykNativeLoader, Activity activity) {
        adHolder = ykNativeLoader;
        this.activity = activity;
    }

    @Override
    public void onError(VungleError vungleError) {
        String sb = new StringBuilder(StringDecoder.d(13059))
                .append(vungleError.getLocalizedMessage()).toString();
        adHolder.notifyError(sb);
    }

    @Override
    public void onSuccess() {
        BaseAd nativeAd = new NativeAd(activity.getApplicationContext(), adHolder.adSource);
        new AdConfig();
        nativeAd.setAdListener(adHolder.lifeListener);
        nativeAd.load(null);
    }
}
