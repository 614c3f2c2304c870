package alsavio;

import android.app.Activity;

import com.brilano.sdk.core.common.control.SdkCore;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.inf.IComCallback;

/**
 * TopOn's init for the layer: starts the mediation SDK's core (SdkCore.initialize, which runs once and
 * does its work on the SDK's own threads), marks it initialised and reports success at once.
 */
public class AnyThinkSdk {
    public static void init(IComCallback callback, Activity activity, String appId, String appKey) {
        SdkCore.getInstance().initialize(activity, appId, appKey, null);
        AdSdkInitializer.initialized = true;
        AdSdkInitializer.initFlag = true;
        if (callback != null) callback.onSuccess();
    }
}
