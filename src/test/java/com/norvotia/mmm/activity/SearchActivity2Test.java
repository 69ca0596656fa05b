/*
 * Exercises the goods search screen and the brand page, which share a result list, a filter drawer
 * and a sort panel, against the test server. open stores the activity that one of the static start
 * methods starts, and every helper reads that field. names collects the card titles, filter opens
 * the drawer dialog, and toggle, box and pick find drawer rows by the text they show. Paging is
 * driven by swipeUp, which drags the list as a finger would, and is checked through the adapter's
 * item count, which includes a trailing footer. Filters, sorts and resets are expected to run the
 * search again from page 1.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.ShopTestCase;

/** Jobs 13 and 14: searching, paging, filtering and sorting on SearchActivity2 and on the brand page. */
public class SearchActivity2Test extends ShopTestCase {
    /**
     * The first page of an unfiltered search: 8 cards, two of them carrying the same name; later
     * counts rise to 11 after page 2, so a page holds 8.
     */
    private static final List<String> ALL_FIRST_PAGE = List.of("Trail Pro Runner", "Trail Pro Runner", "Trail Pro GTX Hiker",
            "City Walk Loafer", "Heel Classic Pump", "Strap Luxe Sandal", "Sprint Racer", "Marathon Cushion");
    /**
     * Set by open and read by every helper, so each test must open a screen before using them; a
     * second open replaces it.
     */
    private Activity activity;

    /** Opens the screen that a start method starts. */
    private void open(Consumer<Activity> start) {
        activity = startedBy(start);
    }

    private RecyclerView results() {
        return activity.findViewById(R.id.result_recycler);
    }

    /** The names of the goods cards shown, in order. */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        RecyclerView list = results();
        // Stops at once when the list is hidden, so a screen with no results yields an empty list;
        // rows without tv_name, such as section headers or the footer, are skipped.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private void awaitNames(List<String> expected) {
        // Waits for an exact match with order included, so a stale page or a wrong sort order
        // keeps the test waiting.
        idleUntil(() -> names().equals(expected));
    }

    /** Opens the filter drawer once the menu has built it. */
    private RecyclerView filter() {
        // The filter tab is clicked again on every check, because the drawer may not exist until
        // the menu has loaded; the wait ends only when the latest dialog is showing and contains
        // the category list.
        idleUntil(() -> {
            activity.findViewById(R.id.filter_tab).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.category_recycler) != null;
        });
        // Taken from the latest dialog, so later drawerButton calls act on this same drawer.
        return ShadowDialog.getLatestDialog().findViewById(R.id.category_recycler);
    }

    private void drawerButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The drawer row that shows the text (a name, or a rating's count). */
    private View row(RecyclerView drawer, String text) {
        // Rows appear only after an expand has been laid out, so the lookup waits before it reads.
        idleUntil(() -> find(drawer, text) != null);
        return find(drawer, text);
    }

    /**
     * Checks both the name and the ratings count of each laid-out row, and only when that text is
     * shown; it returns null when nothing matches, which pick uses to detect that a group has
     * collapsed.
     */
    private static View find(RecyclerView drawer, String text) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            for (int id : new int[]{R.id.tv_name, R.id.tv_ratings}) {
                TextView tv = row.findViewById(id);
                if (tv != null && tv.isShown() && tv.getText().toString().equals(text)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Expands or collapses a group or a category with children. */
    private void toggle(RecyclerView drawer, String text) {
        row(drawer, text).performClick();
    }

    private CheckBox box(RecyclerView drawer, String text) {
        return row(drawer, text).findViewById(R.id.cb);
    }

    /** Ticks one entry of a group, then closes the group again. */
    private void pick(RecyclerView drawer, String group, String entry) {
        toggle(drawer, group);
        box(drawer, entry).performClick();
        toggle(drawer, group);
        // Waiting until the entry's row is gone makes sure the group has closed before the next
        // step reads the drawer.
        idleUntil(() -> find(drawer, entry) == null);
    }

    /**
     * Opens the sort panel, waits for the option's text and taps it; tapping the option already in
     * force clears it, as the last test shows.
     */
    private void sortBy(String name) {
        activity.findViewById(R.id.sort_tab).performClick();
        View panel = activity.findViewById(R.id.sort_panel);
        idleUntil(() -> shows(panel, name));
        textView(panel, name).performClick();
    }

    /** A swipe up as a finger makes it: the list flings to its end and comes to rest there. */
    private static void swipeUp(RecyclerView list) {
        // Starts at 90% of the list height and moves up 150 pixels a step to 600 above the start,
        // ending on a repeated point; for example, a height of 1000 gives 900, 750, 600, 450, 300,
        // 300.
        float y = list.getHeight() * 0.9f;
        drag(list, 10, y, y - 150, y - 300, y - 450, y - 600, y - 600);
    }

    @Test
    public void keywordSearchShowsItsGoodsAndOpensOne() {
        open(c -> SearchActivity2.startWithKeyword(c, "trail", "special_search"));
        awaitNames(List.of("Trail Pro Runner", "Trail Pro Runner", "Trail Pro GTX Hiker"));
        assertTrue(shows(activity.findViewById(R.id.title_bar), "trail"));
        // Child 2 is the third card, which the detail intent must carry as id 3.
        results().getChildAt(2).performClick();
        Intent detail = assertOpens(GoodsDetailActivity.class, nextStarted(activity));
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    @Test
    public void eachStartSendsItsOwnFilter() {
        open(c -> SearchActivity2.startWithCategoryOnly(c, "11", ""));
        awaitNames(List.of("Trail Pro Runner", "Trail Pro Runner", "Sprint Racer", "Marathon Cushion"));
        open(c -> SearchActivity2.startWithTypeOnly(c, "Hot"));
        awaitNames(List.of("Trail Pro Runner", "Strap Luxe Sandal", "Sprint Racer", "Nova Ankle Boot", "Harbour Canvas Low"));
        results().getChildAt(1).performClick(); // the first card, below the "hot" header
        assertEquals(1, nextStarted(activity).getIntExtra("id", 0));
        open(c -> SearchActivity2.startWithTypeAndGender(c, "New", "2"));
        awaitNames(List.of("Heel Classic Pump", "Sprint Racer", "Harbour Slip-On"));
        open(c -> SearchActivity2.startWithCategory(c, "3", "", "1"));
        awaitNames(List.of("Trail Pro GTX Hiker"));
    }

    @Test
    public void pagingStopsAtTheFirstEmptyPageUntilANewSearch() {
        open(c -> SearchActivity2.startWithKeyword(c, "", "special_search"));
        awaitNames(ALL_FIRST_PAGE);
        RecyclerView list = results();
        // A one-element array lets the anonymous listener count the moments the list comes to
        // rest, and the lambda below reads that count; each swipe ends in one rest.
        int[] rests = {0};
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                rests[0] += state == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0;
            }
        });
        for (int swipe = 1; swipe <= 3; swipe++) {
            int done = swipe;
            swipeUp(list);
            // Each round waits for exactly as many rests as swipes and for a footer no longer
            // Loading, so any page request the fling started has been answered.
            idleUntil(() -> rests[0] == done && LoadingFooterHelper.getState(list) != LoadingFooter.State.Loading);
            // Page 2 adds 3 goods to the 8; page 3 adds none, so the count stays at 11 plus the
            // footer after the second and third swipes.
            assertEquals(11 + 1, list.getAdapter().getItemCount()); // the goods and the footer
        }
        assertTrue(shows(list, "Harbour Canvas Low"));
        assertTrue(shows(list, "No more data")); // page 3 came back empty, so no page 4 was asked for

        sortBy("Newest"); // a new search, from page 1, pages to its own end
        // The new sort goes back to page 1: 8 cards plus the footer, with "Sprint Racer" first
        // under Newest.
        idleUntil(() -> list.getAdapter().getItemCount() == 8 + 1 && names().indexOf("Sprint Racer") == 0);
        swipeUp(list);
        // A further swipe loads page 2 again, showing that the earlier end-of-data state was
        // cleared by the new search.
        idleUntil(() -> list.getAdapter().getItemCount() == 11 + 1);
    }

    @Test
    public void nothingFoundShowsTheEmptyView() {
        open(c -> SearchActivity2.startWithKeyword(c, "no such shoe", "special_search"));
        // With no results, the empty layout is shown and the list is hidden, so names() would
        // return an empty list.
        idleUntil(() -> activity.findViewById(R.id.empty_layout).isShown());
        assertFalse(results().isShown());
    }

    @Test
    public void filterSortAndResetRunFromPageOne() {
        open(c -> SearchActivity2.startWithKeyword(c, "", "special_search"));
        awaitNames(ALL_FIRST_PAGE);
        // Loading page 2 first shows that applying a filter replaces all the pages instead of
        // appending to them.
        swipeUp(results());
        idleUntil(() -> results().getAdapter().getItemCount() == 11 + 1); // page 2 came, and the footer
        pick(filter(), "Color", "Red");
        drawerButton(R.id.confirm_button);
        awaitNames(List.of("Heel Classic Pump", "Sprint Racer"));
        sortBy("Price: high to low");
        awaitNames(List.of("Sprint Racer", "Heel Classic Pump"));
        RecyclerView drawer = filter();
        drawerButton(R.id.reset_button);
        toggle(drawer, "Color");
        assertFalse(box(drawer, "Red").isChecked());
        assertEquals(2, names().size()); // reset alone searches nothing
        drawerButton(R.id.confirm_button);
        // The order differs from ALL_FIRST_PAGE, so after the reset and confirm the high-to-low
        // price sort still applies while the colour filter is gone.
        awaitNames(List.of("Trail Pro GTX Hiker", "Sprint Racer", "Nova Ankle Boot", "Marathon Cushion",
                "Trail Pro Runner", "Trail Pro Runner", "Heel Classic Pump", "City Walk Loafer"));
    }

    @Test
    public void brandPageFiltersItsOwnGoods() {
        // Brand 1's page lists only that brand's four cards before any filter is applied.
        open(c -> BrandDetailActivity.startBrand(c, 1, "Northfield"));
        awaitNames(List.of("Trail Pro Runner", "Trail Pro Runner", "Trail Pro GTX Hiker", "City Walk Loafer"));
        RecyclerView drawer = filter();
        toggle(drawer, "Type");
        box(drawer, "Sport").performClick();
        drawerButton(R.id.confirm_button);
        awaitNames(List.of("Trail Pro Runner", "Trail Pro Runner", "Trail Pro GTX Hiker"));
        sortBy("Price: high to low");
        awaitNames(List.of("Trail Pro GTX Hiker", "Trail Pro Runner", "Trail Pro Runner"));
    }

    @Test
    public void eachGroupSendsItsIdsWithoutTheirOffset() {
        open(c -> SearchActivity2.startWithKeyword(c, "", "special_search"));
        awaitNames(ALL_FIRST_PAGE);
        // Each row holds a group, the entry to tick and the expected names joined by ", ", which
        // are split back into a list; "(2)" is the count shown on a star row, which find matches
        // through tv_ratings.
        String[][] cases = {
                {"Department", "Women", "Heel Classic Pump, Strap Luxe Sandal, Sprint Racer, Harbour Slip-On, Nova Ankle Boot"},
                {"Brands", "Velora", "Heel Classic Pump, Strap Luxe Sandal, Nova Ankle Boot"},
                {"Collections", "Harbour", "Harbour Slip-On, Harbour Canvas Low"},
                {"Color", "Blue", "Trail Pro GTX Hiker, Harbour Slip-On"},
                {"Ratings", "(2)", "City Walk Loafer, Harbour Canvas Low"},
                {"Type", "Casual", "Strap Luxe Sandal, Harbour Slip-On, Harbour Canvas Low"},
        };
        for (String[] c : cases) {
            RecyclerView drawer = filter();
            // Resetting before each pick means only one group filters at a time, so ticks from
            // earlier rounds do not combine.
            drawerButton(R.id.reset_button);
            pick(drawer, c[0], c[1]);
            drawerButton(R.id.confirm_button);
            awaitNames(List.of(c[2].split(", ")));
        }
    }

    @Test
    public void aChildCategoryIsSentInsteadOfItsParent() {
        // The same steps run on both screens; open replaces the activity on each round.
        for (boolean brandPage : new boolean[]{false, true}) {
            open(c -> {
                if (brandPage) {
                    BrandDetailActivity.startBrand(c, 1, "Northfield");
                } else {
                    SearchActivity2.startWithKeyword(c, "", "special_search");
                }
            });
            RecyclerView drawer = filter();
            toggle(drawer, "Categories");
            toggle(drawer, "Boots");
            box(drawer, "Hiking boots").performClick();
            assertTrue(box(drawer, "Boots").isChecked()); // ticking a child ticks its parent
            drawerButton(R.id.confirm_button);
            awaitNames(List.of("Trail Pro GTX Hiker"));
        }
        // After the loop the activity is the brand page, so these taps act on its drawer.
        RecyclerView drawer = filter();
        box(drawer, "Hiking boots").performClick();
        assertFalse(box(drawer, "Boots").isChecked()); // and unticking its last child unticks it
        toggle(drawer, "Sneakers");
        // Ticking a parent ticks all its children, and confirming then shows the brand's two cards
        // in that category.
        box(drawer, "Sneakers").performClick();
        assertTrue(box(drawer, "Running").isChecked() && box(drawer, "Lifestyle").isChecked());
        drawerButton(R.id.confirm_button);
        awaitNames(List.of("Trail Pro Runner", "Trail Pro Runner"));
    }

    @Test
    public void tappingAStarRowOpensNoOtherGroup() {
        open(c -> SearchActivity2.startWithKeyword(c, "", "special_search"));
        RecyclerView drawer = filter();
        toggle(drawer, "Categories"); // rows of categories with children, then back to the pool
        toggle(drawer, "Categories");
        toggle(drawer, "Ratings"); // the star rows take them
        idleUntil(() -> find(drawer, "(2)") != null);
        // The item count once the star rows show is the baseline; tapping the star rows must leave
        // it unchanged, meaning no other group opened.
        int shown = drawer.getAdapter().getItemCount();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View stars = drawer.getChildAt(i).findViewById(R.id.ll_ratings);
            if (stars != null && stars.isShown()) {
                drawer.getChildAt(i).performClick();
            }
        }
        idleUntil(() -> true);
        assertEquals(shown, drawer.getAdapter().getItemCount());
    }

    @Test
    public void aSortSendsItsFieldAndASecondTapClearsIt() {
        open(c -> SearchActivity2.startWithKeyword(c, "", "special_search"));
        awaitNames(ALL_FIRST_PAGE);
        sortBy("Top rated");
        // The size of 8 shows the sort went back to page 1, and the first three cards are in
        // rating order.
        idleUntil(() -> names().size() == 8 && names().subList(0, 3).equals(List.of("Trail Pro GTX Hiker", "Marathon Cushion", "Nova Ankle Boot")));
        sortBy("Top rated");
        // The second tap on the same sort restores the unsorted first page.
        awaitNames(ALL_FIRST_PAGE);
    }
}
