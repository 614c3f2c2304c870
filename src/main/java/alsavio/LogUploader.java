package alsavio;

import android.app.Activity;
import android.text.TextUtils;

import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.e.inf.IComCallback;
import com.yk.e.net.TaskThreadPool;

import org.json.JSONObject;

/** Sends a load's error log to the SDK server; the callback hears whether it arrived. */
public final class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void uploadLog(Activity activity, String posId, String platform, String message, String code,
                          String extra, final IComCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("posId", posId);
            body.put("platform", platform);
            body.put("message", message);
            body.put("code", code);
            body.put("extra", extra);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        TaskThreadPool.connect(Constant.commonApi + "log", body, response -> {
            if (callback == null) return;
            if (TextUtils.isEmpty(response)) {
                callback.onFailed(-1, "");
            } else {
                callback.onSuccess();
            }
        });
    }
}
