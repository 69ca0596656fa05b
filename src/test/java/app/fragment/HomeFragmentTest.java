/*
 * Exercises the Home tab inside the real MainActivity. openHome launches it, finds HomeFragment in
 * the pager by the tag FragmentPagerAdapter gives page 0, keeps its view binding in home and waits
 * for the last section and both promo coupons. pull sends touch events straight into the binding's
 * refresh layout, so home must be set before it is called. The tests cover the sections and the
 * notice, pull-to-refresh and its offline toast, the target of each ad, claiming coupons while
 * logged in and logged out, and answers that arrive after the activity is destroyed.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ShopTestCase;
import app.binding.HomeFragmentBinding;
import app.binding.LoginBinding;

/** Jobs 3-5: browse the Home tab, open its ads, claim its promo coupons. */
public class HomeFragmentTest extends ShopTestCase {
    private View page;
    private HomeFragmentBinding home;

    /** Launches the app and waits for the last Home section (news) and the promo coupons. */
    private void openHome() {
        launchMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; position 0
        // is Home.
        home = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0")).binding;
        page = home.getRoot();
        // News is the last section to show, and couponList holding 2 means both promo coupons have
        // arrived.
        idleUntil(() -> home.conNews.getVisibility() == View.VISIBLE && MainActivity.couponList.size() == 2);
    }

    /** A pull down, straight to the refresh layout (the page's scrolling content would keep a dispatched one). */
    private void pull() {
        // All three events share one down time; the move from y 10 to y 400 is a 390 px pull. The
        // obtain arguments are down time, event time, action, x, y and meta state.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            home.srfHome.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void homeShowsItsSectionsAndItsNoticeAndReloadsOnPull() {
        openHome();
        idleUntil(() -> shows(page, "Trail Pro Runner") && shows(page, "Heel Classic Pump")); // the goods lists
        assertEquals(6, home.gvFashionTrends.getCount()); // the six best sellers of the seven home goods
        for (String text : new String[]{"Free shipping", "Marathon Cushion", "City Walk Loafer", "Northfield", "Tideline",
                "Sprint Racer", "Fast. Set a new 10k best.", "Hot right now", "New in", "Up to 30% off", "Our brands", "Welcome coupons"}) {
            assertTrue(text, shows(page, text));
        }
        // Tapping the notice strip's current entry opens the notice dialog.
        home.rollView.getCurrentView().performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(shows(notice.getWindow().getDecorView(), "Standard shipping is free on orders over 100.00."));
        notice.findViewById(R.id.close_button).performClick();

        // Hiding the strip must last only until the next refresh, which shows it again.
        home.imgHide.performClick();
        assertEquals(View.GONE, home.rlRoll.getVisibility());
        pull();
        // The header shows its finish text once the refresh completes.
        idleUntil(() -> home.rlRoll.getVisibility() == View.VISIBLE && shows(home.srfHome, ClassicsHeader.REFRESH_HEADER_FINISH));

        // With no active network a pull sends nothing and only shows the network error toast.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pull();
        assertEquals(main.getString(R.string.common_neterror), latestToast());
    }

    @Test
    public void homeAdsOpenTheirTargets() {
        openHome();
        // The first recommended ad opens the Special list.
        click(home.rvRecommend.getChildAt(0));
        Intent special = assertOpens(NSHActivity.class, nextStarted(main));
        assertEquals("Special", special.getStringExtra("type"));
        click(home.imgHot);
        Intent hot = assertOpens(NSHActivity.class, nextStarted(main));
        assertEquals("Hot", hot.getStringExtra("type"));
        click(home.imgBrand);
        Intent brand = assertOpens(BrandDetailActivity.class, nextStarted(main));
        assertEquals(1, brand.getIntExtra("id", 0));
        click(home.imgFeatured);
        // The featured image opens a series: id 6 with isSeries true; its class is not checked.
        Intent series = nextStarted(main);
        assertEquals(6, series.getIntExtra("id", 0));
        assertTrue(series.getBooleanExtra("isSeries", false));
    }

    @Test
    public void couponsAreClaimedFromTheStripAndTheDialog() {
        logIn();
        openHome();
        home.conCoupon.performClick();
        idleUntil(() -> server.table("wallet").size() == 2);
        // Index 1 is the row this claim added; the wallet held one row before it.
        assertEquals("1", column("wallet", "coupon_id").get(1));

        home.tvCouponMore.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.coupon_recycler);
        idleUntil(() -> coupons.getChildCount() == 2);
        assertTrue(shows(item(coupons, "Welcome 10"), "Use Now"));
        // Tapping a coupon not yet collected claims it, and its button turns to Use Now.
        item(coupons, "Spring 15%").performClick();
        idleUntil(() -> shows(item(coupons, "Spring 15%"), "Use Now"));
        assertEquals("2", column("wallet", "coupon_id").get(2));
        assertEquals("Coupon received", latestToast());

        // Use Now on a claimed coupon closes the dialog and switches to pager item 3, the Cart
        // tab.
        item(coupons, "Welcome 10").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
    }

    @Test
    public void loggedOutDialogLeadsToLoginAfterWhichClaimedCouponsShow() {
        // Coupon 1 is claimed on the server for this user while the app itself stays logged out.
        post(server.issueToken(EMAIL), "/api/user/receive", "id=1");
        openHome();
        home.tvCouponMore.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message_text);
        assertEquals("Please Log in to collect coupons.", message.getText().toString());
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        // The link in the message closes the dialog and starts LoginActivity.
        assertFalse(dialog.isShowing());
        LoginActivity login = launch(nextStarted(main));
        // The binding is built from the first child of the activity's content view.
        LoginBinding form = LoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        // The form can be filled only once the server has issued a captcha.
        idleUntil(() -> server.lastCaptcha() != null);
        form.etUsername.setContent(EMAIL);
        form.etPassword.setContent(PASSWORD);
        form.etCode.setContent(server.lastCaptcha());
        form.btnLogin.performClick();
        idleUntil(login::isFinishing);
        home.tvCouponMore.performClick();
        // The list is read from the same dialog object, so the strip's button shows that dialog
        // again.
        RecyclerView coupons = dialog.findViewById(R.id.coupon_recycler);
        // Coupon 1, claimed before login, now shows Use Now; coupon 2 still offers Collect Now.
        idleUntil(() -> coupons.getChildCount() == 2 && shows(item(coupons, "Welcome 10"), "Use Now"));
        assertTrue(shows(item(coupons, "Spring 15%"), "Collect Now"));
    }

    /** The user leaves the app while the answers to a reload of Home are on the way: they are dropped. */
    @Test
    public void answersAfterLeavingTheAppAreDropped() throws InterruptedException {
        // Builds its own controller, instead of using launchMain, so it can pause, stop and
        // destroy the activity.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        home = ((HomeFragment) app.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0")).binding;
        idleUntil(() -> home.conNews.getVisibility() == View.VISIBLE);
        pull();
        // Waits until OkHttp has finished every call of the pull; their answers then wait as main
        // looper tasks.
        while (APP_CLIENT.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        // Home's answers, up to one that sends the next requests (ads, news, new goods)
        while (APP_CLIENT.dispatcher().runningCallsCount() + APP_CLIENT.dispatcher().queuedCallsCount() == 0) {
            // Runs main looper tasks one at a time and stops as soon as one has queued new calls,
            // leaving the other answers pending.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        app.pause().stop().destroy();
        // The pending answers run after destroy; the test passes if none of them throws.
        idleUntil(() -> true); // the other answers find no page
    }
}
