/*
 * Checks two landing screens reached from the main screen: the gender page opened from the Men
 * category and the hot page opened from Home. Each test waits for its slowest sections to fill,
 * then checks brands, goods rows and ads by their text and follows a link to the intent it starts.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import app.ShopTestCase;

/** Jobs 10 and 11: the Men / Women page and the New / Hot / Special page. */
public class LandingPagesTest extends ShopTestCase {
    @Test
    public void menPageShowsItsBrandsAdsAndGoods() {
        launchMain();
        RecyclerView categories = openTab(1).findViewById(R.id.recycler_view);
        // The category list fills after loading, so the test waits for the Men item before tapping
        // it.
        idleUntil(() -> item(categories, "Men") != null);
        item(categories, "Men").performClick();
        GenderActivity men = launch(nextStarted(main));
        // Sections fill separately, so the wait covers both the two ads and the last section.
        idleUntil(() -> men.binding.rvAdPic.getChildCount() == 2 && shows(men.binding.llSpecial, "Marathon Cushion"));
        assertTrue(shows(men.binding.tvBrand, "Brands for Men"));
        for (String brand : new String[]{"Northfield", "Kestrel Run", "Tideline"}) {
            assertTrue(brand, shows(men.binding.llBrand, brand));
        }
        assertTrue(shows(men.binding.llNew, "Trail Pro GTX Hiker"));
        assertTrue(shows(men.binding.llBest, "Harbour Canvas Low"));
        assertTrue(shows(men.binding.llSpecial, "City Walk Loafer"));

        men.binding.rvAdPic.getChildAt(0).performClick();
        Intent ad = assertOpens(BrandDetailActivity.class, nextStarted(men));
        // The first ad opens brand 1.
        assertEquals(1, ad.getIntExtra("id", 0));
        click(men.binding.tvAllNew);
        Intent all = assertOpens(SearchActivity2.class, nextStarted(men));
        assertEquals("New", all.getStringExtra("type"));
        // View-all hands the search screen the list type and the page's gender, 1 for Men.
        assertEquals("1", all.getStringExtra("gender_id"));
    }

    @Test
    public void hotPageShowsItsBrandsAndGoods() {
        launchHome().findViewById(R.id.tv_hot_type).performClick();
        NSHActivity hot = launch(nextStarted(main));
        // The wait covers the last women's item and the recommendation list.
        idleUntil(() -> shows(hot.binding.llForWomen, "Nova Ankle Boot") && shows(hot.binding.rvRecommend, "Strap Luxe Sandal"));
        assertTrue(shows(hot.binding.tvBrand, "Hot in Designers"));
        for (String brand : new String[]{"Northfield", "Velora", "Kestrel Run", "Tideline"}) {
            assertTrue(brand, shows(hot.binding.llBrand, brand));
        }
        for (String goods : new String[]{"Sprint Racer", "Trail Pro Runner", "Harbour Canvas Low", "Nova Ankle Boot"}) {
            assertTrue(goods, shows(hot.binding.rvRecommend, goods));
        }
        assertTrue(shows(hot.binding.llForMen, "Harbour Canvas Low"));
        assertTrue(shows(hot.binding.llForWomen, "Sprint Racer"));

        hot.binding.tvRecommendShow.performClick();
        Intent all = assertOpens(SearchActivity2.class, nextStarted(hot));
        // Its view-all opens the search screen with type Hot.
        assertEquals("Hot", all.getStringExtra("type"));
    }
}
