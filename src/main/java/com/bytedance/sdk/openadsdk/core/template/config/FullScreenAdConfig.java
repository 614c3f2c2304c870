/*
 * Builds the layout JSON for a full-screen template ad and supplies it to the template renderer
 * through the VideoTemplate overrides. Each getLayoutJson call rebuilds the layout, adds the ad's
 * ratio and render flags, then lets a TemplateConfig chosen at construction adjust the same JSON.
 * getTemplateData and buildExtra take their data from that same config object, so layout, template
 * data and extras all follow one template choice. isEnabledFor gates the path on a cached setting
 * and a set of template ids.
 */
package com.bytedance.sdk.openadsdk.core.template.config;

import static com.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.sdk.openadsdk.component.preload.PreloadUtils;
import com.bytedance.sdk.openadsdk.core.express.video.AdContainerView;
import com.bytedance.sdk.openadsdk.core.express.video.VideoTemplate;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ResourceConfig;
import com.bytedance.sdk.openadsdk.core.webview.TemplateMatcher;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONObject;

public class FullScreenAdConfig extends VideoTemplate {

    /**
     * Cached result of the setting read; null means it has not been read yet. After the first
     * call, later changes to the setting are not seen.
     */
    private static Boolean sEnabled;

    private final TemplateConfig configProvider;
    private float ratioWidth;
    private float ratioHeight;
    private boolean hasInteractive;

    public FullScreenAdConfig(Context context, AdModel codeId, boolean isCache, AdContainerView structureType, ViewGroup container, float ratioWidth, float ratioHeight, boolean hasInteractive, String templateId) {
        super(context, codeId, isCache, structureType, container);
        // The provider is chosen once from the ad and container. Every later layout, template-data
        // and extra call goes through it, and each of them checks it for null.
        this.configProvider = TemplateConfig.Factory.create(codeId, structureType);
        this.templateId = templateId;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.hasInteractive = hasInteractive;
    }

    private boolean sendPlayerInfo() {
        if (adInfo == null) return false;
        // True only when the rule in renderSafely holds and the ad also reports itself playable.
        boolean canForward = renderSafely() && adInfo.isPlayable();
        return canForward;
    }

    private boolean renderSafely() {
        if (adInfo == null) return false;
        int actionId = adInfo.getInteractionType();

        // Both tests must pass. Interaction type 7 with style 44 gives true, while type 7 with
        // style 42 gives false.
        boolean excitingApp = (actionId == 7 || actionId == 8);
        int templateId = adInfo.getInteractionStyle();
        boolean playableInteractionType = (templateId == 43 || templateId == 44);
        return excitingApp && playableInteractionType;
    }

    /**
     * Rebuilt on every getLayoutJson call and stored in templateLayout. It is null only when the base
     * builder returns null. A later failure returns the partly filled JSON.
     */
    private JSONObject buildJson(float ratioWidth, float ratioHeight, boolean hasInteractive, AdModel model, String templateId) {
        templateLayout = AdJsonBuilder.buildFullJson(ratioWidth, ratioHeight, hasInteractive, model, templateId);
        if (templateLayout == null) return null;

        try {
            JSONObject ad = templateLayout.optJSONObject(decode(35419));
            if (ad != null) {
                // The ratio from hideEndCards is stored on the nested ad object before the
                // provider runs.
                ad.put(decode(53748), hideEndCards());
            }

            JSONObject renderInfo = templateLayout.optJSONObject(decode(53749));
            if (renderInfo != null) {
                renderInfo.put(decode(53750), AdModel.getRenderParam(adInfo));
                renderInfo.put(decode(53751), sendPlayerInfo());
                renderInfo.put(decode(53752), renderSafely());
            }
            if (configProvider != null) {
                // Runs after the fields above are set, so any key it writes into the same objects
                // takes its value over theirs.
                configProvider.applyConfig(templateLayout);
            }
        } catch (Exception ignore) {
        }
        return templateLayout;
    }

    public static boolean isEnabledFor(String templateId) {
        if (sEnabled == null) {
            // A setting value of 1 enables the feature; a missing value or any other value
            // disables it.
            sEnabled = SettingsHelper.getInt(decode(42411), 0) == 1;
        }
        // The id must equal one of two fixed ids, match TemplateMatcher, or equal a third id that
        // also needs preloading to be allowed.
        boolean isScopedAd = TextUtils.equals(templateId, decode(8705)) ||
                TextUtils.equals(templateId, decode(8706)) ||
                TemplateMatcher.isMatched(templateId) ||
                (TextUtils.equals(templateId, decode(8413)) && PreloadUtils.isPreloadAllowed());
        return sEnabled && isScopedAd;
    }

    @Override
    public NodeHolder findSecondaryElement() {
        if (rootElement == null) {
            return null;
        }
        // Looks up a node by a fixed id in the rendered tree, and returns null while there is no
        // root element.
        return rootElement.findById(decode(8720));
    }

    public float hideEndCards() {
        // Maps the template type to a fixed ratio and defaults to 1.0 for unlisted types or a
        // missing ad. Type 173 gives 0.5625 and type 1011 gives 6.4.
        float layoutRatio = 1.0f;
        if (adInfo == null) return layoutRatio;
        int type = adInfo.getTemplateType();
        if (type == 3) {
            layoutRatio = 1.91f;
        } else if (type == 5) {
            layoutRatio = 1.78f;
        } else if (type == 15 || type == 173) {
            layoutRatio = 0.5625f;
        } else if (type == 33 || type == 50) {
            layoutRatio = 1;
        } else if (type == 1010) {
            layoutRatio = 1.2f;
        } else if (type == 1011) {
            layoutRatio = 6.4f;
        } else if (type == 1012) {
            layoutRatio = 3.2f;
        }
        return layoutRatio;
    }

    @Override
    public JSONObject getLayoutJson() {
        return buildJson(ratioWidth, ratioHeight, hasInteractive, adInfo, templateId);
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public JSONObject getTemplateData() {
        JSONObject result = null;
        if (configProvider != null) {
            String data = configProvider.getName();
            try {
                // The provider's name string is parsed as JSON text, so a missing or unparsable
                // string yields null.
                result = PangleVideoBridge.jsonObjectInit(data);
            } catch (Exception ignore) {}
        }
        return result;
    }

    @Override
    public JSONObject buildExtra(ResourceConfig config) {
        JSONObject extra = null;
        if (configProvider != null) {
            extra = configProvider.getConfig();
        }
        return extra;
    }
}
