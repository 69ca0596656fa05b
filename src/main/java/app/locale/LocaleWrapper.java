/*
 * savedLanguage reads the stored value, and both wrap and restore go through withSavedLanguage.
 * That method copies the context's current configuration and swaps in only the locale. When
 * nothing is stored, both leave the context untouched.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import app.common.PrefStore;

/**
 * Applies the language the user picked on the language screen (saved by PrefStore as
 * "code_name", e.g. "en_English") to a context. Until one is picked the system language stays.
 */
public final class LocaleWrapper {

    private LocaleWrapper() {
    }

    /**
     * The picked language code, or null when none was picked.
     */
    public static String savedLanguage(Context context) {
        String info = PrefStore.getLanguageInfo(context);
        // Keeps the part before the first underscore: "en_English" gives "en", and a value without
        // an underscore is returned whole.
        return TextUtils.isEmpty(info) ? null : info.split("_")[0];
    }

    /**
     * For attachBaseContext: base itself, or a context whose configuration carries the picked
     * language.
     */
    public static Context wrap(Context base) {
        Configuration config = withSavedLanguage(base);
        // createConfigurationContext returns a new context and leaves base's own resources
        // unchanged.
        return config == null ? base : base.createConfigurationContext(config);
    }

    /**
     * Puts the picked language back into the context's own resources.
     */
    @SuppressWarnings("deprecation")
    public static void restore(Context context) {
        Configuration config = withSavedLanguage(context);
        if (config != null) {
            Resources resources = context.getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    private static Configuration withSavedLanguage(Context context) {
        String code = savedLanguage(context);
        if (code == null) {
            return null;
        }
        // Copying keeps every other setting, such as orientation and density, as the context had
        // it.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(code));
        return config;
    }
}
