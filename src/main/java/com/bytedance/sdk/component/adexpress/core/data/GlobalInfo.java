package com.bytedance.sdk.component.adexpress.core.data;

import org.json.JSONObject;

/**
 * Checks the extra data an express template's page is rendered with (BaseExpressView.render): a
 * default-pool page needs some; a secondary-pool page needs the object only. The tree names none
 * of its keys, so these are the plain checks.
 */
public final class GlobalInfo {
    private GlobalInfo() {
    }

    public static boolean isValid(JSONObject extra) {
        return extra != null && extra.length() > 0;
    }

    public static boolean isValidForSecondary(JSONObject extra) {
        return extra != null;
    }
}
