package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.norvotia.mmm.activity.CurrencyActivity;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    protected static final ShopServer server = startServer();

    private static ShopServer startServer() {
        ShopServer s = ShopServer.start(0);
        System.setProperty("shop.baseUrl", s.baseUrl());
        System.setProperty("shop.paymentBaseUrl", s.baseUrl());
        return s;
    }

    /** The OkHttp client that every request of the app goes through. */
    protected static final OkHttpClient APP_CLIENT = appClient();

    private static OkHttpClient appClient() {
        try {
            Field field = HttpManager.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void resetShop() {
        server.reset();
        allowNextClick();
        PrefStore.saveToken(RuntimeEnvironment.getApplication(), "");
        // the app's static state, as a new process has it
        AppState.webInfo = null;
        AppState.languageCode = "en";
        AppState.regionId = "1";
        AppState.channelId = "";
        AppState.userId = "";
        AppState.deviceId = "";
        MainActivity.searchMenu = null;
        MainActivity.couponList.clear();
        MainActivity.brandsList.clear();
        MainActivity.currencySymbol = "$";
        GoodsDetailActivity.unreceivedCoupons.clear();
        CurrencyActivity.cachedLanguageData = null;
    }

    /**
     * Screens a test leaves alive would still get the next test's events (EventBus is one per
     * run): unregister every subscriber and drop sticky events. Loading dialogs still open are
     * closed while their test's windows exist.
     */
    @After
    public void releaseScreens() throws ReflectiveOperationException {
        StyledDialog.dismissLoading();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the seeded user in the way LoginActivity leaves it: a saved token. */
    protected static String logIn() {
        String token = server.issueToken(EMAIL);
        PrefStore.saveToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /**
     * CommonUtils.isFastClick lets one click (or screen start) through per 500 ms of real time,
     * however fast the test's clock runs: a new test, and each step after idling, is let through.
     */
    protected static void allowNextClick() {
        try {
            Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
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
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The server may already hold what a request changed while the app has yet to hear
            // its answer: only with no request of the app's on the way, and their answers
            // handled, does the condition count.
            if (APP_CLIENT.dispatcher().runningCallsCount() == 0) {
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
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a visible view under root shows the text (as part of its text, in any case). */
    protected static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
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
        if (text != null) {
            return text;
        }
        TextView tv = firstText(toast.getView());
        return tv == null ? null : tv.getText().toString();
    }

    /** The first TextView in a view tree, depth first, or null. */
    protected static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView tv = firstText(((ViewGroup) view).getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
