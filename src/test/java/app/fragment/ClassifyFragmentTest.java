package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.BrandListActivity;
import com.norvotia.mmm.activity.GenderActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ShopTestCase;

/** Job 6: the Categories tab shows what Home loaded under its shortcuts, and each entry opens its screen. */
public class ClassifyFragmentTest extends ShopTestCase {
    @Test
    public void categoriesTabShowsHomeBrandsAndOpensEachShortcut() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CustomizeTabLayout) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
        idleUntil(() -> shows(page, "Tideline"));
        for (String text : new String[]{"Department", "Brands", "Northfield", "Velora", "Kestrel Run"}) {
            assertTrue(text, shows(page, text));
        }
        while (nextStarted(activity) != null) {
            // the notification permission request of the launch
        }

        RecyclerView grid = page.findViewById(R.id.recycler_view);
        String[][] entries = {
                {"New", NSHActivity.class.getName(), "type", "New"},
                {"Hot", NSHActivity.class.getName(), "type", "Hot"},
                {"Special", NSHActivity.class.getName(), "type", "Special"},
                {"Men", GenderActivity.class.getName(), "title", "Men", "1"},
                {"Women", GenderActivity.class.getName(), "title", "Women", "2"},
                {"Velora", BrandDetailActivity.class.getName(), "title", "Velora", "2"},
                {"All Brands", BrandListActivity.class.getName(), null, null}};
        for (String[] entry : entries) {
            Thread.sleep(510); // CommonUtils.isFastClick lets one start through per 500 ms
            View item = null;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (entry[0].equals(firstText(grid.getChildAt(i)).getText().toString())) {
                    item = grid.getChildAt(i); // the last match: "Hot" is also a section title
                }
            }
            item.performClick();
            Intent started = nextStarted(activity);
            assertEquals(entry[1], started.getComponent().getClassName());
            if (entry[2] != null) {
                assertEquals(entry[3], started.getStringExtra(entry[2]));
            }
            if (entry.length > 4) {
                assertEquals(Integer.parseInt(entry[4]), started.getIntExtra("id", 0));
            }
        }
    }
}
