package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ShopTestCase;

/** The start: MainActivity and its five tabs against the local shop server. */
public class MainActivityTest extends ShopTestCase {
    private MainActivity activity;

    private View tab(int index) {
        return ((CustomizeTabLayout) activity.findViewById(R.id.tab_layout)).getChildAt(index);
    }

    private View page(int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    @Test
    public void launchShowsHomeGoodsAndCategories() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shows(page(0), "Trail Pro Runner") && shows(page(0), "Heel Classic Pump"));

        tab(1).performClick();
        idleUntil(() -> shows(page(1), "All Brands"));
        assertTrue(shows(page(1), "Northfield"));
        assertTrue(shows(page(1), "Tideline"));
    }

    @Test
    public void wishlistAndCartOpenLoginWithoutToken() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int index : new int[]{2, 3}) {
            Thread.sleep(500); // CommonUtils.isFastClick lets one click through each 500 ms
            tab(index).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(0, pager.getCurrentItem());
        }
    }

    @Test
    public void myTabShowsTheLoggedInUser() {
        logIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(4).performClick();
        idleUntil(() -> shows(page(4), "Test Shopper"));
        assertTrue(shows(page(4), "test@example.com"));
    }
}
