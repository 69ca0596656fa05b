/*
 * Tests the order detail screen, opened through openDetail with the status text expected on it.
 * open keeps the activity and its content root, so text and buttons always read the current
 * screen. Tests first check the shown fields against the placed order. They then act through the
 * buttons and the confirm dialog, and verify the toasts, whether the screen closes, the buttons
 * left and the status the server stored.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ShopTestCase;

/** Orders after purchase, from the order detail: what it shows and its buttons. */
public class OrderDetailActivityTest extends ShopTestCase {
    private OrderDetailActivity activity;
    /**
     * Reassigned by each open, so in the per-status test every lookup follows the newest screen.
     */
    private View root;

    private void open(String id, String statusText) {
        activity = openDetail(id, statusText);
        root = activity.findViewById(android.R.id.content);
    }

    private String text(int id) {
        TextView view = root.findViewById(id);
        // A missing view gives an empty string instead of throwing, so the assertion reports a
        // plain mismatch.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsTheOrder() {
        // Two lines are placed, so the goods list shows both products.
        String id = placed(5, 4, 401, 9, 902);
        open(id, "Shipped");
        assertEquals("Order No.: " + number(id), text(R.id.order_number_text));
        // The name and phone share the first line; the address follows on the second.
        assertEquals("Test Shopper +15550100\n100 Main Street, Los Angeles 90001, California, United States", text(R.id.shipping_address_text));
        assertEquals("$98.00", text(R.id.subtotal_text));
        assertEquals("$6.00", text(R.id.shipping_fee_text));
        // Subtotal plus shipping: 98 + 6 = 104.
        assertEquals("$104.00", text(R.id.order_total_text));
        assertEquals("Carrier: Parcel Post", text(R.id.carrier_text));
        String tracking = "TRK" + number(id);
        // The last four characters are replaced with asterisks; for example, TRK000123 would show
        // as TRK00****.
        assertEquals("Tracking No.: " + tracking.substring(0, tracking.length() - 4) + "****", text(R.id.tracking_number_text));
        View goods = root.findViewById(R.id.goods_recycler);
        assertTrue(shows(goods, "City Walk Loafer"));
        assertTrue(shows(goods, "Size: 40"));
        assertTrue(shows(goods, "Harbour Slip-On"));
        assertTrue(shows(goods, "$39.00"));
        RecyclerView page = root.findViewById(R.id.recycler_view);
        // More than two items means the recommended goods have loaded below the order.
        idleUntil(() -> page.getAdapter().getItemCount() > 2); // recommended goods below the order

        tap(root.findViewById(R.id.copy_order_button), "Copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the bare order number, without its label, on the clipboard.
        assertEquals(number(id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", latestToast());
    }

    @Test
    public void cancelReloadsTheClosedOrder() {
        String id = placed(1, 4, 401);
        open(id, "Unpaid");
        tap(root, "Cancel");
        tap(dialogView(), "Confirm");
        // Cancelling reloads the screen in place, so the status text changes instead of the screen
        // closing.
        idleUntil(() -> text(R.id.status_text).equals("Cancelled"));
        assertEquals("Your order has been cancelled", latestToast());
        assertEquals(9, status(id));
        assertEquals(List.of("Delete Order"), buttons());
    }

    @Test
    public void deleteClosesTheScreen() {
        String id = placed(1, 4, 401);
        String kept = placed(1, 9, 901);
        open(id, "Unpaid");
        tap(root, "Delete Order");
        tap(dialogView(), "Confirm");
        // The delete finishes asynchronously, so the test waits for the screen to close.
        idleUntil(() -> activity.isFinishing());
        assertEquals("Your order has been deleted", latestToast());
        assertNull(rowOf("orders", id));
        // The other order keeps its status 1.
        assertEquals(1, status(kept));
    }

    @Test
    public void confirmReceiptReloadsTheCompletedOrder() {
        String id = placed(5, 4, 401);
        open(id, "Shipped");
        tap(root, "Confirm Receipt");
        idleUntil(() -> text(R.id.status_text).equals("Completed"));
        assertEquals("Thank you, your order is complete", latestToast());
        assertEquals(6, status(id));
        assertEquals(List.of("Delete Order", "Review"), buttons());
    }

    @Test
    public void refundToastsAndCloses() {
        String id = placed(5, 4, 401);
        open(id, "Shipped");
        tap(root.findViewById(R.id.tv_refund), "Refund"); // the product's refund label
        assertEquals("Your refund request has been submitted", latestToast());
        // The product's refund label only toasts and leaves the screen open.
        assertFalse(activity.isFinishing());
        tap(root.findViewById(R.id.actions_layout), "Refund");
        // The action-row Refund closes the screen, and the stored status stays 5.
        assertTrue(activity.isFinishing());
        assertEquals(5, status(id));
    }

    @Test
    public void eachStatusShowsItsButtonsAndTotals() {
        // An unpaid order hides the total, the tracking row and the refund label.
        open(placed(1, 4, 401), "Unpaid");
        assertEquals(List.of("Pay", "Delete Order", "Cancel"), buttons());
        assertFalse(root.findViewById(R.id.order_total_text).isShown());
        assertFalse(root.findViewById(R.id.tracking_layout).isShown());
        assertFalse(root.findViewById(R.id.tv_refund).isShown());

        open(placed(3, 4, 402), "Paid");
        assertEquals(List.of("Refund"), buttons());
        assertTrue(root.findViewById(R.id.order_total_text).isShown());
        assertTrue(root.findViewById(R.id.tv_refund).isShown());

        open(placed(6, 9, 901), "Completed"); // tracking is never a button here, only the row
        assertEquals(List.of("Delete Order", "Review"), buttons());
        assertTrue(root.findViewById(R.id.tracking_layout).isShown());
        assertFalse(root.findViewById(R.id.tv_refund).isShown());
    }

    /** The shown action buttons, in the order of getButtonsForStatus. */
    private List<String> buttons() {
        // isShown is false when the view or any parent is hidden, so only buttons really on screen
        // are listed, in order 1 to 3.
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.action_button_1, R.id.action_button_2, R.id.action_button_3}) {
            if (root.findViewById(id).isShown()) {
                out.add(text(id));
            }
        }
        return out;
    }
}
