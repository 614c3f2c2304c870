package com.bytedance.sdk.openadsdk.core.webview;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * Whether a template is one of the full-screen templates the settings add (FullScreenAdConfig.isEnabledFor): a
 * comma list under this class's own plain name ("full_screen_templates"; the tree names none); none when unset.
 */
public class TemplateMatcher {

    public static boolean isMatched(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return false;
        }
        for (String id : SettingsHelper.getString("full_screen_templates", "").split(",")) {
            if (templateId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }
}
