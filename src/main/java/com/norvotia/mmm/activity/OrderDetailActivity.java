/*
 * Shows one order in detail: the order id comes from the launching intent, the order is fetched,
 * and a header view is filled with status, prices, address, tracking and product rows. Below the
 * header, recommended goods are listed in a two-column grid. The header and its product adapter
 * are built in setupDetailViews, so they must exist before the detail response arrives and writes
 * to them. Up to three action buttons are picked from the order status by
 * OrderListFragment.getButtonsForStatus and wired by bindActionButton. Cancel and receipt
 * confirmation reload through initData, delete closes the screen, and all three post a
 * RefreshEvent so other screens can reload. Click handlers and the row binder later read
 * orderData, orderStatus and trackingNumber, which the detail callback sets.
 */
package com.norvotia.mmm.activity;

import app.common.CommonUtils;
import app.common.ConfirmDialog;
import app.common.ImageLoader;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityOrderDetailBinding;
import app.binding.OrderDetailHeaderBinding;
import app.fragment.OrderListFragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CheckInfoBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EmptyViewHelper;
import app.adapter.GridSpacingDecoration;
import app.adapter.GuessGoodsAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.MessageEvent;
import app.event.RefreshEvent;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> {

    /**
     * Read from the "order_id" extra and null if that extra is absent; it is passed to the detail
     * request and to the logistics, review and payment screens.
     */
    private String orderId;
    private String orderNumber;
    private OrderDetailBean.DataBean orderData;
    /**
     * Set only when the response carries a non-empty tracking number; the logistics button checks
     * this field rather than orderData.
     */
    private String trackingNumber;
    /**
     * Boxed and null until the first detail response; status 1 hides the order total, and statuses
     * 3 to 5 show the refund tag on each product row.
     */
    private Integer orderStatus;

    /**
     * Header layout placed above the recommended grid; it holds the order summary and the product
     * list.
     */
    private OrderDetailHeaderBinding detailBinding;
    private WrapperAdapter wrapperAdapter;
    private GuessGoodsAdapter goodsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private SimpleListAdapter<CheckInfoBean.CheckInfoBeanX.GoodsListBean> productAdapter;

    /**
     * pageSize is compared with page by the load-more listener, and loadRecommendGoods clears the
     * list only while page is 1.
     */
    private int pageSize = 20, firstPage = 0, page = 1;
    private List<HomeGoodsData.GoodsListBean> recommendGoods = new ArrayList<>();
    private List<CheckInfoBean.CheckInfoBeanX.GoodsListBean> orderProducts = new ArrayList<>();
    /**
     * Source of asterisks that is cut to length to hide the tail of a long tracking number.
     */
    private String maskChars = "***************************************************";

    @Override
    protected ActivityOrderDetailBinding inflateBinding() {
        return ActivityOrderDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Called again after a successful cancel or receipt confirmation, so every step here must
        // be safe to repeat on the same views.
        ApiClient.getInstance()
                .getOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {
                    @Override
                    protected void onSuccess(OrderDetailBean orderDetailBean) {
                        // An empty response returns early and leaves the views showing whatever
                        // they held before.
                        if (orderDetailBean == null) return;
                        orderData = orderDetailBean.getData();
                        if (orderData == null) return;
                        orderStatus = orderDetailBean.getData().getOrder_status();
                        // Clearing before addAll makes a reload replace the rows instead of
                        // appending duplicates.
                        orderProducts.clear();
                        orderProducts.addAll(orderDetailBean.getData().getProductlist());
                        // Recommended goods are fetched only while the list is empty, so reloads
                        // after an action do not request them again.
                        if (recommendGoods.size() == 0) {
                            loadRecommendGoods();
                        }
                        // Runs after orderStatus is set because the row binder reads it to decide
                        // refund visibility.
                        productAdapter.notifyDataSetChanged();
                        detailBinding.orderDateText.setText(orderData.getCreate_time());
                        orderNumber = orderData.getOrder_number();
                        detailBinding.orderNumberText.setText(getString(R.string.order_number) + orderNumber);
                        showShippingAddress();

                        // 设置支付信息
                        detailBinding.subtotalText.setText(CommonUtils.formatPrice(orderData.getSubtotal()));
                        detailBinding.shippingFeeText.setText(CommonUtils.formatPrice(orderData.getShipping_fee()));
                        // Discounts are shown as a minus sign in front of the formatted amount.
                        detailBinding.discountText.setText("-" + CommonUtils.formatPrice(orderData.getPayment_discount()));
                        if (CommonUtils.isNotEmpty(orderData.getPayment_rate())) {
                            // appendPaymentRate wraps the text already in the view, so the rate is
                            // added to the existing label.
                            appendPaymentRate(detailBinding.paymentRateText, orderData.getPayment_rate());
                        }
                        // The points discount is always shown as minus a formatted zero, whatever
                        // the order holds.
                        detailBinding.pointsDiscountText.setText("-" + CommonUtils.formatPrice("0"));

                        // Status 1 hides the labelled total row, but totalText below is still
                        // filled in every case.
                        if (orderStatus == 1) {
                            detailBinding.orderTotalLabel.setVisibility(View.GONE);
                            detailBinding.orderTotalText.setVisibility(View.GONE);
                        } else {
                            detailBinding.orderTotalLabel.setVisibility(View.VISIBLE);
                            detailBinding.orderTotalText.setVisibility(View.VISIBLE);
                            detailBinding.orderTotalText.setText(CommonUtils.formatPrice(orderData.getOrder_total()));
                        }
                        detailBinding.createTimeText.setText(orderData.getCreate_time());
                        detailBinding.totalText.setText(CommonUtils.formatPrice(orderData.getOrder_total()));

                        // 设置备注
                        if (CommonUtils.isNotEmpty(orderData.getUser_comments())) {
                            detailBinding.commentText.setText(orderData.getUser_comments());
                        }

                        // A positive coupon value longer than eight characters is parsed and
                        // rounded down by formatRoundDown, then stored back into orderData before
                        // formatting. For example, a twelve-character string such as
                        // "12.345678901" takes this path, while "12.5" is formatted as received.
                        if (orderData.getCoupon_discount().length() > 8 && CommonUtils.isPositiveNumber(orderData.getCoupon_discount())) {
                            orderData.setCoupon_discount(CommonUtils.formatRoundDown(Double.parseDouble(orderData.getCoupon_discount())));
                        }
                        detailBinding.couponDiscountText.setText("-" + CommonUtils.formatPrice(orderData.getCoupon_discount()));

                        // 设置按钮状态
                        List<Integer> buttonTypes = OrderListFragment.getButtonsForStatus(orderStatus);
                        // With no button types, the whole action bar is hidden; otherwise each
                        // button is visible only if the list reaches its slot.
                        if (buttonTypes.size() == 0) {
                            binding.actionsLayout.setVisibility(View.GONE);
                        } else {
                            binding.actionsLayout.setVisibility(View.VISIBLE);
                            // For example, two types show buttons 1 and 2 and hide button 3;
                            // bindActionButton can still hide a button again for type 3.
                            binding.actionButton1.setVisibility(buttonTypes.size() > 0 ? View.VISIBLE : View.GONE);
                            binding.actionButton2.setVisibility(buttonTypes.size() > 1 ? View.VISIBLE : View.GONE);
                            binding.actionButton3.setVisibility(buttonTypes.size() > 2 ? View.VISIBLE : View.GONE);

                            if (buttonTypes.size() > 0) {
                                bindActionButton(binding.actionButton1, buttonTypes.get(0), orderData);
                            }

                            if (buttonTypes.size() > 1) {
                                bindActionButton(binding.actionButton2, buttonTypes.get(1), orderData);
                            }

                            if (buttonTypes.size() > 2) {
                                bindActionButton(binding.actionButton3, buttonTypes.get(2), orderData);
                            }
                        }

                        detailBinding.statusText.setText(orderDetailBean.getData().getOrder_status_text());
                        // When the tracking number is empty, the tracking block is hidden and
                        // trackingNumber keeps any earlier value.
                        if (CommonUtils.isNotEmpty(orderData.getTracking_number())) {
                            trackingNumber = orderData.getTracking_number();
                            detailBinding.trackingLayout.setVisibility(View.VISIBLE);
                            detailBinding.carrierText.setText(getString(R.string.order_carrier) + orderData.getCarrier());
                            String trackingNumText = orderData.getTracking_number();
                            // Masking by length: up to four characters, the raw number is shown
                            // without the label. From 5 to 20 characters, the last four are
                            // replaced by "****", so "ABCDEFGH1234" becomes label +
                            // "ABCDEFGH****". Above 20, the first eight are kept and the rest
                            // become that many asterisks, so 24 characters give 8 kept plus 16
                            // asterisks. A remainder at least as long as maskChars gets a fixed
                            // "****".
                            if (trackingNumber.length() > 3) {
                                if (trackingNumber.length() > 20) {
                                    if ((trackingNumber.length() - 8) < maskChars.length()) {
                                        trackingNumText = getString(R.string.logistics_tracking_no)
                                                + trackingNumber.substring(0, 8)
                                                + maskChars.substring(0, (trackingNumber.length() - 8));
                                    } else {
                                        trackingNumText = getString(R.string.logistics_tracking_no) + trackingNumber.substring(0, 8) + "****";
                                    }
                                } else if (trackingNumber.length() > 4) {
                                    trackingNumText = getString(R.string.logistics_tracking_no)
                                            + trackingNumber.substring(0, (trackingNumber.length() - 4))
                                            + "****";
                                }
                            }
                            detailBinding.trackingNumberText.setText(trackingNumText);
                        } else {
                            detailBinding.trackingLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        // Registers for EventBus delivery so the @Subscribe handler at the end of the class
        // receives MessageEvent posts.
        registerEventBus();

        setupDetailViews();

        // orderId is read after the views are built; nothing in setupDetailViews needs it.
        Intent intent = getIntent();
        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
        }
    }

    private void setupDetailViews() {
        int spanCount = 2;
        // Two spans per row; the span lookup below decides which positions take the full width.
        layoutManager = new GridLayoutManager(activityContext, spanCount);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer positions take all spans and goods take one each, so goods sit
                // two per row under a full-width header.
                return (wrapperAdapter.isHeader(position) ||
                        wrapperAdapter.isFooter(position)) ?
                        ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // Inflated with attachToRoot false; the root is handed to EmptyViewHelper with the grid at
        // the end of this method.
        detailBinding = OrderDetailHeaderBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        detailBinding.copyOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the detail response arrives are ignored.
                if (orderData == null) return;
                copyToClipboard(orderData.getOrder_number());
                // The toast appears only if reading the clipboard back gives the untrimmed order
                // number, which is what copyToClipboard puts in the primary clip.
                if (getClipboardText().equals(orderData.getOrder_number())) {
                    ToastUtils.showShort(getString(R.string.order_copied));
                }
            }
        });
        detailBinding.logisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderData == null) return;
                // Goes by the trackingNumber field, which is set only from a non-empty tracking
                // number in the response.
                if (CommonUtils.isNotEmpty(trackingNumber)) {
                    LogisticsActivity.start(activityContext, orderId, trackingNumber);
                } else {
                    ToastUtils.showLong(getString(R.string.order_toast_logistics));
                }
            }
        });
        detailBinding.copyTrackingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderData == null) return;
                copyToClipboard(orderData.getTracking_number());
                if (getClipboardText().equals(orderData.getTracking_number())) {
                    ToastUtils.showShort(getString(R.string.order_copied));
                }
            }
        });

        // 设置商品列表
        productAdapter = new SimpleListAdapter<CheckInfoBean.CheckInfoBeanX.GoodsListBean>(activityContext, R.layout.activity_order_detail_lv_item, orderProducts) {
            // Binds one ordered product row: image, name, quantity, optional spec, price and
            // refund tag.
            @Override
            protected void convert(ViewHolder viewHolder, CheckInfoBean.CheckInfoBeanX.GoodsListBean item, int position) {
                TextView tvMoney = viewHolder.getView(R.id.tv_money);
                TextView tvMoneyCopy = viewHolder.getView(R.id.tv_money_copy);
                ImageLoader.loadImage(context, item.getProduct_image(), viewHolder.getView(R.id.img_goods));
                viewHolder.setText(R.id.tv_name, item.getProduct_name());
                // The quantity marker flips for right-to-left layouts, giving "2X" instead of
                // "X2".
                viewHolder.setText(R.id.tv_num, CommonUtils.isRtl() ? item.getNumber() + "X" : ("X" + item.getNumber()));
                // Both price views get the same text; with a spec, tv_money shows and
                // tv_money_copy stays INVISIBLE, keeping its space, and without a spec the two
                // swap.
                if (!TextUtils.isEmpty(item.getSpec())) {
                    viewHolder.setText(R.id.tv_color_size, item.getSpec());
                    viewHolder.setVisible(R.id.tv_color_size, true);
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoneyCopy.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.setVisible(R.id.tv_color_size, false);
                    tvMoney.setVisibility(View.INVISIBLE);
                    tvMoneyCopy.setVisibility(View.VISIBLE);
                }
                tvMoneyCopy.setText(CommonUtils.formatPrice(item.getSale_price()));
                tvMoney.setText(CommonUtils.formatPrice(item.getSale_price()));
                // Reads the activity-wide orderStatus, so rows are rebound with the current status
                // on each notifyDataSetChanged.
                if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5) {
                    viewHolder.setVisible(R.id.tv_refund, true);
                } else {
                    viewHolder.setVisible(R.id.tv_refund, false);
                }
                // The refund tag only shows a toast; it starts no request.
                viewHolder.setOnClickListener(R.id.tv_refund, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showLong(getString(R.string.order_toast_refund));
                    }
                });
            }
        };
        detailBinding.goodsRecycler.setAdapter(productAdapter);

        // 初始化底部推荐商品、footer
        goodsAdapter = new GuessGoodsAdapter(activityContext, recommendGoods);
        // Wraps the goods adapter so header and footer positions can be reported to the span
        // lookup through isHeader and isFooter.
        wrapperAdapter = new WrapperAdapter(goodsAdapter);
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(activityContext));
        binding.recyclerView.setAdapter(wrapperAdapter);
        EmptyViewHelper
                .attach(binding.recyclerView, detailBinding.getRoot());
    }

    /**
     * Load-more logic: while the footer is already Loading, the call returns at once. While page
     * is below pageSize, it sets Loading and fetches more goods; otherwise it sets TheEnd. With
     * page 1 and pageSize 20, it fetches.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            LoadingFooter.State state = LoadingFooterHelper.getState(binding.recyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@RecyclerLoader", "the state is Loading, just wait..");
                return;
            }
            if (page < pageSize) {
                // loading more
                LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.Loading, null);
                loadRecommendGoods();
            } else {
                // the end
                LoadingFooterHelper.setState((Activity) activityContext, binding.recyclerView, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Rebuilds the view's text as old text + "(" + rate + ")", with the rate bold and coloured by
     * a click span that has no underline and no listener; for example, "Fee" and "3%" give
     * "Fee(3%)".
     */
    private void appendPaymentRate(TextView textView, String paymentRate) {
        String orignText = textView.getText().toString();
        SpanUtils.with(textView)
                .append(orignText + "(")
                .append(paymentRate)
                .setBold()
                .setClickSpan(activityContext.getColor(R.color.color_D9121F), false, null)
                .append(")")
                .create();
    }

    // 订单操作按钮
    private void requestCancel(String orderNumber) {
        // On success, shows the server message, reloads this order through initData and posts a
        // RefreshEvent with true.
        ApiClient.getInstance()
                .cancelOrder(activityContext, orderNumber, new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result == null) return;
                        ToastUtils.showShort(result.getMsg());
                        initData();
                        EventBus.getDefault().post(new RefreshEvent(true));
                    }
                });
    }

    /**
     * On success, the screen closes instead of reloading, since the order was deleted;
     * RefreshEvent is still posted for other screens.
     */
    private void deleteOrder(String orderNumber) {
        ApiClient.getInstance()
                .deleteOrder(activityContext, orderNumber, new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result == null) return;
                        ToastUtils.showShort(result.getMsg());
                        exitActivity();
                        EventBus.getDefault().post(new RefreshEvent(true));
                    }
                });
    }

    /**
     * Fetches the default home goods and appends them to recommendGoods; a response missing data
     * or a goods list is ignored.
     */
    private void loadRecommendGoods() {
        ApiClient.getInstance()
                .getDefaultHomeGoods(activityContext, new ApiCallback<DataResponse<HomeGoodsData>>() {
                    @Override
                    public void onSuccess(DataResponse<HomeGoodsData> result) {
                        if (result == null || result.getData() == null
                                || result.getData().getGoods_list() == null) return;
                        // The list is cleared only when page is 1, so a later page would append to
                        // the earlier goods.
                        if (page == 1) recommendGoods.clear();
                        recommendGoods.addAll(result.getData().getGoods_list());
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void confirmDelete(OrderDetailBean.DataBean order) {
        deleteOrder(order.getOrder_number());
    }

    /**
     * Builds a ConfirmDialog with the delete title and tip; its confirm action runs confirmDelete
     * with the given order.
     */
    private void showDeleteDialog(OrderDetailBean.DataBean order, View view) {
        new ConfirmDialog(
                activityContext,
                getString(R.string.order_delete_order),
                getString(R.string.order_delete_order_tip),
                () -> confirmDelete(order)
        );
    }

    private void confirmCancel(OrderDetailBean.DataBean order) {
        requestCancel(order.getOrder_number());
    }

    /**
     * Same pattern as the delete dialog, with the confirm action running confirmCancel.
     */
    private void showCancelDialog(OrderDetailBean.DataBean order, View view) {
        new ConfirmDialog(
                activityContext,
                getString(R.string.order_cancel_order),
                getString(R.string.order_cancel_order_tip),
                () -> confirmCancel(order)
        );
    }

    /**
     * Formats the address as name, phone, newline, then street, city with post code, state and
     * country. The area code is put in front of the number only when the number does not start
     * with "+". For example, area code "+1" with number "555" gives "+1555", and "+44555" is shown
     * unchanged.
     */
    private void showShippingAddress() {
        OrderDetailBean.DataBean.ShippingAddressBean address = orderData.getShipping_address();
        String addressText = address.getUser_name() + " " +
                (address.getContact_number().startsWith("+") ? "" : address.getArea_code()) + address.getContact_number() + "\n" +
                address.getAddress() + ", " +
                address.getCity() + " " +
                address.getPost_code() + ", " +
                address.getState() + ", " +
                address.getCountry();
        detailBinding.shippingAddressText.setText(addressText);
    }

    /**
     * Maps action codes 1 to 7 to text and a click handler; an unlisted code leaves the button's
     * earlier text and listener in place.
     */
    private void bindActionButton(TextView button, int actionType, OrderDetailBean.DataBean order) {
        switch (actionType) {
            case 7: // 评论
                button.setText(getString(R.string.order_review));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the first product's image, or null when the order has no
                        // products.
                        AddCommentActivity.launch(activityContext, orderId,
                                order.getProductlist().size() > 0 ? order.getProductlist().get(0).getProduct_image() : null);
                    }
                });
                break;
            case 6: // 确认收货
                button.setText(getString(R.string.order_receipted));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiClient.getInstance()
                                .confirmReceipt(activityContext, order.getOrder_number(), new ApiCallback<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean result) {
                                        if (result == null) return;
                                        ToastUtils.showShort(result.getMsg());
                                        initData();
                                        EventBus.getDefault().post(new RefreshEvent(true));
                                    }
                                });
                    }
                });
                break;
            case 5: // 取消交易
                button.setText(getString(R.string.common_cancel));
                // Cancel and delete go through a confirmation dialog first; the API call happens
                // only in its confirm action.
                button.setOnClickListener(((view) -> showCancelDialog(order, view)));
                break;
            case 4: // 删除订单
                button.setText(getString(R.string.order_delete_order));
                button.setOnClickListener(((view) -> showDeleteDialog(order, view)));
                break;
            case 3: // 追踪
                // The tracking button is hidden here even though a listener is set, which
                // overrides the visibility set by the caller.
                button.setVisibility(View.GONE);
                button.setText(getString(R.string.order_tracking));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isNotEmpty(order.getTracking_number())) {
                            // Passes the order's own id turned into a string rather than the
                            // orderId field.
                            LogisticsActivity.start(activityContext, order.getId() + "", order.getTracking_number());
                        } else {
                            ToastUtils.showLong(getString(R.string.order_toast_logistics));
                        }
                    }
                });
                break;
            case 2: // 退款
                button.setText(getString(R.string.order_refund));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refund only shows a toast and closes the screen; no request is made.
                        ToastUtils.showLong(getString(R.string.order_toast_refund));
                        exitActivity();
                    }
                });
                break;
            case 1: // 支付
                button.setText(getString(R.string.order_pay));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmOrderActivity.startFromOrder(activityContext, orderId, order.getOrder_number());
                    }
                });
                break;
        }
    }

    /**
     * 启动界面
     *
     * @param context context
     */
    public static void start(Context context, String orderId) {
        // The "order_id" extra key must match the one initViews reads.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * The text must be non-null because trim is called on it. The trimmed text is written first,
     * then the primary clip is replaced with the untrimmed text under a null label, and that last
     * write is what stays.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Returns "" when the clipboard service is missing, there is no primary clip, the clip has no
     * items, or the text is empty. A null item text becomes the string "null" through
     * String.valueOf, and that string is returned.
     */
    public String getClipboardText() {
        // 获取指定的剪切板的引用
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 判断剪贴板中是否有内容
        if (clipboard != null) {
            // 判断类型
            if (!(clipboard.hasPrimaryClip()))
                return "";
            else if (clipboard.getPrimaryClip().getItemCount() > 0) {
                // 从数据集中获取（粘贴）第一条文本数据（复制时只有一条）
                String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                if (!(TextUtils.isEmpty(text))) {
                    return text;
                }
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers MessageEvent posts here on the main thread once registerEventBus has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        throw null;
    }
}
