/*
 * Builds a viewing history by requesting the details of goods 1 to 11 as the logged-in shopper,
 * then checks that the history pages ten rows at a time, lists the latest view first and opens it;
 * with no views, recommendations show and the empty-state button closes the screen.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import app.ShopTestCase;

/** Job 40: the recently viewed goods, page by page, and their empty state. */
public class ViewHistoryActivityTest extends ShopTestCase {

    @Test
    public void recentlyViewedPagesUntilAnEmptyPageAndOpensTheGoods() {
        logIn();
        for (int id = 1; id <= 11; id++) {
            post("/api/home/ProductDetail", "id=" + id);
        }
        ViewHistoryActivity history = openFromMyTab(R.id.tv_history);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The first page stops at 10 rows, so the eleventh view appears only after paging.
        idleUntil(() -> rows(list) == 10);
        assertTrue(shows(list, "Harbour Canvas Low"));

        swipeToLastPage(list);
        assertEquals(11, rows(list));
        // Row 0 opens goods 11, the last one viewed, so the newest views come first.
        row(list, 0, 0).performClick();
        Intent detail = assertOpens(GoodsDetailActivity.class, nextStarted(history));
        assertEquals(11, detail.getIntExtra("id", 0));
    }

    @Test
    public void noViewsShowRecommendationsAndGoShoppingCloses() {
        logIn();
        ViewHistoryActivity history = launch(ViewHistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(list, "Trail Pro Runner"));
        assertTrue(shows(list, "No viewed products yet"));

        // The button sits in the list's empty-state row and finishes the history screen.
        list.findViewById(R.id.shop_button).performClick();
        assertTrue(history.isFinishing());
    }
}
