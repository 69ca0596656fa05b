/*
 * Turns push data and links into Intents without starting anything. Both public methods build or
 * receive the JSON of an ad and pass it to route. route lets AdClickHandler handle the ad on a
 * wrapper context that records the Intent instead of starting it. A link whose ad routes nowhere
 * falls back to being shown as a web page.
 */
package common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.norvotia.mmm.entity.HomeAdBean;

import app.common.AdClickHandler;
import app.common.JsonUtils;

/**
 * Builds the Intent that a push message or a link opens, routed the way AdClickHandler routes a
 * tapped ad. A message's data and a link's query carry an ad's fields: ad_type (1 web page, 2
 * product, 3 search, 4 coupons, 5-7 new/hot/special, 8 brand, 9 series, 10-11 men/women),
 * ad_link (the URL or id) and ad_anchor_text (a title).
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * The Intent for a message whose data is the JSON of an ad, or null when it opens nothing.
     */
    public static Intent buildMessageIntent(Context context, String firebaseDataJson) {
        return TextUtils.isEmpty(firebaseDataJson) ? null : route(context, firebaseDataJson);
    }

    /**
     * The Intent for a link: one whose query names an ad_type that opens something is routed as
     * that ad; any other link opens as a web page. Null for an empty link.
     */
    public static Intent buildLinkIntent(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        // Checked first because query access on an opaque URI, such as mailto:, throws.
        if (uri.isHierarchical() && uri.getQueryParameter("ad_type") != null) {
            JsonObject ad = new JsonObject();
            for (String key : uri.getQueryParameterNames()) {
                // Every query value is copied as a string; for a repeated key, getQueryParameter
                // gives the first value.
                ad.addProperty(key, uri.getQueryParameter(key));
            }
            Intent intent = route(context, ad.toString());
            if (intent != null) {
                return intent;
            }
        }
        JsonObject page = new JsonObject();
        // The whole link, query included, becomes the page's address.
        page.addProperty("ad_type", "1");
        page.addProperty("ad_link", link);
        return route(context, page.toString());
    }

    /**
     * Lets AdClickHandler route the ad on a context that keeps the Intent it would start. Null
     * when the JSON is no ad or the ad opens nothing.
     */
    private static Intent route(Context context, String adJson) {
        HomeAdBean.DataBean.AdListBean ad = JsonUtils.fromJson(adJson, HomeAdBean.DataBean.AdListBean.class);
        if (ad == null || ad.getAd_type() == null) {
            return null;
        }
        // A one-slot array is used because the anonymous class can only capture effectively final
        // locals. If the handler starts several activities, the last one wins; if it starts none,
        // the result is null.
        Intent[] started = new Intent[1];
        AdClickHandler.handleAdClick(new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, ad, 0);
        return started[0];
    }
}
