package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 65: the legacy pay-type screen, started with an order_id. */
public class PaymentMethodActivityTest extends CheckoutTestCase {
    @Test
    public void listsThePayTypesOfTheOrder() throws Exception {
        token = logIn();
        String orderId = placeOrder().get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class).putExtra("order_id", orderId);
        PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_pay_method);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount()); // its rows show no text: their binding is empty
    }
}
