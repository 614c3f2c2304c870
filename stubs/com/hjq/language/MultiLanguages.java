// Stand-in for the hjq MultiLanguages library (com.hjq.language.MultiLanguages): keeps the chosen app Locale in
// SharedPreferences and applies it to contexts (attach) and resources.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public final class MultiLanguages {

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";
    private static Application sApplication;

    private MultiLanguages() {}

    public static void init(Application application) {
        sApplication = application;
        updateAppLanguage(application);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the user has chosen a language (else the system one is used). */
    public static boolean isSystemLanguage(Context context) {
        return TextUtils.isEmpty(prefs(context).getString(KEY_LANGUAGE, ""));
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static Locale getAppLanguage(Context context) {
        SharedPreferences p = prefs(context);
        String language = p.getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) return getSystemLanguage();
        return new Locale(language, p.getString(KEY_COUNTRY, ""));
    }

    /** Saves the locale and applies it to the context and the application; true if it changed. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context)) || isSystemLanguage(context);
        prefs(context).edit().putString(KEY_LANGUAGE, locale.getLanguage()).putString(KEY_COUNTRY, locale.getCountry()).apply();
        updateAppLanguage(context);
        if (sApplication != null && sApplication != context) updateAppLanguage(sApplication);
        return changed;
    }

    /** A context whose resources use the app language. */
    public static Context attach(Context context) {
        Locale locale = getAppLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(config.getLocales().get(0))) return context;
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    /** Puts the app language into the context's resources (e.g. after a WebView reset them). */
    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        Locale locale = getAppLanguage(context);
        Configuration config = resources.getConfiguration();
        if (locale.equals(config.getLocales().get(0))) return;
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
