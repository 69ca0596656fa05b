/*
 * Tests the order list screen, whose tabs each hold a ViewPager2 fragment with its own recycler.
 * The helpers find the current tab's fragment by its "f" + position tag and search its laid-out
 * rows for an order number. When the order lies off screen, they scroll one row at a time. Tests
 * place orders in chosen statuses, open the list and act on a row's buttons or the confirm dialog.
 * They then check the row text, the toasts and the status the server stored.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ShopTestCase;

/** Orders after purchase, from the order list: its tabs and pages, and each row's buttons. */
public class MyOrderActivityTest extends ShopTestCase {
    /**
     * Set by open or by launching the intent started from the My tab; the helpers read it so they
     * always look at the current screen.
     */
    private MyOrderActivity activity;

    private void open() {
        activity = launch(MyOrderActivity.class, null);
    }

    /** The fragment of the tab shown. */
    private Fragment page() {
        // FragmentStateAdapter tags each fragment "f" plus its item id, which by default equals
        // its position, so the current item finds the shown tab's fragment.
        int tab = activity.<ViewPager2>findViewById(R.id.vp_order).getCurrentItem();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    private RecyclerView list() {
        // requireView throws while the fragment has no view yet, which is why tab waits for the
        // page to be resumed.
        return page().requireView().findViewById(R.id.recycler_view);
    }

    /** The shown row of the order, or null. */
    private View row(String id) {
        return rowOf(number(id));
    }

    /**
     * Rows are matched by shown text, so this finds only rows currently laid out; a row scrolled
     * away returns null.
     */
    private View rowOf(String number) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), number)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private View rowShown(String id) {
        // The lookup is repeated after the wait rather than kept from inside it.
        idleUntil(() -> row(id) != null);
        return row(id);
    }

    /** The order's row, once the list is scrolled to it. */
    private View scrolledTo(String id) {
        // Scrolls one position at a time and stops as soon as the row appears; if every position
        // passes without a match, it returns null.
        for (int i = 0; row(id) == null && i < list().getAdapter().getItemCount(); i++) {
            list().scrollToPosition(i);
            idleUntil(() -> true);
        }
        return row(id);
    }

    /** Taps a tab by its title. */
    private void tab(String title) {
        tap(activity.findViewById(R.id.tablayout), title);
        // Waits until the newly selected tab's fragment exists and is resumed, since its list is
        // read only after that.
        idleUntil(() -> page() != null && page().isResumed());
    }

    /** Taps Confirm in the dialog shown. */
    private static void confirm() {
        tap(dialogView(), "Confirm");
    }

    @Test
    public void tabsListTheOrdersOfTheirStatusPageByPage() {
        List<String> unpaid = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten unpaid orders plus the shipped one make 11 orders; with 10 per page, the oldest
            // unpaid order falls onto page 2.
            unpaid.add(placed(1, 9, 901));
        }
        // The extra pair gives this order a second line, hence "2 items in order".
        String shipped = placed(5, 4, 402, 11, 1101);
        launchMain();
        tap(openTab(4), "My Orders");
        activity = launch(nextStarted(main));
        View first = rowShown(shipped);
        assertTrue(shows(first, "City Walk Loafer"));
        assertTrue(shows(first, "Size : 42"));
        assertTrue(shows(first, "Shipped"));
        assertTrue(shows(first, "2 items in order"));
        assertTrue(shows(first, "$94.00"));
        idleUntil(() -> list().getAdapter().getItemCount() == 10); // page 1
        // The list is newest first, so the first unpaid order placed is missing from page 1.
        assertNull(row(unpaid.get(0)));

        list().smoothScrollToPosition(9); // to the end: the next page loads
        // 12 is the 11 orders plus the loading footer.
        idleUntil(() -> list().getAdapter().getItemCount() == 12); // and the loading footer
        View oldest = scrolledTo(unpaid.get(0));
        assertTrue(shows(oldest, "Harbour Slip-On"));
        assertTrue(shows(oldest, "Unpaid"));

        tab("Shipped");
        rowShown(shipped);
        // The Shipped tab holds only the one shipped order and no footer.
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTabOffersGoodsToShop() {
        String id = placed(1, 9, 901);
        launchMain();
        open();
        // No order is completed, so this tab shows the empty message along with goods to shop.
        tab("Completed");
        idleUntil(() -> shows(list(), "Trail Pro Runner"));
        assertTrue(shows(list(), "Heel Classic Pump"));
        assertTrue(shows(list(), "No orders yet"));
        int goods = list().getAdapter().getItemCount();
        // The left edge of a goods cell is recorded so the layout can be compared after every tab
        // reloads.
        int left = row(list(), 1, 0).getLeft();
        tab("All");
        // Cancelling from the All tab asks for confirmation before anything changes.
        tap(rowShown(id), "Cancel");
        confirm(); // every tab reloads: this one shows the same goods, spaced as before
        tab("Completed");
        assertEquals(goods, list().getAdapter().getItemCount());
        assertEquals(left, row(list(), 1, 0).getLeft());
        tap(list(), "Go Shopping");
        // Go Shopping closes the order list.
        assertTrue(activity.isFinishing());
        assertEquals(3, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem()); // the cart
    }

    @Test
    public void deleteRemovesTheOrder() {
        // A second order checks that delete removes only the tapped one.
        String kept = placed(1, 9, 901);
        String id = placed(1, 4, 401);
        String number = number(id);
        open();
        tap(rowShown(id), "Delete Order");
        confirm();
        idleUntil(() -> rowOf(number) == null);
        assertEquals("Your order has been deleted", latestToast());
        // The two-argument rowOf reads the server's orders table; null means the order is gone.
        assertNull(rowOf("orders", id));
        assertTrue(shows(row(kept), "Harbour Slip-On"));
    }

    @Test
    public void confirmReceiptCompletesAShippedOrder() {
        String id = placed(5, 4, 401);
        String other = placed(5, 9, 901);
        open();
        tap(rowShown(id), "Confirm Receipt");
        // The row updates in place from Shipped to Completed.
        idleUntil(() -> shows(row(id), "Completed"));
        assertEquals("Thank you, your order is complete", latestToast());
        assertEquals(6, status(id));
        // The other shipped order stays at status 5, so only the tapped order changed.
        assertEquals(5, status(other));
        assertEquals(List.of("Tracking", "Delete Order", "Review"), buttons(row(id)));
    }

    @Test
    public void refundOnlyToasts() {
        String id = placed(3, 4, 401);
        open();
        tap(rowShown(id), "Refund");
        assertEquals("Your refund request has been submitted", latestToast());
        // Refund here only toasts; the stored status stays 3.
        assertEquals(3, status(id));
    }

    /** Each status shows its buttons; Cancel (job 34) closes the unpaid order it is on. */
    @Test
    public void rowsShowTheButtonsOfTheirStatusAndCancelClosesOne() {
        String unpaid = placed(1, 9, 901);
        String paid = placed(3, 9, 902);
        String shipped = placed(5, 9, 903);
        String completed = placed(6, 4, 401);
        String cancelled = placed(1, 4, 402);
        open();
        tap(rowShown(cancelled), "Cancel");
        confirm();
        idleUntil(() -> shows(row(cancelled), "Cancelled"));
        assertEquals("Your order has been cancelled", latestToast());
        // Cancelling stores status 9, while the untouched unpaid order stays at 1.
        assertEquals(9, status(cancelled));
        assertEquals(1, status(unpaid));
        // With five orders, a row may be off screen, so each one is scrolled to before its buttons
        // are read.
        assertEquals(List.of("Pay", "Delete Order", "Cancel"), buttons(scrolledTo(unpaid)));
        assertEquals(List.of("Refund"), buttons(scrolledTo(paid)));
        assertEquals(List.of("Refund", "Tracking", "Confirm Receipt"), buttons(scrolledTo(shipped)));
        assertEquals(List.of("Tracking", "Delete Order", "Review"), buttons(scrolledTo(completed)));
        assertEquals(List.of("Delete Order"), buttons(scrolledTo(cancelled)));
    }

    @Test
    public void rowsOpenDetailPayTrackingAndReview() {
        String unpaid = placed(1, 9, 901);
        String completed = placed(6, 4, 401);
        open();
        View row = rowShown(completed);
        tap(row, "City Walk Loafer");
        // Tapping the product name opens that order's detail.
        assertOpened(nextStarted(activity), OrderDetailActivity.class, completed);
        tap(row(unpaid), "Pay");
        assertOpened(nextStarted(activity), ConfirmOrderActivity.class, unpaid);
        tap(row, "Tracking");
        Intent tracking = nextStarted(activity);
        assertOpened(tracking, LogisticsActivity.class, completed);
        assertEquals("TRK" + number(completed), tracking.getStringExtra("number"));
        tap(row, "Review");
        Intent review = nextStarted(activity);
        assertOpened(review, AddCommentActivity.class, completed);
        // The review intent carries the product's image path.
        assertTrue(review.getStringExtra("goods_img").endsWith(".png"));
    }

    /** The shown buttons of a row, in the order of getButtonsForStatus (tv_1 is the rightmost). */
    private static List<String> buttons(View row) {
        // Buttons are read in the order tv_1, tv_2, tv_3 and only visible ones are kept, so a
        // hidden button leaves no gap in the list.
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3}) {
            TextView button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                out.add(button.getText().toString());
            }
        }
        return out;
    }
}
