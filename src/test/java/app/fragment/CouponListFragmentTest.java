/*
 * Checks how one page of My coupons renders its rows, hosting CouponListFragment in a bare
 * FragmentActivity instead of opening it through the app's screens. showTab turns each JSON string
 * into the wallet bean with Gson, adds the fragment with that list and waits until the last row
 * has a view holder; view and text then read a child view of a row by adapter position. One test
 * covers the price text and when the currency view shows; the other covers which status image a
 * coupon gets from its use and expired values.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.Gson;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.entity.CouponBean.DataBean.UserCouponsListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.ShopTestCase;

/** The rules of a coupon row in My coupons: its percent or amount text, and its used and expired flags. */
public class CouponListFragmentTest extends ShopTestCase {

    /** Shows a coupon tab of the coupons, given as the wallet sends them, and returns its list. */
    private static RecyclerView showTab(String... coupons) {
        ArrayList<UserCouponsListBean> list = new ArrayList<>();
        for (String coupon : coupons) {
            list.add(new Gson().fromJson(coupon, UserCouponsListBean.class));
        }
        // setup drives the activity to resumed, so commitNow can attach the fragment and create
        // its view at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CouponListFragment tab = CouponListFragment.newInstance(0, list);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true); // as the tabs' pager does for the page it shows
        RecyclerView rows = tab.getView().findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null until a row is laid out, so waiting for
        // the last position means every row can be read.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(coupons.length - 1) != null);
        return rows;
    }

    private static View view(RecyclerView rows, int position, int id) {
        // Throws if the row is not laid out; callers use only positions showTab waited for.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) view(rows, position, id)).getText().toString();
    }

    @Test
    public void aPercentShowsWholeWithoutTheCurrencyAndAnAmountWithIt() {
        // A percent is cut down to its whole part ("12.9%" shows "12%", not 13%) with the currency
        // hidden; "$10" loses its prefix to "10", and a bare "8" still shows the currency view.
        RecyclerView rows = showTab("{\"price\":\"12.9%\",\"use\":\"1\",\"expired\":\"0\"}",
                "{\"price\":\"" + MainActivity.currencySymbol + "10\",\"use\":\"1\",\"expired\":\"0\"}",
                "{\"price\":\"8\",\"use\":\"1\",\"expired\":\"0\"}");
        assertEquals("12%", text(rows, 0, R.id.tv_price));
        assertEquals(View.GONE, view(rows, 0, R.id.tv_currency).getVisibility());
        for (int i = 1; i < 3; i++) {
            assertEquals(View.VISIBLE, view(rows, i, R.id.tv_currency).getVisibility());
            assertEquals(MainActivity.currencySymbol, text(rows, i, R.id.tv_currency));
        }
        assertEquals("10", text(rows, 1, R.id.tv_price));
        assertEquals("8", text(rows, 2, R.id.tv_price));
    }

    @Test
    public void aUsedCouponIsMarkedUsedEvenWhenExpiredAndAnUnusedExpiredOneExpired() {
        RecyclerView rows = showTab("{\"price\":\"5\",\"use\":\"1\",\"expired\":\"0\"}",
                "{\"price\":\"5\",\"use\":\"0\",\"expired\":\"1\"}",
                "{\"price\":\"5\",\"use\":\"1\",\"expired\":\"1\"}");
        assertEquals(View.GONE, view(rows, 0, R.id.img_status).getVisibility());
        // With use "0" the used mark shows even though expired is "1"; with use "1" and expired
        // "1" the expired mark shows; use "1" with expired "0" hides the status.
        int[] marks = {R.mipmap.coupon_used, R.mipmap.coupon_expired};
        for (int i = 1; i < 3; i++) {
            ImageView status = (ImageView) view(rows, i, R.id.img_status);
            assertEquals(View.VISIBLE, status.getVisibility());
            // getCreatedFromResId tells which resource the shown drawable was built from.
            assertEquals(marks[i - 1], shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }
}
