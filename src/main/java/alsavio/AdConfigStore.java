package alsavio;

import android.content.Context;
import android.text.TextUtils;

import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.LocalSaveUtil;

/**
 * Keeps the SDK server's address: each answer saves the address in use (apiSaveKey); when the
 * server asks for the address to be settled again, the saved one is taken back and the waiting step
 * is run (or fails when no address is known).
 */
public class AdConfigStore {
    private static AdConfigStore instance;
    public final Context context;
    public final String logTag = AdLog.TAG;
    public final String tag = AdLog.TAG;
    public final String apiSaveKey = "yk_common_api";
    public final String apiKey = apiSaveKey;
    public int elapsedMillis;

    private AdConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigStore(context);
        }
        return instance;
    }

    /** Takes the saved address back; true when there is one. */
    public boolean restoreApi() {
        String saved = LocalSaveUtil.getString(context, apiSaveKey, "");
        if (TextUtils.isEmpty(saved)) {
            return !TextUtils.isEmpty(Constant.commonApi);
        }
        Constant.commonApi = saved;
        return true;
    }

    public void runTask(BaseTask task) {
        if (restoreApi()) {
            task.sendResult();
        } else {
            task.reportFailure();
        }
    }

    public void requestApi(TickCallback callback) {
        restoreApi();
        new TickRunnable(this, callback).run();
    }
}
