/*
 * Covers the All Brands list, the brand and collection pages with their goods, and the brand
 * story. The first test adds seven copies of a Velora good so Velora has ten, opens All Brands
 * from Home, switches to Velora's tab, pages to its end and opens the last copy. The second opens
 * the first brand from Home's grid, waits for its description, collections and goods, checks the
 * end-of-list footer, then opens the Trail Pro collection and one of its goods. The third opens
 * the story of brand 2 directly.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.ShopTestCase;

/** Jobs 7-9: all brands, a brand or collection page with its products, and a brand story. */
public class BrandPagesTest extends ShopTestCase {

    @Test
    public void allBrandsShowsEachBrandsGoodsUnderItsTab() {
        for (int id = 12; id <= 18; id++) { // Velora gets 10 goods: two pages of 8
            // Product index 9 belongs to Velora, so each copy, given a new id and name, joins
            // Velora's goods.
            JsonObject good = server.table("products").get(9).getAsJsonObject();
            good.addProperty("id", id);
            good.addProperty("name", "Velora Extra " + id);
            server.add("products", good);
        }
        launchHome().findViewById(R.id.tv_brand_go).performClick();
        BrandListActivity brands = launch(nextStarted(main));
        idleUntil(() -> shows(brands.binding.tabLayout, "Tideline") && shows(brands.binding.viewPager, "Trail Pro GTX Hiker"));
        assertTrue(shows(brands.binding.tabLayout, "Northfield") && shows(brands.binding.tabLayout, "Kestrel Run"));

        tap(brands.binding.tabLayout, "Velora");
        // Velora's page is read as the pager's child 1.
        View velora = brands.binding.viewPager.getChildAt(1);
        idleUntil(() -> shows(velora, "Nova Ankle Boot") && shows(velora, "Heel Classic Pump") && shows(velora, "Strap Luxe Sandal"));
        assertFalse(shows(velora, "Trail Pro GTX Hiker"));
        RecyclerView veloraGoods = velora.findViewById(R.id.recycler_view);
        swipeToLastPage(veloraGoods);
        // Position 9 is the tenth good, the last copy, which must be laid out before it can be
        // tapped.
        veloraGoods.scrollToPosition(9);
        idleUntil(() -> shows(veloraGoods, "Velora Extra 18"));
        tap(veloraGoods, "Velora Extra 18");
        assertEquals(18, assertOpens(GoodsDetailActivity.class, nextStarted(brands)).getIntExtra("id", 0));
    }

    @Test
    public void brandPageShowsProductsToTheLastPageAndOpensItsCollections() {
        GridView brandGrid = launchHome().findViewById(R.id.gv_brand);
        // The first cell of Home's brand grid is Northfield.
        brandGrid.performItemClick(brandGrid.getChildAt(0), 0, 0);
        BrandDetailActivity brand = launch(nextStarted(main));
        RecyclerView results = brand.binding.resultRecycler;
        // The collections list sits inside the results list, so it is found through it.
        RecyclerView collections = results.findViewById(R.id.rv_brand);
        idleUntil(() -> shows(results, "Northfield makes trail and city shoes") && collections.getChildCount() == 2
                && shows(results, "Trail Pro GTX Hiker") && shows(results, "City Walk Loafer"));
        assertTrue(shows(collections, "City Walk"));

        drag(results, 0, 600, 300, 300); // a swipe up at the list's end
        // Past the last page the footer shows its nothing-more text.
        idleUntil(() -> shows(results, brand.getString(R.string.srl_footer_nothing)));

        item(collections, "Trail Pro").performClick();
        BrandDetailActivity series = launch(nextStarted(brand));
        RecyclerView seriesResults = series.binding.resultRecycler;
        idleUntil(() -> shows(seriesResults, "Grippy runners for rough paths.") && shows(seriesResults, "Trail Pro GTX")
                && shows(seriesResults, "Trail Pro Runner") && shows(seriesResults, "Trail Pro GTX Hiker"));
        assertTrue(shows(series.binding.titleBar, "Trail Pro"));
        item(seriesResults, "Trail Pro GTX Hiker").performClick();
        Intent detail = assertOpens(GoodsDetailActivity.class, nextStarted(series));
        // Trail Pro GTX Hiker has product id 3.
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    @Test
    public void brandStoryShowsTheBrand() {
        // startedBy runs the call with a context and launches the activity it starts.
        BrandStoryActivity story = startedBy(c -> BrandStoryActivity.open(c, 2));
        idleUntil(() -> "Velora".contentEquals(story.binding.tvName.getText()));
        assertEquals("Velora designs heels and sandals with a soft inner sole.", story.binding.tvDesc.getText().toString());
    }
}
