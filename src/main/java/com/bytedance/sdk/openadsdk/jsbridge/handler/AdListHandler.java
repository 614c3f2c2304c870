/*
 * Passes an ad-list request from the bridge to a PlayableWidget and answers later, when the
 * widget's ActionState callback fires. register gives the BridgeBuilder2 a factory, and each call
 * to the factory's nb() builds a new AdListHandler around the same widget. The widget is held only
 * weakly. If it has been collected, the handler calls hkl() and requests nothing.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.hkl;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.audio.ActionState;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.model.AdList;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListHandler extends hkl<JSONObject, JSONObject> {
    /**
     * A weak reference, so this handler does not keep the widget alive; get() returns null once
     * the widget is collected.
     */
    private final WeakReference<PlayableWidget> adControllerRef;

    public AdListHandler(PlayableWidget adController) {
        this.adControllerRef = new WeakReference<>(adController);
    }

    public static void register(BridgeBuilder2 registry, final PlayableWidget adController) {
        hkl.feh factory = new hkl.feh() {
            @Override
            public hkl nb() {
                return new AdListHandler(adController);
            }
        };
        registry.addHandler(StringDecoder.decode(13920), factory);
    }

    @Override
    public void nb(JSONObject params, bme message) throws Exception {
        // The reference is read once into a local, so the null check and the request below see the
        // same widget.
        PlayableWidget adController = adControllerRef.get();
        if (adController == null) {
            hkl();
            return;
        }
        adController.requestAdList(params, new ActionState() {
            @Override
            public void onResult(boolean isSuccess, AdList adList) {
                try {
                    final JSONObject result = new JSONObject();
                    // On success the converted list goes under a decoded key. On failure the same
                    // empty object is sent, so the receiver can tell the outcomes apart only by
                    // whether that key is present.
                    if (isSuccess) {
                        JSONArray list = PlayableWidget.toJsonArray(adList);
                        result.put(StringDecoder.decode(5449), list);
                        AdListHandler.this.nb(result);
                        return;
                    }
                    // On failure an empty result is reported
                    AdListHandler.this.nb(result);
                } catch (Throwable e) {
                }
            }
        });
    }
}
