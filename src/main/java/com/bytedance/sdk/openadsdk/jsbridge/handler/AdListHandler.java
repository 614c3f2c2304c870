package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.BaseTask;
import com.bytedance.sdk.component.bridge.BridgeBuilder2;
import com.bytedance.sdk.component.bridge.JsMessage;
import com.bytedance.sdk.openadsdk.audio.ActionState;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.model.AdList;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is an asynchronous task. The factory builds a fresh instance for every call, and the reply
 * goes out later through sendResult from the callback.
 */
public class AdListHandler extends BaseTask<JSONObject, JSONObject> {
    /**
     * The controller is held weakly so a pending call does not keep it alive. Once it has been
     * collected, execute answers with failEmpty.
     */
    private final WeakReference<PlayableWidget> adControllerRef;

    public AdListHandler(PlayableWidget adController) {
        this.adControllerRef = new WeakReference<>(adController);
    }

    public static void register(BridgeBuilder2 registry, final PlayableWidget adController) {
        BaseTask.Factory2 factory = new BaseTask.Factory2() {
            @Override
            public BaseTask create() {
                return new AdListHandler(adController);
            }
        };
        registry.addHandler(StringDecoder.decode(13920), factory);
    }

    @Override
    public void execute(JSONObject params, JsMessage message) throws Exception {
        PlayableWidget adController = adControllerRef.get();
        if (adController == null) {
            failEmpty();
            return;
        }
        adController.requestAdList(params, new ActionState() {
            @Override
            public void onResult(boolean isSuccess, AdList adList) {
                try {
                    final JSONObject result = new JSONObject();
                    if (isSuccess) {
                        // Only a successful request carries the list key. Either way, exactly one
                        // sendResult is made per callback.
                        JSONArray list = PlayableWidget.toJsonArray(adList);
                        result.put(StringDecoder.decode(5449), list);
                        AdListHandler.this.sendResult(result);
                        return;
                    }
                    // On failure an empty result is reported
                    AdListHandler.this.sendResult(result);
                } catch (Throwable e) {
                }
            }
        });
    }
}
