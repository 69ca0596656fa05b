package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.LoginActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ShopTestCase;
import app.binding.HomeFragmentBinding;
import app.binding.LoginBinding;
import app.common.AppState;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 3-5: browse the Home tab, open its ads, claim its promo coupons. */
public class HomeFragmentTest extends ShopTestCase {
    private MainActivity activity;
    private View page;
    private HomeFragmentBinding home;

    @Before
    public void forgetCoupons() {
        MainActivity.couponList.clear();
        AppState.deviceId = "";
    }

    /** Launches the app and waits for the last Home section (news) and the promo coupons. */
    private void openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        home = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0")).binding;
        page = home.getRoot();
        idleUntil(() -> home.conNews.getVisibility() == View.VISIBLE && MainActivity.couponList.size() == 2);
        while (started() != null) {
            // the notification permission request of the launch
        }
    }

    /** CommonUtils.isFastClick lets one start through per 500 ms. */
    private static void pause() throws InterruptedException {
        Thread.sleep(510);
    }

    private Intent started() {
        return nextStarted(activity);
    }

    private void pull() {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            home.srfHome.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void homeShowsItsSectionsAndItsNoticeAndReloadsOnPull() {
        openHome();
        for (String text : new String[]{"Free shipping", "Marathon Cushion", "City Walk Loafer", "Northfield", "Tideline",
                "Sprint Racer", "Fast. Set a new 10k best.", "Hot right now", "New in", "Up to 30% off", "Our brands", "Welcome coupons"}) {
            assertTrue(text, shows(page, text));
        }
        home.rollView.getCurrentView().performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(shows(notice.getWindow().getDecorView(), "Standard shipping is free on orders over 100.00."));
        notice.findViewById(R.id.close_button).performClick();

        home.imgHide.performClick();
        assertEquals(View.GONE, home.rlRoll.getVisibility());
        pull();
        idleUntil(() -> home.rlRoll.getVisibility() == View.VISIBLE && shows(home.srfHome, ClassicsHeader.REFRESH_HEADER_FINISH));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull();
        assertEquals(activity.getString(R.string.common_neterror), latestToast());
    }

    @Test
    public void homeAdsOpenTheirTargets() throws InterruptedException {
        openHome();
        pause();
        home.rvRecommend.getChildAt(0).performClick();
        Intent special = started();
        assertEquals(NSHActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("Special", special.getStringExtra("type"));
        pause();
        home.imgHot.performClick();
        Intent hot = started();
        assertEquals(NSHActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("Hot", hot.getStringExtra("type"));
        pause();
        home.imgBrand.performClick();
        Intent brand = started();
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(1, brand.getIntExtra("id", 0));
        pause();
        home.imgFeatured.performClick();
        Intent series = started();
        assertEquals(6, series.getIntExtra("id", 0));
        assertTrue(series.getBooleanExtra("isSeries", false));
    }

    @Test
    public void couponsAreClaimedFromTheStripAndTheDialog() throws InterruptedException {
        logIn();
        openHome();
        home.conCoupon.performClick();
        idleUntil(() -> server.table("wallet").size() == 2);
        assertEquals(1, server.table("wallet").get(1).getAsJsonObject().get("coupon_id").getAsInt());

        home.tvCouponMore.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.coupon_recycler);
        idleUntil(() -> coupons.getChildCount() == 2);
        assertTrue(shows(row(coupons, "Welcome 10"), "Use Now"));
        row(coupons, "Spring 15%").performClick();
        idleUntil(() -> shows(row(coupons, "Spring 15%"), "Use Now"));
        assertEquals(2, server.table("wallet").get(2).getAsJsonObject().get("coupon_id").getAsInt());
        assertEquals("Coupon received", latestToast());

        row(coupons, "Welcome 10").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void loggedOutDialogLeadsToLoginAfterWhichClaimedCouponsShow() throws Exception {
        String token = server.issueToken(EMAIL);
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/api/user/receive").header("token", token)
                .post(new FormBody.Builder().add("id", "1").build()).build()).execute().close();
        openHome();
        home.tvCouponMore.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message_text);
        assertEquals("Please Log in to collect coupons.", message.getText().toString());
        pause();
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        assertFalse(dialog.isShowing());
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        LoginBinding form = LoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        idleUntil(() -> server.lastCaptcha() != null);
        form.etUsername.setContent(EMAIL);
        form.etPassword.setContent(PASSWORD);
        form.etCode.setContent(server.lastCaptcha());
        pause();
        form.btnLogin.performClick();
        idleUntil(login::isFinishing);
        home.tvCouponMore.performClick();
        RecyclerView coupons = dialog.findViewById(R.id.coupon_recycler);
        idleUntil(() -> coupons.getChildCount() == 2 && shows(row(coupons, "Welcome 10"), "Use Now"));
        assertTrue(shows(row(coupons, "Spring 15%"), "Collect Now"));
    }
}
