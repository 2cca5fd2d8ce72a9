// Stand-in for LocalizationActivity's LanguageSetting (com.akexorcist:localization, not served by any
// registry): keeps the default and the chosen language in SharedPreferences. Setting a language also
// makes it the process default Locale and applies it to the application's resources.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LanguageSetting {

    private static final String PREFERENCE_NAME = "localization_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEFAULT_LANGUAGE = "default_language";

    private LanguageSetting() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    static void setDefaultLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_DEFAULT_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /** The default language set by the application, or the system's when none was set. */
    public static Locale getDefaultLanguage(Context context) {
        String tag = prefs(context).getString(KEY_DEFAULT_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    static Locale getLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    /** The chosen language, or defaultLocale when none was chosen yet. */
    public static Locale getLanguageWithDefault(Context context, Locale defaultLocale) {
        Locale language = getLanguage(context);
        return language == null ? defaultLocale : language;
    }

    public static void setLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        applyLocale(context.getApplicationContext().getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    static Resources applyLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        if (!locale.equals(config.getLocales().get(0))) {
            Configuration updated = new Configuration(config);
            updated.setLocale(locale);
            updated.setLayoutDirection(locale);
            resources.updateConfiguration(updated, resources.getDisplayMetrics());
        }
        return resources;
    }
}
