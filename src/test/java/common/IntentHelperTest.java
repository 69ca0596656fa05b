package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.GenderActivity;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MyCouponsActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.norvotia.mmm.activity.SearchActivity2;
import com.norvotia.mmm.activity.WebviewUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The routes of a push message's ad JSON and of a link (job 2). */
@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent message(String type, String link) {
        return IntentHelper.buildMessageIntent(context,
                "{\"ad_type\":\"" + type + "\",\"ad_link\":\"" + link + "\",\"ad_anchor_text\":\"Velora\"}");
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void messageOpensTheScreenOfItsAdType() {
        Intent web = message("1", "https://shop.example/sale");
        assertOpens(WebviewUrlActivity.class, web);
        assertEquals("https://shop.example/sale", web.getStringExtra("url"));
        assertEquals(5, message("2", "5").getIntExtra("id", 0));
        assertOpens(GoodsDetailActivity.class, message("2", "5"));
        assertOpens(SearchActivity2.class, message("2", "sale"));
        assertOpens(SearchActivity2.class, message("3", ""));
        assertOpens(MyCouponsActivity.class, message("4", ""));
        assertEquals("Hot", message("6", "").getStringExtra("type"));
        assertOpens(NSHActivity.class, message("7", ""));
        Intent brand = message("8", "2");
        assertOpens(BrandDetailActivity.class, brand);
        assertEquals("Velora", brand.getStringExtra("title"));
        assertEquals(true, message("9", "4").getBooleanExtra("isSeries", false));
        assertEquals(2, message("11", "2").getIntExtra("id", 0));
        assertOpens(GenderActivity.class, message("10", "1"));
    }

    @Test
    public void messageThatOpensNothing() {
        assertNull(message("8", "brand"));
        assertNull(message("12", "1"));
        assertNull(IntentHelper.buildMessageIntent(context, "{}"));
        assertNull(IntentHelper.buildMessageIntent(context, ""));
        assertNull(IntentHelper.buildMessageIntent(context, null));
    }

    @Test
    public void linkOpensTheAdOfItsQueryOrElseItself() {
        Intent product = IntentHelper.buildLinkIntent(context, "https://shop.example/s?ad_type=2&ad_link=7");
        assertOpens(GoodsDetailActivity.class, product);
        assertEquals(7, product.getIntExtra("id", 0));
        for (String link : new String[]{"https://shop.example/news/3", "https://shop.example/s?ad_type=10&ad_link=men"}) {
            Intent web = IntentHelper.buildLinkIntent(context, link);
            assertOpens(WebviewUrlActivity.class, web);
            assertEquals(link, web.getStringExtra("url"));
        }
        assertNull(IntentHelper.buildLinkIntent(context, ""));
    }
}
