/*
 * Types into the live search box and checks that brands, collections and goods come up under their
 * section headings. It then checks that each result row starts its page with the right id extra.
 * Finally it checks that both the keyboard's search action and the show-all link pass the typed
 * keyword on to the full search screen.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import app.ShopTestCase;

/** Job 12: live search shows brands, collections and goods as the user types, and opens each. */
public class SpecialSearchActivityTest extends ShopTestCase {
    /**
     * Set in the test before the tap helper runs, since the helper reads the results list and the
     * started screens from it.
     */
    private SpecialSearchActivity activity;

    /** Taps the row with exactly that text and returns the screen it started. */
    private Intent tap(String text) {
        tap(activity.findViewById(R.id.rv_special_search), text);
        return nextStarted(activity);
    }

    @Test
    public void typingShowsEachSectionAndItsRowsOpenTheirPages() {
        launchMain().findViewById(R.id.img_search).performClick(); // the Home tab's search icon
        activity = launch(nextStarted(main));
        View results = activity.findViewById(R.id.rv_special_search);
        EditText box = activity.findViewById(R.id.et_search);
        // The match ignores case: "tr" finds Kestrel Run, Strap Luxe and every Trail Pro name.
        box.setText("tr");
        // Waits for one late result, then the loop checks the rest, headings included.
        idleUntil(() -> shows(results, "Strap Luxe Sandal"));
        for (String row : new String[]{"Brands", "Kestrel Run", "Collections", "Trail Pro", "Trail Pro GTX", "Strap Luxe",
                "Products", "Trail Pro Runner", "Trail Pro GTX Hiker"}) {
            assertTrue(row, shows(results, row));
        }
        assertFalse(shows(results, "No brands"));

        Intent brand = assertOpens(BrandDetailActivity.class, tap("Kestrel Run"));
        assertEquals(3, brand.getIntExtra("id", 0));
        // A brand's intent has no isSeries extra, while a collection's sets it to true alongside
        // its own id, 5.
        assertFalse(brand.hasExtra("isSeries"));
        Intent series = tap("Strap Luxe");
        assertEquals(5, series.getIntExtra("id", 0));
        assertTrue(series.getBooleanExtra("isSeries", false));
        Intent goods = assertOpens(GoodsDetailActivity.class, tap("Trail Pro GTX Hiker"));
        assertEquals(3, goods.getIntExtra("id", 0));

        allowNextClick();
        // The keyboard's search action opens the full search with the keyword exactly as typed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent all = assertOpens(SearchActivity2.class, nextStarted(activity));
        assertEquals("tr", all.getStringExtra("keyword"));
        click(activity.findViewById(R.id.tv_all));
        assertEquals("tr", nextStarted(activity).getStringExtra("keyword"));
    }
}
