/*
 * Robolectric tests for CurrencyActivity, which serves both the currency list and the language
 * list. A pick is confirmed in a dialog, saved to AppState and PrefStore, and the main screen is
 * finished and started again, so the new currency or locale shows throughout. One test seeds the
 * screen's static cache to check that a stale cache does not hide fresh languages.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.Gson;
import com.norvotia.mmm.entity.LanguageCurrencyData;

import org.junit.Test;

import app.ShopTestCase;
import app.common.AppState;
import app.common.PrefStore;

/** Jobs 55 and 56: the currency and language screens, opened from the My tab. */
public class CurrencyActivityTest extends ShopTestCase {

    /** Taps the row showing the text, then the confirm dialog's "Confirm"; the screen closes. */
    private static void pickAndConfirm(CurrencyActivity screen, String text) {
        // Both modes show their rows in rv_currency, so this helper serves both tests.
        View list = screen.findViewById(R.id.rv_currency);
        idleUntil(() -> shows(list, text));
        tap(list, text);
        tap(dialogView(), "Confirm");
        // The screen closes only after the dialog is confirmed.
        idleUntil(screen::isFinishing);
    }

    @Test
    public void changeCurrency() {
        CurrencyActivity screen = openFromMyTab(R.id.tv_currency);
        idleUntil(() -> shows(screen.findViewById(R.id.rv_currency), "GBP (£)"));
        assertTrue(shows(screen.findViewById(R.id.rv_currency), "USD ($)"));

        pickAndConfirm(screen, "EUR (€)");
        assertEquals("2", AppState.currencyId);
        // The stored value joins the currency id and code with an underscore: "2_EUR".
        assertEquals("2_EUR", PrefStore.getCurrencyInfo(screen));
        // The main screen finishes and starts again, so the new currency applies everywhere.
        assertTrue(main.isFinishing());
        MainActivity again = launch(nextStarted(main));
        View home = again.findViewById(R.id.view_pager);
        idleUntil(() -> shows(home, "Trail Pro Runner"));
        assertTrue(shows(home, "€"));
    }

    /** A cache from an answer that had the three currencies and no languages: the fresh answer's languages show. */
    @Test
    public void languagesMissingFromTheCacheShowFromTheServer() {
        // The cache is a static field, set here before the screen starts, so the screen reads it
        // first.
        CurrencyActivity.cachedLanguageData = new Gson().fromJson("{\"currency\":[{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"3\"}]}", LanguageCurrencyData.class);
        CurrencyActivity screen = startedBy(CurrencyActivity::openLanguage);
        idleUntil(() -> shows(screen.findViewById(R.id.rv_currency), "Français"));
    }

    @Test
    public void changeLanguage() {
        CurrencyActivity screen = openFromMyTab(R.id.tv_language);
        pickAndConfirm(screen, "Français");
        assertEquals("fr", AppState.languageCode);
        // The stored value joins the language code and name: "fr_Français".
        assertEquals("fr_Français", PrefStore.getLanguageInfo(screen));
        assertTrue(main.isFinishing());
        MainActivity again = launch(nextStarted(main));
        // The restarted main screen runs with the French locale, so even its tab labels are
        // translated.
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(shows(again.findViewById(R.id.tab_layout), "Accueil"));
    }
}
