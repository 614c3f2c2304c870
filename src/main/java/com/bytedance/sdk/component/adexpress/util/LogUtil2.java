package com.bytedance.sdk.component.adexpress.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The key under which a template's texts are given per language. The tree names no key format, so
 * the key is the plain lower-case language code ("" for no language).
 */
public class LogUtil2 {

    public static String getTextKey(String language) {
        return TextUtils.isEmpty(language) ? "" : language.toLowerCase(Locale.ROOT);
    }
}
