package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.junit.Test;

import app.ShopTestCase;

/** Jobs 10 and 11: the Men / Women page and the New / Hot / Special page. */
public class LandingPagesTest extends ShopTestCase {
    @Test
    public void menPageShowsItsBrandsAdsAndGoods() throws InterruptedException {
        MainActivity main = BrandPagesTest.open(MainActivity.class, null);
        BrandPagesTest.home(main);
        ((CustomizeTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        RecyclerView categories = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView().findViewById(R.id.recycler_view);
        BrandPagesTest.pause();
        BrandPagesTest.item(categories, "Men").performClick();
        GenderActivity men = BrandPagesTest.open(GenderActivity.class, nextStarted(main));
        idleUntil(() -> men.binding.rvAdPic.getChildCount() == 2 && shows(men.binding.llSpecial, "Marathon Cushion"));
        assertTrue(shows(men.binding.tvBrand, "Brands for Men"));
        for (String brand : new String[]{"Northfield", "Kestrel Run", "Tideline"}) {
            assertTrue(brand, shows(men.binding.llBrand, brand));
        }
        assertTrue(shows(men.binding.llNew, "Trail Pro GTX Hiker"));
        assertTrue(shows(men.binding.llBest, "Harbour Canvas Low"));
        assertTrue(shows(men.binding.llSpecial, "City Walk Loafer"));

        BrandPagesTest.pause();
        men.binding.rvAdPic.getChildAt(0).performClick();
        Intent ad = nextStarted(men);
        assertEquals(BrandDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(1, ad.getIntExtra("id", 0));
        BrandPagesTest.pause();
        men.binding.tvAllNew.performClick();
        Intent all = nextStarted(men);
        assertEquals(SearchActivity2.class.getName(), all.getComponent().getClassName());
        assertEquals("New", all.getStringExtra("type"));
        assertEquals("1", all.getStringExtra("gender_id"));
    }

    @Test
    public void hotPageShowsItsBrandsAndGoods() throws InterruptedException {
        MainActivity main = BrandPagesTest.open(MainActivity.class, null);
        View home = BrandPagesTest.home(main);
        BrandPagesTest.pause();
        home.findViewById(R.id.tv_hot_type).performClick();
        NSHActivity hot = BrandPagesTest.open(NSHActivity.class, nextStarted(main));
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

        BrandPagesTest.pause();
        hot.binding.tvRecommendShow.performClick();
        Intent all = nextStarted(hot);
        assertEquals(SearchActivity2.class.getName(), all.getComponent().getClassName());
        assertEquals("Hot", all.getStringExtra("type"));
    }
}
