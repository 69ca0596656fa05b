/*
 * Hosts each older fragment in a bare FragmentActivity and checks it through the fragment's views.
 * The category fragment must show its four tabs, load goods into the selected page and open the
 * search. The home-goods fragment must draw its four rows once shown.
 */
package com.norvotia.mmm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.SearchActivity2;

import org.junit.Test;

import app.ShopTestCase;

/** Job 67: the older category and home-goods screens, hosted in a plain FragmentActivity. */
public class LegacyFragmentsTest extends ShopTestCase {
    /**
     * Kept so a test can read the screens its host starts.
     */
    private FragmentActivity host;

    private View host(Fragment fragment) {
        host = launch(FragmentActivity.class, null);
        // commitNow runs the transaction at once, so getView below already returns the fragment's
        // view; after a plain commit it could still be null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Four vertical tabs, each a page of goods from the shop; the search box opens the search. */
    @Test
    public void classifyFragmentShowsItsTabsAndGoods() {
        View root = host(new ClassifyFragment());
        for (String tab : new String[]{"Brands", "Hot", "Men", "Ladies"}) {
            assertTrue(tab, shows(root.findViewById(R.id.tablayout), tab));
        }
        View pages = root.findViewById(R.id.vp_classify);
        // Goods load after the fragment shows, so each page is waited on before the next tap.
        idleUntil(() -> shows(pages, "City Walk Loafer"));

        tap(root.findViewById(R.id.tablayout), "Men");
        idleUntil(() -> shows(pages, "Heel Classic Pump"));
        // Men is the third tab, so the pager's current item is 2.
        assertEquals(2, ((ViewPager) pages).getCurrentItem());

        root.findViewById(R.id.tv_search).performClick();
        assertOpens(SearchActivity2.class, nextStarted(host));
    }

    /** Its rows, one per fixed item, drawn once it is shown. */
    @Test
    public void homeGoodsFragmentShowsItsRows() {
        RecyclerView rows = host(new HomeGoodsFragment()).findViewById(R.id.rv_home_goods);
        idleUntil(() -> rows.getChildCount() == 4);
    }
}
