package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ShopTestCase;

/** Job 65: the legacy pay-type screen, started with an order_id. */
public class PaymentMethodActivityTest extends ShopTestCase {
    @Test
    public void listsThePayTypesOfTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class).putExtra("order_id", placed(1, 5, 502));
        RecyclerView list = launch(PaymentMethodActivity.class, intent).findViewById(R.id.rv_pay_method);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 9);
        assertEquals(9, list.getAdapter().getItemCount()); // its rows show no text: their binding is empty
    }
}
