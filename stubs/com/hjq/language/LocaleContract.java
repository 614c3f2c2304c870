// Stand-in for the hjq MultiLanguages library (com.hjq.language.LocaleContract): the common locales, under the
// names the callers use: simplified Chinese, traditional Chinese, English.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {

    private LocaleContract() {}

    public static Locale i2C5xSfyemh() { return Locale.SIMPLIFIED_CHINESE; }

    public static Locale KiLOLJQDO5() { return Locale.TRADITIONAL_CHINESE; }

    public static Locale cpHJPrQk() { return Locale.ENGLISH; }
}
