// Stand-in for LocalizationActivity's LocalizationApplicationDelegate (com.akexorcist:localization,
// not served by any registry): the Application hands its base context, configuration changes,
// application context and resources through it, and it applies the chosen language's Locale
// (LanguageSetting) to each.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public class LocalizationApplicationDelegate {

    public void setDefaultLanguage(Context context, String language) {
        setDefaultLanguage(context, new Locale(language));
    }

    public void setDefaultLanguage(Context context, Locale locale) {
        LanguageSetting.setDefaultLanguage(context, locale);
    }

    /** Returns base with its resources set to the chosen (or default) language. */
    public Context attachBaseContext(Context base) {
        Locale locale = currentLocale(base);
        Locale.setDefault(locale);
        LanguageSetting.applyLocale(base.getResources(), locale);
        return base;
    }

    public void onConfigurationChanged(Context context) {
        Locale locale = currentLocale(context);
        Locale.setDefault(locale);
        LanguageSetting.applyLocale(context.getResources(), locale);
    }

    public Context getApplicationContext(Context applicationContext) {
        return applicationContext;
    }

    public Resources getResources(Context baseContext, Resources baseResources) {
        return LanguageSetting.applyLocale(baseResources, currentLocale(baseContext));
    }

    private static Locale currentLocale(Context context) {
        return LanguageSetting.getLanguageWithDefault(context, LanguageSetting.getDefaultLanguage(context));
    }
}
