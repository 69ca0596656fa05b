/*
 * Drives the product reviews screen through Robolectric against the test server that ShopTestCase
 * provides. Each test launches the screen for a product id, waits until its header shows an "All
 * (" count, then reads the header counts and taps star tabs in the tab row nested in the list. The
 * field list is set by open and read by tab and header, so open must run first in every test. The
 * tests cover the count headers, switching tabs, a tab tap that overtakes an earlier one, products
 * with no reviews, pictures, the shop's reply, locale formatting of the average, and paging up to
 * an empty page.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import app.ShopTestCase;

/** All reviews of a product, by star: the counts, the rows of each star tab and their paging. */
public class ScoreActivityTest extends ShopTestCase {
    /**
     * The screen's RecyclerView; the count header and the tab row are looked up inside it, so it
     * holds a value only after open.
     */
    private RecyclerView list;

    /** Opens the reviews of a product and waits for the first answer (its 5-star tab). */
    private void open(Intent intent) {
        list = launch(ScoreActivity.class, intent).findViewById(R.id.rv_Score);
        // Waiting for "All (" means the first answer has filled the header; reading the counts
        // earlier would see empty text.
        idleUntil(() -> shows(list, "All ("));
    }

    /**
     * Builds the same kind of intent the detail screen's "view all" sends, with the product id
     * under the "id" extra, so a test can start the screen directly.
     */
    private static Intent reviewsOf(int productId) {
        return new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class).putExtra("id", productId);
    }

    /** Taps the star tab with that label. */
    private void tab(String star) {
        RecyclerView tabs = list.findViewById(R.id.rv_type);
        // Only tabs that are laid out as children are searched; a label that matches none fails
        // the test rather than silently tapping nothing.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View row = tabs.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_content)).getText().toString().equals(star)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + star);
    }

    /**
     * Reads a header TextView by id from inside the list; for example, tv_all reads "All (3)" for
     * product 1.
     */
    private String header(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAllShowsTheReviewsOfEachStar() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1);
        GoodsDetailActivity goods = launch(GoodsDetailActivity.class, detail);
        idleUntil(() -> shows(goods.findViewById(R.id.con_ratings), "My third pair."));
        goods.findViewById(R.id.tv_view_all).performClick();
        // The intent that the tap started is launched as it is, so the screen gets exactly the
        // extras the detail screen put in.
        open(nextStarted(goods));

        assertEquals("4.7", header(R.id.tv_num));
        assertEquals("All (3)", header(R.id.tv_all));
        // Counts run from 5 stars down to 1: two 5-star reviews and one 4-star review make 3 in
        // all, and (5 + 5 + 4) / 3 = 4.67 rounds to the 4.7 checked above.
        assertEquals(List.of("2", "1", "0", "0", "0"), List.of(header(R.id.tv_type5), header(R.id.tv_type4),
                header(R.id.tv_type3), header(R.id.tv_type2), header(R.id.tv_type1)));
        assertTrue(shows(list, "Great grip on wet rocks."));
        assertFalse(shows(list, "Comfortable, runs a little small."));

        tab("4");
        idleUntil(() -> shows(list, "Comfortable, runs a little small."));
        assertFalse(shows(list, "My third pair."));

        tab("3");
        tab("5"); // before the 3-star tab's (empty) answer comes: it leaves the 5-star reviews shown
        // The assertion that follows checks that the empty 3-star answer, arriving after the
        // 5-star tap, did not clear the 5-star rows.
        idleUntil(() -> true);
        assertTrue(shows(list, "My third pair."));
    }

    @Test
    public void aProductWithoutReviewsShowsZeroCounts() {
        JsonObject good = server.table("products").get(0).getAsJsonObject();
        // Reuses the first product's fields under id 12, so the product exists but no review
        // refers to it and every count is zero.
        good.addProperty("id", 12);
        server.add("products", good);
        open(reviewsOf(12));
        assertEquals("0", header(R.id.tv_type5));
        assertEquals("All (0)", header(R.id.tv_all));
    }

    @Test
    public void aReviewWithoutPicturesShowsNone() {
        open(reviewsOf(5)); // its 5-star review has a picture, its 2-star one none
        tab("2");
        idleUntil(() -> shows(list, "Too narrow for me."));
        // Position 0 is the header, so row 1 is the first review; its picture grid has no
        // children.
        assertEquals(0, ((ViewGroup) row(list, 1, R.id.gv_pic)).getChildCount());
    }

    @Test
    public void theAverageKeepsItsPointWhereDecimalsTakeAComma() {
        Locale before = Locale.getDefault();
        // German formatting writes decimals with a comma, yet the header must still read "4.7";
        // the finally block restores the default so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            open(reviewsOf(1));
            assertEquals("4.7", header(R.id.tv_num));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aReviewWithoutPicturesShowsTheShopsReply() {
        open(reviewsOf(4)); // no 5-star review: the first tab is empty
        tab("3");
        idleUntil(() -> shows(list, "Nice suede, stiff at first."));
        // Child 0 is the header, so child 1 is the first 3-star review row.
        TextView reply = list.getChildAt(1).findViewById(R.id.tv_reply_content);
        assertTrue(reply.isShown());
        assertEquals("Ravi M.: The suede softens after a week.", reply.getText().toString());
    }

    @Test
    public void scrollingLoadsLaterPagesUntilOneIsEmpty() {
        // The user receives a pair and writes 8 more 5-star reviews: 10 in all, 6 a page.
        logIn();
        addToCart(1, 1, "101,111");
        placed(6);
        // Eight new 5-star reviews plus the two seeded ones make 10; with 6 a page, page 1 holds
        // only new ones, which the next assertions rely on.
        for (int i = 1; i <= 8; i++) {
            post("/api/user/comments", "product_id=1&score=5&content=Run+" + i);
        }

        open(reviewsOf(1));
        idleUntil(() -> shows(list, "Run "));
        assertFalse(shows(list, "Great grip on wet rocks.")); // an older review, on page 2
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Page 2 adds the last 4 reviews: 1 header + 6 + 4 rows + 1 footer = 12 items.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 + 10 + 1); // header, rows, footer
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The next scroll asks for page 3, which comes back empty, and only then does the footer
        // show "No more data".
        idleUntil(() -> shows(list, "No more data"));
        assertTrue(shows(list, "Great grip on wet rocks."));
    }
}
