/*
 * Checks what a launch of MainActivity does: it loads the search menu, sets the payment host,
 * fetches web info and reports the install once. Static state carries over between tests
 * (MainActivity.searchMenu, AppState.webInfo, ApiUrls.paymentBaseUrl), so tests set or clear it
 * before launching, and the After method puts the payment host back. launchThroughFailingProxy
 * sends the app's HTTP traffic through a local server that fails most requests, so the tests can
 * count retries and see that a failed install report is tried again on a later launch.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ShopTestCase;
import app.common.ApiUrls;
import app.common.AppState;
import app.common.PrefStore;
import okhttp3.OkHttpClient;

/** Job 1, the launch; then its rules: the tabs that need a login, the search-menu retry cap and the first-install report flag. */
public class LaunchTest extends ShopTestCase {
    /**
     * Paths the proxy watches for: the search menu, which it answers without data, and the install
     * report.
     */
    private static final String MENU = "/api/search/category";
    private static final String REPORT = "/api/AccessRestrictions/downloadrecords";

    @After
    public void restorePayHost() {
        // The launch test overwrites this static; restoring it keeps later tests' payment requests
        // on the test server.
        ApiUrls.paymentBaseUrl = server.baseUrl();
    }

    private static MainActivity launch() {
        return launch(MainActivity.class, null);
    }

    @Test
    public void launchLoadsTheMenuSetsThePayHostReportsTheInstallAndAsksBeforeExit() {
        // An unreachable host, so the check below passes only if the launch replaces it.
        ApiUrls.paymentBaseUrl = "http://pay.invalid:" + server.port();
        MainActivity activity = launch();
        idleUntil(() -> MainActivity.searchMenu != null && AppState.webInfo != null && server.table("installs").size() == 1);
        // The menu came with five sort options.
        assertEquals(5, MainActivity.searchMenu.getData().getSortbylist().size());
        assertEquals(server.baseUrl(), ApiUrls.paymentBaseUrl);
        assertEquals("1", AppState.webInfo.getBrand_id());
        JsonObject install = server.table("installs").get(0).getAsJsonObject();
        assertEquals("com.SneakerCollector.shopkicks", install.get("app_package_name").getAsString());
        assertEquals("shop.example", install.get("domain").getAsString());
        assertEquals("1.1.31", install.get("version").getAsString());
        // A successful report clears the first-install flag.
        assertFalse(PrefStore.isFirstIn(activity));

        // Back asks first (a second press within 2 s would end the process).
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.app_click_exit), latestToast());
        // The first back press only warns.
        assertFalse(activity.isFinishing());
    }

    /** Without a saved token the Wishlist tab (and the Cart tab, on the same branch) opens the login screen and stays on Home. */
    @Test
    public void wishlistAndCartNeedALogin() {
        launchMain();
        openTab(2);
        assertOpens(LoginActivity.class, nextStarted(main));
        // Page 0, Home, is still shown.
        assertEquals(0, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
    }

    @Test
    public void searchMenuWithoutDataIsAskedForAtMostFourTimes() throws Exception {
        List<String> paths = launchThroughFailingProxy();
        // The proxy keeps answering without data, so a fifth request would show up if the app had
        // no cap at four.
        assertEquals(4, paths.stream().filter(MENU::equals).count());
        // The menu object is kept, but it holds no data.
        assertNull(MainActivity.searchMenu.getData());
    }

    @Test
    public void installIsReportedOnLaunchesUntilOneReportSucceeds() throws Exception {
        assertTrue(launchThroughFailingProxy().contains(REPORT));
        // The report failed, so the flag stays set and the next launch tries again.
        assertTrue(PrefStore.isFirstIn(RuntimeEnvironment.getApplication()));
        assertEquals(0, server.table("installs").size());

        launch();
        idleUntil(() -> server.table("installs").size() == 1);
        assertFalse(PrefStore.isFirstIn(RuntimeEnvironment.getApplication()));

        // Cleared so the wait below can tell when the third launch has finished its start-up
        // requests.
        AppState.webInfo = null;
        launch();
        idleUntil(() -> AppState.webInfo != null);
        // With the flag cleared, no second report is made.
        assertEquals(1, server.table("installs").size());
    }

    /**
     * Launches the app with its requests sent through a proxy that answers the search menu without
     * data and every other request with HTTP 500; returns the paths asked, in order.
     */
    private static List<String> launchThroughFailingProxy() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // Paths are logged in arrival order on the proxy's thread; the copy-on-write list lets the
        // test read it while that thread adds.
        proxy.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            byte[] body = "{\"code\":200,\"msg\":\"OK\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends the headers with no body, so every other path gets an empty
            // 500.
            exchange.sendResponseHeaders(path.equals(MENU) ? 200 : 500, path.equals(MENU) ? body.length : -1);
            exchange.getResponseBody().write(path.equals(MENU) ? body : new byte[0]);
            exchange.close();
        });
        proxy.start();
        // The app's shared client; connections already pooled would otherwise bypass the proxy.
        OkHttpClient client = APP_CLIENT;
        idleUntil(() -> true); // no request of an earlier screen on the way, its connection idle
        client.connectionPool().evictAll();
        // Only the http.* properties are set, so only plain-HTTP requests use the proxy; an empty
        // nonProxyHosts sends loopback requests through it too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        try {
            launch();
            idleUntil(() -> paths.stream().filter(MENU::equals).count() >= 4);
            // One more second passes after the fourth menu request, so a fifth would be caught.
            long end = System.currentTimeMillis() + 1000;
            idleUntil(() -> System.currentTimeMillis() > end);
            return paths;
        } finally {
            // Cleared in finally so a failed check does not leave later tests routed to a stopped
            // proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            client.connectionPool().evictAll();
            proxy.stop(0);
        }
    }
}
