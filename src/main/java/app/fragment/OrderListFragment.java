/*
 * Shows one type of the user's orders as a paged list. When the first page has no orders, it shows
 * a two-column grid of recommended goods instead, with a header that holds a go-shopping link.
 * initData registers for events and reads the "type" argument, and loadInitialData loads page 1 on
 * the first resume. loadOrders fetches a page and gives each order its button codes from
 * getButtonsForStatus, and showList then builds either the list or the grid. Cancel and receipt
 * post a RefreshEvent, which the fragment's own handler answers by reloading from page 1; delete
 * reloads directly. page is the next page to request, and maxPage drops to it when paging ends.
 */
package app.fragment;

import app.common.ActivityStack;
import app.common.CommonUtils;
import app.common.ConfirmDialog;
import app.common.ImageLoader;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norvotia.mmm.activity.AddCommentActivity;
import com.norvotia.mmm.activity.ConfirmOrderActivity;
import com.norvotia.mmm.activity.LogisticsActivity;
import com.norvotia.mmm.activity.MyOrderActivity;
import com.norvotia.mmm.activity.OrderDetailActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.OrderBean;

import app.adapter.EmptyViewHelper;
import app.adapter.GridSpacingDecoration;
import app.adapter.GuessGoodsAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.MyOrderItemHeaderBinding;
import app.binding.OrderListBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.CouponEvent;
import app.event.MessageEvent;
import app.event.RefreshEvent;

import app.baseadapter.CommentAdapter;
import app.baseadapter.ItemClickHelper;

import app.viewholder.CommentViewHolder;

public class OrderListFragment extends BaseBindingFragment2<OrderListBinding> {

    /**
     * Lowered to the current page when a later page errors, is missing or is empty. The scroll
     * listener's page < maxPage check then shows TheEnd instead of requesting more.
     */
    private int maxPage = 20;    //最大页码
    private int pageOffset = 0;
    /**
     * The next page to request. Reset to 1 by delete and by a refresh event before a reload, and
     * incremented after each successful response that has an order list.
     */
    private int page = 1;        //页码
    /**
     * Replaced on each showList call. In the grid case, the span lookup reads its span count.
     */
    private RecyclerView.LayoutManager layoutManager;
    private GuessGoodsAdapter goodsAdapter;
    /**
     * Shared with goodsAdapter and filled by loadRecommendGoods.
     */
    private List<HomeGoodsData.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Shared with orderAdapter. Cleared and refilled on every page-1 result and appended to on
     * later pages.
     */
    private List<OrderBean.DataBean.OrderListBean> orderList = new ArrayList<>();
    private WrapperAdapter wrapperAdapter;
    private CommentAdapter<OrderBean.DataBean.OrderListBean> orderAdapter;
    /**
     * Inflated in createBinding. Its root is handed to EmptyViewHelper in the goods-grid case.
     */
    private MyOrderItemHeaderBinding headerBinding;
    /**
     * Holds -1 until initData reads "type", or when the argument is missing; it is sent as a
     * string.
     */
    private int orderType = -1;

    private void loadRecommendGoods() {
        ApiClient.getInstance().getDefaultHomeGoods(context, new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // A null response or a missing goods list leaves the grid as it was. This check
                // runs before isActivityGone.
                if (response == null || response.getData() == null || response.getData().getGoods_list() == null)
                    return;
                if (isActivityGone())
                    return;
                // Only showList asks for them, on a page-1 result (page has moved on by now), so
                // the goods list is replaced rather than appended.
                goodsList.clear();
                goodsList.addAll(response.getData().getGoods_list());
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void cancelOrder(String orderNumber) {
        // On success the server message is toasted and a RefreshEvent is posted, so
        // onEventMainThread reloads page 1 once the first load has run. A null bean does neither.
        ApiClient.getInstance().cancelOrder(context, orderNumber, new ApiCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean == null) return;
                ToastUtils.showShort(bean.getMsg());
                EventBus.getDefault().post(new RefreshEvent(true));
            }
        });
    }

    /*
       删除订单
       @param order
       */
    private void deleteOrder(String order) {
        // Unlike cancel and receipt, delete reloads this fragment directly from page 1 rather than
        // through an event, so other fragments are not told.
        ApiClient.getInstance().deleteOrder(context, order, new ApiCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean == null) return;
                ToastUtils.showLong(bean.getMsg());
                page = 1;
                loadOrders(false);
            }
        });
    }


    /**
     * Maps an order status to an ordered list of zero to three action codes, which
     * initOrderAdapter hands to tv_1, tv_2 and tv_3 in that order, and which bindButton turns into
     * labels and handlers. Example: status 5 gives [2, 3, 6], which shows refund, tracking and
     * receipt. Status 1 gives [1, 4, 5], which shows pay, delete and cancel. A status with no
     * case, such as 2, gives an empty list, so every button is hidden.
     */
    public static List<Integer> getButtonsForStatus(int status) {
        List<Integer> buttonList = new ArrayList<>(3);
        switch (status) {
            case 1:
                buttonList.add(1);
                buttonList.add(4);
                buttonList.add(5);
                break;
            case 3:
            case 4:
                buttonList.add(2);
                break;
            case 5:
                buttonList.add(2);
                buttonList.add(3);
                buttonList.add(6);
                break;
            case 6:
                buttonList.add(3);
                buttonList.add(4);
                buttonList.add(7);
                break;
            case 7:
                buttonList.add(3);
                buttonList.add(4);
                buttonList.add(6);
                break;
            case 8:
            case 10:
                buttonList.add(3);
                buttonList.add(4);
                break;
            case 9:
            case 12:
                buttonList.add(4);
                break;
            case 11:
                buttonList.add(4);
                buttonList.add(5);
                break;
            default:
                break;
        }
        return buttonList;
    }

    private void showList() {
        // Runs on every page-1 result, so the adapter, wrapper and layout manager are all rebuilt
        // from the current orderList.
        if (orderList.size() > 0) {
            initOrderAdapter();
            layoutManager = new LinearLayoutManager(context);
            wrapperAdapter = new WrapperAdapter(orderAdapter);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(wrapperAdapter);
            // Removed first, so a list shown again keeps one listener.
            binding.recyclerView.removeOnScrollListener(loadMoreListener);
            binding.recyclerView.addOnScrollListener(loadMoreListener);
        } else {
            // No orders: a two-column goods grid whose data arrives later through
            // loadRecommendGoods.
            goodsAdapter = new GuessGoodsAdapter(context, goodsList);
            layoutManager = new GridLayoutManager(context, 2);
            wrapperAdapter = new WrapperAdapter(goodsAdapter);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take the full span count, and goods take one span
                    // each. With 2 spans, a header row is 2 wide and goods sit two to a row.
                    boolean isHeaderOrFooter = wrapperAdapter.isHeader(position) || wrapperAdapter.isFooter(position);
                    return isHeaderOrFooter ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
            // The spacing is added once: the grid may be shown again over the same RecyclerView.
            if (binding.recyclerView.getItemDecorationCount() == 0) {
                binding.recyclerView.addItemDecoration(new GridSpacingDecoration(context));
            }
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(wrapperAdapter);
            EmptyViewHelper.attach(binding.recyclerView, headerBinding.getRoot());
            loadRecommendGoods();
        }
    }

    private void initOrderAdapter() {
        (orderAdapter = new CommentAdapter<OrderBean.DataBean.OrderListBean>(context, R.layout.fragment_my_order_item_header_view_lv_item, orderList) {
            @Override
            protected void convert(CommentViewHolder holder, OrderBean.DataBean.OrderListBean bean, int position) {
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_3 = holder.getView(R.id.tv_3);
                TextView moneyTextView = holder.getView(R.id.tv_money);
                TextView moneyCopyTextView = holder.getView(R.id.tv_money_copy);
                //图片
                ImageLoader.loadImage(context, bean.getOrder_image(), holder.getView(R.id.img_goods));
                //单号
                holder.setText(R.id.tv_order_num, getString(R.string.order_number) + bean.getOrder_number());
                //状态
                holder.setText(R.id.tv_order_type, bean.getOrder_status_text());
                // The quantity puts "X" after the count in right-to-left layouts and before it
                // otherwise: a first_item of 2 gives "2X" or "X2".
                holder.setText(R.id.tv_num, (CommonUtils.isRtl() ? bean.getFirst_item() + "X" : "X" + bean.getFirst_item()));

                holder.setText(R.id.tv_all_num, String.format(context.getString(R.string.order_items_in_order), bean.getItem().toString()));

                holder.setText(R.id.tv_total_num, CommonUtils.formatPrice(bean.getItem_total()));
                //商品名字
                holder.setText(R.id.tv_name, bean.getProduct_name());
                //规格
                if (!TextUtils.isEmpty(bean.getLabel())) {
                    holder.setText(R.id.tv_color_size, bean.getLabel() + " : " + bean.getValue());
                    holder.setVisible(R.id.tv_color_size, true);
                    moneyTextView.setVisibility(View.VISIBLE);
                    moneyCopyTextView.setVisibility(View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.tv_color_size, false);
                    moneyTextView.setVisibility(View.INVISIBLE);
                    moneyCopyTextView.setVisibility(View.VISIBLE);
                }
                //价格
                moneyCopyTextView.setText(CommonUtils.formatPrice(bean.getSales_price()));
                moneyTextView.setText(CommonUtils.formatPrice(bean.getSales_price()));

                // Visibility is set for all three views on each bind, so a recycled row does not
                // keep buttons from its previous order. Example: two codes show tv_1 and tv_2 and
                // set tv_3 to GONE.
                List<Integer> buttonList = bean.getButtonList();
                tv_3.setVisibility(buttonList.size() > 2 ? View.VISIBLE : View.GONE);
                tv_2.setVisibility(buttonList.size() > 1 ? View.VISIBLE : View.GONE);
                tv_1.setVisibility(buttonList.size() > 0 ? View.VISIBLE : View.GONE);
                if (buttonList.size() > 0)
                    bindButton(tv_1, buttonList.get(0), bean);
                if (buttonList.size() > 1)
                    bindButton(tv_2, buttonList.get(1), bean);
                if (buttonList.size() > 2)
                    bindButton(tv_3, buttonList.get(2), bean);

            }
        }).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // The position is used directly as an index into orderList, and the id is passed
                // as a string.
                OrderDetailActivity.start(context, orderList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Sets the label and click handler for one action code. Codes 1 to 7 are the only ones
     * getButtonsForStatus produces; any other code leaves the TextView's previous text and
     * listener in place.
     */
    private void bindButton(TextView button, int action, OrderBean.DataBean.OrderListBean bean) {
        switch (action) {
            case 1:
                button.setText(getString(R.string.order_pay));
                button.setOnClickListener(x -> onPayClick(bean, x));
                break;
            case 2:
                button.setText(getString(R.string.order_refund));
                button.setOnClickListener(x -> onRefundClick(x));
                break;
            case 3:
                button.setText(getString(R.string.order_tracking));
                button.setOnClickListener(x -> onLogisticsClick(bean, x));
                break;
            case 4:
                button.setText(getString(R.string.order_delete_order));
                button.setOnClickListener(x -> onDeleteClick(bean, x));
                break;
            case 5:
                button.setText(getString(R.string.common_cancel));
                button.setOnClickListener(x -> onCancelClick(bean, x));
                break;
            case 6:
                button.setText(getString(R.string.order_receipted));
                button.setOnClickListener(x -> onReceiptClick(bean, x));
                break;
            case 7:
                button.setText(getString(R.string.order_review));
                button.setOnClickListener(x -> onReviewClick(bean, x));
                break;
            default:
                break;
        }
    }

    private void onPayClick(OrderBean.DataBean.OrderListBean bean, View view) {
        // Payment reopens order confirmation with the order id and number.
        ConfirmOrderActivity.startFromOrder(context, "" + bean.getId(), bean.getOrder_number());
    }

    private void onRefundClick(View view) {
        ToastUtils.showLong(getString(R.string.order_toast_refund));
    }

    private void onLogisticsClick(OrderBean.DataBean.OrderListBean bean, View view) {
        // Tracking opens only when the order has a logistics number; without one, a toast explains
        // instead.
        if (CommonUtils.isNotEmpty(bean.getLogistics_no()))
            LogisticsActivity.start(context, "" + bean.getId(), bean.getLogistics_no());
        else
            ToastUtils.showLong(getString(R.string.order_toast_logistics));
    }

    private void onDeleteClick(OrderBean.DataBean.OrderListBean bean, View view) {
        // The delete is passed as the dialog's callback, through confirmDelete, rather than sent
        // here.
        new ConfirmDialog(context, getString(R.string.order_delete_order), getString(R.string.order_delete_order_tip), () -> confirmDelete(bean));
    }

    private void cancelOrder(OrderBean.DataBean.OrderListBean bean) {
        // Overload that cancels by the order's number; it is reached through the cancel dialog's
        // callback.
        cancelOrder(bean.getOrder_number());
    }

    private void onCancelClick(OrderBean.DataBean.OrderListBean bean, View view) {
        // The cancel is passed as the dialog's callback rather than sent here.
        new ConfirmDialog(context, getString(R.string.order_cancel_order), getString(R.string.order_cancel_order_tip), () -> cancelOrder(bean));
    }


    private void confirmDelete(OrderBean.DataBean.OrderListBean bean) {
        deleteOrder(bean.getOrder_number());
    }

    private void onReceiptClick(OrderBean.DataBean.OrderListBean bean, View view) {
        // Receipt is confirmed with no dialog. Inside the callback, bean is the server reply,
        // which shadows the order passed in.
        ApiClient.getInstance().confirmReceipt(context, bean.getOrder_number(), new ApiCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean == null) return;
                ToastUtils.showShort(bean.getMsg());
                EventBus.getDefault().post(new RefreshEvent(true));
            }
        });

    }

    private void onReviewClick(OrderBean.DataBean.OrderListBean bean, View view) {
        // The review screen gets the order id as a string and the order image.
        AddCommentActivity.launch(context, "" + bean.getId(), bean.getOrder_image());
    }

    /**
     * The "type" argument read by initData becomes orderType for every request.
     */
    public static OrderListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * first is true only for the call from loadInitialData and is passed through to getOrders;
     * page and orderType go out as strings.
     */
    public void loadOrders(boolean first) {
        ApiClient.getInstance().getOrders(context, orderType + "", page + "", first, new ApiCallback<OrderBean>() {

            @Override
            protected void onError() {
                super.onError();
                if (isActivityGone())
                    return;
                // An error on a later page ends paging. On page 1, showList rebuilds the view from
                // whatever orderList already holds, so an empty list falls back to the goods grid.
                if (page > 1) {
                    LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
                    maxPage = page;
                } else
                    showList();
            }

            @Override
            protected void onSuccess(OrderBean bean) {
                // Dropped once the host activity is gone. No data on page 1 clears the list, and
                // showList then falls back to the goods grid. On a later page it ends paging.
                if (isActivityGone())
                    return;
                if (bean == null || bean.getData() == null || bean.getData().getOrder_list() == null) {
                    if (page == 1) {
                        orderList.clear();
                        showList();
                    } else {
                        LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
                        maxPage = page;
                    }
                    return;
                }

                // Button codes are attached before the orders enter orderList, because the adapter
                // reads them when it binds.
                if (page == 1) {
                    orderList.clear();
                    for (OrderBean.DataBean.OrderListBean order : bean.getData().getOrder_list()) {
                        order.setButtonList(getButtonsForStatus(order.getOrder_status()));
                    }
                    orderList.addAll(bean.getData().getOrder_list());
                    showList();
                } else {
                    // A later page with an empty list ends paging. On page 1, an empty list simply
                    // leaves orderList empty, and showList shows the grid.
                    if (bean.getData().getOrder_list().size() == 0) {
                        maxPage = page;
                        LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
                    } else {
                        for (OrderBean.DataBean.OrderListBean order : bean.getData().getOrder_list()) {
                            order.setButtonList(getButtonsForStatus(order.getOrder_status()));
                        }
                        orderList.addAll(bean.getData().getOrder_list());
                        orderAdapter.notifyDataSetChanged();
                        // Back from Loading, so the next scroll to the end can ask for another
                        // page.
                        LoadingFooterHelper.setState(binding.recyclerView, LoadingFooter.State.Normal);
                    }
                }
                // Example: page 1 loads and page becomes 2. A scroll then asks for page 2, and if
                // that has orders, page becomes 3.
                page++;
            }
        });
    }


    @Override
    protected OrderListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The header is inflated here, next to the main binding, so it exists before showList can
        // hand it to EmptyViewHelper.
        headerBinding = MyOrderItemHeaderBinding.inflate(inflater, container, false);
        headerBinding.goShoppingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going shopping finishes MyOrderActivity through ActivityStack, then posts a
                // CouponEvent(true, 3) for whichever subscriber handles it.
                ActivityStack.finishActivityOfClass(MyOrderActivity.class);
                EventBus.getDefault().post(new CouponEvent(true, 3));
            }
        });
        return OrderListBinding.inflate(inflater, container, false);
    }

    @Override
    public void loadInitialData() {
        loadOrders(true);
    }

    @Override
    public void initData() {
        // The base onDestroy unregisters it, because registerEventBus marks the fragment as
        // registered.
        registerEventBus();
        orderType = getArguments().getInt("type", -1);
    }

    /*
        动态加载更多视图
         */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // Skipped while the footer is Loading, so repeated scroll callbacks do not start
            // duplicate requests.
            LoadingFooter.State state = LoadingFooterHelper.getState(binding.recyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Example: with page 4 and maxPage 20, page 4 is requested. Once a later page has
            // lowered maxPage to 4, this shows TheEnd instead.
            if (page < maxPage) {
                LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.Loading, null);
                loadOrders(false);
            } else {
                LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The shared lists are emptied before the base onDestroy unregisters from EventBus and
        // drops the binding.
        if (goodsList != null)
            goodsList.clear();
        if (orderList != null)
            orderList.clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
            // Ignored before the first load, because the first resume loads page 1 anyway.
            // Afterwards, paging restarts from page 1.
            if (!firstLoad) {
                page = 1;
                loadOrders(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        throw null;
    }

}
