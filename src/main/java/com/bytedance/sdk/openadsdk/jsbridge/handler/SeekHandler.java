/*
 * Handles a seek request. It reads a flag and a target position from the JSON and clamps the
 * target against the ad model's duration. It seeks the weakly held PlayableWidget only when the
 * flag is 1, then replies with a status code and the clamped target. If the widget is gone, an
 * empty object is returned.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekHandler extends bjc<JSONObject, JSONObject> {
    private final WeakReference<PlayableWidget> adControllerRef;

    public SeekHandler(PlayableWidget adController) {
        this.adControllerRef = new WeakReference<>(adController);
    }

    public static void register(BridgeBuilder2 registry, PlayableWidget adController) {
        SeekHandler handler = new SeekHandler(adController);
        registry.addHandler(StringDecoder.decode(13921), handler);
    }

    @Override
    public JSONObject nb(String type, JSONObject json, bme message) throws Exception {
        JSONObject result = new JSONObject();
        if (adControllerRef == null || adControllerRef.get() == null) return result;
        PlayableWidget adController = adControllerRef.get();
        AdModel adModel = adController.getAdModel();
        try {
            // A missing flag defaults to 1, so a request that omits it still seeks.
            boolean success = json.optInt(StringDecoder.decode(11709), 1) == 1;
            int targetMs = json.optInt(StringDecoder.decode(13922), -1);
            int durationMs = 0;
            if (adModel != null) {
                durationMs = adModel.getDuration();
            }
            // Examples: target 5000 with duration 3000 becomes 3000. A missing target (-1) with
            // duration 3000 becomes 3000. A missing target with a negative duration becomes 0.
            // With a null adModel the duration stays 0, so any target clamps to 0.
            if (targetMs >= 0 && durationMs >= 0) {
                targetMs = Math.min(targetMs, durationMs);
            } else if (targetMs < 0) {
                if (durationMs >= 0) {
                    targetMs = durationMs;
                } else {
                    targetMs = 0;
                }
            }
            if (success) {
                adController.seekTo(targetMs);
            }
            // The status is 0 when a seek was issued and -1 otherwise; the target is reported
            // either way.
            result.put(StringDecoder.decode(395),success ? 0 : -1);
            result.put(StringDecoder.decode(13922), targetMs);
        } catch (JSONException e) {
            LogUtils2.log(StringDecoder.decode(13923), e.getMessage());
        }
        return result;
    }
}
