/*
 * Drives the older search screen, started through SearchActivity.start with a group name and an
 * entry, against the test server. open taps a menu header and waits until its list shows a given
 * entry, then returns that list so the test can read text colours and tap entries. Only one menu
 * list shows at a time, and the category tree opens as a dialog instead of a list. Results are
 * read from rv_search through rows, and tapping a card opens the detail screen.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ShopTestCase;

/** Job 66: the legacy search screen, started by its own start, shows its menu, lists and results. */
public class SearchActivityTest extends ShopTestCase {
    /**
     * The text colour an entry has when it is chosen; unchosen entries are white, as the
     * assertions compare.
     */
    private static final int CHOSEN = 0xffffecb2;
    private SearchActivity activity;

    /** Taps a header of the menu and waits for its list to show the entry. */
    private ViewGroup open(int header, int list, String entry) {
        activity.findViewById(header).performClick();
        ViewGroup shown = activity.findViewById(list);
        // Waits for both visibility and the entry, since the list can show before its entries have
        // loaded.
        idleUntil(() -> shown.isShown() && shows(shown, entry));
        return shown;
    }

    @Test
    public void startShowsTheMenuAndItsLists() {
        activity = startedBy(c -> SearchActivity.start(c, "Department", "Women"));
        View root = activity.findViewById(android.R.id.content);
        for (String header : new String[]{"Categories", "Color", "Department", "Sort by"}) {
            assertTrue(shows(root, header));
        }

        ViewGroup genders = open(R.id.rl_Materia, R.id.lv_Materia, "Women");
        assertEquals(CHOSEN, textView(genders, "Women").getCurrentTextColor()); // chosen by the start's id
        assertEquals(Color.WHITE, textView(genders, "Men").getCurrentTextColor());

        ViewGroup colors = open(R.id.rl_Color, R.id.lv_Color, "Beige");
        // Opening the colour list hides the department list.
        assertFalse(genders.isShown());
        assertTrue(shows(colors, "Black") && shows(colors, "Blue"));
        textView(colors, "Red").performClick();
        // Tapping a colour closes its list; reopening the list then shows that colour marked as
        // chosen.
        idleUntil(() -> !colors.isShown());
        open(R.id.rl_Color, R.id.lv_Color, "Red");
        assertEquals(CHOSEN, textView(colors, "Red").getCurrentTextColor());
        // Tapping the dim background closes the open list and hides the background itself.
        activity.findViewById(R.id.view_rv_bg).performClick();
        idleUntil(() -> !colors.isShown() && !activity.findViewById(R.id.view_rv_bg).isShown());

        ViewGroup sorts = open(R.id.rl_sort_by, R.id.lv_sort_by, "Newest");
        assertTrue(shows(sorts, "Price: low to high") && shows(sorts, "Top rated"));

        // The categories have children, so the header opens the category tree beside the screen.
        activity.findViewById(R.id.rl_Categonries).performClick();
        Dialog tree = ShadowDialog.getLatestDialog();
        View grid = tree.findViewById(R.id.rv_category);
        idleUntil(() -> shows(grid, "Sneakers") && shows(grid, "Slip-ons"));
        // Children show only after their parent's row is tapped, and the row is the text view's
        // parent; tapping it must not show another parent's children, such as "Pumps".
        assertFalse(shows(grid, "Running"));
        ((View) textView(grid, "Sneakers").getParent()).performClick();
        idleUntil(() -> shows(grid, "Running") && shows(grid, "Lifestyle"));
        assertFalse(shows(grid, "Pumps"));
        tree.findViewById(R.id.btn_confirm).performClick();
        assertFalse(tree.isShowing());
    }

    /** Started for a category by its name, with the menu that Home loaded: that category's goods show. */
    @Test
    public void aStartWithACategoryNameShowsItsGoods() {
        launchMain();
        // Starting with a category name relies on the menu that MainActivity loaded into its
        // static searchMenu, so the test waits for that menu first.
        idleUntil(() -> MainActivity.searchMenu != null);
        activity = startedBy(c -> SearchActivity.start(c, "Heels", ""));
        RecyclerView results = activity.findViewById(R.id.rv_search);
        idleUntil(() -> rows(results) > 0);
        assertTrue(shows(results, "Heel Classic Pump") && shows(results, "Strap Luxe Sandal"));
        assertFalse(shows(results, "Trail Pro Runner"));
    }

    /** A typed keyword shows its goods, page after page up to an empty one; a colour narrows them. */
    @Test
    public void aTypedKeywordShowsItsGoodsAndAColourNarrowsThem() {
        activity = startedBy(c -> SearchActivity.start(c, "Department", "Men"));
        RecyclerView results = activity.findViewById(R.id.rv_search);
        idleUntil(() -> rows(results) > 0);

        EditText box = activity.findViewById(R.id.et_search);
        box.setText("o");
        // Fires the keyboard's search action on the box, as pressing search would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page of results for "o" holds 8 goods.
        idleUntil(() -> rows(results) == 8);
        // Keeps paging until an empty page comes back; the second page adds the remaining 2.
        swipeToLastPage(results);
        assertEquals(10, rows(results)); // every good but Sprint Racer holds an "o"

        // Ticking White narrows the "o" results from 10 to 3.
        tap(open(R.id.rl_Color, R.id.lv_Color, "White"), "White");
        idleUntil(() -> rows(results) == 3);
        assertTrue(shows(results, "Trail Pro Runner") && shows(results, "Marathon Cushion") && shows(results, "Harbour Canvas Low"));
        tap(results, "Marathon Cushion");
        // The tapped card opens the detail screen with id 8.
        assertEquals(8, assertOpens(GoodsDetailActivity.class, nextStarted(activity)).getIntExtra("id", 0));
    }
}
