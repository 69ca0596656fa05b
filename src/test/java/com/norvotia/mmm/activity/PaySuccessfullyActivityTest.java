/*
 * Starts the payment success page through its own start method for a placed order. It checks that
 * the page shows the order's number and creation time, taken from the server row, plus a sentence
 * built from the last start argument, and that Continue closes the page.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.ShopTestCase;

/** Job 31: the payment success page. */
public class PaySuccessfullyActivityTest extends ShopTestCase {
    @Test
    public void showsThePlacedOrderAndCloses() {
        String id = placed(1, 5, 502);
        // The server row is read first so the expected number and time come from what was stored.
        JsonObject order = rowOf("orders", id);
        PaySuccessfullyActivity page = startedBy(c -> PaySuccessfullyActivity.start(c, id, "", "DE44 5001 0517 5407 3249 31"));
        View root = page.getWindow().getDecorView();
        idleUntil(() -> shows(root, order.get("order_number").getAsString()));
        assertTrue(shows(root, order.get("create_time").getAsString()));
        // The last argument of start is shown after "Your order has been placed with".
        assertTrue(shows(root, "Your order has been placed with DE44 5001 0517 5407 3249 31."));
        page.findViewById(R.id.continue_button).performClick();
        assertTrue(page.isFinishing());
    }
}
