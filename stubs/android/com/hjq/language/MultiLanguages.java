/*
 * Stand-in for MultiLanguages (com.hjq.language), which no registry here serves, with only the
 * members the app calls.
 */
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Keeps the language the app shows, apart from the system's: saved in preferences, put into
 * the application's resources at start and again after each configuration change. Until one is
 * set, the app follows the system language.
 */
public final class MultiLanguages {
    private static final String PREFS = "multi_languages";
    private static final String KEY_LANGUAGE = "app_language";

    private static Application application;
    private static OnLanguageListener listener;
    private static Locale systemLocale;

    private MultiLanguages() {
    }

    /** Applies the saved language to the application and starts watching the system language. */
    public static void init(Application app) {
        application = app;
        systemLocale = readSystemLocale();
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                Locale old = systemLocale;
                systemLocale = readSystemLocale();
                if (!isSystemLanguage()) {
                    apply(application, getAppLanguage());
                }
                if (!systemLocale.equals(old) && listener != null) {
                    listener.onSystemLocaleChange(old, systemLocale);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        apply(app, getAppLanguage());
    }

    public static void setOnLanguageListener(OnLanguageListener onLanguageListener) {
        listener = onLanguageListener;
    }

    /** Whether no app language was set, so the system's is shown. */
    public static boolean isSystemLanguage() {
        return prefs().getString(KEY_LANGUAGE, null) == null;
    }

    /**
     * Saves {@code newLocale} as the app language and applies it to {@code context} and the
     * application. Returns whether the language changed, i.e. whether open screens must be
     * recreated to show it.
     */
    public static boolean setAppLanguage(Context context, Locale newLocale) {
        Locale old = getAppLanguage();
        prefs().edit().putString(KEY_LANGUAGE, newLocale.toLanguageTag()).apply();
        apply(context, newLocale);
        apply(application, newLocale);
        if (old.equals(newLocale)) {
            return false;
        }
        if (listener != null) {
            listener.onAppLocaleChange(old, newLocale);
        }
        return true;
    }

    private static Locale getAppLanguage() {
        String tag = prefs().getString(KEY_LANGUAGE, null);
        return tag == null ? systemLocale : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale readSystemLocale() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
