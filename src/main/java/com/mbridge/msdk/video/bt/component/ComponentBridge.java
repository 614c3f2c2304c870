/*
 * Takes a JSON request from a web bridge, validates it, acknowledges it through the bridge
 * callback and routes its message and parameters to one of two dispatchers, chosen by a target
 * name. Status replies are small JSON objects sent Base64-encoded through WindVaneBridge, with
 * codeOk 0 for success and codeError 1 for failure.
 */
package com.mbridge.msdk.video.bt.component;

import android.text.TextUtils;
import android.util.Base64;

import com.SigL360;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbsignalcommon.Report.JsReporter;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentBridge {
    int codeError = 1;
    int codeOk = 0;
    private String tag = SigL360.d(3038);

    private ComponentBridge() {
    }

    /**
     * The holder class creates the single instance when it is first accessed, and the class loader
     * initialises it only once.
     */
    public static final class InstanceHolder {
        private static ComponentBridge instance = new ComponentBridge();

        public static ComponentBridge getInstance() {
            return instance;
        }
    }

    public static ComponentBridge getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Builds a JSON object holding code i and message str, encodes its bytes as Base64 without
     * line breaks and passes it, with the caller handle obj, to the bridge. Failures are only
     * logged, so the caller may get no reply at all.
     */
    public void reportStatus(int i, String str, Object obj) {
        String logTag = SigL360.d(3039);
        try {
            JSONObject json = new JSONObject();
            json.put(SigL360.d(395), i);
            json.put(SigL360.d(710), str);
            WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            LogUtil2.debug(logTag, e.getMessage());
        } catch (Throwable th) {
            LogUtil2.debug(logTag, th.getMessage());
        }
    }

    public void dispatchRequest(Object obj, JSONObject json) {
        String logTag = SigL360.d(3039);
        try {
            // An empty object prints as {} and passes this check, but it is rejected below because
            // both fields then read as empty strings.
            if (json == null || TextUtils.isEmpty(json.toString())) {
                reportStatus(this.codeError, SigL360.d(3046), obj);
                return;
            }
            String target = json.optString(SigL360.d(3040));
            String message = json.optString(SigL360.d(53));
            if (TextUtils.isEmpty(target) || TextUtils.isEmpty(message)) {
                reportStatus(this.codeError, SigL360.d(3045), obj);
                return;
            }
            JSONArray params = json.optJSONArray(SigL360.d(3041));
            JSONObject extra = json.optJSONObject(SigL360.d(1335));
            // i stays 0 unless the extra object exists and holds that integer field.
            int i = 0;
            if (!(extra == null || TextUtils.isEmpty(extra.toString()))) {
                i = extra.optInt(SigL360.d(185), 0);
            }
            // Success is reported before routing. A target that matches neither name still gets an
            // ok reply, and a dispatch that throws leads to a second reply carrying the error.
            reportStatus(this.codeOk, SigL360.d(3042), obj);
            // Target names are compared without regard to case.
            if (target.equalsIgnoreCase(SigL360.d(3043))) {
                JsReporter.getInstance().sendArrayMessage(obj, message, params, i);
            } else if (target.equalsIgnoreCase(SigL360.d(3044))) {
                VideoComponentDispatcher.getInstance().sendArrayMessage(obj, message, params, i);
            }
        } catch (Exception e) {
            LogUtil2.debug(logTag, e.getMessage());
            reportStatus(this.codeError, e.getMessage(), obj);
        } catch (Throwable th) {
            LogUtil2.debug(logTag, th.getMessage());
            reportStatus(this.codeError, th.getMessage(), obj);
        }
    }
}
