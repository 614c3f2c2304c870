package com.bytedance.sdk.component.adexpress.dynamic.attrs;

/**
 * The style of one node of a dynamic template: its type, value and data, with the config parsed
 * from the node and the fallback config parsed from the merged data.
 */
public class ElementModel {
    private String type;
    private String value;
    private String data;
    private TemplateConfig config;
    private TemplateConfig fallbackConfig;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The element's key part: its type. */
    public String getId() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public TemplateConfig getConfig() {
        return config;
    }

    public void setConfig(TemplateConfig config) {
        this.config = config;
    }

    public TemplateConfig getFallbackConfig() {
        return fallbackConfig;
    }

    public void setFallbackConfig(TemplateConfig fallbackConfig) {
        this.fallbackConfig = fallbackConfig;
    }

    /** Lays the config's own style values over its parsed ones, once the node is placed (DynamicLayout.applyFrames). */
    public void apply() {
        if (config != null) {
            config.applyExtras();
        }
    }
}
