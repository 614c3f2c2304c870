package alsavio;

import android.app.Activity;

import com.yk.ads.AdSdkInitializer;
import com.yk.e.inf.IComCallback;

/**
 * TopOn's init for the layer: TopOn needs no asynchronous start in the stand-in, so the first call
 * marks it initialised and every call reports success at once.
 */
public class AnyThinkSdk {
    public static void init(IComCallback callback, Activity activity, String appId, String appKey) {
        AdSdkInitializer.initialized = true;
        AdSdkInitializer.initFlag = true;
        if (callback != null) callback.onSuccess();
    }
}
