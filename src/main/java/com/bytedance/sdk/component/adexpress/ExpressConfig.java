package com.bytedance.sdk.component.adexpress;

import java.util.Locale;

/**
 * The template code's version switches and language, read by StyleAttrs. Nothing in the SDK sets
 * the props mode or the new-version switch, so templates use their default props in the older
 * form; the language is the device's.
 */
public class ExpressConfig {

    public static int getPropsMode() {
        return 0;
    }

    public static boolean isNewVersion() {
        return false;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
