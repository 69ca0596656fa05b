/*
 * Drives the coupon wallet screen against the test server. The first test claims two coupons and
 * spends one through checkout and pay before it opens the screen, so the tab counters and each
 * tab's page can be compared with a known set. The second registers a fresh account with no
 * coupons and checks the collect button on the empty view. It taps once with no promo coupon ids
 * in AppState, when only a toast appears, and once with ids set, when a dialog offers coupons to
 * claim.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ShopTestCase;
import app.common.AppState;
import app.common.PrefStore;

/**
 * Job 42: my coupons in the tabs All, Valid, Used and Expired, and collecting coupons while there
 * are none. The seeded shopper holds the expired "Winter 5".
 */
public class MyCouponsActivityTest extends ShopTestCase {

    @Test
    public void couponsSortIntoTabsAndAValidOneOpensTheCart() {
        logIn();
        // Claiming coupons 1 and 2 on top of the seeded expired coupon makes All count 3.
        post("/api/user/receive", "id=1");
        post("/api/user/receive", "id=2");
        // Checking out with coupon_id 1 and then paying moves that coupon to Used, which leaves 1
        // valid, 1 used and 1 expired.
        JsonObject check = post("/api/settlement/checkout", "{\"checkout_type\":\"2\",\"product_id\":\"4\",\"number\":1,"
                + "\"specs\":[{\"spec\":{\"spec_id\":\"401\"}}],\"address_id\":\"1\",\"delivery_id\":\"1\",\"pay_id\":\"1\",\"coupon_id\":\"1\"}");
        post("/api/pay/pay", "check_id=" + check.get("check_id").getAsString());

        MyCouponsActivity coupons = openFromMyTab(R.id.tv_coupons);
        View tabs = coupons.findViewById(R.id.tablayout);
        idleUntil(() -> shows(tabs, "All(3)"));
        assertTrue(shows(tabs, "Valid(1)") && shows(tabs, "Used(1)") && shows(tabs, "Expired(1)"));
        // Each entry pairs a tab title with the only coupon expected on that tab; tab i is pager
        // page i + 1 because page 0 is All.
        String[][] tabCoupons = {{"Valid(1)", "Spring 15%"}, {"Used(1)", "Welcome 10"}, {"Expired(1)", "Winter 5"}};
        for (int i = 0; i < 3; i++) {
            tap(tabs, tabCoupons[i][0]);
            View page = page(coupons, R.id.vp_coupon, i + 1);
            // A page may be built only after its tab is tapped, so the test waits for its recycler
            // and a Take button before checking it.
            idleUntil(() -> page.findViewById(R.id.recycler_view) != null && shows(page, "Take"));
            for (String[] other : tabCoupons) {
                // other == tabCoupons[i] compares references, so it is true only for the current
                // entry: that coupon must show and the other two must not.
                assertEquals(other == tabCoupons[i], shows(page, other[1]));
            }
        }

        tap(tabs, "Used(1)");
        // Tapping a used coupon leaves the screen open.
        tap(page(coupons, R.id.vp_coupon, 2), "Welcome 10");
        assertFalse(coupons.isFinishing());
        tap(tabs, "Valid(1)");
        tap(page(coupons, R.id.vp_coupon, 1), "Spring 15%");
        // A valid coupon closes the screen and moves the main pager to item 3, the cart.
        assertTrue(coupons.isFinishing());
        assertEquals(3, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
    }

    @Test
    public void withoutCouponsCollectClaimsFromThePromoGroup() {
        // A new shopper, with no address and no coupon, registered and logged in.
        String email = "new@example.com";
        // The email code is requested first so that server.emailCode can supply it for the
        // register call's cpatcha field.
        post("", "/api/AccessRestrictions/EmailCode", "email=" + email);
        JsonObject registered = post("", "/api/user/register", "email=" + email + "&password=secret123&password_confirm=secret123"
                + "&first_name=New&last_name=Shopper&cpatcha=" + server.emailCode(email));
        // Saving the returned token makes the app's following requests run as the new shopper.
        PrefStore.saveToken(RuntimeEnvironment.getApplication(), registered.getAsJsonObject("data").get("token").getAsString());
        MyCouponsActivity coupons = launch(MyCouponsActivity.class, null);
        idleUntil(() -> coupons.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        // With no promo ids recorded, collect only toasts.
        assertClickToasts(coupons.findViewById(R.id.tv_collect), "No coupons"); // no Home promo strip seen yet

        // Once promo ids are set, the same button opens the claim dialog instead of toasting.
        AppState.promoCouponIds = "1";
        coupons.findViewById(R.id.tv_collect).performClick();
        idleUntil(() -> dialogView() != null);
        assertTrue(shows(dialogView(), "Welcome 10"));
        // Claiming from the dialog reloads the wallet, so All(1) appears and the empty view goes
        // away.
        tap(dialogView(), "Spring 15%");
        idleUntil(() -> shows(coupons.findViewById(R.id.tablayout), "All(1)"));
        assertEquals("Coupon received", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_null).getVisibility());
        assertTrue(shows(coupons.findViewById(R.id.tablayout), "Valid(1)"));
        // The claim is stored on the server: index 1 of the wallet table's coupon_id column holds
        // 2.
        assertEquals("2", column("wallet", "coupon_id").get(1));
    }
}
