package com.bytedance.sdk.openadsdk.core.template.config;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import com.bytedance.sdk.openadsdk.core.express.video.AdContainerView;

import org.json.JSONObject;

/**
 * The layout config of one kind of template ad: the template it is drawn with (its config and
 * name) and the sizes it sets in the layout built for the ad.
 */
public abstract class TemplateConfig {
    protected final AdModel adModel;

    public TemplateConfig(AdModel adModel) {
        this.adModel = adModel;
    }

    public abstract JSONObject getConfig();

    public abstract String getName();

    /** Sets the kind's sizes in the layout; the base sets none of its own. */
    public void applyConfig(JSONObject jsonLayout) {
    }

    /**
     * Picks the config of an ad's kind (FullScreenAdConfig): a playable interaction ad's (interaction style 43 or
     * 44, as InteractionConfig reads it) or the template size config of the others. Nothing in the tree says when
     * the banner config applies, so it picks none.
     */
    public static class Factory {
        public static TemplateConfig create(AdModel model, AdContainerView view) {
            if (model == null) {
                return null;
            }
            int style = model.getInteractionStyle();
            if (style == 43 || style == 44) {
                return new InteractionConfig(model, view);
            }
            return new TemplateSizeConfig(model, view);
        }
    }
}
