/*
 * Feeds a list of ad items into a Banner carousel. Each ad image is loaded center-cropped, and
 * clicks are forwarded with the item and its position to AdClickHandler. The constructor registers
 * itself as the banner's adapter and click listener, attaches the given indicator and starts the
 * banner, so creating the adapter is enough to show it.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norvotia.mmm.entity.HomeAdBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import app.common.AdClickHandler;
import app.common.ImageLoader;

public class HomeBannerAdapter extends BannerImageAdapter<HomeAdBean.DataBean.AdListBean> implements OnBannerListener<HomeAdBean.DataBean.AdListBean> {
    private Context context;
    private Banner<HomeAdBean.DataBean.AdListBean,HomeBannerAdapter> banner;
    private Indicator indicator;
    public HomeBannerAdapter(Context context,Banner<HomeAdBean.DataBean.AdListBean,HomeBannerAdapter> banner,
                             List<HomeAdBean.DataBean.AdListBean> list,Indicator indicator) {
        super(list);
        this.context = context;
        this.banner = banner;
        this.indicator = indicator;
        setupBanner();
    }

    private void setupBanner() {
        // Sets the adapter, indicator and listener before start, so the carousel begins only once
        // all three are in place.
        banner.setAdapter(this).setIndicator(indicator).setOnBannerListener(this).start();
    }

    @Override
    public void OnBannerClick(HomeAdBean.DataBean.AdListBean data, int position) {
       AdClickHandler.handleAdClick(context, data, position);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeAdBean.DataBean.AdListBean data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = data.getAd_image();
        ImageLoader.loadImage(context,url,holder.imageView);
    }
}
