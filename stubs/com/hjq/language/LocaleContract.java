// Stand-in for the hjq MultiLanguages library (com.hjq.language.LocaleContract): the common locales:
// simplified Chinese, traditional Chinese, English.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {

    private LocaleContract() {}

    public static Locale getSimplifiedChineseLocale() { return Locale.SIMPLIFIED_CHINESE; }

    public static Locale getTraditionalChineseLocale() { return Locale.TRADITIONAL_CHINESE; }

    public static Locale getEnglishLocale() { return Locale.ENGLISH; }
}
