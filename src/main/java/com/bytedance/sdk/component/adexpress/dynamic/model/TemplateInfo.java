package com.bytedance.sdk.component.adexpress.dynamic.model;

/**
 * A cached template entry; core/icm AdJsonBuilder reads its address when an image has none.
 */
public class TemplateInfo {
    private final String url;

    public TemplateInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
