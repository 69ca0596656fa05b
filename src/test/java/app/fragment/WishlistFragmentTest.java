/*
 * Drives the Wishlist tab (pager item 2) with goods added through the API before the app starts.
 * The first test wishes 11 goods, sees a first page of 10, makes page 2 fail by storing a token
 * the server rejects, restores the token and loads the rest, then removes one row and two rows
 * tapped quickly, checking both the list and the server's wishlist table. The second empties the
 * list, sees the hot goods grid keep its spacing over a refresh, and follows Go to the Categories
 * tab.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.GoodsDetailActivity;

import org.junit.Test;

import app.ShopTestCase;
import app.common.PrefStore;

/** Job 19: the Wishlist tab, its pages and removing goods from it. */
public class WishlistFragmentTest extends ShopTestCase {

    @Test
    public void wishlistPagesUpToLastPageAndRemovesGoods() {
        logIn();
        for (int id = 1; id <= 11; id++) {
            post("/api/wish/add", "product_id=" + id);
        }
        launchMain();
        View page = openTab(2);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(page, "Harbour Canvas Low"));
        assertEquals(2, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        // Pages hold 10 goods, so the 11th waits for page 2.
        assertEquals(10, rows(list));

        String token = PrefStore.getToken(main);
        PrefStore.saveToken(main, "lapsed"); // swipes to the end until page 2 fails; it loads on the next swipes
        // Swipes until one network error toast appears, with a cap of 10 swipes so the loop cannot
        // run forever.
        for (int swipes = 0; toasts(main.getString(R.string.common_neterror)) == 0; swipes++) {
            assertTrue(swipes < 10);
            drag(list, 100, 600, 500, 400, 300, 200, 200);
            idleUntil(() -> true);
        }
        PrefStore.saveToken(main, token);
        // With the token back, paging reaches the end and adds the 11th row.
        swipeToLastPage(list);
        assertEquals(11, rows(list));
        // Row 0 is the newest wish, product 11, Harbour Canvas Low.
        row(list, 0, R.id.img_delete).performClick();
        idleUntil(() -> "Removed from your wishlist".equals(latestToast()));
        idleUntil(() -> !shows(page, "Harbour Canvas Low"));
        assertEquals(10, rows(list));
        assertEquals(10, server.table("wishlist").size());
        assertFalse(column("wishlist", "product_id").contains("11"));

        // After the removal row 0 is product 10, which the detail intent must carry.
        row(list, 0, 0).performClick();
        Intent detail = assertOpens(GoodsDetailActivity.class, nextStarted(main));
        assertEquals(10, detail.getIntExtra("id", 0));

        row(list, 0, R.id.img_delete).performClick();
        row(list, 1, R.id.img_delete).performClick(); // before the first answer: both rows go
        idleUntil(() -> server.table("wishlist").size() == 8);
        assertTrue(shows(page, "Marathon Cushion"));
        assertFalse(shows(page, "Harbour Slip-On"));
        assertEquals(8, rows(list));
    }

    @Test
    public void removingTheLastGoodsShowsHotGoodsAndGoOpensCategories() {
        logIn();
        post("/api/wish/add", "product_id=5");
        launchMain();
        View page = openTab(2);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(page, "Heel Classic Pump"));

        row(list, 0, R.id.img_delete).performClick();
        idleUntil(() -> shows(page, "Nova Ankle Boot"));
        assertTrue(shows(page, "Strap Luxe Sandal"));
        assertFalse(shows(page, "Heel Classic Pump"));
        assertEquals(0, server.table("wishlist").size());
        // Records the second card's left edge, which must not move when the refresh binds the grid
        // again.
        int left = row(list, 1, 0).getLeft();
        drag(page.findViewById(R.id.refresh_layout), 0, 10, 60, 700, 700); // the grid again: its spacing stays
        idleUntil(() -> shows(page, "Nova Ankle Boot"));
        assertEquals(left, row(list, 1, 0).getLeft());

        page.findViewById(R.id.btn_go).performClick();
        // Go switches the pager to item 1, the Categories tab.
        assertEquals(1, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
    }
}
