package com.norvotia.mmm.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.adapter.WrapperAdapter;
import app.common.PrefStore;

/**
 * Base of the tests of the wishlist, the recently viewed goods, the addresses and the coupons. It
 * sets a shopper's state up through the shop server's own endpoints, as the app's other screens
 * would (product pages, hearts, checkout).
 */
public abstract class AccountListsTestCase extends MyTabTestCase {

    /** Posts a form, or a JSON body when it starts with "{", as the user of the token; returns the reply. */
    protected static String post(String token, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new shopper, with no address and no coupon, and saves the token as registering does. */
    protected static String logInNewShopper() {
        String email = "new@example.com";
        post("", "/api/AccessRestrictions/EmailCode", "email=" + email);
        String reply = post("", "/api/user/register", "email=" + email + "&password=secret123&password_confirm=secret123"
                + "&first_name=New&last_name=Shopper&cpatcha=" + server.emailCode(email));
        String token = reply.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        PrefStore.saveToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /** The rows a list shows: its WrapperAdapter's items without the header and the loading footer. */
    protected static int rows(RecyclerView list) {
        WrapperAdapter adapter = (WrapperAdapter) list.getAdapter();
        return adapter.getItemCount() - adapter.getDataCount() - (adapter.getFooterView() == null ? 0 : 1);
    }

    /** The view of the row at the adapter position (header included), or of its child with the id. */
    protected static View row(RecyclerView list, int position, int childId) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? row : row.findViewById(childId);
    }

    /**
     * Swipes the list up, as a finger does to reach its end and load more, until it cannot scroll
     * further: each swipe a slow move up by half its height.
     */
    protected static void swipeToEnd(RecyclerView list) {
        float x = list.getWidth() / 2f;
        do {
            long start = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, list.getHeight() * 0.75f, 0));
            for (int i = 1; i <= 5; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100 * i, MotionEvent.ACTION_MOVE, x, list.getHeight() * (0.75f - 0.1f * i), 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 600, MotionEvent.ACTION_UP, x, list.getHeight() * 0.25f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        } while (list.canScrollVertically(1));
    }

    /** The content of the dialog shown last. */
    protected static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }
}
