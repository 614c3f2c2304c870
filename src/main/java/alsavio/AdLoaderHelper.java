package alsavio;

import android.app.Activity;

import com.yk.e.inf.IComCallback;

/** TopOn's setup for the custom-native loader (the same init as {@link AnyThinkSdk}). */
public class AdLoaderHelper {
    public static void loadAd(IComCallback callback, Activity activity, String appId, String appKey) {
        AnyThinkSdk.init(callback, activity, appId, appKey);
    }
}
