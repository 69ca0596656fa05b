package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests of the orders after purchase: the seeded user is logged in, and places
 * orders through the shop server's own endpoints (cart, checkout, pay host).
 */
public abstract class OrdersTestCase extends CheckoutTestCase {
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void logInUser() {
        token = logIn();
    }

    /** Starts the screen with the intent; it is destroyed after the test (its lists leave EventBus). */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    @After
    public void destroyScreens() {
        launched.forEach(ActivityController::destroy);
    }

    /** Opens the order's detail as OrderDetailActivity.start does, and waits until it shows the status. */
    protected OrderDetailActivity openDetail(String id, String statusText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", id);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, intent);
        idleUntil(() -> shows(detail.findViewById(R.id.status_text), statusText));
        return detail;
    }

    /**
     * Places an order of one of each of the goods (pairs of product id and size spec id) through
     * the cart, to address 1 by standard delivery, and moves it on to status 1 (unpaid), 3 (paid),
     * 5 (shipped) or 6 (received). Returns its id.
     */
    protected String placed(int status, int... goods) throws Exception {
        for (int i = 0; i < goods.length; i += 2) {
            addToCart(goods[i], 1, String.valueOf(goods[i + 1]));
        }
        JsonObject check = post("/api/settlement/checkout", "{\"checkout_type\":\"1\",\"address_id\":\"1\",\"delivery_id\":\"1\",\"pay_id\":\"2\"}");
        String id = post("/api/pay/pay", "{\"check_id\":\"" + check.get("check_id").getAsString() + "\"}").get("id").getAsString();
        if (status >= 3) {
            assertTrue(server.markPaid(id));
        }
        if (status >= 5) {
            assertTrue(server.ship(id));
        }
        if (status == 6) {
            post("/api/user/confirm_order_goods", "{\"order_number\":\"" + number(id) + "\"}");
        }
        return id;
    }

    /** The server's order with that id, or null. */
    protected static JsonObject order(String id) {
        for (JsonElement o : server.table("orders")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(id)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    protected static int status(String id) {
        return order(id).get("order_status").getAsInt();
    }

    protected static String number(String id) {
        return order(id).get("order_number").getAsString();
    }

    /** The screen started last (tap waits out BaseActivity.startActivity's 500 ms), or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent opens the screen for the order. */
    protected static void assertOpened(Intent intent, Class<?> screen, String orderId) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("order_id"));
    }
}
