/*
 * Picks one of two stored JSON templates for a banner ad by material type. When a layout is
 * applied, it writes fixed size values into the layout's nested ad object. getConfig and getName
 * read two fields of the chosen template, and both return null if the template could not be
 * parsed.
 */
package com.bytedance.sdk.openadsdk.core.template.config;

import static com.StringDecoder.decode;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.express.video.AdContainerView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerSizeConfig extends TemplateConfig {
    private JSONObject jsonConfig;

    public BannerSizeConfig(AdModel model, AdContainerView adReferer) {
        super(model);
        model.getTemplateType();
        try {
            if (model.getMaterialType() == 1) {
                // Material type 1 selects the first template and any other value selects the
                // second. A parse failure leaves jsonConfig null, so getConfig and getName then
                // return null.
                jsonConfig = PangleVideoBridge.jsonObjectInit(decode(53740));
            } else {
                jsonConfig = PangleVideoBridge.jsonObjectInit(decode(53741));
            }
        } catch (JSONException ignore) {
        }

        if (jsonConfig != null) {
            jsonConfig.optString(decode(745));
        }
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
                if (materialType == 1) {
                    root.put(decode(35421), 128);
                    root.put(decode(35420), 0);
                } else {
                    root.put(decode(35421), 0);
                    // Other material types get 0 for the first key and 74% of the screen width for
                    // the second; a screen 1080 wide gives 799.2.
                    root.put(decode(35420), DisplayUtils.getScreenWidth(AppContext.getContext()) * 0.74f);
                }
                // These two keys get 90.0 whatever the material type.
                root.put(decode(53743), 90.0);
                root.put(decode(53742), 90.0);
            }
            Objects.toString(root);
        } catch (JSONException e) {
        }
    }
}
