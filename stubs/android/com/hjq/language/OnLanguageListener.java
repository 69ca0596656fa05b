/*
 * Stand-in for MultiLanguages (com.hjq.language), which no registry here serves, with only the
 * members the app calls.
 */
package com.hjq.language;

import java.util.Locale;

/** Told when the app's language or the system's language changes. */
public interface OnLanguageListener {
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
