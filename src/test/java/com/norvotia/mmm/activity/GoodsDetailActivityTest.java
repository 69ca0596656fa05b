/*
 * Drives the product detail screen against the test server and checks what it shows and the rows
 * it writes to the server's cart, wishlist, wallet and views tables. Each test logs in when
 * needed, opens a product by id through open, and makes option choices inside the buy dialog that
 * buyDialog raises from the option line. Helpers read state back: heart reads which resource the
 * wishlist icon was drawn from, cartSpecs rebuilds each cart row as its list of spec ids, and
 * checkout unpacks what buy-now handed to the next screen. Every open call sets the activity and
 * page fields anew, so after a second open the helpers work on that product.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ShopTestCase;

/** Product detail: what it shows, its coupon strip, the wishlist heart, add to cart, buy now and the option rules. */
public class GoodsDetailActivityTest extends ShopTestCase {
    /**
     * Reassigned by open, so every view lookup goes to the product opened last.
     */
    private GoodsDetailActivity activity;
    private View page;

    /** Opens the detail of a product and waits until it shows. */
    private void open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        activity = launch(GoodsDetailActivity.class, intent);
        page = activity.findViewById(android.R.id.content);
        TextView title = activity.findViewById(R.id.tv_goods_title);
        // A filled title is taken as the sign that the product has loaded; checks made before it
        // would read an empty screen.
        idleUntil(() -> title.getText().length() > 0);
    }

    /** Opens the buy dialog from the option line, as a user does. */
    private View buyDialog() {
        activity.findViewById(R.id.tv_select).performClick();
        // The dialog is found as the newest one the shadow knows of, so this returns the buy
        // dialog only if no other dialog opened after the click.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the option of that name in the buy dialog. */
    private static void pick(View dialog, String spec) {
        tap(dialog, spec);
        idleUntil(() -> true);
    }

    /** The extra price that the buy dialog shows beside the option. */
    private static String specPrice(View dialog, String spec) {
        // The surcharge sits in the same row as the option's name, so the lookup climbs to the
        // name's parent and searches there for spec_price.
        return ((TextView) ((View) textView(dialog, spec).getParent()).findViewById(R.id.spec_price)).getText().toString();
    }

    private String text(int id) {
        return text(activity, id);
    }

    /** Taps a cell of a same-group or recommendation grid. */
    private void tapCell(int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // performItemClick runs the grid's item listener as a tap would; the position is passed as
        // both the position and the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private int heart() {
        // Compares by source resource id, so tests check against the two heart mipmaps rather than
        // pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_collect)).getDrawable()).getCreatedFromResId();
    }

    /** The spec ids of each cart row of the user, in the order added. */
    private static List<List<String>> cartSpecs() {
        List<List<String>> out = new ArrayList<>();
        for (JsonElement row : server.table("cart")) {
            List<String> ids = new ArrayList<>();
            // Only each spec's spec_id is kept, as a string, so a row for size 42 and Wide becomes
            // ["103", "112"].
            row.getAsJsonObject().getAsJsonArray("specs").forEach(s -> ids.add(s.getAsJsonObject().get("spec_id").getAsString()));
            out.add(ids);
        }
        return out;
    }

    /** What buy-now handed to the checkout screen. */
    private JsonObject checkout() {
        Intent next = assertOpens(ConfirmOrderActivity.class, nextStarted(activity));
        // from_type "goods" marks an order that comes straight from a product rather than from the
        // cart.
        assertEquals("goods", next.getStringExtra("from_type"));
        // The serializable bean is turned into a JSON tree with Gson so its fields can be read by
        // name without its class.
        return new Gson().toJsonTree(next.getSerializableExtra("bean")).getAsJsonObject();
    }

    @Test
    public void detailShowsTheProductAndSwitchesWithinItsGroup() {
        logIn();
        open(1);
        // The discount follows from the two prices: 89 of 120 is 25.8 percent off, shown as -26%.
        for (String shown : new String[]{"Northfield", "Trail Pro Runner", "$89.00", "$120.00", "-26%", "152 sold",
                "A light trail runner with a grippy outsole.", "Mesh", "290 g", "Black", "3 Reviews", "My third pair.", "Marathon Cushion"}) {
            assertTrue(shown, shows(page, shown));
        }
        WebView description = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_webview)).getChildAt(0);
        // The description is HTML loaded into a WebView added at runtime, so the check reads the
        // data last handed to it.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("rock plate"));

        activity.findViewById(R.id.click_logistics).performClick();
        assertTrue(activity.findViewById(R.id.tv_logistics_content).isShown());
        tap(buyDialog(), "Size guide");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        String table = shadowOf((WebView) guide.findViewById(R.id.wb_guide)).getLastLoadDataWithBaseURL().data;
        // The size guide opens as its own dialog over the buy dialog, with its table as HTML.
        assertTrue(table.contains("26.7</td>"));
        assertTrue(table.contains("<th style=\"text-align:left;font-size:18px;\">EU</th>")); // its own style, then the size
        guide.dismiss();

        tapCell(R.id.gv_recommend, 0);
        // The first recommendation starts a new screen for product 8 instead of reloading this
        // one.
        assertEquals(8, nextStarted(activity).getIntExtra("id", 0));
        tapCell(R.id.gv_color, 1);
        // Color cell 1 is the white product of the same group; the description and reviews change
        // in place on this screen.
        idleUntil(() -> text(R.id.tv_color_value).equals("White"));
        assertTrue(shows(page, "The Trail Pro Runner in white."));
        assertTrue(shows(page, "White stays clean longer than I thought."));
        // Both products viewed are recorded, the one opened first.
        assertEquals(List.of("1", "2"), column("views", "product_id"));
    }

    @Test
    public void claimsCouponsFromTheStrip() {
        logIn();
        launch(MainActivity.class, null);
        idleUntil(() -> MainActivity.couponList.size() == 2); // the Home tab's claimable coupons
        // The detail screen is opened only after the static coupon list holds the two claimable
        // coupons.
        open(1);
        RecyclerView strip = activity.findViewById(R.id.rv_coupon);
        assertTrue(shows(strip, "Welcome 10") && shows(strip, "Spring 15%"));

        // Claiming drops a coupon from the strip, so the next tap on child 0 claims the second
        // one.
        strip.getChildAt(0).performClick();
        idleUntil(() -> !shows(strip, "Welcome 10"));
        assertTrue(0 < toasts("Coupon received"));
        strip.getChildAt(0).performClick();
        idleUntil(() -> column("wallet", "coupon_id").size() == 3);
        // Once both are claimed, the whole coupon row hides.
        idleUntil(() -> !activity.findViewById(R.id.ll_coupon).isShown());
        // Coupon 3 was already in the wallet; the two claims follow it in tap order.
        assertEquals(List.of("3", "1", "2"), column("wallet", "coupon_id"));
    }

    @Test
    public void heartAddsAndRemovesTheProduct() {
        logIn();
        open(1);
        assertEquals(R.mipmap.goods_collect_unselected, heart());
        activity.findViewById(R.id.img_collect).performClick();
        // The icon turns to the filled heart once the add goes through.
        idleUntil(() -> heart() == R.mipmap.goods_collect_selected);
        assertTrue(0 < toasts("Added to your wishlist"));
        // The white group-mate is a separate product, so the second tap adds product 2 rather than
        // removing product 1.
        tapCell(R.id.gv_color, 1);
        idleUntil(() -> text(R.id.tv_color_value).equals("White"));
        activity.findViewById(R.id.img_collect).performClick();
        idleUntil(() -> column("wishlist", "product_id").size() == 2);
        assertEquals(List.of("1", "2"), column("wishlist", "product_id"));

        // The third tap, still on product 2, removes only that product.
        activity.findViewById(R.id.img_collect).performClick();
        idleUntil(() -> heart() == R.mipmap.goods_collect_unselected);
        assertTrue(0 < toasts("Removed from your wishlist"));
        assertEquals(List.of("1"), column("wishlist", "product_id"));
        // On a fresh screen the heart still shows filled, since product 1 stays in the wishlist.
        open(1);
        assertEquals(R.mipmap.goods_collect_selected, heart());
    }

    @Test
    public void heartOpensLoginWhenLoggedOut() {
        // No logIn call, so the user is logged out here.
        open(1);
        activity.findViewById(R.id.img_collect).performClick();
        assertOpens(LoginActivity.class, nextStarted(activity));
        // Lets pending work finish before checking that no wishlist row was written.
        idleUntil(() -> true);
        assertEquals(0, server.table("wishlist").size());
    }

    @Test
    public void addsTheChosenOptionsToTheCart() {
        logIn();
        open(1);
        View dialog = buyDialog();
        // For product 1, size 42 is spec 103 and Wide is spec 112.
        pick(dialog, "42");
        pick(dialog, "Wide");
        dialog.findViewById(R.id.add_cart_button).performClick();
        idleUntil(() -> 0 < toasts("Added to your cart"));
        // The second add uses the screen's own cart button; the choices made in the dialog carry
        // over, with 41 (spec 102) replacing 42 and Wide kept.
        pick(dialog, "41");
        activity.findViewById(R.id.tv_add_cart).performClick();
        idleUntil(() -> cartSpecs().size() == 2);
        assertEquals(List.of(List.of("103", "112"), List.of("102", "112")), cartSpecs());
    }

    @Test
    public void buyNowOpensCheckoutWithTheQuantity() {
        logIn();
        open(2);
        View dialog = buyDialog();
        pick(dialog, "42");
        // Starting from 1, two increases and one decrease leave 2.
        dialog.findViewById(R.id.increase_button).performClick();
        dialog.findViewById(R.id.increase_button).performClick();
        dialog.findViewById(R.id.decrease_button).performClick();
        // Buy-now is taken from the screen after the dialog closes, and still uses the choices and
        // quantity made in it.
        dialog.findViewById(R.id.close_button).performClick();
        activity.findViewById(R.id.tv_buy).performClick();

        JsonObject bean = checkout();
        assertEquals("2", bean.get("checkout_type").getAsString());
        assertEquals("2", bean.get("product_id").getAsString());
        assertEquals(2, bean.get("number").getAsInt());
        JsonArray specs = bean.getAsJsonArray("specs");
        assertEquals(1, specs.size());
        // Size 42 of product 2 is spec 202, nested under spec in the bean.
        assertEquals("202", specs.get(0).getAsJsonObject().getAsJsonObject("spec").get("spec_id").getAsString());
        // Buying now leaves the cart empty.
        assertEquals(0, server.table("cart").size());
    }

    @Test
    public void eachGroupTakesOneOptionAndEveryGroupNeedsOne() {
        logIn();
        open(1);
        TextView summary = activity.findViewById(R.id.tv_select);
        // With nothing chosen, the hint lists every group still waiting for a choice.
        assertEquals("Select Size,Width", summary.getHint().toString());
        activity.findViewById(R.id.tv_add_cart).performClick();
        assertEquals(1, toasts("Please select a specification"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // opened at a group left unchosen
        idleUntil(() -> true);
        // Fetched again because this dialog was raised by the refused add, not by buyDialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(dialog, "41");
        // Size alone leaves Width unchosen, so the toast count rises to 2.
        dialog.findViewById(R.id.add_cart_button).performClick();
        assertEquals(2, toasts("Please select a specification"));

        // 42 replaces 41, since each group holds one choice.
        pick(dialog, "42");
        pick(dialog, "Standard");
        // Groups can be listed in either order, so the pattern accepts both.
        assertTrue(summary.getText().toString().matches(" (Size : 42, Width : Standard|Width : Standard, Size : 42)"));
        dialog.findViewById(R.id.add_cart_button).performClick();
        idleUntil(() -> cartSpecs().size() == 1);
        // Size 42 and Standard are specs 103 and 111.
        assertEquals(List.of(List.of("103", "111")), cartSpecs());

        tapCell(R.id.gv_color, 1); // another product of the group: its own groups, nothing chosen
        idleUntil(() -> text(R.id.tv_color_value).equals("White"));
        assertEquals("", summary.getText().toString());
        // Product 2 has only the Size group, and its summary starts empty.
        assertEquals("Select Size", summary.getHint().toString());
        activity.findViewById(R.id.tv_buy).performClick();
        assertEquals(3, toasts("Please select a specification"));
        // The refused buy starts no screen.
        assertNull(nextStarted(activity));
    }

    @Test
    public void pricesShowPerProductOfTheGroupAndPerOption() {
        // No logIn call: prices show to a logged-out user too.
        open(5);
        // 79 of 110 is 28.2 percent off, shown as -28%.
        assertEquals(List.of("$79.00", "$110.00", "-28%", "Color: ", "Red"), List.of(text(R.id.tv_price),
                text(R.id.tv_original_price), text(R.id.tv_rate), text(R.id.tv_color), text(R.id.tv_color_value)));
        GridView group = activity.findViewById(R.id.gv_color);
        assertTrue(shows(group.getChildAt(0), "$79.00"));
        // Each cell of the group shows its own product's price, so the second cell shows $119.00.
        assertTrue(shows(group.getChildAt(1), "$119.00"));

        open(3); // in no group; size 44 costs 10.00 more
        // A product in no group hides the color row entirely.
        assertFalse(activity.findViewById(R.id.rl_Color).isShown());
        View dialog = buyDialog();
        // An option with no surcharge still shows $0.00.
        assertEquals("$0.00", specPrice(dialog, "42"));
        assertEquals("$10.00", specPrice(dialog, "44"));
    }

    @Test
    public void quantityStaysBetween1And999OrIsTyped() {
        logIn();
        open(2);
        View dialog = buyDialog();
        EditText quantity = dialog.findViewById(R.id.quantity_text);
        // Decrease at 1 leaves the count at 1.
        dialog.findViewById(R.id.decrease_button).performClick();
        assertEquals("1", quantity.getText().toString());
        // 1000 increases from 1 would reach 1001, but the count stops at 999.
        for (int i = 0; i < 1000; i++) {
            dialog.findViewById(R.id.increase_button).performClick();
        }
        assertEquals("999", quantity.getText().toString());
        quantity.selectAll();
        // Select-all, then the 7 key, replaces 999 with 7, so a typed quantity is used as well as
        // the buttons.
        quantity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        // A size is picked so buy-now passes the option check.
        pick(dialog, "43");
        dialog.findViewById(R.id.buy_now_button).performClick();
        assertEquals(7, checkout().get("number").getAsInt());
    }
}
