package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.common.AppState;

/**
 * Job 42: my coupons in the tabs All, Valid, Used and Expired, and collecting coupons while there
 * are none. The seeded shopper holds the expired "Winter 5".
 */
public class MyCouponsActivityTest extends AccountListsTestCase {
    @After
    public void forgetCouponGroup() {
        AppState.deviceId = "";
    }

    @Test
    public void couponsSortIntoTabsAndAValidOneOpensTheCart() {
        String token = logIn();
        post(token, "/api/user/receive", "id=1");
        post(token, "/api/user/receive", "id=2");
        String check = post(token, "/api/settlement/checkout", "{\"checkout_type\":\"2\",\"product_id\":\"4\",\"number\":1,"
                + "\"specs\":[{\"spec\":{\"spec_id\":\"401\"}}],\"address_id\":\"1\",\"delivery_id\":\"1\",\"pay_id\":\"1\",\"coupon_id\":\"1\"}");
        post(token, "/api/pay/pay", "check_id=" + check.replaceAll(".*\"check_id\":\"([^\"]+)\".*", "$1"));

        MyCouponsActivity coupons = openFromMyTab(R.id.tv_coupons);
        View tabs = coupons.findViewById(R.id.tablayout);
        idleUntil(() -> shows(tabs, "All(3)"));
        assertTrue(shows(tabs, "Valid(1)") && shows(tabs, "Used(1)") && shows(tabs, "Expired(1)"));
        String[][] tabCoupons = {{"Valid(1)", "Spring 15%"}, {"Used(1)", "Welcome 10"}, {"Expired(1)", "Winter 5"}};
        for (int i = 0; i < 3; i++) {
            tap(tabs, tabCoupons[i][0]);
            View page = page(coupons, i + 1);
            idleUntil(() -> page.findViewById(R.id.recycler_view) != null && shows(page, "Take"));
            for (String[] other : tabCoupons) {
                assertEquals(other == tabCoupons[i], shows(page, other[1]));
            }
        }

        tap(tabs, "Used(1)");
        tap(page(coupons, 2), "Welcome 10");
        assertFalse(coupons.isFinishing());
        tap(tabs, "Valid(1)");
        tap(page(coupons, 1), "Spring 15%");
        assertTrue(coupons.isFinishing());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private static View page(MyCouponsActivity coupons, int index) {
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);
        return coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    @Test
    public void withoutCouponsCollectClaimsFromThePromoGroup() {
        logInNewShopper();
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        idleUntil(() -> coupons.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        AppState.deviceId = ""; // no Home promo strip seen yet
        coupons.findViewById(R.id.tv_collect).performClick();
        assertEquals("No coupons", latestToast());

        AppState.deviceId = "1";
        coupons.findViewById(R.id.tv_collect).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(latestDialog(), "Welcome 10"));
        tap(latestDialog(), "Spring 15%");
        idleUntil(() -> shows(coupons.findViewById(R.id.tablayout), "All(1)"));
        assertEquals("Coupon received", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_null).getVisibility());
        assertTrue(shows(coupons.findViewById(R.id.tablayout), "Valid(1)"));
        assertEquals(2, server.table("wallet").get(1).getAsJsonObject().get("coupon_id").getAsInt());
    }
}
