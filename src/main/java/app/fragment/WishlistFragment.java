/*
 * Shows a paged wishlist and switches the same RecyclerView to a grid of recommended goods when
 * the wishlist is empty or its first page fails. onLoadStart fetches the next page and, from the
 * result, calls setupWishList or setupGoodsGrid; each of these swaps the layout manager and
 * adapter on the shared view. loadRecommendGoods fills the grid. currentPage, lastPage, wishList
 * and goodsList are shared by the loaders, the load-more and pull-to-refresh listeners, the delete
 * button and the CollectEvent handler. Full reloads set currentPage to 0 and then call
 * onLoadStart.
 */
package app.fragment;

import app.api.ApiCallback;
import app.api.ApiClient;

import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.NetworkChecker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CollectEvent;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.WishBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EmptyViewHelper;
import app.adapter.GridSpacingDecoration;
import app.adapter.GuessGoodsAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.event.CouponEvent;
import app.event.MessageEvent;
import app.viewholder.CommentViewHolder;
import app.baseadapter.CommentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.FragmentWishlistBinding;
import app.binding.WishlistEmptyBinding;

public class WishlistFragment extends BaseBindingFragment2<FragmentWishlistBinding> {

    private RecyclerView.LayoutManager linearLayoutManager;
    private CommentAdapter<WishBean.WishlistBean> wishAdapter;
    private RecyclerView.LayoutManager gridLayoutManager;
    private GuessGoodsAdapter goodsAdapter;

    /**
     * Acts as the page limit until the first response replaces it with last_page. Load-more stops
     * once currentPage reaches it.
     */
    private int lastPage = 20;
    private int pageCount = 0;
    /**
     * The page last requested. It is 0 before any request because onLoadStart increments it before
     * asking, so the first request is for page 1.
     */
    private int currentPage = 0;
    private List<WishBean.WishlistBean> wishList = new ArrayList<>();
    private List<HomeGoodsData.GoodsListBean> goodsList = new ArrayList<>();

    private int fragmentType = -1;

    private WishlistEmptyBinding emptyBinding;
    private WrapperAdapter gridAdapter;

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);
            LoadingFooter.State state = LoadingFooterHelper.getState(binding.recyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@jdoe", "the state is Loading, just wait..");
                return;
            }
            // While pages remain, the footer shows Loading and the next page is requested. Once
            // currentPage reaches lastPage, the footer shows TheEnd.
            if (currentPage < lastPage) {
                LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.Loading, null);
                onLoadStart();
            } else {
                LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    private void loadRecommendGoods() {
        // The request arguments are fixed: an empty string, "hot" and "6". Results are appended to
        // goodsList, which is cleared first only when currentPage is 1.
        ApiClient.getInstance().getHomeGoods(context, "", "hot", "6", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // A null response, data or goods list is ignored and the grid stays as it was.
                // Answers arriving after isActivityGone() reports true are dropped before any view
                // is touched.
                if (response != null && response.getData() != null && response.getData().getGoods_list() != null) {
                    if (isActivityGone()){
                        return;
                    }
                    if (currentPage == 1) {
                        goodsList.clear();
                    }
                    goodsList.addAll(response.getData().getGoods_list());
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupWishList() {
        // The adapter, layout manager, scroll listener and refresh listener are created once.
        // Later calls only put the linear layout and a fresh WrapperAdapter back on the
        // RecyclerView, which undoes an earlier switch to the goods grid.
        if (wishAdapter == null) {
            wishAdapter = new CommentAdapter<WishBean.WishlistBean>(context, R.layout.fragment_wishlist_rv_item, wishList) {
                @Override
                protected void convert(CommentViewHolder holder, WishBean.WishlistBean item, int position) {
                    ImageLoader.loadImage(mContext, item.getImages(), holder.getView(R.id.img_goods));
                    holder.setText(R.id.tv_money, CommonUtils.formatPrice(item.getR_price()));
                    holder.setText(R.id.tv_old, CommonUtils.formatPrice(item.getOriginal_price()));
                    ((TextView) holder.getView(R.id.tv_old)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.setText(R.id.tv_rate, item.getRate());
                    holder.setText(R.id.tv_name, item.getGoods_name());
                    holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is taken at click time and looked up again when the
                            // server answers, so removals answered in between are accounted for.
                            final WishBean.WishlistBean wish = wishList.get(holder.getLayoutPosition());
                            ApiClient.getInstance().removeFromWishlist(mContext, wish.getGoods_id() + "", new ApiCallback<BaseBean>() {
                                @Override
                                protected void onSuccess(BaseBean response) {
                                    ToastUtils.showShort(response.getMsg());
                                    // The item is removed locally only after the server call
                                    // succeeds, unless a reload has already replaced the list.
                                    int pos = wishList.indexOf(wish);
                                    if (pos < 0) return;
                                    wishList.remove(pos);
                                    if (wishList.size() == 0) {
                                        // With the last wish removed, currentPage is set to 1 so
                                        // loadRecommendGoods clears goodsList before adding new
                                        // recommendations, and the view switches to the grid.
                                        currentPage = 1;
                                        setupGoodsGrid();
                                        loadRecommendGoods();
                                    } else {
                                        // pos is the index found at answer time, so the removal
                                        // animation stays in step with wishList.
                                        wishAdapter.notifyItemRemoved(pos);
                                    }
                                    EventBus.getDefault().post(new CollectEvent(false));
                                }
                            });
                        }
                    });
                    // Tapping a row opens the goods detail page with the goods id and "guess" as
                    // from_type.
                    holder.getConvertView().setOnClickListener((view) -> {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("id", item.getGoods_id());
                        intent.putExtra("from_type", "guess");
                        mContext.startActivity(intent);
                    });
                }
            };
            linearLayoutManager = new LinearLayoutManager(context);
            binding.recyclerView.addOnScrollListener(loadMoreListener);
            // Load-more is driven by the scroll listener and the footer, so the refresh layout's
            // own load-more is turned off.
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                    // Without network, the spinner is stopped and currentPage is left alone, so
                    // the shown pages stay as they are.
                    if (!NetworkChecker.checkNetwork(context)) {
                        binding.refreshLayout.finishRefresh();
                        return;
                    }
                    // Resetting to 0 makes onLoadStart request page 1, and page 1 clears wishList
                    // before its items are added.
                    currentPage = 0;
                    onLoadStart();
                }
            });
        }
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(new WrapperAdapter(wishAdapter));
    }

    private void setupGoodsGrid() {
        // Built on first use and kept: the empty view with its button, the recommendations adapter
        // and the two-column grid are reused by later switches.
        if (emptyBinding == null) {
            emptyBinding = WishlistEmptyBinding.inflate(getLayoutInflater(), null, false);
            CommonUtils.setRandomText(emptyBinding.getRoot().findViewById(R.id.tv_good_1), 12, 4);
            CommonUtils.setRandomText(emptyBinding.getRoot().findViewById(R.id.tv_good_2), 5, 20);
            emptyBinding.btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CouponEvent(true, 1));
                }
            });
            
            goodsAdapter = new GuessGoodsAdapter(context, goodsList);
            gridLayoutManager = new GridLayoutManager(context, 2);
            ((GridLayoutManager) gridLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer positions of the wrapper span both columns, and goods take
                    // one column each. gridAdapter is read at lookup time, so the check always
                    // uses the wrapper currently shown.
                    boolean isHeaderOrFooter =
                            gridAdapter.isHeader(position) || gridAdapter.isFooter(position);
                    return isHeaderOrFooter ? ((GridLayoutManager) gridLayoutManager).getSpanCount() : 1;
                }
            });
        }
        // A new wrapper is made on every call and set together with the grid layout manager.
        gridAdapter = new WrapperAdapter(goodsAdapter);
        // The spacing is added once: the grid may be shown again over the same RecyclerView.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(new GridSpacingDecoration(context));
        }
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
        EmptyViewHelper.attach(binding.recyclerView, emptyBinding.getRoot());
    }
    

    @Override
    protected FragmentWishlistBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWishlistBinding.inflate(inflater, container, false);
    }

    @Override
    public void loadInitialData() {
        // The first load takes currentPage from 0 to 1.
        onLoadStart();
    }

    @Override
    public void initData() {
        registerEventBus();
        setupWishList();
    }
    @Override
    protected void onLoadStart() {
        // Incremented before the request, so currentPage names the page being asked for while the
        // answer is pending. onFailure steps it back for pages after the first.
        currentPage++;
        ApiClient.getInstance().getWishList(context, currentPage + "", new ApiCallback<DataResponse<WishBean>>() {
            @Override
            public void onSuccess(DataResponse<WishBean> response) {
                if (response != null && response.getData() != null) {
                    if (isActivityGone()){
                        return;
                    }
                    // Page 1 replaces the list, and later pages append to it.
                    if (currentPage == 1) {
                        wishList.clear();
                    }
                    // lastPage is taken from every response, so the load-more limit follows the
                    // server's page count.
                    lastPage = response.getData().getLast_page();
                    wishList.addAll(response.getData().getWishlist());
                    // Checked after appending, so an empty later page keeps the shown list. Only a
                    // wishlist that is empty as a whole switches to recommendations, and goodsList
                    // is cleared first so old recommendations do not pile up.
                    if (wishList.size() == 0) {
                        setupGoodsGrid();
                        goodsList.clear();
                        loadRecommendGoods();
                    } else {
                        setupWishList();
                    }
                    // Ends the pull-to-refresh animation after a 1000 ms delay. This also runs for
                    // load-more pages, when no refresh is in progress.
                    binding.refreshLayout.finishRefresh(1000);
                }
            }

            @Override
            public void onFailure() {
                if (isActivityGone()){
                    return;
                }
                // Only a failed first page falls back to recommendations. Later failures keep what
                // is shown, raise a toast and step back a page, so the next load-more asks for the
                // failed page again.
                if (currentPage == 1) {
                    setupGoodsGrid();
                    goodsList.clear();
                    loadRecommendGoods();
                } else {
                    ToastUtils.showLong(R.string.common_neterror);
                    currentPage--;
                    LoadingFooterHelper.setState(binding.recyclerView, LoadingFooter.State.Normal);
                }
                binding.refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectEvent event) {
        // Reloads from page 1 only for events whose isRefresh is true, and only once
        // MainActivity.isLaunchHandled is set.
        if (event.isRefresh() && MainActivity.isLaunchHandled) {
            currentPage = 0;
            onLoadStart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        throw null;
    }
}
