package cache;

import android.text.TextUtils;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.e.activity.DebugToolActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import alsavio.AdStateManager;

/**
 * The debug tool's answer to its post (JsonHttpClient, run on host's UI thread by
 * InterstitialLoader): code 0 with the body, which names the app's ad units by slot type; they
 * fill the screen's itemMap and its four sections are bound. Any other code tells the error.
 */
public class MrecReqCallback {
    /** The screen whose sections the answer fills. */
    public final DebugToolActivity activity;
    /** The screen whose UI thread hears the answer. */
    public final DebugToolActivity host;

    public MrecReqCallback(DebugToolActivity activity, DebugToolActivity host) {
        this.activity = activity;
        this.host = host;
    }

    public void onResult(int code, HashMap result) {
        AdStateManager.getInstance(activity).onLoadEnd();
        Object body = result == null ? null : result.get(StringDecoder.decode(1335));
        if (code != 0) {
            activity.showToast(String.valueOf(body));
            return;
        }
        try {
            // The tree names no keys for this answer: plain own keys, the slot requests' "type"
            // and "posId" with the unit's "name":
            // {"data": [{"type": 14, "posId": "...", "name": "..."}, ...]}
            JSONArray units = new JSONObject(String.valueOf(body)).optJSONArray("data");
            for (int i = 0; units != null && i < units.length(); i++) {
                JSONObject unit = units.optJSONObject(i);
                if (unit == null || TextUtils.isEmpty(unit.optString("type"))) continue;
                activity.itemMap.put(unit.optString("type"),
                        new MrecLoadCallback(unit.optString("posId"), unit.optString("name")));
            }
            DebugToolActivity.bindItemViews(activity);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            activity.showToast(e.getMessage());
        }
    }
}
