/*
 * Robolectric tests that drive ConfirmOrderActivity against the in-process server that
 * ShopTestCase provides. Each test logs in, fills the cart or builds a CheckUpBean, and starts the
 * screen in one of three modes: cart, goods or an existing order. It then waits on the main looper
 * until the server's totals render, taps rows and buttons, and asserts on both the views and the
 * server's "checks", "orders", "cart" and "wallet" tables. Each change of address, delivery,
 * coupon or pay type makes the screen post another check, so the newest entry of "checks" is what
 * the screen last sent. Pay pages live in a WebView whose page loads are finished by hand.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvotia.mmm.entity.AddCartBean;
import com.norvotia.mmm.entity.CheckUpBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import app.ShopTestCase;
import app.common.AppState;

/** Jobs 26-30: checkout, its address and coupon, placing and paying the order, paying an unpaid order; and their rules. */
public class ConfirmOrderActivityTest extends ShopTestCase {
    /**
     * The screen under test, set by openFromCart or startedBy; text and tapId read it, so one of
     * those must run first.
     */
    private ConfirmOrderActivity activity;
    /**
     * Kept only by openFromCart, so that a test can drive the lifecycle (pause, stop, restart,
     * resume) as when the user returns from another app; screens started through startedBy leave
     * it unset.
     */
    private ActivityController<ConfirmOrderActivity> screen;

    /** Opens the confirm screen as the Cart tab's checkout does, and waits for the server's totals. */
    private View openFromCart(String total) {
        // Checkout type "1" is the cart mode; the cart ids "1,2" are passed through to the
        // server's check as cart_ids.
        CheckUpBean bean = new CheckUpBean();
        bean.setCheckout_type("1");
        // A plain host activity makes the start call, so nextStarted(cart) returns exactly the
        // intent startFromCart built.
        Activity cart = launch(Activity.class, null);
        ConfirmOrderActivity.startFromCart(cart, bean, "1,2");
        // setup() runs create, start and resume, which is when the screen sends its first check.
        screen = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStarted(cart)).setup();
        activity = screen.get();
        View root = activity.getWindow().getDecorView();
        // The total argument carries its currency sign; "$215.65" waits for the label "Total:
        // $215.65".
        idleUntil(() -> shows(root, "Total: " + total));
        return root;
    }

    private String text(int id) {
        return text(activity, id);
    }

    private void tapId(int id) {
        click(activity.findViewById(id));
    }

    /** Taps a row of the pay types and waits for the checkout it runs. */
    private void choosePayType(int row, String total) {
        // getChildAt indexes the rows the ListView has laid out, counting from 0 at the first
        // shown row.
        click(((ListView) activity.findViewById(R.id.lv_payment)).getChildAt(row));
        // Waiting on the total proves the new check's answer arrived, as long as the expected
        // total differs from the one shown before the tap.
        idleUntil(() -> text(R.id.tv_total).equals("Total: " + total));
    }

    /** Gives a card on the billing form: number, CVV and the expiry picker's first month (this one). */
    private static void giveCard(View form) {
        ((TextView) form.findViewById(R.id.card_number_text)).setText("4111111111111111");
        ((TextView) form.findViewById(R.id.cvv_text)).setText("123");
        // The expiry field opens a picker dialog, and Confirm takes its first month, so the card
        // never carries a past expiry.
        click(form.findViewById(R.id.expiry_text));
        tap(dialogView(), "Confirm");
    }

    /** Checks out a pair of shoes from the cart, chooses the pay type of that row and taps Pay. */
    private void payWith(int row, String total) {
        // Product 9 with spec 902 gives a sub-total of $39.00 and shipping of $6.00; under the
        // first pay type the total is $43.05, because 5% of 39.00 (1.95) comes off.
        addToCart(9, 1, "902");
        openFromCart("$43.05");
        choosePayType(row, total);
        tapId(R.id.tv_payment);
    }

    /** Whether the newest dialog still showing shows the text. */
    private static boolean dialogShows(String text) {
        // dialogView is checked for null first, because shows needs a view and no dialog may be up
        // yet.
        return dialogView() != null && shows(dialogView(), text);
    }

    /** Plays the browser engine, which Robolectric lacks: the page last asked for has finished loading. */
    private static void finishPage(WebView w) {
        // The shadow records the screen's WebViewClient and its last loadUrl, so the page-finished
        // callback can be fired with the very URL the screen loaded.
        ShadowWebView web = shadowOf(w);
        web.getWebViewClient().onPageFinished(w, web.getLastLoadedUrl());
    }

    private JsonObject lastCheck() {
        // One entry is added per check request, so the last is the newest; with no checks yet,
        // get(-1) throws.
        JsonArray checks = server.table("checks");
        return checks.get(checks.size() - 1).getAsJsonObject();
    }

    /** The check the screen will pay: its answer may still be on the way after the server made it. */
    private String appCheckId() {
        // checkId is read directly, so the test can tell when the screen holds the same check the
        // server last made, rather than an older one.
        try {
            java.lang.reflect.Field field = ConfirmOrderActivity.class.getDeclaredField("checkId");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here instead of letting it pass unchecked.
            throw new AssertionError(e);
        }
    }

    /**
     * Orders are indexed in the order they were placed: order(0) is the first.
     */
    private JsonObject order(int index) {
        return server.table("orders").get(index).getAsJsonObject();
    }

    /**
     * Two cart lines and the first pay type: the checks below pin each figure the screen shows to
     * the server's answer.
     */
    @Test
    public void checkoutShowsWhatTheServerComputes() {
        logIn();
        addToCart(1, 2, "103,112");
        addToCart(9, 1, "902");
        View root = openFromCart("$215.65");
        assertTrue(shows(root, "* Secure payment: Your card details are never stored on your phone."));
        assertTrue(shows(root, "* Orders placed before 14:00 leave the same day."));
        assertEquals("Test Shopper +15550100", text(R.id.tv_name));
        assertEquals("100 Main Street, Los Angeles 90001, California, United States", text(R.id.tv_address));
        assertTrue(shows(root, "Standard") && shows(root, "Express") && shows(root, "Bank transfer"));
        // 227.00 is over the free-shipping limit, so shipping is 0; the pay type takes 5%, 11.35,
        // so the total is 227.00 - 11.35 = 215.65.
        assertEquals("$227.00", text(R.id.tv_sub_total_money));
        assertEquals("$0.00", text(R.id.tv_shipping_money));
        assertEquals("-$11.35", text(R.id.tv_payment_discount_money));
        assertEquals("$215.65", text(R.id.tv_order_total_money));
        // Only the first line is shown until img_load expands the list.
        assertTrue(shows(root, "Trail Pro Runner"));
        assertFalse(shows(root, "Harbour Slip-On"));
        tapId(R.id.img_load);
        idleUntil(() -> shows(root, "Harbour Slip-On"));

        // The check carries both cart ids, the default pay type and delivery (id 1) and the
        // default address's name.
        JsonObject check = lastCheck();
        assertEquals("[1,2]", check.get("cart_ids").toString());
        assertEquals("1", check.get("pay_id").getAsString());
        assertEquals("1", check.get("delivery_id").getAsString());
        assertEquals("Test", check.getAsJsonObject("shipping_address").get("first_name").getAsString());
    }

    /** Buy now's checkout (goods mode) starts at the default address; choosing another checks out again. */
    @Test
    public void choosingAnotherAddressChecksOutAgain() {
        logIn();
        // The new address is not the default (is_default "0"), so goods mode still opens on the
        // first address.
        post("/api/address/add", "{\"id\":\"\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"country_id\":\"2\",\"state_id\":\"4\",\"city\":\"Berlin\","
                + "\"address\":\"5 Linden Street\",\"post\":\"10117\",\"phone\":\"301234\",\"is_default\":\"0\"}");
        CheckUpBean bean = new CheckUpBean();
        bean.setCheckout_type("2");
        bean.setProduct_id("4");
        bean.setNumber(1);
        bean.setSpecs(List.of(new AddCartBean.SpecificationsBean("Size", new AddCartBean.SpecificationsBean.SpecBean("401", "40"))));
        // Goods mode sends the product, the quantity and the chosen size spec in place of cart
        // ids.
        activity = startedBy(c -> ConfirmOrderActivity.startFromGoods(c, bean));
        // Exactly one check is sent on opening.
        idleUntil(() -> server.table("checks").size() == 1);
        assertEquals("Test Shopper +15550100", text(R.id.tv_name));
        assertEquals("4", lastCheck().getAsJsonArray("lines").get(0).getAsJsonObject().get("product_id").getAsString());
        // view_bg2 opens the address list in "choice" mode, where tapping a row picks the address
        // instead of editing it.
        tapId(R.id.view_bg2);
        Intent next = nextStarted(activity);
        assertEquals("choice", next.getStringExtra("from"));
        ShippingAddressActivity picker = launch(next);
        idleUntil(() -> shows(picker.getWindow().getDecorView(), "Ann Lee"));
        tap(picker.getWindow().getDecorView(), "Ann Lee");
        assertTrue(picker.isFinishing());
        // No result is handed back by hand here (unlike the coupon flow below), yet the screen
        // shows the picked address.
        idleUntil(() -> text(R.id.tv_name).equals("Ann Lee +49301234"));
        assertEquals("5 Linden Street, Berlin 10117, Berlin, Germany", text(R.id.tv_address));
        assertEquals("Ann", lastCheck().getAsJsonObject("shipping_address").get("first_name").getAsString());
        // The second check is the one the new address caused.
        assertEquals(2, server.table("checks").size());
    }

    @Test
    public void collectingAndChoosingACoupon() {
        logIn();
        addToCart(1, 2, "103,112");
        // 2 × product 1 costs 188.00 with free shipping; 5% off gives 178.60.
        View root = openFromCart("$178.60");
        assertTrue(shows(root, "No coupons")); // the user's only coupon has expired
        tapId(R.id.view_coupon);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        // Set before the coupon list opens, because its collect button offers this group's
        // coupons.
        AppState.promoCouponIds = "1"; // the coupon group that the Home tab's coupon strip names
        UseCouponActivity coupons = launch(forResult.intent);
        // rl_null shows while the user has no usable coupon (their only one has expired).
        idleUntil(() -> coupons.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        click(coupons.findViewById(R.id.tv_collect));
        idleUntil(() -> dialogView() != null && shows(dialogView(), "Welcome 10"));
        View dialog = dialogView();
        tap(dialog, "Spring 15%");
        tap(dialog, "Welcome 10"); // a second claim in a row: each answer builds the tabs again
        View available = coupons.findViewById(R.id.vp_coupon); // Not available holds only the expired Winter 5
        idleUntil(() -> shows(available, "Welcome 10") && shows(available, "Spring 15%"));
        assertEquals("Coupon received", latestToast());
        // The expired Winter 5 plus the two coupons just claimed.
        assertEquals(3, server.table("wallet").size());

        tap(coupons.getWindow().getDecorView(), "Welcome 10");
        assertTrue(coupons.isFinishing());
        // Hands the coupon screen's result back to the confirm screen, as Android would when it
        // closes.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The 5% now comes off after the coupon: (188.00 - 10.00) × 0.95 = 169.10.
        idleUntil(() -> text(R.id.tv_total).equals("Total: $169.10"));
        assertEquals("Welcome 10:", text(R.id.tv_coupon_name));
        assertEquals("$10 OFF", text(R.id.tv_coupon_value));
        assertEquals("-$10.00", text(R.id.tv_coupon_money));
        assertEquals("1", lastCheck().get("coupon_id").getAsString());
    }

    /** A coupon kept to goods that are not in the order (Pump 8, for product 5 alone) is not applied. */
    @Test
    public void aCouponForOtherGoodsIsNotApplied() {
        logIn();
        // The coupon with id 4 is claimed into the wallet before checkout.
        post("/api/user/receive", "{\"id\":4}");
        addToCart(9, 1, "902");
        View root = openFromCart("$43.05");
        assertTrue(shows(root, "No coupons"));
        // An empty coupon_id is sent, not the claimed coupon's id.
        assertEquals("", lastCheck().get("coupon_id").getAsString());
        tapId(R.id.view_coupon); // nor is it offered to choose
        UseCouponActivity coupons = launch(shadowOf(activity).getNextStartedActivityForResult().intent);
        idleUntil(() -> coupons.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        assertFalse(shows(coupons.findViewById(R.id.vp_coupon), "Pump 8"));
    }

    /** Pay type 3 (the first): the order is placed unpaid and its pay page opens; only a payment the app sees by polling leads on. */
    @Test
    public void placingTheOrderOpensItsPayPageUntilPaid() {
        logIn();
        addToCart(1, 2, "103,112");
        addToCart(9, 1, "902");
        // With nothing chosen, Pay uses the first pay type.
        openFromCart("$215.65");
        ((TextView) activity.findViewById(R.id.et_remarks)).setText("Leave it at the door");
        tapId(R.id.tv_payment);
        idleUntil(() -> server.table("orders").size() == 1 && dialogView() != null);
        // Status 1 is an order placed but not yet paid.
        assertEquals(1, order(0).get("order_status").getAsInt());
        assertEquals("215.65", order(0).get("order_total").getAsString());
        assertEquals("Leave it at the door", order(0).get("user_comments").getAsString());
        assertEquals(2, order(0).getAsJsonArray("lines").size());
        // Placing the order empties the cart on the server.
        assertEquals(0, server.table("cart").size());
        WebView page = find(dialogView(), WebView.class);
        assertEquals(server.baseUrl() + "/pay/page?order_id=1", shadowOf(page).getLastLoadedUrl());

        finishPage(page);
        // Moves the clock 5 s past the page load, so the screen's poll for the order's status
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the app asks for the order 5 s after the page has loaded
        // Lets the poll's answer land; the order is still unpaid, so nothing opens.
        idleUntil(() -> true); // still unpaid
        assertNull(nextStarted(activity));
        assertTrue(shows(dialogView(), "127.0.0.1"));
        // A second tap reuses the placed order; it places no new one.
        tapId(R.id.tv_payment); // paying again shows the same order's page
        assertEquals(1, server.table("orders").size());

        assertTrue(server.markPaid("1"));
        // Refresh reloads the page, and its finish starts another poll, which now sees the order
        // paid.
        tap(dialogView(), "Refresh");
        finishPage(page);
        idleUntil(() -> activity.isFinishing());
        Intent next = assertOpens(OrderDetailActivity.class, nextStarted(activity));
        assertEquals("1", next.getStringExtra("order_id"));
        OrderDetailActivity detail = launch(next);
        idleUntil(() -> shows(detail.getWindow().getDecorView(), "Paid"));
    }

    @Test
    public void payingAnUnpaidOrder() {
        // An order for product 5 with spec 502 already exists; the screen opens on it in order
        // mode.
        String id = placed(1, 5, 502);
        activity = startedBy(c -> ConfirmOrderActivity.startFromOrder(c, id, number(id)));
        // 79.00 + 6.00 shipping - 3.95 (5% of the goods alone) = 81.05.
        idleUntil(() -> text(R.id.tv_total).equals("Total: $81.05"));
        assertEquals("Payment", activity.<com.norvotia.mmm.widget.TitleBarLayout>findViewById(R.id.rl_title).getTvTitle().getText().toString());
        // Order mode has no address section: the order's address is already fixed.
        assertEquals(View.GONE, activity.findViewById(R.id.con_address).getVisibility());
        assertEquals("$79.00", text(R.id.tv_sub_total_money));
        assertEquals("$6.00", text(R.id.tv_shipping_money));
        assertEquals("-$3.95", text(R.id.tv_payment_discount_money));
        // Opening the order for payment set its pay_id to the first pay type's.
        assertEquals("1", order(0).get("pay_id").getAsString()); // the repayment took the first pay type

        tapId(R.id.tv_payment);
        idleUntil(() -> dialogView() != null && find(dialogView(), WebView.class) != null);
        WebView page = find(dialogView(), WebView.class);
        assertEquals(server.baseUrl() + "/pay/page?order_id=1", shadowOf(page).getLastLoadedUrl());
        assertTrue(server.markPaid("1"));
        finishPage(page);
        idleUntil(() -> activity.isFinishing());
        assertEquals("1", nextStarted(activity).getStringExtra("order_id"));
        // Paying an existing order adds no new one.
        assertEquals(1, server.table("orders").size());
    }

    /**
     * Totals follow the delivery, the coupon (a percentage here) and the pay type's discount. The
     * sub-total line is the goods (item_total); the total is the server's subtotal (what is to pay).
     */
    @Test
    public void totalsFollowDeliveryCouponAndPayType() {
        logIn();
        // Claims Spring 15% (id 2), which the checkout then applies by itself.
        post("/api/user/receive", "{\"id\":2}");
        addToCart(9, 1, "902");
        openFromCart("$37.49");
        assertEquals("Spring 15%:", text(R.id.tv_coupon_name));
        assertEquals("15% OFF", text(R.id.tv_coupon_value));
        assertEquals("$39.00", text(R.id.tv_sub_total_money));
        assertEquals("$6.00", text(R.id.tv_shipping_money)); // free only over 100.00
        // 15% of 39.00 = 5.85.
        assertEquals("-$5.85", text(R.id.tv_coupon_money));
        // 5% of the goods after the coupon: (39.00 - 5.85) × 0.05 = 1.6575, shown as 1.66; so
        // 39.00 - 5.85 + 6.00 - 1.66 = 37.49.
        assertEquals("-$1.66", text(R.id.tv_payment_discount_money));

        // The second delivery row costs 15.00 instead of 6.00, so the total rises by 9.00, to
        // 46.49.
        click(((ListView) activity.findViewById(R.id.lv_shipping)).getChildAt(1));
        idleUntil(() -> text(R.id.tv_total).equals("Total: $46.49"));
        assertEquals("$15.00", text(R.id.tv_shipping_money));
        assertEquals("2", lastCheck().get("delivery_id").getAsString());

        // The second pay type has no discount: 39.00 - 5.85 + 15.00 = 48.15.
        choosePayType(1, "$48.15");
        assertEquals("-$0.00", text(R.id.tv_payment_discount_money));
        assertEquals("$48.15", text(R.id.tv_order_total_money));
        assertEquals("2", lastCheck().get("pay_id").getAsString());
        // The bank-transfer type sends its first account's id until another account is chosen.
        assertEquals("1", lastCheck().get("transfer_id").getAsString());
    }

    /** Pay type 2 (bank transfer) with its second account places the order and goes straight to the success page with that account. */
    @Test
    public void bankTransferGoesToTheSuccessPage() {
        logIn();
        addToCart(1, 2, "103,112");
        openFromCart("$178.60");
        // No discount for this pay type: 188.00 is the full sub-total.
        choosePayType(1, "$188.00");
        tap(activity.getWindow().getDecorView(), "GB29 NWBK 6016 1331 9268 19"); // its second account
        // Pay must not be tapped until the screen holds the check that carries account 2;
        // otherwise the order could be placed on the older check.
        idleUntil(() -> lastCheck().get("transfer_id").getAsString().equals("2")
                && lastCheck().get("check_id").getAsString().equals(appCheckId()));
        tapId(R.id.tv_payment);
        idleUntil(() -> activity.isFinishing());
        Intent next = assertOpens(PaySuccessfullyActivity.class, nextStarted(activity));
        assertEquals("GB29 NWBK 6016 1331 9268 19", next.getStringExtra("payment"));
        assertEquals("1", next.getStringExtra("order_id"));
        assertEquals("2", order(0).get("pay_id").getAsString());
        assertEquals("2", order(0).get("transfer_id").getAsString());
        // A bank transfer also leaves the order unpaid (status 1).
        assertEquals(1, order(0).get("order_status").getAsInt());
    }

    /** Pay type 6 asks for the card and billing address first (checking them), then places the order and opens its pay page. */
    @Test
    public void cardPaymentTakesCardAndBillingAddressFirst() {
        logIn();
        addToCart(1, 2, "103,112");
        openFromCart("$178.60");
        // The third row is pay type 3, as order(0)'s pay_id shows below.
        choosePayType(2, "$188.00");
        tapId(R.id.tv_payment);
        View form = dialogView();
        assertTrue(shows(form, "Billing Address"));
        ((TextView) form.findViewById(R.id.cvv_text)).setText("12");
        assertClickToasts(form.findViewById(R.id.submit_button), "Please enter a valid CVV");
        assertEquals(0, server.table("orders").size());

        giveCard(form);
        click(form.findViewById(R.id.submit_button));
        // The order is placed only after the form passes its checks, and its pay page then opens
        // with a Complete button.
        idleUntil(() -> server.table("orders").size() == 1 && dialogView() != null && shows(dialogView(), "Complete"));
        JsonObject billing = order(0).getAsJsonObject("billing_address");
        assertEquals("4111111111111111", billing.get("cardnum").getAsString());
        // The billing city comes from the user's default address.
        assertEquals("Los Angeles", billing.get("billcity").getAsString());
        assertEquals("3", order(0).get("pay_id").getAsString());
        assertEquals(server.baseUrl() + "/pay/page?order_id=1", shadowOf(find(dialogView(), WebView.class)).getLastLoadedUrl());
    }

    /**
     * The choice of flow per pay type (rows 3-8): 1 checks the pay host, then opens the pay page;
     * 4 asks for the billing address alone, 7 and 9 for the card too; 5's page has a Complete
     * button, 8 opens the order on the way back from the pay app; 9's card is to be charged at
     * once, which the stand-in never does. Each order is placed with its pay type, unpaid.
     */
    @Test
    public void theChoiceOfFlowPerPayType() {
        logIn();
        // Row 3 takes 3% off: 45.00 - 1.17 = 43.83.
        payWith(3, "$43.83"); // 1
        assertTrue(shows(dialogView(), "Opening PayPal…"));
        idleUntil(() -> dialogShows("Refresh"));
        assertEquals(server.baseUrl() + "/pay/page?order_id=1", shadowOf(find(dialogView(), WebView.class)).getLastLoadedUrl());
        tap(dialogView(), "Cancel");
        // Cancel on the pay page opens the order detail for order 1.
        assertOpened(nextStarted(activity), OrderDetailActivity.class, "1");

        payWith(4, "$45.00"); // 4
        View form = dialogView();
        assertTrue(shows(form, "Billing Address"));
        // The billing-only type hides the card fields.
        assertEquals(View.GONE, form.findViewById(R.id.card_info_layout).getVisibility());
        click(form.findViewById(R.id.submit_button));
        idleUntil(() -> server.table("orders").size() == 2 && dialogShows("Refresh"));
        // The card number is sent empty when none was asked for.
        assertEquals("", order(1).getAsJsonObject("billing_address").get("cardnum").getAsString());

        // Row 5 takes 2% off: 45.00 - 0.78 = 44.22.
        payWith(5, "$44.22"); // 5
        idleUntil(() -> dialogShows("Complete"));
        tap(dialogView(), "Complete");
        assertOpened(nextStarted(activity), OrderDetailActivity.class, "3");
        assertEquals("Please complete the payment in Coinbase", latestToast());

        // Row 7 takes 1% off: 45.00 - 0.39 = 44.61.
        payWith(7, "$44.61"); // 8
        idleUntil(() -> server.table("orders").size() == 4 && dialogShows("Refresh"));
        // Nothing opens while the user is still away in the pay app.
        assertNull(nextStarted(activity));
        // The lifecycle round trip is what opens the order: returning to the screen leads to order
        // 4.
        screen.pause().stop().restart().resume(); // back from the pay app
        assertOpened(nextStarted(activity), OrderDetailActivity.class, "4");

        payWith(8, "$45.00"); // 9
        form = dialogView();
        giveCard(form);
        click(form.findViewById(R.id.submit_button));
        idleUntil(() -> dialogShows("Payment Unsuccessful"));
        assertEquals("Payment", activity.<com.norvotia.mmm.widget.TitleBarLayout>findViewById(R.id.rl_title).getTvTitle().getText().toString());
        // One order per flow so far, in the order the rows were paid.
        assertEquals(List.of("4", "5", "6", "8", "9"), column("orders", "pay_id"));
        // Every order is still unpaid, including the one whose card charge failed.
        assertEquals(List.of("1", "1", "1", "1", "1"), column("orders", "order_status"));

        payWith(6, "$45.00"); // 7
        // For this type the card fields show.
        assertEquals(View.VISIBLE, dialogView().findViewById(R.id.card_info_layout).getVisibility());
    }

    /** Without a shipping address, the coupon row, the delivery rows and placing the order all ask for one. */
    @Test
    public void placingNeedsAShippingAddress() {
        logIn();
        // Removes the only address (id 1), so the screen opens with none.
        post("/api/address/remove", "{\"address_id\":\"1\"}");
        addToCart(9, 1, "902");
        View root = openFromCart("$43.05");
        // The check still runs and shows totals; only actions that need an address are held back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_address).getVisibility());
        for (View v : new View[]{activity.findViewById(R.id.view_coupon), ((ListView) activity.findViewById(R.id.lv_shipping)).getChildAt(1),
                activity.findViewById(R.id.tv_payment)}) {
            assertClickToasts(v, "Please select a shipping address");
        }
        // Runs any queued work before the check that no order was placed.
        idleUntil(() -> true);
        assertEquals(0, server.table("orders").size());
        assertTrue(shows(root, "Total: $43.05"));
    }
}
