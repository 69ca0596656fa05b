/*
 * Calls the intent builders with a push message's JSON and with links. It checks which screen each
 * built intent starts and what extras it carries, or that nothing is built.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.WebviewUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a push message's ad JSON and a link open (job 2); the ad routes themselves are AdClickHandlerTest's. */
@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compares the started component's class name; the intents asserted here are expected to name
     * their screen explicitly.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void messageThatOpensNothing() {
        // ad_type 12 opens nothing, and empty JSON or an empty string give null rather than an
        // exception.
        assertNull(IntentHelper.buildMessageIntent(context, "{\"ad_type\":\"12\",\"ad_link\":\"1\"}"));
        assertNull(IntentHelper.buildMessageIntent(context, "{}"));
        assertNull(IntentHelper.buildMessageIntent(context, ""));
    }

    @Test
    public void linkOpensTheAdOfItsQueryOrElseItself() {
        // ad_type=2 in the query opens the goods, with ad_link parsed as its id, 7.
        Intent product = IntentHelper.buildLinkIntent(context, "https://shop.example/s?ad_type=2&ad_link=7");
        assertOpens(GoodsDetailActivity.class, product);
        assertEquals(7, product.getIntExtra("id", 0));
        // A link with no ad query, or with an ad_type such as 10 that maps to no screen, opens the
        // web view on the whole link.
        for (String link : new String[]{"https://shop.example/news/3", "https://shop.example/s?ad_type=10&ad_link=men"}) {
            Intent web = IntentHelper.buildLinkIntent(context, link);
            assertOpens(WebviewUrlActivity.class, web);
            assertEquals(link, web.getStringExtra("url"));
        }
        assertNull(IntentHelper.buildLinkIntent(context, ""));
    }
}
