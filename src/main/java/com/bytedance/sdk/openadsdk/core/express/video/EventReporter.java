/*
 * Builds and sends one ad event from a parameter map. The map must carry a non-empty value under
 * the key from SigL360.d(13815), and that value becomes the item type passed to
 * AdEventLogger.reportAdEvent. The JSON payload bundles the ad's custom extra, the remaining map
 * entries and the ad's report extra. Any exception, such as a non-numeric ad id, drops the event
 * silently.
 */
package com.bytedance.sdk.openadsdk.core.express.video;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.Map;

import org.json.JSONObject;

public class EventReporter {

    public void reportEvent(String eventName, AdModel adInfo, String adTag, Map<String, String> paramsMap) {
        String keyPolicyItem = SigL360.d(13815);
        if (paramsMap == null) return;
        try {
            if (paramsMap.isEmpty()) return;
            String itemType = paramsMap.get(keyPolicyItem);
            if (TextUtils.isEmpty(itemType)) return;

            JSONObject extraJson = new JSONObject();

            String creativeStr = adInfo.getCustomExtra();
            String keyCreative = SigL360.d(13764);
            // For the event name from SigL360.d(8726) with a non-empty custom extra, every map
            // entry except the item-type key is merged into the parsed custom extra. In all other
            // cases the custom extra is stored unchanged.
            if (SigL360.d(8726).equals(eventName) && !TextUtils.isEmpty(creativeStr)) {
                JSONObject customParams = PangleVideoBridge.jsonObjectInit(creativeStr);
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if (!keyPolicyItem.equals(entry.getKey())) {
                        customParams.put(entry.getKey(), entry.getValue());
                    }
                }
                extraJson.put(keyCreative, customParams.toString());
            } else {
                extraJson.put(keyCreative, creativeStr);
            }

            JSONObject paramsExtra = new JSONObject();
            // Only the event name from SigL360.d(8725) fills paramsExtra. Other events still send
            // it, as the string of an empty object.
            if (SigL360.d(8725).equals(eventName)) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if (!keyPolicyItem.equals(entry.getKey())) {
                        paramsExtra.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            extraJson.put(SigL360.d(13816), paramsExtra.toString());

            // putOpt leaves the key out when the report extra is null.
            extraJson.putOpt(SigL360.d(13817), adInfo.getReportExtra());

            com.bytedance.sdk.openadsdk.report.AdEventLogger.reportAdEvent(
                    adInfo,
                    SigL360.d(13818),
                    adTag,
                    itemType,
                    Long.parseLong(adInfo.getAdId()),
                    0,
                    extraJson,
                    AdTypeChecker.check(adInfo)
            );
        } catch (Throwable ignored) {
        }
    }
}
