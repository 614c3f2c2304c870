package alsavio;

import android.app.Activity;

import com.yk.e.inf.IComCallback;

/** The same TopOn init as {@link AnyThinkSdk}, under the name the native loaders call. */
public class AtSdkHelper {
    public static void init(IComCallback callback, Activity activity, String appId, String appKey) {
        AnyThinkSdk.init(callback, activity, appId, appKey);
    }
}
