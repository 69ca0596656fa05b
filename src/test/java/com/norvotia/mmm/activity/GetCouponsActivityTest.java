/*
 * Robolectric test for GetCouponsActivity, opened from the My tab with the coupon group in
 * AppState.promoCouponIds passed on as its "ids" extra. The screen lists the group's coupons that
 * are not expired, claims one on its first tap, turning its action to "Use Now", and on a second
 * tap closes and switches the main screen's pager.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import app.ShopTestCase;
import app.common.AppState;

/** Job 43: the get-coupons page of a coupon group (its "ids"), claiming a coupon and using it. */
public class GetCouponsActivityTest extends ShopTestCase {
    /**
     * Reads the action label of the row at that position.
     */
    private static String action(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.tv_action)).getText().toString();
    }

    @Test
    public void claimACouponOfTheGroupThenAClaimedOneOpensTheCart() {
        logIn();
        AppState.promoCouponIds = "1"; // the Home promo strip's coupon group
        GetCouponsActivity page = openFromMyTab(R.id.tv_get_coupons);
        assertEquals("1", page.getIntent().getStringExtra("ids"));
        RecyclerView list = page.findViewById(R.id.rv_coupon);
        // Group 1 has two live coupons; the expired Winter 5 is not listed.
        idleUntil(() -> rows(list) == 2);
        assertTrue(shows(list, "Welcome 10") && shows(list, "Spring 15%"));
        assertFalse(shows(list, "Winter 5"));
        assertEquals("Collect Now", action(list, 0));

        // Clicks the first row's view, which claims the coupon.
        row(list, 0, 0).performClick();
        idleUntil(() -> "Use Now".equals(action(list, 0)));
        assertEquals("Coupon received", latestToast());
        assertEquals("Collect Now", action(list, 1));
        // Index 1 is the new claim: the wallet already held the user's expired coupon at index 0.
        assertEquals("1", column("wallet", "coupon_id").get(1));

        // A second tap on a claimed coupon uses it instead of claiming it again.
        row(list, 0, 0).performClick();
        assertTrue(page.isFinishing());
        // The main screen's pager moves to its tab at index 3.
        assertEquals(3, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
    }
}
