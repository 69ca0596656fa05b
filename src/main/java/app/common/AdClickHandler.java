/*
 * Turns a tapped home-page ad into navigation: the ad's type string picks the destination screen
 * and its link string supplies either a URL or a numeric id. Types 1 to 11 are handled; any other
 * type does nothing.
 */
package app.common;

import android.content.Context;
import android.content.Intent;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.GenderActivity;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MyCouponsActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.norvotia.mmm.activity.SearchActivity2;
import com.norvotia.mmm.activity.WebviewUrlActivity;
import com.norvotia.mmm.entity.HomeAdBean;

public class AdClickHandler {

    public static void handleAdClick(Context mContext, HomeAdBean.DataBean.AdListBean item, int position) {
        Intent intent = new Intent();
        // -1 marks a link that is not a number: "42" gives 42, while "" or "abc" give -1. Types 2
        // and 8 to 11 test this before using the id.
        int ad_link = CommonUtils.isPositiveNumber(item.getAd_link())
                ? Integer.parseInt(item.getAd_link())
                : -1;
        switch (item.getAd_type()) {
            case "1":
                // The raw link string is used as the page address, so it is not parsed as a number
                // here.
                WebviewUrlActivity.startWithUrl(mContext, item.getAd_link());
                break;
            case "2":
                // With an id, this opens that product; otherwise it falls back to the search
                // screen, so the tap still leads somewhere.
                if (ad_link != -1) {
                    intent.setClass(mContext, GoodsDetailActivity.class);
                    intent.putExtra("id", ad_link);
                } else {
                    intent.setClass(mContext, SearchActivity2.class);
                }
                mContext.startActivity(intent);
                break;
            case "3":
                intent.setClass(mContext, SearchActivity2.class);
                mContext.startActivity(intent);
                break;
            case "4":
                intent.setClass(mContext, MyCouponsActivity.class);
                mContext.startActivity(intent);
                break;
            case "5":
                // Types 5, 6 and 7 open the same listing screen and differ only in the localized
                // label string passed to it.
                NSHActivity.start(mContext, mContext.getString(R.string.search_type_new));
                break;
            case "6":
                NSHActivity.start(mContext, mContext.getString(R.string.common_hot));
                break;
            case "7":
                NSHActivity.start(mContext, mContext.getString(R.string.search_type_special));
                break;
            case "8":
                // Without a numeric id, types 8 to 11 start nothing and the tap is silently
                // ignored.
                if (ad_link != -1) {
                    BrandDetailActivity.startBrand(mContext, ad_link, item.getAd_anchor_text());
                }
                break;
            case "9":
                if (ad_link != -1) {
                    BrandDetailActivity.startSeries(mContext, ad_link, item.getAd_anchor_text());
                }
                break;
            case "10":
                if (ad_link != -1) {
                    GenderActivity.start(mContext, mContext.getString(R.string.common_men), ad_link);
                }
                break;
            case "11":
                if (ad_link != -1) {
                    GenderActivity.start(mContext, mContext.getString(R.string.common_women), ad_link);
                }
                break;
            default:
                break;
        }
    }
}
