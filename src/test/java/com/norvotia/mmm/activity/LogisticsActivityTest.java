/*
 * Checks the shipment-tracking screen, reached either from the order detail's Track button or by
 * an intent that carries the tracking number and the order id. Both paths end in show, which
 * launches the activity and keeps its recycler in the list field so each test can count and read
 * rows. The list is expected to hold a header row followed by the tracking events, newest first.
 * When the server knows no events for the number, only the header is left.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ShopTestCase;

/** Orders after purchase: tracking a shipment by its number. */
public class LogisticsActivityTest extends ShopTestCase {
    /**
     * Every call to show sets this again, so it always points at the recycler of the screen
     * launched last; the second half of the events test relies on that after it reopens the
     * screen.
     */
    private RecyclerView list;

    /** Opens the tracking of an order as LogisticsActivity.start does. */
    private View open(String id, String trackingNumber) {
        // The extras use the keys "number" and "order_id", so a test can open tracking for any
        // number, including one the server does not know.
        return show(new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class)
                .putExtra("number", trackingNumber).putExtra("order_id", id));
    }

    private View show(Intent intent) {
        LogisticsActivity activity = launch(LogisticsActivity.class, intent);
        list = activity.findViewById(R.id.recycler_view);
        return activity.findViewById(android.R.id.content);
    }

    /** From the detail's tracking row. */
    @Test
    public void showsTheShipmentAndItsEvents() {
        // Status 6 is the order state that openDetail is told to show as "Completed".
        String id = placed(6, 4, 401);
        // The tracking number is built as TRK plus the order number, so the test can match the
        // shown number without asking the server for it.
        String tracking = "TRK" + number(id);
        OrderDetailActivity detail = openDetail(id, "Completed");
        tap(detail.findViewById(R.id.logistics_button), "Track");
        Intent started = nextStarted(detail);
        // Checks that the button's intent targets this activity for this order before the test
        // launches that same intent.
        assertOpened(started, LogisticsActivity.class, id);
        View root = show(started);
        // The trailing newline matches the event text followed by its time line, not the text
        // alone.
        idleUntil(() -> shows(root, "Received by the buyer\n"));
        assertTrue(shows(root, "Carrier: Parcel Post"));
        assertTrue(shows(root, tracking));
        assertEquals(5, list.getAdapter().getItemCount()); // the header and four events
        // The test waits for the address rather than asserting it at once, so it passes whether
        // the address arrives with the events or after them.
        idleUntil(() -> shows(root, "100 Main Street, Los Angeles 90001, California, United States, +15550100"));
    }

    @Test
    public void eventsShowNewestFirstAndNoneForAnUnknownNumber() {
        String id = placed(6, 4, 401);
        open(id, "TRK" + number(id));
        // Waits for the header plus four events before reading children, because getChildAt sees
        // only rows that are laid out.
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        String[] newestFirst = {"Received by the buyer", "Shipped with Parcel Post", "Payment received", "Order placed"};
        for (int i = 0; i < newestFirst.length; i++) {
            // Position 0 is the header, so event i sits at child i + 1.
            View row = list.getChildAt(i + 1); // below the header
            String tip = ((TextView) row.findViewById(R.id.tv_tip)).getText().toString();
            // Each tip is the event text, a newline, then a time such as 2025-05-05T10:30, with
            // optional seconds; passing tip as the message shows the actual text on failure.
            assertTrue(tip, tip.matches(newestFirst[i] + "\n\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d(:\\d\\d)?"));
            int icon = shadowOf(((ImageView) row.findViewById(R.id.img_circle)).getDrawable()).getCreatedFromResId();
            // Only the newest row, i == 0, gets the black dot; every older row gets the grey one.
            assertEquals(i == 0 ? R.mipmap.logistics_black : R.mipmap.logistics_grey, icon);
            // The connecting line shows under the first three events and is hidden on the oldest,
            // row i == 3.
            assertEquals(i < 3, row.findViewById(R.id.view_line).getVisibility() == View.VISIBLE);
        }

        // Reopening replaces list with the new screen's recycler.
        View root = open(id, "TRK000"); // the server answers code 0
        // A condition that is always true just drains pending work once, so the empty answer is
        // handled before the count is read.
        idleUntil(() -> true);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(shows(root, "Parcel Post"));
        assertFalse(shows(root, "100 Main Street"));
    }
}
