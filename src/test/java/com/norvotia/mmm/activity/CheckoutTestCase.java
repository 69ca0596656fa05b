package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.ShopTestCase;

/**
 * Base of the cart and checkout tests: fills the seeded user's cart and orders through the shop
 * server's own endpoints, and reaches the views a user taps.
 */
public abstract class CheckoutTestCase extends ShopTestCase {
    protected String token;

    /** Posts a JSON body to the shop server as the logged-in user; returns the answer's data. */
    protected JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject body = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        int code = body.get("code").getAsInt();
        assertEquals(body.toString(), true, code == 200 || code == 10200);
        return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
    }

    /** Adds number units of a product with the given spec ids to the cart, as a selected row. */
    protected void addToCart(int productId, int number, String specIds) throws Exception {
        post("/api/cart/add", "{\"product_id\":" + productId + ",\"number\":" + number + ",\"specifications\":[" + specIds + "]}");
    }

    /** Places an unpaid order of one Heel Classic Pump (79.00, express shipping) as buy-now and pay would; returns its id and number. */
    protected JsonObject placeOrder() throws Exception {
        JsonObject check = post("/api/settlement/checkout", "{\"checkout_type\":\"2\",\"product_id\":\"5\",\"number\":1,\"specs\":[502],"
                + "\"address_id\":\"1\",\"delivery_id\":\"2\",\"pay_id\":\"2\",\"coupon_id\":\"-1\"}");
        return post("/api/pay/pay", "{\"check_id\":\"" + check.get("check_id").getAsString() + "\"}");
    }

    /** Runs the main looper for about ms of real time (its clock moves 50 ms a step). */
    protected static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Taps a view, after the 500 ms of real time that CommonUtils.isFastClick wants between clicks. */
    protected static void press(View v) throws InterruptedException {
        Thread.sleep(510);
        v.performClick();
    }

    /** Taps the view under root that shows text, or its nearest clickable parent (a list row). */
    protected static void tap(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        press(v);
    }

    /** The root view of the newest dialog still showing, or null. */
    protected static View dialogView() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The WebView under root, or null. */
    protected static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) root).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Plays the browser engine, which Robolectric lacks: the page last asked for has finished loading. */
    protected static void finishPage(WebView w) {
        ShadowWebView web = Shadows.shadowOf(w);
        web.getWebViewClient().onPageFinished(w, web.getLastLoadedUrl());
    }
}
