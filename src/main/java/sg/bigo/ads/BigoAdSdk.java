/*
 * STAND-IN for the public API of Bigo Ads BigoAdSdk: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /** Initialises at once; the listener hears it on the main thread. */
    public static void initialize(Context context, AdConfig config, final InitListener listener) {
        initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
