/*
 * Opens the pay-type list with an order_id extra and checks its rows and its single selection
 * marker: the first type starts chosen, and tapping another moves the marker to it.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ShopTestCase;

/** Job 65: the legacy pay-type screen, started with an order_id. */
public class PaymentMethodActivityTest extends ShopTestCase {
    @Test
    public void showsThePayTypesAndMarksTheOneTapped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class).putExtra("order_id", placed(1, 5, 502));
        RecyclerView list = launch(PaymentMethodActivity.class, intent).findViewById(R.id.rv_pay_method);
        // Waits until all nine rows are laid out before reading them.
        idleUntil(() -> list.getChildCount() == 9);
        assertTrue(shows(list, "Card payment") && shows(list, "Card (instant)"));
        // The second row carries the transfer description and its discount text.
        assertTrue(shows(row(list, 1, 0), "Transfer the total to one of our accounts.") && shows(row(list, 1, 0), "0% off"));
        // Before any tap, the marker shows on the first row.
        assertTrue(row(list, 0, R.id.view_selected).isShown()); // the first type is chosen

        tap(list, "Bank transfer");
        idleUntil(() -> row(list, 1, R.id.view_selected).isShown());
        // After the tap, the marker shows on row 1 and is hidden on row 0, so only one type is
        // ever marked.
        assertFalse(row(list, 0, R.id.view_selected).isShown());
    }
}
