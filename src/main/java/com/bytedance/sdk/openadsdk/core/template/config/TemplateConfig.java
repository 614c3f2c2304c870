package com.bytedance.sdk.openadsdk.core.template.config;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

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
}
