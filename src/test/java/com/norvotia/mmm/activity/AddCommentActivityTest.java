/*
 * Tests the review screen of a completed order, reached either from the order detail's Review
 * action or straight from an intent carrying order_id; show launches it and waits until the
 * product name has loaded. pickPhoto goes through the image picker for a result: it writes a small
 * file into the cache, returns its path under "result" and waits until the upload shows in the
 * grid, whose last cell is the add button. One test sends a full review and checks its product,
 * score, text and image name in the server's reviews table; the other checks each refusal on
 * Submit, in order, and an order that does not exist.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;
import com.norvotia.mmm.widget.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ShopTestCase;

/** Orders after purchase: reviewing a received product, with a photo. */
public class AddCommentActivityTest extends ShopTestCase {
    private AddCommentActivity activity;
    /**
     * The photo grid; its count includes the add cell, so it is 1 with no photo.
     */
    private GridView photos;

    /** Opens the review of the order from its detail's Review button, and waits for the product. */
    private void open(String orderId) {
        OrderDetailActivity detail = openDetail(orderId, "Completed");
        tap(detail.findViewById(R.id.actions_layout), "Review");
        Intent started = nextStarted(detail);
        // Checks that Review starts AddCommentActivity for this order.
        assertOpened(started, AddCommentActivity.class, orderId);
        show(started);
    }

    /** The review screen of an order, as AddCommentActivity.launch starts it. */
    private static Intent review(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class).putExtra("order_id", orderId);
    }

    private void show(Intent intent) {
        activity = launch(AddCommentActivity.class, intent);
        photos = activity.findViewById(R.id.image_grid);
        idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_goods_name)).getText().length() > 0);
    }

    /** Picks a photo through the image selector and waits until it is uploaded and shown. */
    private void pickPhoto() throws Exception {
        int shown = photos.getAdapter().getCount();
        // The add button sits in the last cell, at index shown - 1.
        photos.getChildAt(shown - 1).findViewById(R.id.img_add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(activity.getCacheDir(), "shoe.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> result = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        // Waits for both the adapter count and the laid-out children, so later getChildAt indexes
        // are valid.
        idleUntil(() -> photos.getAdapter().getCount() == shown + 1 && photos.getChildCount() == shown + 1);
    }

    /** Taps the third of the five stars. */
    private void rateThree() {
        SimpleRatingBar bar = activity.findViewById(R.id.rating_bar);
        long now = SystemClock.uptimeMillis();
        // A down at the middle of a five-star bar falls inside the third star, which lies between
        // 2/5 and 3/5 of the width; the review's score of 3 confirms it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
    }

    /** Taps Submit and asserts that the tap refuses with the toast. */
    private void submit(String toast) {
        assertClickToasts(activity.findViewById(R.id.tv_submit), toast);
    }

    @Test
    public void reviewWithAPhoto() throws Exception {
        // The review is checked for product_id 4, the second argument here.
        String id = placed(6, 4, 401);
        // Counts existing reviews first, so only the row this test adds is checked.
        int reviews = server.table("reviews").size();
        open(id);
        assertTrue(shows(activity.findViewById(android.R.id.content), "City Walk Loafer"));
        pickPhoto();
        // The upload is filed under the product_comment folder.
        assertEquals("product_comment", server.table("uploads").get(0).getAsJsonObject().get("folder").getAsString());
        rateThree();
        ((EditText) activity.findViewById(R.id.et_comment)).setText("Comfortable from day one");
        activity.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> activity.isFinishing());
        assertEquals("Thank you for your review", latestToast());
        assertEquals(reviews + 1, server.table("reviews").size());
        JsonObject review = server.table("reviews").get(reviews).getAsJsonObject();
        assertEquals(4, review.get("product_id").getAsInt());
        assertEquals(3, review.get("score").getAsInt());
        assertEquals("Comfortable from day one", review.get("content").getAsString());
        // The review refers to its image by the name the upload was stored under.
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("name"), review.getAsJsonArray("images").get(0));
    }

    @Test
    public void aReviewNeedsTheProductAPhotoAScoreAndText() throws Exception {
        String id = placed(6, 4, 401);
        int reviews = server.table("reviews").size();
        show(review(id));
        // Submit checks a picture first, then the score, then the text.
        submit("Please select a picture");
        pickPhoto();
        // Deleting the only photo leaves just the add cell.
        photos.getChildAt(0).findViewById(R.id.img_delete).performClick(); // the photo taken away again
        idleUntil(() -> photos.getChildCount() == 1);
        submit("Please select a picture");

        pickPhoto();
        ((SimpleRatingBar) activity.findViewById(R.id.rating_bar)).setRating(0);
        submit("Please set a score");
        rateThree();
        submit("Please write your comment");
        assertFalse(activity.isFinishing());
        // No refusal finished the screen or sent a review.
        assertEquals(reviews, server.table("reviews").size());

        activity = launch(AddCommentActivity.class, review("999"));
        idleUntil(() -> "This order does not exist".equals(latestToast()));
        // With no product loaded, Submit refuses with a general error.
        submit("Something went wrong");
    }
}
