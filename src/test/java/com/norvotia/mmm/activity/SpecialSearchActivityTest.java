package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.ShopTestCase;

/** Job 12: live search shows brands, collections and goods as the user types, and opens each. */
public class SpecialSearchActivityTest extends ShopTestCase {
    private SpecialSearchActivity activity;

    /** Taps the shown row with exactly that text and returns the screen it started. */
    private Intent tap(String text) throws InterruptedException {
        Thread.sleep(500); // CommonUtils.isFastClick lets one start through per 500 ms
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.rv_special_search).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return nextStarted(activity);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void typingShowsEachSectionAndItsRowsOpenTheirPages() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.img_search) != null);
        main.findViewById(R.id.img_search).performClick(); // the Home tab's search icon
        activity = Robolectric.buildActivity(SpecialSearchActivity.class, nextStarted(main)).setup().get();
        View results = activity.findViewById(R.id.rv_special_search);
        EditText box = activity.findViewById(R.id.et_search);
        box.setText("tr");
        idleUntil(() -> shows(results, "Strap Luxe Sandal"));
        for (String row : new String[]{"Brands", "Kestrel Run", "Collections", "Trail Pro", "Trail Pro GTX", "Strap Luxe",
                "Products", "Trail Pro Runner", "Trail Pro GTX Hiker"}) {
            assertTrue(row, shows(results, row));
        }
        assertFalse(shows(results, "No brands"));

        Intent brand = tap("Kestrel Run");
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(3, brand.getIntExtra("id", 0));
        assertFalse(brand.hasExtra("isSeries"));
        Intent series = tap("Strap Luxe");
        assertEquals(5, series.getIntExtra("id", 0));
        assertTrue(series.getBooleanExtra("isSeries", false));
        Intent goods = tap("Trail Pro GTX Hiker");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("id", 0));

        Thread.sleep(500);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent all = nextStarted(activity);
        assertEquals(SearchActivity2.class.getName(), all.getComponent().getClassName());
        assertEquals("tr", all.getStringExtra("keyword"));
        Thread.sleep(500);
        activity.findViewById(R.id.tv_all).performClick();
        assertEquals("tr", nextStarted(activity).getStringExtra("keyword"));
    }
}
