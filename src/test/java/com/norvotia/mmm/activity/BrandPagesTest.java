package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ShopTestCase;

/** Jobs 7-9: all brands, a brand or collection page with its products, and a brand story. */
public class BrandPagesTest extends ShopTestCase {
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Home page of a launched app, once its brands show; the launch's permission request is skipped. */
    static View home(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        View home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
        idleUntil(() -> shows(home, "Tideline") && shows(home, "Our brands"));
        while (nextStarted(main) != null) {
            // the notification permission request
        }
        return home;
    }

    /** The child of a list that holds a text view showing exactly the given text. */
    static View item(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** CommonUtils.isFastClick lets one start through per 500 ms. */
    static void pause() throws InterruptedException {
        Thread.sleep(510);
    }

    @Test
    public void allBrandsListsEveryBrandAndOpensItsProducts() throws InterruptedException {
        MainActivity.brandsList.clear();
        MainActivity main = open(MainActivity.class, null);
        home(main).findViewById(R.id.tv_brand_go).performClick();
        BrandListActivity brands = open(BrandListActivity.class, nextStarted(main));
        RecyclerView grid = brands.binding.rvBrand;
        idleUntil(() -> grid.getChildCount() == 4);
        for (String name : new String[]{"Northfield", "Velora", "Kestrel Run", "Tideline"}) {
            assertTrue(name, shows(grid, name));
        }
        pause();
        item(grid, "Kestrel Run").performClick();
        BrandDetailActivity brand = open(BrandDetailActivity.class, nextStarted(brands));
        idleUntil(() -> shows(brand.binding.resultRecycler, "Sprint Racer") && shows(brand.binding.resultRecycler, "Marathon Cushion"));
        assertTrue(shows(brand.binding.titleBar, "Kestrel Run"));
    }

    @Test
    public void brandPageShowsProductsToTheLastPageAndOpensItsCollections() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        GridView brandGrid = home(main).findViewById(R.id.gv_brand);
        brandGrid.performItemClick(brandGrid.getChildAt(0), 0, 0);
        BrandDetailActivity brand = open(BrandDetailActivity.class, nextStarted(main));
        RecyclerView results = brand.binding.resultRecycler;
        RecyclerView collections = results.findViewById(R.id.rv_brand);
        idleUntil(() -> shows(results, "Northfield makes trail and city shoes") && collections.getChildCount() == 2
                && shows(results, "Trail Pro GTX Hiker") && shows(results, "City Walk Loafer"));
        assertTrue(shows(collections, "City Walk"));

        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            results.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0)); // a swipe up at the list's end
        }
        idleUntil(() -> shows(results, brand.getString(R.string.srl_footer_nothing)));

        pause();
        item(collections, "Trail Pro").performClick();
        BrandDetailActivity series = open(BrandDetailActivity.class, nextStarted(brand));
        RecyclerView seriesResults = series.binding.resultRecycler;
        idleUntil(() -> shows(seriesResults, "Grippy runners for rough paths.") && shows(seriesResults, "Trail Pro GTX")
                && shows(seriesResults, "Trail Pro Runner") && shows(seriesResults, "Trail Pro GTX Hiker"));
        assertTrue(shows(series.binding.titleBar, "Trail Pro"));
        pause();
        item(seriesResults, "Trail Pro GTX Hiker").performClick();
        Intent detail = nextStarted(series);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    @Test
    public void brandStoryShowsTheBrand() {
        Activity caller = open(Activity.class, null);
        BrandStoryActivity.open(caller, 2);
        BrandStoryActivity story = open(BrandStoryActivity.class, nextStarted(caller));
        idleUntil(() -> "Velora".contentEquals(story.binding.tvName.getText()));
        assertEquals("Velora designs heels and sandals with a soft inner sole.", story.binding.tvDesc.getText().toString());
    }
}
