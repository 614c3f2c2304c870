package com.bytedance.sdk.component.adexpress.template.resource;

import java.util.Locale;

/** The kind of a template page's resource, told by its address's file suffix, and the MIME type it is served with. */
public enum ResourceType {
    HTML("text/html"),
    SCRIPT("application/javascript"),
    STYLE("text/css"),
    IMAGE("image/*"),
    OTHER("application/octet-stream");

    private final String mimeType;

    ResourceType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public static ResourceType fromUrl(String url) {
        if (url == null) {
            return OTHER;
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        path = path.toLowerCase(Locale.ROOT);
        if (path.endsWith(".js")) {
            return SCRIPT;
        } else if (path.endsWith(".css")) {
            return STYLE;
        } else if (path.endsWith(".html") || path.endsWith(".htm")) {
            return HTML;
        } else if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")
                || path.endsWith(".webp")) {
            return IMAGE;
        }
        return OTHER;
    }
}
