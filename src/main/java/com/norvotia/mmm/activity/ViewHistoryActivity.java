/*
 * Shows the user's recently viewed goods as a paged two-column grid. loadViewHistory requests page
 * currentPage, appends the items to viewHistoryList and advances the page. The scroll listener
 * asks for further pages until currentPage reaches totalPages, and footer states are set through
 * LoadingFooterHelper. If the first page comes back empty, showEmptyState swaps the RecyclerView
 * over to an empty-state view with a grid of recommended goods loaded by loadRecommendedGoods. The
 * span lookups and the item click read the wrapperAdapter field, so they always act on whichever
 * wrapper is currently installed.
 */
package com.norvotia.mmm.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.EmptyViewHelper;
import app.adapter.GridSpacingDecoration;
import app.adapter.GuessGoodsAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import binding.EmptyBinding;
import app.binding.ItemGoodsBinding;
import binding.ViewHistoryBinding;
import app.common.CommonUtils;
import app.common.ImageLoader;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.ViewsBean;

import java.util.ArrayList;
import java.util.List;

import app.event.CouponEvent;

public class ViewHistoryActivity extends BaseActivity<ViewHistoryBinding> {

    private BaseRecyclerAdapter<ViewsBean.DataBean, ItemGoodsBinding> viewsAdapter;
    private WrapperAdapter wrapperAdapter;
    private RecyclerView.LayoutManager gridLayoutManager;
    private EmptyBinding emptyBinding;
    private List<ViewsBean.DataBean> viewHistoryList = new ArrayList<>();
    private GuessGoodsAdapter goodsAdapter;
    private List<HomeGoodsData.GoodsListBean> recommendedGoods = new ArrayList<>();
    //总页数
    private int totalPages = 20;
    private int pageOffset = 0;
    /**
     * The 1-based page to request next. It is also incremented after an empty later page, so
     * currentPage then exceeds totalPages.
     */
    private int currentPage = 1;
    private RecyclerView.LayoutManager emptyLayoutManager;

    @Override
    protected ViewHistoryBinding inflateBinding() {
        return ViewHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // The first load passes isRefresh true, while scroll loads pass false.
        loadViewHistory(true);
    }

    @Override
    protected void initViews() {
        setupHistoryList();
    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);

            // While a page is in flight, scroll events are ignored, so the same page is not
            // requested twice.
            if (LoadingFooterHelper.getState(binding.recyclerView) == LoadingFooter.State.Loading) {
                Log.d("@LoadMore", "the state is Loading, just wait..");
                return;
            }

            // For example, if page 3 came back empty, totalPages is 3 and currentPage is 4, so
            // this scroll only shows the end footer.
            if (currentPage < totalPages) {
                //loding more

                LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.Loading, null);
                loadViewHistory(false);
            } else {
                LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    private void loadRecommendedGoods() {
        ApiClient.getInstance().getDefaultHomeGoods(activityContext, new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // Replies that are empty or that arrive while the activity is finishing are
                // dropped.
                if (response == null || response.getData() == null || response.getData().getGoods_list() == null || isFinishing()) {
                    return;
                }
                // The empty state is reached only while currentPage is still 1, so each call
                // replaces the recommended list rather than adding to it.
                if(currentPage == 1){
                    recommendedGoods.clear();
                }
                recommendedGoods.addAll(response.getData().getGoods_list());
                // goodsAdapter is created in showEmptyState, which runs before this fetch is
                // started.
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupHistoryList() {
        // 设置适配器
        if (viewsAdapter == null) {
            (viewsAdapter = new BaseRecyclerAdapter<ViewsBean.DataBean, ItemGoodsBinding>(activityContext, viewHistoryList) {
                @Override
                protected ItemGoodsBinding createBinding(LayoutInflater inflater, ViewGroup group) {
                    return ItemGoodsBinding.inflate(inflater, group, false);
                }

                @Override
                protected void bindView(ItemGoodsBinding itemBinding, ViewsBean.DataBean item, int position) {
                    itemBinding.tvLabel.setVisibility(View.GONE);
                    // The rate badge is hidden when the rate is empty and shown with its text
                    // otherwise.
                    if (!CommonUtils.isNotEmpty(item.getRate())) {
                        itemBinding.tvRate.setVisibility(View.GONE);
                    } else {
                        itemBinding.tvRate.setVisibility(View.VISIBLE);
                        itemBinding.tvRate.setText(item.getRate());
                    }

                    if (CommonUtils.isNotEmpty(item.getProduct_name())) {
                        itemBinding.tvName.setText(item.getProduct_name());
                    }

                    if (CommonUtils.isNotEmpty(item.getSales_price())) {
                        itemBinding.tvPrice.setText(CommonUtils.formatPrice(" " + item.getSales_price()));
                    }

                    if (CommonUtils.isNotEmpty(item.getOriginal_price())) {
                        itemBinding.tvOriginalPrice.setText(CommonUtils.formatPrice(" " + item.getOriginal_price()));
                        // The original price is struck through. Setting the flags replaces any
                        // other paint flags on that view.
                        itemBinding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }

                    ImageLoader.loadImage(context, item.getImage(), itemBinding.imgGoods);
                }


            }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The index is shifted by one when the wrapper has a header, so it points into
                    // viewHistoryList.
                    int which = wrapperAdapter.isHeader(0) ? (position - 1) : position;
                    GoodsDetailActivity.startWithPosition(activityContext, viewHistoryList.get(which).getProduct_id(), "views", 0);
                }
            });
        }
        // Two columns. Header and footer rows take the full span count, which is 2, and goods take
        // 1 column each.
        gridLayoutManager = new GridLayoutManager(activityContext, 2);

        ((GridLayoutManager) gridLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeaderOrFooter = wrapperAdapter.isFooter(position) || wrapperAdapter.isHeader(position);
                return isHeaderOrFooter ? ((GridLayoutManager) gridLayoutManager).getSpanCount() : 1;
            }
        });

        // The wrapper adds the header and footer rows around viewsAdapter. Reassigning the field
        // also changes what the span lookup and item click read.
        wrapperAdapter = new WrapperAdapter(viewsAdapter);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // 设置适配器
        binding.recyclerView.setAdapter(wrapperAdapter);

        binding.recyclerView.addOnScrollListener(loadMoreListener);
    }


    /**
     * The empty view, goodsAdapter and layout manager are built only once. The swap to the
     * recommendations grid happens on every call.
     */
    private void showEmptyState() {
        if (emptyBinding == null) {
            emptyBinding = EmptyBinding.inflate(getLayoutInflater(), null, false);
            emptyBinding.imageView.setImageResource(R.mipmap.views_null);
            emptyBinding.tipText.setText(activityContext.getString(R.string.views_null_tip));
            emptyBinding.subtitleView.setVisibility(View.GONE);
            emptyBinding.shopButton.setText(activityContext.getString(R.string.cart_go_shopping));
            emptyBinding.shopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a CouponEvent and closes this screen.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CouponEvent(true, 0));
                    exitActivity();
                }
            });
            goodsAdapter = new GuessGoodsAdapter(activityContext, recommendedGoods);

            emptyLayoutManager = new GridLayoutManager(activityContext, 2);
            ((GridLayoutManager) emptyLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // By the time this lookup runs, wrapperAdapter wraps goodsAdapter, so
                    // full-width rows follow that adapter's header and footer.
                    boolean isHeaderOrFooter = wrapperAdapter.isFooter(position) || wrapperAdapter.isHeader(position);
                    return isHeaderOrFooter ? ((GridLayoutManager) emptyLayoutManager).getSpanCount() : 1;
                }
            });

        }

        // 移除RecyclerView的margin
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        binding.recyclerView.setLayoutParams(params);
        // From here on, wrapperAdapter refers to the recommendations wrapper and no longer to the
        // history one.
        wrapperAdapter = new WrapperAdapter(goodsAdapter);

        // A new spacing decoration is added on each call.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(activityContext));
        binding.recyclerView.setLayoutManager(emptyLayoutManager);
        // 设置适配器
        binding.recyclerView.setAdapter(wrapperAdapter);
        // Removing the scroll listeners stops any further history pages from being requested in
        // empty state.
        binding.recyclerView.clearOnScrollListeners();
        EmptyViewHelper.attach(binding.recyclerView, emptyBinding.getRoot());
    }

    public void loadViewHistory(boolean isRefresh) {
        // The page number is sent as a string, and isRefresh is passed through to the client.
        ApiClient.getInstance().getRecentViews(activityContext, "" + currentPage, isRefresh, new ApiCallback<DataResponse<ViewsBean>>() {
            @Override
            protected void onError() {
                super.onError();
                if (isFinishing()) {
                    return;
                }
                //并显示“没有更多数据”
                if (currentPage > 1) {
                    LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.TheEnd, null);
                    totalPages = currentPage;
                }
            }

            @Override
            public void onSuccess(DataResponse<ViewsBean> response) {
                // A reply with no data ends paging at the current page and does not advance it.
                if (response == null || response.getData() == null) {
                    totalPages = currentPage;
                    LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.TheEnd, null);
                    return;
                }

                // Page 1 clears the list first, so a reload replaces the old history rather than
                // adding to it.
                if (currentPage == 1) {
                    viewHistoryList.clear();
                }

                List<ViewsBean.DataBean> items = response.getData().getData();
                // An empty page 1 switches to the empty state and returns before the page counter
                // advances.
                if (items.size() == 0) {
                    if (currentPage == 1) {
                        showEmptyState();
                        loadRecommendedGoods();
                        return;
                    } else {
                        totalPages = currentPage;
                        LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.TheEnd, null);
                    }
                }
                else{
                    if (currentPage == 1) {
                        // Re-installs the history adapter and layout on page 1, so the grid leaves
                        // the empty state once items arrive.
                        setupHistoryList();
                    }

                    // The footer returns to Normal so the next scroll can start a load.
                    LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.Normal, null);

                }

                viewHistoryList.addAll(items);
                viewsAdapter.notifyDataSetChanged();
                // The counter advances only after the page's items have been appended.
                currentPage++;
            }
        });
    }


}
