/*
 * Chooses one of four stored JSON templates for an interaction ad from its material type and
 * whether the slot is playable. When a layout is applied, it writes two fixed numbers into the
 * layout's nested ad object. isPlayableSlot drives both steps, so the numbers written always match
 * the template chosen. getConfig and getName read fields of the chosen template and return null if
 * parsing failed.
 */
package com.bytedance.sdk.openadsdk.core.template.config;

import static com.StringDecoder.decode;

import com.bytedance.sdk.openadsdk.core.express.video.AdContainerView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionConfig extends TemplateConfig {
    private JSONObject jsonConfig;

    public InteractionConfig(AdModel model, AdContainerView adReferer) {
        super(model);
        try {
            // There are four cases: material type 1 or not, crossed with the playable-slot test. A
            // parse failure leaves jsonConfig null.
            if (model.getMaterialType() == 1) {
                if (isPlayableSlot()) {
                    jsonConfig = PangleVideoBridge.jsonObjectInit(decode(53744));
                } else {
                    jsonConfig = PangleVideoBridge.jsonObjectInit(decode(53745));
                }
            } else {
                if (isPlayableSlot()) {
                    jsonConfig = PangleVideoBridge.jsonObjectInit(decode(53746));
                } else {
                    jsonConfig = PangleVideoBridge.jsonObjectInit(decode(53747));
                }
            }
        } catch (JSONException ignore) {
        }
    }

    private boolean isPlayableSlot() {
        int templateId = adModel.getInteractionStyle();
        // A slot is playable only when the interaction style is 43 or 44 and the model also
        // reports itself playable.
        boolean playableInteractionType = (templateId == 43 || templateId == 44);
        boolean playable = adModel.isPlayable();
        return playableInteractionType && playable;
    }

    @Override
    public JSONObject getConfig() {
        return jsonConfig != null ? jsonConfig.optJSONObject(decode(27338)) : null;
    }

    @Override
    public String getName() {
        return jsonConfig != null ? jsonConfig.optString(decode(184)) : null;
    }

    @Override
    public void applyConfig(JSONObject jsonLayout) {
        super.applyConfig(jsonLayout);
        if (jsonLayout == null) {
            return;
        }
        try {
            JSONObject root = jsonLayout.optJSONObject(decode(35419));
            if (root != null) {
                int materialType = adModel.getMaterialType();
                int topM = 0;
                int tempWidth = 94;
                // Material type 1 gives 142, or 122 when playable; other material types give 94,
                // or 122 when playable. The second key is always written as 0.
                if (materialType == 1) {
                    if (isPlayableSlot()) {
                        tempWidth = 122;
                    } else {
                        tempWidth = 142;
                    }
                } else {
                    if (isPlayableSlot()) {
                        tempWidth = 122;
                    } else {
                        tempWidth =  94;
                    }
                }
                root.put(decode(35421), tempWidth);
                root.put(decode(35420), topM);
            }
        } catch (Throwable e) {
        }
    }
}
