package com.bytedance.sdk.component.adexpress.preload.config;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/** The addresses of the pages that web views preload, from the settings. */
public class PreloadUrlProvider {

    /**
     * The page set under the given setting name; null asks for the default page, whose setting
     * name the tree does not hold, so "preload_url" is this class's own. Empty when none is set.
     */
    public static String getUrl(String name) {
        return SettingsHelper.getString(name == null ? "preload_url" : name, "");
    }
}
