/*
 * Shared base for Robolectric tests that drive the real app against a local ShopServer. The static
 * server starts once, and its address is published through system properties before app classes
 * read it; APP_CLIENT exposes the app's own OkHttp client so waits can tell when no request is in
 * flight. resetShop returns the server, the saved token and the app's static state to a fresh
 * start; helpers then reach screens as a user would, and idleUntil advances the main looper while
 * the server answers. releaseScreens drains outstanding calls and unregisters every EventBus
 * subscriber afterwards.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hss01248.dialog.StyledDialog;
import com.norvotia.mmm.activity.CurrencyActivity;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.activity.OrderDetailActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.UserBean;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.adapter.WrapperAdapter;
import app.common.AppState;
import app.common.CommonUtils;
import app.common.PrefStore;
import network.HttpManager;
import okhttp3.OkHttpClient;
import shopserver.ShopServer;

/**
 * Base of the tests that run the app against the local shop server. One server serves the whole
 * run (ApiUrls reads its address once per class loader); each test starts from its seed, logged
 * out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    /** The seeded user. */
    protected static final String EMAIL = "test@example.com";
    protected static final String PASSWORD = "secret123";

    /**
     * Initialised when the class loads, so the server is running and its address set before any
     * test or app class runs.
     */
    protected static final ShopServer server = startServer();

    private static ShopServer startServer() {
        ShopServer s = ShopServer.start(0);
        // Both base addresses point at the same local server, so payment requests are answered by
        // it too.
        System.setProperty("shop.baseUrl", s.baseUrl());
        System.setProperty("shop.paymentBaseUrl", s.baseUrl());
        return s;
    }

    /** The OkHttp client that every request of the app goes through. */
    protected static final OkHttpClient APP_CLIENT = appClient();

    private static OkHttpClient appClient() {
        try {
            // The field is package-private in HttpManager, so reflection is needed to reach the
            // very client object the app sends through.
            Field field = HttpManager.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing field is a setup error, surfaced as a failed assertion rather than a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    @Before
    public void resetShop() {
        // Returns the server's tables to their seed, so data one test created does not reach the
        // next.
        server.reset();
        // The click clock is static, so the last click of a previous test could otherwise block
        // this test's first one.
        allowNextClick();
        // Overwriting the saved token logs out whoever the previous test logged in.
        PrefStore.saveToken(RuntimeEnvironment.getApplication(), "");
        // the app's static state, as a new process has it
        AppState.webInfo = null;
        AppState.languageCode = "en";
        AppState.currencyId = "1";
        AppState.channelId = "";
        AppState.userId = "";
        AppState.promoCouponIds = "";
        MainActivity.searchMenu = null;
        // Static collections live across the tests of one run, so they are emptied here.
        MainActivity.couponList.clear();
        MainActivity.brandsList.clear();
        MainActivity.currencySymbol = "$";
        GoodsDetailActivity.unreceivedCoupons.clear();
        CurrencyActivity.cachedLanguageData = null;
    }

    /**
     * Screens a test leaves alive would still get the next test's events (EventBus is one per
     * run): the app's answers on the way are let in first (else they reach the next test's main
     * looper, for screens whose windows are gone), then every subscriber is unregistered and
     * sticky events dropped. Images still loading are stopped, and those done are shown now, for
     * the same reason. Loading dialogs still open are closed while their test's windows exist.
     */
    @After
    public void releaseScreens() throws ReflectiveOperationException {
        // In-flight calls are waited out first, so their answers are handled now rather than
        // posted to the next test's looper.
        idleUntil(() -> APP_CLIENT.dispatcher().runningCallsCount() == 0);
        // tearDown stops Glide's pending loads; the idle that follows runs the completions already
        // posted.
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
        StyledDialog.dismissLoading();
        // EventBus offers no public list of subscribers, so its private map is read; the keys are
        // copied because unregister removes from that map and would break a live iteration.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the seeded user in the way LoginActivity leaves it: a saved token. */
    protected static String logIn() {
        // The token comes straight from the server rather than from a login request, so no screen
        // or app network call is involved.
        String token = server.issueToken(EMAIL);
        PrefStore.saveToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /**
     * CommonUtils.isClickAllowed lets one click (or screen start) through per 500 ms of real time,
     * however fast the test's clock runs: a new test, and each step after idling, is let through.
     */
    protected static void allowNextClick() {
        try {
            Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // With the last click at 0, the next isClickAllowed call sees far more than 500 ms
            // gone and lets it through.
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (its clock 50 ms a step) until the condition holds with no request of
     * the app's on the way, while the app's requests are answered; then lets the next click
     * through (see allowNextClick).
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, since the looper's clock moves only when the loop
        // idles it.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each step moves the looper's clock 50 ms and runs whatever falls due, so delayed
            // posts progress with the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The server may already hold what a request changed while the app has yet to hear
            // its answer: only with no request of the app's on the way, and their answers
            // handled, does the condition count.
            if (APP_CLIENT.dispatcher().runningCallsCount() == 0) {
                // Running the queue once more handles answers that were posted just as the last
                // call finished.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) {
                    allowNextClick();
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // The short sleep gives OkHttp's threads time between looper steps; a condition
                // that holds at once with nothing running returns after a single 50 ms step.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a visible view under root shows the text (as part of its text, in any case). */
    protected static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, and ViewGroup skips children
        // that are not visible.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The text of the newest toast (utilcode's toasts carry it in a custom view), or null. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // ShadowToast has text only for toasts made with text; custom-view toasts give null and
        // fall through to their first TextView.
        if (text != null) {
            return text;
        }
        TextView tv = firstText(toast.getView());
        return tv == null ? null : tv.getText().toString();
    }

    /** The first TextView in a view tree, depth first, or null. */
    protected static TextView firstText(View view) {
        return find(view, TextView.class);
    }

    /** The first view of the type in a view tree, depth first, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view runs no iterations; the
        // node itself is tested before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Robolectric takes the intent off its record when returning it, so each started screen is
        // returned once.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Screens and views, reached as a user reaches them.

    /** The MainActivity that launchMain started last. */
    protected MainActivity main;

    /** Creates, starts and shows the screen, with the intent (or none). */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and becoming
        // visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Creates, starts and shows the screen that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component explicitly; an intent without one fails here.
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a screen's own start method from a plain activity, and shows the screen that it started. */
    protected static <T extends Activity> T startedBy(Consumer<Activity> start) {
        // A bare Activity is enough as host because Robolectric records the intent it is asked to
        // start instead of launching it.
        Activity host = launch(Activity.class, null);
        start.accept(host);
        return launch(nextStarted(host));
    }

    /** Starts MainActivity as the launcher does; the permission request of its start counts as no started screen. */
    protected MainActivity launchMain() {
        main = launch(MainActivity.class, null);
        // Clearing the application's record drops the permission request that MainActivity starts,
        // so nextStarted(main) only sees later screens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Launches the app and returns its Home page once the page shows its brands. */
    protected View launchHome() {
        View home = page(launchMain(), R.id.view_pager, 0);
        // Waiting on both texts makes Home's loads count as done before the test goes on.
        idleUntil(() -> shows(home, "Tideline") && shows(home, "Our brands"));
        return home;
    }

    /** Taps main's tab (0 Home, 1 Categories, 2 Wishlist, 3 Cart, 4 My) and returns its page. */
    protected View openTab(int index) {
        ((CustomizeTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(index).performClick();
        // The page is looked up after the click; a page the pager has not created has no fragment
        // and fails with a NullPointerException.
        return page(main, R.id.view_pager, index);
    }

    /** The view of a page of the activity's ViewPager with that id. */
    protected static View page(FragmentActivity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id, a colon and
        // the item id, which equals the index with the default item ids.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    /** Starts MainActivity, opens its My tab, taps the row and shows the screen that the tap opens. */
    protected <T extends Activity> T openFromMyTab(int rowId) {
        launchMain();
        // Index 4 is the My tab, per openTab's list.
        click(openTab(4).findViewById(rowId));
        return launch(nextStarted(main));
    }

    /** Clicks the view, as a user who waits out CommonUtils.isClickAllowed's 500 ms between clicks. */
    protected static void click(View view) {
        allowNextClick();
        view.performClick();
    }

    /**
     * Clicks (see click) the view under root that shows the text (exactly, where one does), or its
     * nearest clickable parent, or the item of a list that holds it.
     */
    protected static void tap(View root, String text) {
        View view = textView(root, text);
        // The climb stops below an AdapterView, since list items take clicks through
        // performItemClick rather than through their own listener.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            allowNextClick();
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            click(view);
        }
    }

    /** Clicks the view (performClick) and asserts the toast that the click shows. */
    protected static void assertClickToasts(View view, String toast) {
        // No allowNextClick here, so the click passes only if the click clock already allows it,
        // as at test start or after idleUntil.
        view.performClick();
        assertEquals(toast, latestToast());
    }

    /** Asserts that the intent opens the screen, and returns it. */
    protected static Intent assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The visible text view under root that shows exactly the text, else the first that shows it. */
    protected static TextView textView(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // An exact match is preferred, else the first partial match; the fallback is evaluated
        // eagerly, so no match at all throws IndexOutOfBoundsException.
        return (TextView) found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().orElse(found.get(0));
    }

    /** The last child of the list that holds a text view showing exactly the text, or null. */
    protected static View item(ViewGroup list, String text) {
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Every child is checked, so the last matching one wins.
            if (found.stream().anyMatch(v -> text.contentEquals(((TextView) v).getText()))) {
                item = list.getChildAt(i);
            }
        }
        return item;
    }

    /** The text of the activity's TextView with that id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The root view of the newest dialog still showing, or null. */
    protected static View dialogView() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scanning from the end finds the newest dialog and skips those dismissed since.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * How many toasts have shown the text (utilcode's toasts carry it in a custom view). Screens
     * left from earlier steps may toast as well, so the newest toast need not be the screen's own.
     */
    protected static long toasts(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> t.getView() != null && text.contentEquals(firstText(t.getView()).getText())).count();
    }

    /** The rows a paged list shows: its WrapperAdapter's items without the header and the loading footer. */
    protected static int rows(RecyclerView list) {
        WrapperAdapter adapter = (WrapperAdapter) list.getAdapter();
        // Example: 12 adapter items with one header and a footer give 10 rows; with no footer, 11.
        return adapter.getItemCount() - adapter.getHeaderCount() - (adapter.getFooterView() == null ? 0 : 1);
    }

    /** The view of the list's row at the adapter position (header included), or of its child with the id. */
    protected static View row(RecyclerView list, int position, int childId) {
        // Only a laid-out position has a holder; otherwise the lookup returns null and this
        // throws. A childId of 0 returns the whole row.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? row : row.findViewById(childId);
    }

    /**
     * A finger's drag across the middle of the view: down at the first height, moves to the next
     * ones, up at the last, stepMs apart.
     */
    protected static void drag(View view, long stepMs, float... ys) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        for (int i = 0; i < ys.length; i++) {
            // With seven heights the events are one down, five moves and one up, stepMs apart in
            // event time, all with the same down time t.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + stepMs * i, action, x, ys[i], 0));
        }
    }

    /**
     * Swipes the paged list up, slowly as a finger does, to its end and on while the pages it loads
     * come, until its footer tells of the last page; then scrolls back to its top.
     */
    protected static void swipeToLastPage(RecyclerView list) {
        float h = list.getHeight();
        for (int swipes = 0; LoadingFooterHelper.getState(list) != LoadingFooter.State.TheEnd; swipes++) {
            // The cap turns a list that never reaches its end into a failure instead of an endless
            // loop.
            assertTrue("no last page after 20 swipes", swipes < 20);
            // Example: a 1000-pixel list is dragged from 750 to 250 in 100 ms steps; the repeated
            // last height holds the finger still for one step before it lifts.
            drag(list, 100, h * 0.75f, h * 0.65f, h * 0.55f, h * 0.45f, h * 0.35f, h * 0.25f, h * 0.25f);
            // An always-true condition just waits until the loads the swipe set off are answered
            // and shown.
            idleUntil(() -> true);
        }
        list.scrollToPosition(0);
        // Waits until the top row is laid out again, so row(list, 0, …) works after this.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
    }

    // The shop's state, set up and read through the shop server.

    /** Posts to the shop server as the user of the token: a JSON body, or a form; returns the answer. */
    protected static JsonObject post(String token, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            // A body starting with a brace is sent as JSON, anything else as a URL-encoded form.
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException from getInputStream on an error status, so such
            // answers fail the test as an AssertionError.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts as the logged-in user (the saved token), asserts success and returns the answer's data. */
    protected static JsonObject post(String path, String body) {
        JsonObject answer = post(PrefStore.getToken(RuntimeEnvironment.getApplication()), path, body);
        int code = answer.get("code").getAsInt();
        // Either code counts as success; any other fails with the whole answer as the message.
        assertTrue(answer.toString(), code == 200 || code == 10200);
        // A missing data member, or one that is an array or a primitive, gives null.
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
    }

    /** Adds a product with the given spec ids ("103,112") to the cart as a new selected row, as the app does, then sets its quantity as the cart does. */
    protected static void addToCart(int productId, int number, String specIds) {
        post("/api/cart/add", "{\"product_id\":" + productId + ",\"specifications\":[" + specIds + "]}");
        // The newest cart row is taken to be the last in the table, so the update targets the row
        // just added.
        List<String> rows = column("cart", "id");
        post("/api/cart/update", "cart_id=" + rows.get(rows.size() - 1) + "&number=" + number);
    }

    /**
     * Places an order of the seeded user (logged in first, where no one is) of one of each of the
     * goods (pairs of product id and size spec id) through the cart, to address 1 by standard
     * delivery, and moves it on to status 1 (unpaid), 3 (paid), 5 (shipped) or 6 (received).
     * Returns its id.
     */
    protected static String placed(int status, int... goods) {
        // An existing login is kept, so an order can be placed for a user the test already logged
        // in.
        if (PrefStore.getToken(RuntimeEnvironment.getApplication()).isEmpty()) {
            logIn();
        }
        // goods is read in pairs of product id and spec id, so its length must be even.
        for (int i = 0; i < goods.length; i += 2) {
            addToCart(goods[i], 1, String.valueOf(goods[i + 1]));
        }
        // Checkout uses fixed choices, address 1, delivery 1 and pay id 2; the check_id in its
        // data names the settlement that is then paid.
        JsonObject check = post("/api/settlement/checkout", "{\"checkout_type\":\"1\",\"address_id\":\"1\",\"delivery_id\":\"1\",\"pay_id\":\"2\"}");
        String id = post("/api/pay/pay", "{\"check_id\":\"" + check.get("check_id").getAsString() + "\"}").get("id").getAsString();
        // Each step runs only when status reaches it: for status 5 markPaid and ship both run, for
        // status 1 neither does, and each must report success.
        assertTrue(status < 3 || server.markPaid(id));
        assertTrue(status < 5 || server.ship(id));
        if (status == 6) {
            post("/api/user/confirm_order_goods", "{\"order_number\":\"" + number(id) + "\"}");
        }
        return id;
    }

    /** The row with that id of a server table, or null. */
    protected static JsonObject rowOf(String table, Object id) {
        for (JsonElement row : server.table(table)) {
            // Ids are compared as strings, so numeric and string ids both match.
            if (row.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The values of a column of a server table, row by row. */
    protected static List<String> column(String table, String key) {
        List<String> out = new ArrayList<>();
        // Every row must have the key; a missing one throws NullPointerException.
        server.table(table).forEach(row -> out.add(row.getAsJsonObject().get(key).getAsString()));
        return out;
    }

    /** The status of the server's order with that id. */
    protected static int status(String orderId) {
        return rowOf("orders", orderId).get("order_status").getAsInt();
    }

    /** The order number of the server's order with that id. */
    protected static String number(String orderId) {
        return rowOf("orders", orderId).get("order_number").getAsString();
    }

    /** Opens the order's detail by OrderDetailActivity.start, and waits until it shows the status. */
    protected static OrderDetailActivity openDetail(String orderId, String statusText) {
        OrderDetailActivity detail = startedBy(c -> OrderDetailActivity.start(c, orderId));
        idleUntil(() -> shows(detail.findViewById(R.id.status_text), statusText));
        return detail;
    }

    /** The intent opens the screen for the order. */
    protected static void assertOpened(Intent intent, Class<?> screen, String orderId) {
        assertEquals(orderId, assertOpens(screen, intent).getStringExtra("order_id"));
    }

    /** The user that the server serves to the token (/api/user/userinfo), or null when it refuses the token. */
    protected static UserBean.DataBean serverUser(String token) {
        // A refused token gives an answer without user data, so getData returns null.
        return new Gson().fromJson(post(token, "/api/user/userinfo", ""), UserBean.class).getData();
    }
}
