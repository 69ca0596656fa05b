/*
 * Shows the shopping cart as a two-column grid of suggested goods whose footer row holds the cart
 * list, totals and coupon button. onLoadStart fetches the cart into cartList, switches between
 * list and empty view, fills the totals and calls loadGoods while the goods list is empty. Row
 * listeners and the select-all button send changes through updateCartItem or toggleSelectAll,
 * which hold requestIdle false until the request finishes and then reload the cart with
 * onLoadStart. Checkout proceeds only while requestIdle and checkoutEnabled are both true. A
 * CartEvent asking for a refresh also reloads the cart.
 */
package app.fragment;

import app.adapter.GridSpacingDecoration;
import app.adapter.EmptyViewHelper;
import app.adapter.GuessGoodsAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.adapter.SimpleListAdapter;
import app.binding.CartFooterBinding;
import app.binding.ShoppingCartBinding;
import app.common.CommonUtils;
import app.common.NetworkChecker;
import app.event.CouponEvent;
import app.event.MessageEvent;
import app.event.CartEvent;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.activity.ConfirmOrderActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CheckUpBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.GetCarListBean;
import com.norvotia.mmm.entity.HomeGoodsData;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseBindingFragment2<ShoppingCartBinding> {
    private int pageSize = 20;
    private int pageIndex = 0;
    private int currentPage = 1;
    private List<HomeGoodsData.GoodsListBean> goodsList = new ArrayList<>();
    GuessGoodsAdapter goodsAdapter;
    private WrapperAdapter loadMoreWrapper;
    private RecyclerView.LayoutManager layoutManager;
    private CartFooterBinding footerBinding;
    /**
     * Adapter for the cart rows inside the footer; the row listeners and DeleteCallback call
     * notifyDataSetChanged on it after changing cartList.
     */
    SimpleListAdapter<GetCarListBean.DataBean.CartlistBean> cartAdapter;

    /**
     * The cart as last loaded from the server; it is the list given to CartAdapter and is edited
     * in place by onLoadStart, the row listeners and DeleteCallback, so onLoadStart clears and
     * refills it instead of assigning a new list.
     */
    List<GetCarListBean.DataBean.CartlistBean> cartList = new ArrayList<>();

    /**
     * Tracks whether every cart item is selected; set by updateSelectAllState and toggleSelectAll,
     * and it decides whether the next select-all request selects or clears.
     */
    private boolean allSelected = false;
    /**
     * Set false by DeleteClickListener when a delete is sent and back to true in
     * DeleteCallback.onFinish; checkout does nothing while it is false.
     */
    boolean checkoutEnabled = true;
    /**
     * False from the start of an update or select-all request until that request's onFinish;
     * checkout does nothing meanwhile.
     */
    private boolean requestIdle = true;

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);
            LoadingFooter.State state = LoadingFooterHelper.getState(binding.shopRecycler);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Tarlow", "the state is Loading, just wait..");
                return;
            }
            if (currentPage < pageSize) {
                LoadingFooterHelper.setState((Activity) context, binding.shopRecycler, LoadingFooter.State.Loading, null);
                onLoadStart();
            } else {
                //the end
                LoadingFooterHelper.setState((Activity) context, binding.shopRecycler, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    protected ShoppingCartBinding createBinding(LayoutInflater inflater, ViewGroup container) { return ShoppingCartBinding.inflate(inflater, container, false); }

    @Override
    protected void onViewReady() {
        // Checkout first collects the ids of the selected items in list order, then checks whether
        // a request is pending.
        binding.payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //结算
                selectedIdsBuffer.setLength(0);
                List<GetCarListBean.DataBean.CartlistBean> selectedCartList = new ArrayList<>();
                boolean hasSelected = false;
                for (GetCarListBean.DataBean.CartlistBean bean : cartList) {
                    if (bean.getIs_select().equals("1")) {
                        selectedIdsBuffer.append(bean.getId()).append(";");
                        selectedCartList.add(bean);
                        hasSelected = true;
                    }
                }

                // A tap while an update, select-all or delete is pending does nothing at all, not
                // even the no-selection toast.
                if (requestIdle && checkoutEnabled) {

                    if (hasSelected) {
                        CheckUpBean checkUpBean = new CheckUpBean();
                        checkUpBean.setCheckout_type("1");
                        if (selectedIdsBuffer != null) {
                            // Each id was followed by ";", so ids 7 and 9 give "7;9;", then
                            // "7,9,", and the substring cuts the last comma to give "7,9"; the
                            // replace keeps the length, so the buffer's length still marks the
                            // end.
                            String selectedCartIds = selectedIdsBuffer.toString().replace(";", ",");
                            if (selectedCartIds.contains(",")) {
                                selectedCartIds = selectedCartIds.substring(0, selectedIdsBuffer.length() - 1);
                            }
                            ConfirmOrderActivity.startFromCart(context, checkUpBean, selectedCartIds);
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.cart_no_selected));
                    }
                }
            }
        });
        // The select-all button flips every item at once through toggleSelectAll.
        binding.clickSelectView.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    public void loadInitialData() {
        // The first load fetches the cart; the suggested goods are requested from the cart's
        // success handler.
        onLoadStart();
    }

    @Override
    public void initData() {
        // The recycler, footer and adapters must exist before any load, since onLoadStart's
        // success writes to footerBinding, cartAdapter and goodsAdapter.
        setupRecyclerView();

        // Only pull-to-refresh is used; the refresh layout's own load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Without a network the refresh ends at once. Otherwise goodsList is emptied (and
                // the grid told so) so that onLoadStart's success fetches goods again.
                if(!NetworkChecker.checkNetwork(context)) {
                    binding.refreshLayout.finishRefresh();
                }else {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    onLoadStart();
                }
            }
        });
        // Registering lets the @Subscribe methods below receive posted events on the main thread.
        registerEventBus();
    }

    @Override
    public void onLoadStart() {
        ApiClient.getInstance().getCartList(context, new ApiCallback<GetCarListBean>() {
            @Override
            public void onError() {
                // On failure only the refresh spinner is stopped; the cart already shown stays.
                if (isActivityGone()) return;
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(GetCarListBean data) {
                // A null response leaves the cart that is already shown in place; an answer that
                // comes after the screen is gone is dropped.
                if (data == null || isActivityGone()) {
                    return;
                }

                cartList.clear();
                cartList.addAll(data.getData().getCartlist());
                // Switches between the cart list and the empty view and hides the bottom bar when
                // the cart is empty.
                refreshEmptyView();

                // The spinner closes after a 1000 ms delay.
                binding.refreshLayout.finishRefresh(1000);
                // Suggested goods are fetched on the first cart load and again after a
                // pull-to-refresh has emptied goodsList.
                if (goodsList.size() == 0) {
                    loadGoods();
                }

                cartAdapter.notifyDataSetChanged();

                // The totals, count and select-all icon are updated only when the cart has items.
                if (cartList.size() == 0) {
                    return;
                }

                // The same server total goes to the bottom bar and to the footer, and the server's
                // item count fills the cart_sub_toyal format string.
                binding.moneyText.setText(CommonUtils.formatPrice(data.getData().getTotal()));

                footerBinding.totalPriceText.setText(CommonUtils.formatPrice(data.getData().getTotal()));
                footerBinding.countText.setText(String.format(getString(R.string.cart_sub_toyal), data.getData().getItem().toString()));

                updateSelectAllState();
            }
        });
    }

    /**
     * Redraws the rows, then recomputes allSelected and the select-all icon from each item's
     * is_select flag.
     */
    private void updateSelectAllState() {
        cartAdapter.notifyDataSetChanged();

        // 检查是否所有商品都被选中，并更新全选状态
        if (cartList == null || cartList.size() == 0) {
            binding.selectImage.setImageResource(R.mipmap.un_selected);
            allSelected = false;
            return;
        }

        int i;
        // The loop breaks at the first unselected item, so i ends below the size exactly when some
        // item is unselected and equals the size when every item is selected.
        for (i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getIs_select().equals("1")) {
               if (i == cartList.size()) {
                   break;
               }
            } else {
                break;
            }
        }

        // For three items flagged "1", "0", "1" the loop stops at i = 1, so the icon shows
        // unselected and allSelected becomes false.
        if (i < cartList.size()) {
            binding.selectImage.setImageResource(R.mipmap.un_selected);
            allSelected = false;
        } else {
            binding.selectImage.setImageResource(R.mipmap.selected);
            allSelected = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEvent msg) {
        // A refresh request is ignored until MainActivity.isLaunchHandled is set.
        if (msg.isRefresh() && MainActivity.isLaunchHandled) {
            onLoadStart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent msg) {
        // always fails with a NullPointerException
        throw null;
    }

    /**
     * Loads the default home goods shown around the cart; a null response or a missing goods list
     * leaves goodsList as it is.
     */
    private void loadGoods() {
        ApiClient.getInstance().getDefaultHomeGoods(context, new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> data) {
                if(data == null || data.getData() == null || data.getData().getGoods_list() == null) {
                    return;
                }

                // On page 1 the goods are replaced, on any other page they are appended.
                if (currentPage == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(data.getData().getGoods_list());
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the two-column grid in shopRecycler: suggested goods fill the cells, and the cart
     * footer inflated here holds the cart list in its own recycler.
     */
    private void setupRecyclerView() {

        layoutManager = new GridLayoutManager(context, 2);
        binding.shopRecycler.setLayoutManager(layoutManager);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        // Inflated without attaching; its root is handed to EmptyViewHelper.attach at the end of
        // this method.
        footerBinding = CartFooterBinding.inflate(getLayoutInflater(), binding.shopRecycler, false);
        CommonUtils.setRandomText(footerBinding.getRoot().findViewById(R.id.tv_good_1), 12, 4);
        CommonUtils.setRandomText(footerBinding.getRoot().findViewById(R.id.tv_good_2), 5, 20);

        footerBinding.couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon button only posts a CouponEvent; a subscriber elsewhere handles it.
                EventBus.getDefault().post(new CouponEvent(true, 0));
            }
        });

        // The cart adapter gets this fragment so its row listeners can call updateCartItem and
        // reach cartList.
        cartAdapter = new CartAdapter(this, context, R.layout.fragment_shopping_cart_lv_item, cartList);
        footerBinding.cartRecycler.setAdapter(cartAdapter);

        goodsAdapter = new GuessGoodsAdapter(context, goodsList);
        // The goods adapter is wrapped so the grid can hold header and footer rows around the
        // goods; the span lookup below asks the wrapper which rows those are.
        loadMoreWrapper = new WrapperAdapter(goodsAdapter);
        // Wrapper header and footer rows get gridLayoutManager.getSpanCount() spans. Goods cells take one
        // span.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeaderOrFooter =
                        loadMoreWrapper.isHeader(position) ||
                                loadMoreWrapper.isFooter(position);
                return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        binding.shopRecycler.addItemDecoration(new GridSpacingDecoration(context));
        binding.shopRecycler.setAdapter(loadMoreWrapper);
        EmptyViewHelper.attach(binding.shopRecycler, footerBinding.getRoot());
    }

    /**
     * Reused by the checkout tap to gather the selected ids, each followed by ";".
     */
    private StringBuffer selectedIdsBuffer = new StringBuffer();

    /**
     * Run by updateCartItem and toggleSelectAll after a non-null server answer, before their local
     * redraw, so a change made to an item shows in that redraw.
     */
    interface UpdateCallback {
        void run();
    }

    /**
     * Select-all needs no extra local step, so it passes an empty callback.
     */
    private void onSelectAllClick(View v) {
        toggleSelectAll(new UpdateCallback() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Sends every cart id together with the opposite of allSelected, then on success sets every
     * item's flag to match, updates the icon and reloads the cart.
     */
    private void toggleSelectAll(UpdateCallback callback) {

        // 请求结束前屏蔽结算
        requestIdle = false;
        // Ids are joined with commas and the last comma is cut, so ids 3 and 5 give "3,5".
        String ids = "";
        for (GetCarListBean.DataBean.CartlistBean cartlistBean: cartList) {
            ids += cartlistBean.getId() + ",";
        }
        ids = ids.substring(0, ids.length() - 1);
        // !allSelected picks the action: select all when not everything is selected, otherwise
        // clear all.
        ApiClient.getInstance().selectCartItems(context, ids, !allSelected, new ApiCallback<BaseBean>() {
            @Override
            protected void onFinish() {
                // requestIdle returns to true in onFinish, re-enabling checkout.
                requestIdle = true;
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // A null answer leaves the flags and the icon unchanged.
                if (baseBean == null) {
                    return;
                }

                callback.run();
                if (!allSelected) {
                    allSelected = true;
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).setIs_select("1");
                    }
                    binding.selectImage.setImageResource(R.mipmap.selected);
                } else {
                    allSelected = false;
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).setIs_select("0");
                    }
                    binding.selectImage.setImageResource(R.mipmap.un_selected);
                }

                cartAdapter.notifyDataSetChanged();
                com.blankj.utilcode.util.LogUtils.d(baseBean.getMsg());
                // The cart is reloaded so totals and flags come from the server after the change.
                onLoadStart();
            }
        });
    }

    /**
     * Sends a new quantity and selection for one item; callers pass the current value for
     * whichever field they are not changing. On a non-null answer the callback applies the change
     * to the local item, the select-all state is recomputed from the flags, and the cart is
     * reloaded for fresh totals.
     */
    final void updateCartItem(String cartId, String quantity, boolean selected, UpdateCallback callback) {
        requestIdle = false;
        ApiClient.getInstance().updateCartItem(context, cartId, quantity, selected, new ApiCallback<BaseBean>() {
            @Override
            protected void onFinish() {
                requestIdle = true;
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (data == null) {
                    return;
                }

                // A null callback is allowed and just skips the local step.
                if (callback != null) {
                    callback.run();
                }
                updateSelectAllState();
                com.blankj.utilcode.util.LogUtils.d(data.getMsg());
                onLoadStart();
            }
        });
    }

    private double totalPrice = 0;
    private int selectedIndex = -1;

    private IdentityHashMap<String, String> paramMap = new IdentityHashMap<>(8);

    /**
     * Shows the cart list and bottom bar when cartList has items, otherwise the empty view;
     * DeleteCallback calls it directly once the last item is removed.
     */
    final void refreshEmptyView() {
        if (cartList.size() == 0) {
            binding.bottomLayout.setVisibility(View.GONE);
            footerBinding.listContainer.setVisibility(View.GONE);
            footerBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            footerBinding.listContainer.setVisibility(View.VISIBLE);
            footerBinding.emptyView.setVisibility(View.GONE);
        }
    }
}
