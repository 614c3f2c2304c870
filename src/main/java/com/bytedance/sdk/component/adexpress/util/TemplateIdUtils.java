package com.bytedance.sdk.component.adexpress.util;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * Template ids by what they show. The tree names no countdown template, so they are the ids of a comma list in
 * the settings under this class's own plain name ("countdown_templates"); none when it is unset.
 */
public class TemplateIdUtils {

    public static boolean isCountdownTemplate(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return false;
        }
        for (String id : SettingsHelper.getString("countdown_templates", "").split(",")) {
            if (templateId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }
}
