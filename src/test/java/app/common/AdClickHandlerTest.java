/*
 * Checks how a tapped home ad picks the screen it opens. tap() builds the ad as JSON, turns it
 * into the bean with Gson, and passes it to handleAdClick on a plain launched screen. It returns
 * the next intent that screen started, or null if nothing was started. The first test walks a
 * table of type, link, expected activity, extra key and expected extra value. The second shows
 * that the id-based types with an empty link, and an unknown type, start nothing.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.GenderActivity;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MyCouponsActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.norvotia.mmm.activity.SearchActivity2;
import com.norvotia.mmm.activity.WebviewUrlActivity;
import com.norvotia.mmm.entity.HomeAdBean;

import org.junit.Test;

import app.ShopTestCase;

/** The ad routing rule (job 4): ad_type picks the screen, a numeric ad_link is its id. */
public class AdClickHandlerTest extends ShopTestCase {
    /**
     * One plain screen per test instance receives every tap, and each tap's intent is read back
     * from it in turn.
     */
    private final Activity screen = launch(Activity.class, null);

    /** Taps an ad of that type and link on a plain screen; returns what it started, or null. */
    private Intent tap(String type, String link) {
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_type", type);
        ad.addProperty("ad_link", link);
        ad.addProperty("ad_anchor_text", "Anchor");
        // Going through Gson fills the bean from the JSON field names ad_type, ad_link and
        // ad_anchor_text, so the bean's field mapping is covered along with the routing.
        AdClickHandler.handleAdClick(screen, new Gson().fromJson(ad, HomeAdBean.DataBean.AdListBean.class), 0);
        return nextStarted(screen);
    }

    @Test
    public void eachTypeOpensItsScreenWithTheLinkAsId() {
        // Type 2 appears twice: a numeric link opens goods detail with that id, while an empty
        // link falls back to search.
        Object[][] routes = {
                {"1", "https://shop.example/sale", WebviewUrlActivity.class, "url", "https://shop.example/sale"},
                {"2", "7", GoodsDetailActivity.class, "id", "7"},
                {"2", "", SearchActivity2.class, null, null},
                {"3", "", SearchActivity2.class, null, null},
                {"4", "", MyCouponsActivity.class, null, null},
                {"5", "", NSHActivity.class, "type", "New"},
                {"6", "", NSHActivity.class, "type", "Hot"},
                {"7", "", NSHActivity.class, "type", "Special"},
                {"8", "2", BrandDetailActivity.class, "id", "2"},
                {"9", "5", BrandDetailActivity.class, "isSeries", "true"},
                {"10", "1", GenderActivity.class, "title", "Men"},
                {"11", "2", GenderActivity.class, "title", "Women"}};
        for (Object[] route : routes) {
            Intent started = tap((String) route[0], (String) route[1]);
            assertEquals("type " + route[0], ((Class<?>) route[2]).getName(), started.getComponent().getClassName());
            if (route[3] != null) {
                // String.valueOf compares extras whatever type they were stored as, so an int id 2
                // and a boolean true compare as "2" and "true".
                assertEquals("type " + route[0], route[4], String.valueOf(started.getExtras().get((String) route[3])));
            }
        }
        // Brand detail also gets the ad's anchor text as its title.
        assertEquals("Anchor", tap("8", "2").getStringExtra("title"));
        // The id for type 11 is checked again here as an int extra, which the string comparison
        // above could not tell apart.
        assertEquals(2, tap("11", "2").getIntExtra("id", 0));
    }

    @Test
    public void typesNeedingAnIdAndUnknownTypesDoNothing() {
        for (String type : new String[]{"8", "9", "10", "11"}) {
            assertNull("type " + type, tap(type, ""));
        }
        // Type 12 starts nothing even though its link is numeric.
        assertNull(tap("12", "3"));
    }
}
