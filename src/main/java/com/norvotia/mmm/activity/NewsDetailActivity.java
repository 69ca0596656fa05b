/*
 * Shows one news article as a header above a two-column grid of goods in a RecyclerView. The
 * article id arrives as the "id" intent extra that start puts in. initViews reads that id and
 * builds the grid, wrapper adapter and header binding, then initData sends two independent
 * requests. The article callback writes into the header binding. The goods callback refills
 * homeData, the list shared with GuessGoodsAdapter, and notifies the adapter, so both callbacks
 * rely on what setupRecyclerView creates.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EmptyViewHelper;
import app.adapter.GridSpacingDecoration;
import app.adapter.GuessGoodsAdapter;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.SearchCallback;
import binding.ActivityNewsDetailBinding;
import binding.HeaderNewsDetailBinding;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.HtmlContentParser;

import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity<ActivityNewsDetailBinding> {
    /**
     * Header views for the article; setupRecyclerView replaces the binding made in inflateBinding
     * with one inflated against the RecyclerView, and that later one is what the article callback
     * writes into.
     */
    private HeaderNewsDetailBinding detailBinding;

    /**
     * Set only when the intent carries "id"; otherwise it keeps the int default 0, and onPostInit
     * skips its request only for -1.
     */
    private int newsId;

    private RecyclerView.LayoutManager layoutManager;
    private GuessGoodsAdapter goodsAdapter;
    private WrapperAdapter wrapperAdapter;
    private List<HomeGoodsData.GoodsListBean> homeData = new ArrayList<>();

    /**
     * The id is read back in initViews under the same "id" key.
     */
    public static void start(Context context, int newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The article request goes out before the goods request, but each part of the screen fills
        // whenever its own response arrives, in either order.
        onPostInit();
        getHomeData();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            newsId = intent.getIntExtra("id", -1);
        }
        setupRecyclerView();
    }

    /**
     * The adapter holds homeData itself, so the list is refilled in place rather than replaced.
     * goodsAdapter must already exist when the callback runs.
     */
    private void getHomeData() {

        ApiClient.getInstance().getHomeGoodsByMark(activityContext, "new", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // A null response, data or goods list leaves the previous items on screen
                // untouched.
                if (response!=null && response.getData()!=null) {
                    if (response.getData().getGoods_list() != null) {
                        homeData.clear();
                        homeData.addAll(response.getData().getGoods_list());
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 2);
        this.layoutManager = gridLayoutManager;
        // Any position the wrapper reports as header or footer gets the full span count of 2,
        // taking a whole row; each goods item gets 1, so two goods sit side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isCustom = wrapperAdapter.isHeader(position) || wrapperAdapter.isFooter(position);
                return isCustom ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;  // 自定义item占满一行
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // With attachToParent false the header gets layout params from the RecyclerView but is not
        // added to it here; its root is handed to EmptyViewHelper.attach below.
        detailBinding = HeaderNewsDetailBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        goodsAdapter = new GuessGoodsAdapter(activityContext, homeData);
        wrapperAdapter = new WrapperAdapter(goodsAdapter);
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(activityContext));
        binding.recyclerView.setAdapter(wrapperAdapter);
        EmptyViewHelper.attach(binding.recyclerView, detailBinding.getRoot());
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        if (newsId == -1) {
            return;
        }

        ApiClient.getInstance().getNewsDetail(activityContext, newsId, new SearchCallback<NewsBean.DataBean>() {
            @Override
            protected void onSuccess(NewsBean.DataBean data) {
                detailBinding.tvTitle.setText(data.getTitle());
                // A release_time beginning with "1" is treated as a numeric timestamp and
                // formatted as yyyy-MM-dd; any other value, such as an already formatted date
                // string, is shown unchanged.
                if (data.getRelease_time().startsWith("1")) {
                    detailBinding.tvTime.setText(CommonUtils.formatTimestamp(data.getRelease_time(), "yyyy-MM-dd"));
                } else {
                    detailBinding.tvTime.setText(data.getRelease_time());
                }
                ImageLoader.loadImage(activityContext, data.getThumbnail_url(), detailBinding.ivThumbnail);
                // The content is HTML, so it goes through HtmlContentParser instead of being shown
                // as raw markup.
                detailBinding.tvContent.setText(HtmlContentParser.INSTANCE.parse(data.getContent()));
            }
        });
    }

    @Override
    protected ActivityNewsDetailBinding inflateBinding() {
        detailBinding = HeaderNewsDetailBinding.inflate(getLayoutInflater());
        return ActivityNewsDetailBinding.inflate(getLayoutInflater());
    }
}
