package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 40: the recently viewed goods, page by page, and their empty state. */
public class ViewHistoryActivityTest extends AccountListsTestCase {

    @Test
    public void recentlyViewedPagesUntilAnEmptyPageAndOpensTheGoods() {
        String token = logIn();
        for (int id = 1; id <= 11; id++) {
            post(token, "/api/home/ProductDetail", "id=" + id);
        }
        ViewHistoryActivity history = openFromMyTab(R.id.tv_history);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        idleUntil(() -> rows(list) == 10);
        assertTrue(shows(list, "Harbour Canvas Low"));

        swipeToEnd(list);
        idleUntil(() -> rows(list) == 11);
        swipeToEnd(list);
        idleUntil(() -> LoadingFooterHelper.getState(list) == LoadingFooter.State.TheEnd);
        assertEquals(11, rows(list));

        list.scrollToPosition(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        pause();
        row(list, 0, 0).performClick();
        Intent detail = nextStarted(history);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("id", 0));
    }

    @Test
    public void noViewsShowRecommendationsAndGoShoppingCloses() {
        logIn();
        ViewHistoryActivity history = Robolectric.buildActivity(ViewHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(list, "Trail Pro Runner"));
        assertTrue(shows(list, "No viewed products yet"));

        list.findViewById(R.id.shop_button).performClick();
        assertTrue(history.isFinishing());
    }
}
