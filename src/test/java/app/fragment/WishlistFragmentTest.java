package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.AccountListsTestCase;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 19: the Wishlist tab, its pages and removing goods from it. */
public class WishlistFragmentTest extends AccountListsTestCase {
    private ViewPager pager;

    /** Starts MainActivity and taps the Wishlist tab; returns the tab's page. */
    private View openWishlist() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CustomizeTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        pager = main.findViewById(R.id.view_pager);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView();
    }

    @Test
    public void wishlistPagesUpToLastPageAndRemovesGoods() {
        String token = logIn();
        for (int id = 1; id <= 11; id++) {
            post(token, "/api/wish/add", "product_id=" + id);
        }
        View page = openWishlist();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(page, "Harbour Canvas Low"));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(10, rows(list));

        swipeToEnd(list);
        idleUntil(() -> rows(list) == 11);
        swipeToEnd(list);
        idleUntil(() -> LoadingFooterHelper.getState(list) == LoadingFooter.State.TheEnd);
        assertEquals(11, rows(list));

        list.scrollToPosition(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        row(list, 0, R.id.img_delete).performClick();
        idleUntil(() -> "Removed from your wishlist".equals(latestToast()));
        idleUntil(() -> !shows(page, "Harbour Canvas Low"));
        assertEquals(10, rows(list));
        assertEquals(10, server.table("wishlist").size());
        assertFalse(server.table("wishlist").toString().contains("\"product_id\":11"));

        pause();
        row(list, 0, 0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10, detail.getIntExtra("id", 0));
    }

    @Test
    public void removingTheLastGoodsShowsHotGoodsAndGoOpensCategories() {
        post(logIn(), "/api/wish/add", "product_id=5");
        View page = openWishlist();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(page, "Heel Classic Pump"));

        row(list, 0, R.id.img_delete).performClick();
        idleUntil(() -> shows(page, "Nova Ankle Boot"));
        assertTrue(shows(page, "Strap Luxe Sandal"));
        assertFalse(shows(page, "Heel Classic Pump"));
        assertEquals(0, server.table("wishlist").size());

        page.findViewById(R.id.btn_go).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
