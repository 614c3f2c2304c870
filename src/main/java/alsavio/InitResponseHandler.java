package alsavio;

import android.text.TextUtils;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.e.net.NetRequest;
import com.yk.e.object.AdSdkStateCode;

import org.json.JSONObject;

/**
 * The SDK server's answer to the signed init: code 1001 is success (the same success code the slot
 * requests use); anything else, or no answer, fails the init unless it was silent.
 */
public final class InitResponseHandler implements NetRequest.NetCallBack {
    public final InitTaskCallback task;

    public InitResponseHandler(InitTaskCallback task) {
        this.task = task;
    }

    @Override
    public void execute(String response) {
        int code = 0;
        String msg = StringDecoder.d(51822);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                code = json.optInt(StringDecoder.d(2512));
                msg = json.optString(StringDecoder.d(5393), msg);
                ConfigManager.getInstance().update(json.optJSONObject(StringDecoder.d(184)));
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }
        }
        AdSdk.getInstance().initialized = code == 1001;
        if (code == 1001) {
            // The answer's switches may ask for the debug tool (DelayedLoader reads them).
            if (DelayedLoader.instance == null) DelayedLoader.instance = new DelayedLoader();
            DelayedLoader.instance.scheduleDelayedLoad(AdSdk.getInstance().context);
        }
        if (task.callback == null || task.silent) {
            return;
        }
        if (code == 1001) {
            task.callback.onInitSuccess();
        } else {
            task.callback.onInitFailed(AdSdkStateCode.INIT_FAILED, msg);
        }
    }
}
