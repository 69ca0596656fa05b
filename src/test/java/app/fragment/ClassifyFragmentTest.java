/*
 * Opens the Categories tab (pager item 1), waits until brand names loaded by Home appear, then
 * taps each shortcut in turn and checks the activity it starts. Each entries row holds the label
 * to tap, the expected activity class name, a string extra's key and value, and optionally the
 * expected int "id". A null key skips the string-extra check, and a row of four skips the id
 * check.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.BrandListActivity;
import com.norvotia.mmm.activity.GenderActivity;
import com.norvotia.mmm.activity.NSHActivity;

import org.junit.Test;

import app.ShopTestCase;

/** Job 6: the Categories tab shows what Home loaded under its shortcuts, and each entry opens its screen. */
public class ClassifyFragmentTest extends ShopTestCase {
    @Test
    public void categoriesTabShowsHomeBrandsAndOpensEachShortcut() {
        launchMain();
        View page = openTab(1);
        // Tideline is a brand name, so its appearance means the brand data has loaded.
        idleUntil(() -> shows(page, "Tideline"));
        for (String text : new String[]{"Department", "Brands", "Northfield", "Velora", "Kestrel Run"}) {
            assertTrue(text, shows(page, text));
        }

        RecyclerView grid = page.findViewById(R.id.recycler_view);
        String[][] entries = {
                {"New", NSHActivity.class.getName(), "type", "New"},
                {"Hot", NSHActivity.class.getName(), "type", "Hot"},
                {"Special", NSHActivity.class.getName(), "type", "Special"},
                {"Men", GenderActivity.class.getName(), "title", "Men", "1"},
                {"Women", GenderActivity.class.getName(), "title", "Women", "2"},
                {"Velora", BrandDetailActivity.class.getName(), "title", "Velora", "2"},
                {"All Brands", BrandListActivity.class.getName(), null, null}};
        for (String[] entry : entries) {
            click(item(grid, entry[0])); // the last match: "Hot" is also a section title
            // Each tap is matched against the next started intent, so the checks follow the order
            // of the entries.
            Intent started = nextStarted(main);
            assertEquals(entry[1], started.getComponent().getClassName());
            if (entry[2] != null) {
                assertEquals(entry[3], started.getStringExtra(entry[2]));
            }
            if (entry.length > 4) {
                // getIntExtra falls back to 0, so a missing id fails against the expected 1 or 2.
                assertEquals(Integer.parseInt(entry[4]), started.getIntExtra("id", 0));
            }
        }
    }
}
