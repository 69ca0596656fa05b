package com.norvotia.mmm.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 31: the payment success page. */
public class PaySuccessfullyActivityTest extends CheckoutTestCase {
    @Test
    public void showsThePlacedOrderAndCloses() throws Exception {
        token = logIn();
        JsonObject placed = placeOrder();
        JsonObject order = server.table("orders").get(0).getAsJsonObject();
        Activity from = Robolectric.buildActivity(Activity.class).get();
        PaySuccessfullyActivity.start(from, placed.get("id").getAsString(), "", "DE44 5001 0517 5407 3249 31");
        PaySuccessfullyActivity page = Robolectric.buildActivity(PaySuccessfullyActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        idleUntil(() -> shows(root, order.get("order_number").getAsString()));
        assertTrue(shows(root, order.get("create_time").getAsString()));
        assertTrue(shows(root, "Your order has been placed with DE44 5001 0517 5407 3249 31."));
        press(page.findViewById(R.id.continue_button));
        assertTrue(page.isFinishing());
    }
}
