/*
 * Resolves the container's expected size into a SizeInfo and uses it with the ad's template type
 * to pick one of three stored JSON templates. When a layout is applied, only size mode 4 leads to
 * changes, with fixed values chosen by template type. The sizeInfo from the constructor is kept
 * for applyConfig, so both decisions rest on the same resolved size.
 */
package com.bytedance.sdk.openadsdk.core.template.config;

import static com.StringDecoder.decode;

import com.bytedance.sdk.openadsdk.core.express.video.AdContainerView;
import com.bytedance.sdk.openadsdk.core.layout.SizeResolver;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.webview.SizeInfo;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateSizeConfig extends TemplateConfig {
    private final SizeInfo sizeInfo;
    private JSONObject jsonConfig;

    public TemplateSizeConfig(AdModel model, AdContainerView adReferer) {
        super(model);
        int templateType = model.getTemplateType();
        // Expected width and height are cast to int, which drops any fraction before resolution.
        sizeInfo = SizeResolver.resolve((int) adReferer.getExpectedWidth(), (int) adReferer.getExpectedHeight());
        try {
            // Types 1010, 1011 and 1012 take the first template in any size mode. In mode 4, types
            // 3, 5, 33 and 50 also take it, and types 15 and 173 take the second.
            if(templateType == 1010 || templateType == 1011 || templateType == 1012) {
                jsonConfig = PangleVideoBridge.jsonObjectInit(decode(35416));
            } else {
                if(sizeInfo.mode == 4) {
                    if(templateType == 3 || templateType == 5 || templateType == 33 || templateType == 50) {
                        jsonConfig = PangleVideoBridge.jsonObjectInit(decode(35416));
                    }
                    if (templateType == 15 || templateType == 173) {
                        jsonConfig = PangleVideoBridge.jsonObjectInit(decode(35417));
                    }
                }
            }

            // Every other case falls back to the third template. A parse error in an earlier step
            // skips this fallback and leaves jsonConfig null.
            if(jsonConfig == null) {
                jsonConfig = PangleVideoBridge.jsonObjectInit(decode(35418));
            }
        } catch (JSONException ignore) {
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
            // Only layouts of size mode 4 are adjusted.
            if (sizeInfo.mode != 4) return;
            JSONObject root = jsonLayout.optJSONObject(decode(35419));
            int templateType = adModel.getTemplateType();
            if (root != null) {
                // Types 3, 5, 33 and 50 set the first key to 68 and zero the second. Types 15 and
                // 173 put 156 on the second key and zero the first. Other types leave root
                // unchanged.
                if(templateType == 3 || templateType == 5 || templateType == 33 || templateType == 50) {
                    root.put(decode(35421), 68);
                    root.put(decode(35420), 0);
                }
                if (templateType == 15 || templateType == 173) {
                    root.put(decode(35420), 156);
                    root.put(decode(35421), 0);
                }
            }
        } catch (JSONException e) {
        }
    }
}
