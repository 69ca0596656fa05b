/*
 * Drives the Cart tab of the main screen against the test server, checking both what the page
 * shows and the server's "cart" table, so every action must reach the server and not just the
 * screen. Each test calls openCart first: it logs in, seeds two cart rows, opens pager item 3 and
 * waits until both rows are laid out. openCart also sets the page field, which rows and tapRow
 * read, so neither works before it has run. Totals start with every row selected: 2 x 94.00 + 1 x
 * 39.00 = 227.00 over 3 items.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvotia.mmm.activity.ConfirmOrderActivity;

import org.junit.Test;

import app.ShopTestCase;

/** Jobs 22-25 (the Cart tab) and the start of checkout from it. */
public class CartFragmentTest extends ShopTestCase {
    /**
     * The Cart tab's root view; null until openCart assigns it.
     */
    private View page;

    /** Logs in with two cart rows (2 x Trail Pro Runner 42/Wide at 94.00, 1 x Harbour Slip-On 38 at 39.00) and opens the Cart tab. */
    private View openCart() {
        logIn();
        // The arguments are the product id, the quantity and comma-separated option ids;
        // deleteRemovesTheRow relies on the second row being product 9.
        addToCart(1, 2, "103,112");
        addToCart(9, 1, "902");
        launchMain();
        page = openTab(3);
        // Rows load asynchronously, so waiting for exactly two children makes the child indexes
        // used by tapRow valid.
        idleUntil(() -> rows().getChildCount() == 2);
        return page;
    }

    private ListView rows() {
        return page.findViewById(R.id.cart_recycler);
    }

    /** Taps a view of a cart row. */
    private void tapRow(int row, int id) {
        // row is an index among the list's laid-out children, not an adapter position; it holds
        // here because both rows fit on screen.
        click(rows().getChildAt(row).findViewById(id));
    }

    private JsonArray cart() {
        // Rows are in the order addToCart added them, so index 0 is the Trail Pro Runner row.
        return server.table("cart");
    }

    @Test
    public void cartListsRowsAndTotals() {
        View page = openCart();
        assertTrue(shows(rows(), "Trail Pro Runner"));
        assertTrue(shows(rows(), "Size: 42, Width: Wide"));
        assertTrue(shows(rows(), "$94.00"));
        assertTrue(shows(rows(), "Harbour Slip-On"));
        assertTrue(shows(rows(), "Size: 38"));
        assertTrue(shows(page, "Subtotal (3 items)"));
        assertTrue(shows(page.findViewById(R.id.con_bottom), "$227.00"));
        idleUntil(() -> shows(page, "Marathon Cushion")); // the recommendations below the cart

        JsonObject good = server.table("products").get(0).getAsJsonObject(); // a new best seller at its full price
        good.addProperty("id", 12);
        good.addProperty("name", "Trail Pro Classic");
        good.addProperty("sales", 9999);
        good.addProperty("original_price", "");
        server.add("products", good);
        addToCart(6, 1, "601"); // e.g. from another device: a pull reloads the cart
        // A downward drag on the refresh layout, which reloads both the cart and the
        // recommendations.
        drag(page.findViewById(R.id.srf_shop), 0, 10, 60, 700, 700);
        page.<RecyclerView>findViewById(R.id.rv_shop).scrollBy(0, 2000); // the grid moves while the cart reloads
        // Waits for both reloads: the third cart row and the new best seller in the grid.
        idleUntil(() -> rows().getChildCount() == 3 && shows(page, "Trail Pro Classic"));
        assertTrue(shows(rows(), "Strap Luxe Sandal"));
        TextView was = item(page.findViewById(R.id.rv_shop), "Trail Pro Classic").findViewById(R.id.tv_original_price);
        assertEquals("", was.getText().toString()); // not the price of the goods its reused card showed before

        click(page.findViewById(R.id.coupon_button)); // the coupons are on the Home tab
        idleUntil(() -> main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem() == 0);
    }

    @Test
    public void plusAndMinusChangeTheQuantity() {
        // After the plus tap, row 0 holds 3, so the total is 3 x 94.00 + 39.00 = 321.00 over 4
        // items.
        View page = openCart();
        tapRow(0, R.id.img_add);
        idleUntil(() -> shows(page, "$321.00"));
        assertEquals(3, cart().get(0).getAsJsonObject().get("number").getAsInt());
        assertTrue(shows(page, "Subtotal (4 items)"));

        // Row 1 already holds 1, so the minus is refused with a toast.
        tapRow(1, R.id.img_sub);
        assertEquals("The quantity cannot be less than 1", latestToast());
        // Runs all pending work, so any request the refused tap had sent would have reached the
        // server before the check below.
        idleUntil(() -> true);
        assertEquals(1, cart().get(1).getAsJsonObject().get("number").getAsInt());
        assertTrue(shows(page, "$321.00"));
    }

    @Test
    public void rowTapAndSelectAllChangeTheSelection() {
        View page = openCart();
        // Tapping a row's body toggles its selection; the server stores is_select as the string
        // "0" or "1", and only the 39.00 row stays counted.
        tapRow(0, R.id.con);
        idleUntil(() -> shows(page.findViewById(R.id.con_bottom), "$39.00"));
        assertEquals("0", cart().get(0).getAsJsonObject().get("is_select").getAsString());
        assertEquals("1", cart().get(1).getAsJsonObject().get("is_select").getAsString());

        // With one row deselected, select-all selects every row; a second tap, with all selected,
        // clears every row.
        click(page.findViewById(R.id.img_click_select));
        idleUntil(() -> shows(page.findViewById(R.id.con_bottom), "$227.00"));
        assertEquals("1", cart().get(0).getAsJsonObject().get("is_select").getAsString());

        click(page.findViewById(R.id.img_click_select));
        idleUntil(() -> shows(page.findViewById(R.id.con_bottom), "$0.00"));
        for (int i = 0; i < 2; i++) {
            assertEquals("0", cart().get(i).getAsJsonObject().get("is_select").getAsString());
        }
    }

    @Test
    public void deleteRemovesTheRow() {
        View page = openCart();
        // Removing row 0 leaves only product 9, so the total falls to 39.00.
        tapRow(0, R.id.img_delete);
        idleUntil(() -> rows().getChildCount() == 1);
        assertEquals("Removed from your cart", latestToast());
        assertFalse(shows(rows(), "Trail Pro Runner"));
        assertTrue(shows(page.findViewById(R.id.con_bottom), "$39.00"));
        assertEquals(1, cart().size());
        assertEquals(9, cart().get(0).getAsJsonObject().get("product_id").getAsInt());
    }

    /** Checkout needs a selected row; with one it opens the confirm screen in cart mode. */
    @Test
    public void checkoutNeedsASelectedRow() {
        View page = openCart();
        click(page.findViewById(R.id.img_click_select)); // all were selected: clears them
        idleUntil(() -> shows(page.findViewById(R.id.con_bottom), "$0.00"));
        assertClickToasts(page.findViewById(R.id.tv_pay), "No goods selected");
        // A refused checkout must start no activity.
        assertNull(nextStarted(main));

        // Selects only the second row; the ids extra below is "2", not its product id 9.
        tapRow(1, R.id.con);
        idleUntil(() -> shows(page.findViewById(R.id.con_bottom), "$39.00"));
        click(page.findViewById(R.id.tv_pay));
        Intent next = assertOpens(ConfirmOrderActivity.class, nextStarted(main));
        assertEquals("cart", next.getStringExtra("from_type"));
        assertEquals("2", next.getStringExtra("ids"));
    }
}
