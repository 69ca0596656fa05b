/*
 * Robolectric tests for each way the app is opened from outside: a push message, a dynamic link,
 * an in-app message and a deep link. The first two start MainActivity with an "action" and
 * "firebase_data" and let 500 ms pass, then follow the screen it starts. Tracking ids carried by a
 * link are stored in PrefStore and sent with the install report, which the test server keeps in
 * its "installs" table.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.SneakerCollector.shopkicks.R;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ShopTestCase;
import app.common.AppState;
import app.common.PrefStore;
import listener.InAppClickListener;

/** Job 2: a push message, a dynamic link, an in-app message or a deep link opens the app. */
public class EntryFromOutsideTest extends ShopTestCase {

    /** MainActivity started as a notification or link starts it; returns the screen it opens 500 ms later. */
    private Intent openFromOutside(String action, String data, String... extras) {
        // The "action" extra tells the kind of entry; "firebase_data" holds the message's JSON or
        // the link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("action", action).putExtra("firebase_data", data);
        // The extras come in key/value pairs; an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        main = launch(MainActivity.class, intent);
        allowNextClick();
        // Advances the clock 500 ms so that MainActivity's delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return nextStarted(main);
    }

    /** The install report the server got last (it is sent while the app counts as new). */
    private static JsonObject installReport() {
        // Waits until at least one report exists before it reads the newest.
        idleUntil(() -> server.table("installs").size() > 0);
        JsonElement last = server.table("installs").get(server.table("installs").size() - 1);
        return last.getAsJsonObject();
    }

    @Test
    public void pushMessageOpensItsProduct() {
        // ad_type 2 with ad_link 5 opens product 5.
        GoodsDetailActivity product = launch(openFromOutside("message", "{\"ad_type\":\"2\",\"ad_link\":\"5\"}"));
        View root = product.findViewById(android.R.id.content);
        idleUntil(() -> shows(root, "Heel Classic Pump"));
    }

    @Test
    public void dynamicLinkOpensItsBrandAndKeepsTheIds() {
        // ad_type 8 with ad_link 2 opens brand 2; the channel and user ids ride along as extras.
        Intent open = openFromOutside("dynamic", "https://shop.example/s?ad_type=8&ad_link=2&ad_anchor_text=Velora",
                "pt_channels", "ch-7", "pt_user", "u-42");
        BrandDetailActivity brand = launch(open);
        idleUntil(() -> shows(brand.findViewById(android.R.id.content), "Heel Classic"));
        assertEquals("ch-7", PrefStore.getChannelExtend(brand));
        assertEquals("u-42", PrefStore.getUserExtend(brand));
        JsonObject report = installReport();
        assertEquals("ch-7", report.get("pt_channels").getAsString());
        assertEquals("u-42", report.get("pt_user").getAsString());
    }

    /** A link's ids are kept only while logged out; kept ids come back on each start and go out with the install report. */
    @Test
    public void idsAreKeptWhileLoggedOutAndRestoredOnEachStart() {
        // While logged in, a link's ids are dropped: neither stored nor reported.
        logIn();
        openFromOutside("dynamic", "https://shop.example/", "pt_channels", "ch-1", "pt_user", "u-1");
        assertEquals("", installReport().get("pt_channels").getAsString());
        assertEquals("", PrefStore.getChannelExtend(main));
        assertEquals("", PrefStore.getUserExtend(main));

        // Simulates a later start: stored ids, the first-run flag set again so that another report
        // goes out, and the in-memory ids cleared so they must come back from PrefStore.
        PrefStore.setChannelExtend(main, "ch-9");
        PrefStore.setUserExtend(main, "u-9");
        PrefStore.setFirstIn(main, true);
        AppState.channelId = "";
        AppState.userId = "";
        launch(MainActivity.class, null);
        // The second report comes from this restart.
        idleUntil(() -> server.table("installs").size() == 2);
        assertEquals("ch-9", installReport().get("pt_channels").getAsString());
        assertEquals("u-9", installReport().get("pt_user").getAsString());
    }

    @Test
    public void inAppMessageOpensItsLink() {
        main = launch(MainActivity.class, null);
        String link = server.baseUrl() + "/Customer?p=android";
        // Clicking an in-app message's action opens its URL in WebviewUrlActivity.
        new InAppClickListener(main).messageClicked(new InAppMessage(), new Action(link));
        WebviewUrlActivity page = launch(nextStarted(main));
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void deepLinkOpensTheWebPageScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/app/page?id=3"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the link against the manifest's intent filters, as the system would for a
        // browser link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WebviewUrlActivity.class.getName(), target.activityInfo.name);
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // Passes as long as the web page screen starts from the link.
        launch(link);
    }
}
