/*
 * Drives the checkout screen for three entry points (cart, single product, or an existing unpaid
 * order) and carries the user from price confirmation to payment. In cart and goods modes, four
 * startup requests (pay types, default address, delivery types, coupons) each count down
 * loadLatch; the last to finish calls onPostInit, which posts checkUpBean to the check-info
 * endpoint to get totals, goods and a checkId. In order mode the screen instead re-prices the
 * existing order through requestRecheck. Paying runs through payByType, payInPlace or
 * payWithChecks, which refresh the check or recheck first and then call submitPayment or
 * submitOrderPayment. The bottom payment dialog's webContainer shows one of three views at a time:
 * the payment WebView, the billing/card form, or the result view. mode may switch to "order" once
 * an order id exists, and the refresh button's action follows payState.
 */
package com.norvotia.mmm.activity;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.AddressFormBinding;
import app.binding.ConfirmOrderBinding;
import app.binding.NoticeItemBinding;
import app.binding.PaymentResultBinding;
import app.common.ActivityStack;
import app.common.ApiUrls;
import app.common.CommonUtils;
import app.common.HtmlHelper;
import app.common.ImageLoader;
import app.common.LoadingDialogs;
import app.common.PrefStore;
import app.event.AddressSelectedEvent;
import app.event.CartEvent;
import app.event.CouponEvent;
import app.event.PaymentEvent;
import app.event.RefreshEvent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.contrarywind.view.WheelView;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.norvotia.mmm.entity.AddressBean;
import com.norvotia.mmm.entity.CheckInfoBean;
import com.norvotia.mmm.entity.CheckUpBean;
import com.norvotia.mmm.entity.CountryZoneBean;
import com.norvotia.mmm.entity.CouponBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.DeliveryTypeBean;
import com.norvotia.mmm.entity.NoticeBean;
import com.norvotia.mmm.entity.OrderBean;
import com.norvotia.mmm.entity.OrderDetailBean;
import com.norvotia.mmm.entity.PayBean;
import com.norvotia.mmm.entity.PayTypeBean;
import com.norvotia.mmm.entity.ReCheckUpBean;
import com.norvotia.mmm.entity.RePayBean;
import com.norvotia.mmm.entity.WebInfoBean;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderBinding> {


    /**
     * Goods rows actually bound to the list; holds only the first item until expandGoods copies in
     * allGoodsList.
     */
    private List<CheckInfoBean.CheckInfoBeanX.GoodsListBean> goodsList = new ArrayList<>();

    /**
     * Every goods row from the first successful check response; checkout fills it only while
     * goodsList is still empty.
     */
    private List<CheckInfoBean.CheckInfoBeanX.GoodsListBean> allGoodsList = new ArrayList<>();
    private SimpleListAdapter goodsAdapter;
    /**
     * Pay methods from loadPayTypes, with payIndex pointing at the selected row; package-private
     * and shared with the payment adapter.
     */
    List<PayTypeBean.PaylistBean> payTypes = new ArrayList<>();
    private List<DeliveryTypeBean.DataBean> deliveryTypes = new ArrayList<>();

    private SimpleListAdapter deliveryAdapter;
    /**
     * Null leaves coupon_id off the check request; loadCoupons sets it to -1 before any coupon is
     * applied, and applyCoupon stores the chosen coupon's id.
     */
    private Integer couponId = null;
    /**
     * 0 means no pay method is known yet, which blocks the coupon and pay buttons; as a string it
     * is also the key into payUrlMap.
     */
    private Integer selectedPayId = 0;
    /**
     * -1 means no shipping address; checkout skips setting address_id while it still reads "-1".
     */
    private Integer addressId = -1;
    /**
     * Id of the first pay type from loadPayTypes; it is sent as pay_id by every checkout and
     * recheck request.
     */
    Integer defaultPayId = 0;
    /**
     * requestRecheck sends a wallet id only when this equals "2".
     */
    String payMode = "";

    /**
     * Index of the highlighted delivery row, so a new selection can clear the old one.
     */
    private Integer deliveryIndex = 0;
    /**
     * -1 until a delivery type is chosen; the pay button refuses to continue outside order mode
     * while it is still -1.
     */
    private Integer shippingId = -1;
    /**
     * Wid of the selected child account of the selected pay type, sent as transfer_id on checkout
     * and as the default wallet id on recheck.
     */
    String accountWid = "";
    /**
     * Check id returned by the check-info call and passed to the pay endpoints; it is cleared
     * whenever the screen switches to order mode.
     */
    private String checkId = "";
    /**
     * Account text shown on the success page; filled from the selected child account the first
     * time it is needed.
     */
    private String account = "";
    private String discount = "";
    /**
     * -1 until pay types load; many methods index payTypes with it without a range check, so they
     * rely on it being set.
     */
    private int payIndex = -1;

    // 支付页
    private Dialog payDialog;
    /**
     * Dim overlay inside the payment dialog layout, shown behind the country, zone and expiry
     * pickers; it exists only after createPayDialog.
     */
    private View dimView;
    private PaymentResultBinding resultBinding;
    private WebView payWebView;
    private ProgressBar progressBar;
    private TextView centerText;
    private TextView refreshText;
    private TextView cancelText;
    private ImageView refreshImage;
    private ImageView rightImage;
    /**
     * Single host for whichever payment-dialog view is current; callers swap content with
     * removeAllViews followed by addView.
     */
    private LinearLayout webContainer;

    /**
     * Set by the CVV watcher; true only when the field holds exactly three characters.
     */
    private boolean cvvValid = false;
    private boolean cardNumberValid = false;
    // 滚动提示语
    private List<NoticeBean.DataBean.NoticeListBean> notices = new ArrayList<>();
    private IdentityHashMap<String, String> identityMap = new IdentityHashMap<>(16);

    /**
     * Order id of the unpaid order; set from the intent in order mode and from payment responses
     * afterwards.
     */
    private String orderId = "";
    /**
     * Order id returned with a pay URL; the WebView client polls it after pages load, and it
     * decides whether cancelling the dialog opens order detail.
     */
    private String payOrderId = "";
    private String orderNumber;
    private String fullAddress;
    /**
     * Latest check_info from the check-info call.
     */
    private CheckInfoBean.CheckInfoBeanX checkInfo;

    // 支付地址
    private String payUrl = "";
    /**
     * Filled only when a pay response reports success, and then used by loadPayWebPage in
     * preference to payUrl.
     */
    private String finalPayUrl = "";

    // 轮询状态
    private volatile boolean isPolling = false;

    // 地址相关字段
    private String firstName = "";
    /**
     * Shipping-address parts come from the selected address or from the order detail; they build
     * fullAddress and serve as billing data when "same as shipping" is chosen.
     */
    private String lastName = "";
    private String street = "";
    private String city = "";
    private String country = "";
    private String state = "";
    private String postCode = "";
    private String contactNumber = "";
    private String areaCode = "";
    private String countryCode = "";
    private String stateCode = "";
    private String countryAreaCode = "";
    /**
     * Total used in submitPayment's float comparison that matches a server order to this checkout;
     * set from item_total on checkout and from subtotal on recheck.
     */
    private String orderTotal = "";

    /**
     * True when any loaded pay type has identification "4", "6" or "7"; in order mode it makes
     * loadPayTypes fetch order detail and countries before rechecking.
     */
    boolean hasCardPay = false;
    // 账单地址相关字段
    boolean isNewBilling = false;
    /**
     * Set after a payment with identification "8"; onResume then opens order detail when the user
     * comes back.
     */
    private boolean awaitingReturn = false;
    /**
     * Counts the four startup requests; whichever onFinish brings it to zero runs onPostInit. In
     * order mode only loadPayTypes counts down, so the initial checkout is never triggered from
     * here.
     */
    private CountDownLatch loadLatch = new CountDownLatch(4);
    /**
     * Comma-separated ids from the intent ("ids" in cart mode, the product id in goods mode),
     * handed to UseCouponActivity.
     */
    private StringBuilder couponIds = new StringBuilder();
    /**
     * The same ids split apart; loadCoupons matches each coupon's canuse_ids against them.
     */
    private List<String> selectedIdList = new ArrayList<>();

    /**
     * Step to run after an asynchronous check, recheck or pay-URL lookup succeeds; none of these
     * run it on failure.
     */
    public interface ContinueCallback {
        void execute();
    }

    /**
     * 页面来源判断
     * cart = 购物车，
     * goods = 商品详情
     * order = 我的订单-待支付
     */
    String mode;
    /**
     * Entry mode from the intent, kept unchanged while mode may switch to "order" after an order
     * is created.
     */
    private String initialMode;
    /**
     * Request body for the check-info call; checkout updates it in place, so it must be non-null
     * in cart and goods modes.
     */
    private CheckUpBean checkUpBean;

    /**
     * Opens the screen in cart mode with the prepared check body and the comma-separated ids used
     * for coupon matching.
     */
    public static void startFromCart(Context activity, CheckUpBean checkUpBean, String ids) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("from_type", "cart");
        intent.putExtra("bean", checkUpBean);
        intent.putExtra("ids", ids);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in goods mode; the body's product id becomes the only id used for coupon
     * matching.
     */
    public static void startFromGoods(Context activity, CheckUpBean checkUpBean) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("from_type", "goods");
        intent.putExtra("bean", checkUpBean);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for an existing unpaid order; no check body is passed, so pricing comes
     * only from requestRecheck.
     */
    public static void startFromOrder(Context activity, String orderId, String order_number) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("from_type", "order");
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_number", order_number);
        activity.startActivity(intent);
    }

    @Override
    protected ConfirmOrderBinding inflateBinding() {
        return ConfirmOrderBinding.inflate(getLayoutInflater());
    }

    /**
     * Posts a CartEvent after the base exit so the cart refreshes when this screen closes.
     */
    @Override
    public void exitActivity() {
        super.exitActivity();
        EventBus.getDefault().post(new CartEvent(true));
    }

    /**
     * Wires the address row, the expand arrow, the coupon row and the pay button; the pay button
     * validates state and then either reopens a cached payment page or starts a new payment.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        binding.viewBg2.setOnClickListener(this::openShippingAddress);
        binding.imgLoad.setOnClickListener(this::expandGoods);

        // 优惠券
        binding.viewCoupon.setOnClickListener((v) -> {
            // Outside order mode a coupon can only be picked once an address and a pay method
            // exist, because picking one triggers a new checkout.
            if (mode != null && !mode.equals("order")) {
                if (selectedAddress == null) {
                    ToastUtils.showLong(R.string.confirm_order_select_address);
                    return;
                }
                if (selectedPayId == 0) {
                    ToastUtils.showLong(getString(R.string.payment_please_select_payment_method));
                    return;
                }
            }
            Intent intent = new Intent(activityContext, UseCouponActivity.class);
            intent.putExtra("ids", couponIds.toString());
            startActivityForResult(intent, UseCouponActivity.requestCode);
        });

        // 支付方式点击任意一项支付按钮，弹出支付popuWindow
        binding.tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no goods loaded yet there is nothing to pay, except in order mode, where
                // goods are never loaded.
                if (goodsList.isEmpty() && !initialMode.equals("order")) {
                    return;
                }
                // 验证选择的支付方式是否有效
                if (selectedPayId == 0) {
                    ToastUtils.showLong(getString(R.string.payment_please_select_payment_method));
                    return;
                }

                // Order mode needs only an order id and closes the screen without one; other modes
                // need both an address and a delivery method.
                if (mode != null && mode.equals("order")) {
                    if (TextUtils.isEmpty(orderId)) {
                        ToastUtils.showLong(R.string.common_neterror);
                        finish();
                        return;
                    }
                } else {
                    if (selectedAddress == null) {
                        ToastUtils.showLong(R.string.confirm_order_select_address);
                        return;
                    }
                    if (shippingId == -1) {
                        ToastUtils.showLong(R.string.confirm_order_select_shipping_method);
                        return;
                    }
                }

                // payDialog is normally built in initData, so this branch runs on repeat taps and
                // decides between the billing form and the cached page.
                if (payDialog != null) {
                    String payId = payTypes.get(payIndex).getPay_identification();
                    // For these identifications the billing form must come first when no pay URL
                    // is cached for the selected method; payState 2 makes the dialog's refresh
                    // button reset that form.
                    if (payId.equals("4") || payId.equals("6") || payId.equals("7") || payId.equals("9")) {
                        String payUrl = payUrlMap.get(selectedPayId.toString());
                        if (payUrl == null || payUrl.equals("")) {
                            payState = 2;
                            showPayDialog();
                            return;
                        } else {
                            // A cached value that is not an http URL is HTML content, so it is
                            // copied into payUrl for loadPayWebPage to render.
                            if (!payUrl.startsWith("http")) {
                                ConfirmOrderActivity.this.payUrl = payUrl;
                            }
                        }
                    }
                    // A cached pay URL means an order already exists for this method, so the page
                    // is shown again and no new payment is submitted.
                    if (!TextUtils.isEmpty(payUrlMap.get(selectedPayId.toString()))) {
                        ConfirmOrderActivity.this.payUrl = payUrlMap.get(selectedPayId.toString());
                        showPayWebView();
                        payDialog.show();
                        return;
                    }
                }
                // Defensive rebuild in case the dialog was never created; payByType and the later
                // views depend on it.
                if (payDialog == null) {
                    createPayDialog();
                }

                payByType();
            }
        });
    }

    /**
     * Notices and pay types load in every mode; address, delivery and coupon loads, which complete
     * the latch, run only for cart and goods.
     */
    @Override
    protected void initData() {
        initYearMonth();
        createPayDialog();
        loadNotices();
        loadPayTypes();
        if (!mode.equals("order")) {
            loadDefaultAddress();
            loadDeliveryTypes();
            loadCoupons();
        }
    }


    /**
     * 初始化年月
     */
    private void initYearMonth() {
        // Seeds expiryYear and expiryMonth from today's "yyyy-MM" string; a month part of "03"
        // parses to 3. The expiry picker uses both as its lower bound.
        String dateString = CommonUtils.formatDateAfterDays(0, "yyyy-MM");
        String[] split = dateString.split("-");
        if (split.length > 1) {
            if (CommonUtils.isPositiveNumber(split[0])) {
                expiryYear = Integer.parseInt(split[0]);
            }
            if (CommonUtils.isPositiveNumber(split[1])) {
                expiryMonth = Integer.parseInt(split[1]);
            }
        }
    }


    /**
     * 加载滚动提示语和配送提示
     */
    private void loadNotices() {
        // Fills the flipping notice strip and the shipping tip; a failed or empty notice response
        // hides the strip, and a single notice is shown without flipping.
        ApiClient.getInstance().getCheckoutNotice(activityContext, new ApiCallback<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getData() != null && response.getData().getData().size() > 0) {
                        notices.clear();
                        notices.addAll(response.getData().getData());
                        binding.rollView.setVisibility(View.VISIBLE);
                        List<View> views = new ArrayList<>(notices.size());
                        for (NoticeBean.DataBean.NoticeListBean notice : notices) {
                            NoticeItemBinding itemBinding = NoticeItemBinding.inflate(getLayoutInflater());
                            // In right-to-left layouts title and content swap sides, and the
                            // marker moves to the end so it reads correctly.
                            if (CommonUtils.isRtl()) {
                                itemBinding.noticeText.setText(notice.getContent() + " :" + notice.getTitle() + " *");
                            } else {
                                itemBinding.noticeText.setText("* " + notice.getTitle() + ": " + notice.getContent());
                            }
                            views.add(itemBinding.getRoot());
                        }
                        binding.rollView.setViews(views);
                        if (notices.size() > 1) {
                            binding.rollView.startFlipping();
                        } else {
                            binding.rollView.stopFlipping();
                        }
                        return;
                    }
                    // Reached only when the response has data but no notices.
                    binding.rollView.setVisibility(View.GONE);
                }
            }
        });
        // Only the first shipping notice is shown.
        ApiClient.getInstance().getShippingNotice(activityContext, new ApiCallback<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean response) {
                if (response == null) {
                    return;
                }
                if (response.getData() != null && response.getData().getData() != null && response.getData().getData().size() > 0) {
                    if (CommonUtils.isRtl()) {
                        binding.tvShippingTip.setText(response.getData().getData().get(0).getContent() + " *");
                    } else {
                        binding.tvShippingTip.setText("* " + response.getData().getData().get(0).getContent());
                    }
                    binding.tvShippingTip.setVisibility(View.VISIBLE);
                } else {
                    binding.tvShippingTip.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 加载支付方式
     */
    private void loadPayTypes() {
        // Loads pay methods, preselects the first row and its first child account, and records the
        // first id as both selectedPayId and defaultPayId.
        ApiClient.getInstance().getPayTypes(activityContext, new ApiCallback<PayTypeBean>() {
            @Override
            public void onSuccess(PayTypeBean response) {
                if (response == null || response.getPaylist() == null) {
                    return;
                }
                payTypes.clear();
                payTypes.addAll(response.getPaylist());
                // payUrlMap is created here, so reopening cached pages depends on this response
                // having arrived.
                payUrlMap = new HashMap<>(payTypes.size());
                if (payTypes.size() > 0) {
                    payIndex = 0;
                    selectedPayId = payTypes.get(0).getId();
                    defaultPayId = selectedPayId;
                    for (PayTypeBean.PaylistBean pay : payTypes) {
                        String payId = pay.getPay_identification();
                        if (pay.getAccounts() != null && pay.getAccounts().size() > 0) {
                            pay.getAccounts().get(0).setSelected(true);
                        }
                        // Only these three identifications set hasCardPay; "9" does not.
                        if (payId.equals("4") || payId.equals("6") || payId.equals("7")) {
                            hasCardPay = true;
                        }
                    }
                    // accountWid is seeded from the first pay type's first child account, matching
                    // the preselection above.
                    if (payTypes.get(0).getAccounts() != null && payTypes.get(0).getAccounts().size() > 0) {
                        accountWid = payTypes.get(0).getAccounts().get(0).getWid().toString();
                    }
                    payTypes.get(0).setSelected(true);
                    // orderId is non-empty only in order mode; there, with hasCardPay the order
                    // detail and country list load first so requestRecheck can later resolve
                    // country and state codes.
                    if (CommonUtils.isNotEmpty(orderId)) {
                        if (hasCardPay) {
                            loadOrderDetail();
                        } else {
                            recheckOrder(null);
                        }
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
            }

            // Counts down even when the request fails, so a failed startup call still lets the
            // initial checkout run.
            @Override
            public void onFinish() {
                loadLatch.countDown();
                LogUtils.d("Payment CountDownLatch: " + loadLatch.getCount());
                if (loadLatch.getCount() == 0) {
                    LogUtils.d("支付方式接口最后结束，开始执行request");
                    onPostInit();
                }
            }
        });
    }

    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
        // Adopts the default address; if several are marked default, the last one processed stays
        // selected, and each match is applied to the UI.
        ApiClient.getInstance().getAddressList(activityContext, new ApiCallback<AddressBean>() {
            @Override
            public void onFinish() {
                loadLatch.countDown();
                LogUtils.d("DefaultAddress CountDownLatch: " + loadLatch.getCount());
                if (loadLatch.getCount() == 0) {
                    LogUtils.d("默认地址接口最后结束，开始执行request");
                    onPostInit();
                }
            }

            @Override
            public void onSuccess(AddressBean response) {
                if (response != null) {
                    // Only entries whose is_default equals "1" are applied.
                    for (AddressBean.AddresslistBean address : response.getAddresslist()) {
                        if (address.getIs_default().equals("1")) {
                            selectedAddress = address;
                            applySelectedAddress();
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载待支付订单详情
     */
    private void loadOrderDetail() {
        // Order-mode path when card pay exists: applies the order's shipping and billing
        // addresses, then loads countries, whose success calls recheckOrder.
        ApiClient.getInstance().getOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {
            @Override
            protected void onSuccess(OrderDetailBean response) {
                if (!isFinishing() && response != null) {
                    if (response.getData() == null) {
                        return;
                    }
                    applyOrderDetail(response.getData());
                    loadCountries();
                }
            }
        });
    }

    /**
     * Builds the goods, pay-method and delivery adapters over the shared lists, so later list
     * updates only need notifyDataSetChanged.
     */
    private void initAdapters() {
        // 商品列表适配器
        goodsAdapter = new SimpleListAdapter<CheckInfoBean.CheckInfoBeanX.GoodsListBean>(activityContext, R.layout.activity_confirm_order_lv_item, goodsList) {
            @Override
            protected void convert(ViewHolder holder, CheckInfoBean.CheckInfoBeanX.GoodsListBean item, int pos) {
                ImageLoader.loadImage(context, item.getImage(), holder.getView(R.id.img_goods));
                holder.setText(R.id.tv_money, CommonUtils.formatPrice(item.getSale_price()));
                holder.setText(R.id.tv_old_money, CommonUtils.formatPrice(item.getOriginal_price()));
                // Quantity marker goes after the number in right-to-left layouts, so quantity 2
                // shows "2X" there and "X2" elsewhere.
                holder.setText(R.id.tv_num, CommonUtils.isRtl() ? item.getNumber() + "X" : "X" + item.getNumber());
                holder.setText(R.id.tv_name, item.getProduct_name());
                ((TextView) holder.getView(R.id.tv_old_money)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        };
        binding.lvGoods.setAdapter(goodsAdapter);

        // 支付方式适配器
        payTypeAdapter = new PaymentMethodAdapter(this, activityContext, R.layout.activity_payment_method_rv_item, payTypes);
        binding.lvPayment.setAdapter(payTypeAdapter);

        // Delivery rows act as single-select cards with a dark border on the selected row;
        // choosing one updates shippingId.
        deliveryAdapter = new SimpleListAdapter<DeliveryTypeBean.DataBean>(activityContext, R.layout.activity_confirm_order_shipping_rv_item, deliveryTypes) {
            @Override
            protected void convert(ViewHolder holder, DeliveryTypeBean.DataBean item, int pos) {
                holder.setText(R.id.tv_name, item.getDelivery_name());
                holder.setText(R.id.tv_shipping_time, item.getPrescription_start() + "-" + item.getPrescription_end() + getString(R.string.order_carrier_days));
                holder.setText(R.id.tv_des1, item.getDelivery_instructions());
                if (item.isSelected()) {
                    holder.getConvertView().setBackgroundResource(R.drawable.rect_323232_1dp);
                } else {
                    holder.getConvertView().setBackgroundResource(R.drawable.rect_f0f0f0_1dp);
                }
                ImageLoader.loadImageWithPlaceholder(context, item.getLogo(), holder.getView(R.id.img_logo), R.mipmap.ic_launcher);
                // Changing delivery requires an address, because the follow-up checkout needs one.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedAddress == null) {
                            ToastUtils.showLong(R.string.confirm_order_select_address);
                            return;
                        }
                        // Tapping the row that is already selected does nothing; otherwise the old
                        // row at deliveryIndex is cleared before the new one is marked.
                        if (!item.isSelected()) {
                            deliveryTypes.get(deliveryIndex).setSelected(false);
                            item.setSelected(true);
                            notifyDataSetChanged();
                            deliveryIndex = pos;
                            shippingId = item.getShipping_id();
                            // Re-runs the checkout through onPostInit so the shipping fee and
                            // totals reflect the new method.
                            if (selectedAddress != null && selectedPayId != 0) {
                                onPostInit();
                            }
                        }
                    }
                });
            }
        };
        binding.lvShipping.setAdapter(deliveryAdapter);
    }


    /**
     * 选择优惠券后调用
     */
    private void applyCoupon(CouponBean.DataBean.UserCouponsListBean response) {
        // Records the coupon id and shows its name and value; a "%" value is wrapped in the
        // off-text format, and a bare amount gets the currency symbol first, so "5" becomes the
        // symbol followed by 5.
        if (response == null || binding == null) {
            return;
        }
        couponId = response.getCoupon_id();
        binding.tvNoCoupon.setVisibility(View.INVISIBLE);
        binding.tvCouponName.setText(response.getCoupon_name() + ":");
        if (CommonUtils.isNotEmpty(response.getPrice())) {
            String value = response.getPrice();
            if (value.contains("%")) {
                value = String.format(getString(R.string.confirm_coupon_off), value);
            } else if (!value.contains(MainActivity.currencySymbol)) {
                value = String.format(getString(R.string.confirm_coupon_off), MainActivity.currencySymbol + value);
            }
            binding.tvCouponValue.setText(value);
        }
    }


    /**
     * 展示支付和配送的价格项
     */
    private void showCheckTotals(CheckInfoBean.CheckInfoBeanX response) {
        if (response == null) {
            return;
        }
        // The sign is judged from the string itself: a subtotal such as "-3.50" is shown as 0.01
        // in both total fields, while the breakdown rows still show the server values.
        if (response.getSubtotal().startsWith("-")) {
            binding.tvTotal.setText(getString(R.string.confirm_total) + CommonUtils.formatPrice("0.01"));
            binding.tvOrderTotalMoney.setText(CommonUtils.formatPrice("0.01"));
        } else {
            binding.tvTotal.setText(getString(R.string.confirm_total) + CommonUtils.formatPrice(response.getSubtotal()));
            binding.tvOrderTotalMoney.setText(CommonUtils.formatPrice(response.getSubtotal()));
        }
        binding.tvCouponMoney.setText("-" + CommonUtils.formatPrice(response.getCoupon_discount()));
        binding.tvPaymentDiscountMoney.setText("-" + CommonUtils.formatPrice(response.getPayment_discount()));
        binding.tvShippingMoney.setText(CommonUtils.formatPrice(response.getShipping_fee()));
        binding.tvExtraDiscountMoney.setText("-" + CommonUtils.formatPrice(response.getExtra_discount()));
        binding.tvSubTotalMoney.setText(CommonUtils.formatPrice(response.getItem_total()));
    }


    /**
     * 展示支付和配送的价格项
     */
    private void showRePayTotals(RePayBean.DataBean response) {
        if (response == null) {
            return;
        }
        // Same layout as showCheckTotals, but the headline total uses order_total, the subtotal
        // row uses subtotal, and subtotal is kept in orderTotal for later order matching.
        if (response.getSubtotal().startsWith("-")) {
            binding.tvTotal.setText(getString(R.string.confirm_total) + CommonUtils.formatPrice("0.01"));
            binding.tvOrderTotalMoney.setText(CommonUtils.formatPrice("0.01"));
        } else {
            binding.tvTotal.setText(getString(R.string.confirm_total) + CommonUtils.formatPrice(response.getOrder_total()));
            binding.tvOrderTotalMoney.setText(CommonUtils.formatPrice(response.getOrder_total()));
        }
        binding.tvCouponMoney.setText("-" + CommonUtils.formatPrice(response.getCoupon_discount()));
        binding.tvPaymentDiscountMoney.setText("-" + CommonUtils.formatPrice(response.getPayment_discount()));
        binding.tvShippingMoney.setText(CommonUtils.formatPrice(response.getShipping_fee()));
        binding.tvExtraDiscountMoney.setText("-" + CommonUtils.formatPrice(response.getExtra_discount()));
        binding.tvSubTotalMoney.setText(CommonUtils.formatPrice(response.getSubtotal()));
        // Kept so submitPayment can match a server-side order against this checkout by amount.
        orderTotal = response.getSubtotal();
    }

    /**
     * Reads the entry mode and extras, then builds adapters and the billing form; in-app messages
     * stay suppressed until onDestroy re-enables them.
     */
    @Override
    protected void initViews() {
        // 关闭in-app-messaging
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
        registerEventBus();
        Intent intent = getIntent();
        if (intent.hasExtra("from_type")) {
            mode = intent.getStringExtra("from_type");
            initialMode = mode;
            if (mode == null) {
                return;
            }
            // Cart ids arrive as one comma-separated string; "12,34" becomes the two entries "12"
            // and "34", and a single id is added as is.
            if (mode.equals("cart")) {
                checkUpBean = (CheckUpBean) intent.getSerializableExtra("bean");
                couponIds.append(intent.getStringExtra("ids"));
                if (CommonUtils.isNotEmpty(couponIds.toString())) {
                    if (couponIds.toString().contains(",")) {
                        String[] split = couponIds.toString().split(",");
                        selectedIdList.addAll(Arrays.asList(split));
                    } else {
                        selectedIdList.add(couponIds.toString());
                    }
                }
            } else if (mode.equals("goods")) {
                // The single product's id is both the coupon-matching id and the ids string passed
                // to the coupon screen.
                checkUpBean = (CheckUpBean) intent.getSerializableExtra("bean");

                if (checkUpBean != null) {
                    couponIds.append(checkUpBean.getProduct_id());
                    selectedIdList.add(checkUpBean.getProduct_id());
                }
            } else if (mode.equals("order")) {
                // Order mode hides the goods, note and address sections and switches the title and
                // button text.
                orderId = intent.getStringExtra("order_id");
                orderNumber = intent.getStringExtra("order_number");
                showOrderPayTitle();
            }
        }

        // 初始化适配器
        initAdapters();

        // 初始化地址绑定
        initAddressBinding();

    }

    /**
     * Runs the first checkout with whatever address, delivery, coupon and account the startup
     * loads produced; also reused after a delivery change.
     */
    @Override
    protected void onPostInit() {
        super.onPostInit();
        checkout(null, false, addressId.toString(), shippingId.toString(), couponId, defaultPayId.toString(), accountWid, true);
    }

    /**
     * Selects the first delivery type by default so shippingId is valid before the initial
     * checkout.
     */
    private void loadDeliveryTypes() {
        ApiClient.getInstance().getDeliveryTypes(activityContext, new ApiCallback<DeliveryTypeBean>() {
            @Override
            public void onSuccess(DeliveryTypeBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                deliveryTypes.clear();
                deliveryTypes.addAll(response.getData());
                if (deliveryTypes.size() > 0) {
                    deliveryTypes.get(0).setSelected(true);
                    shippingId = deliveryTypes.get(0).getShipping_id();
                    deliveryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                loadLatch.countDown();
                LogUtils.d("Delivery CountDownLatch: " + loadLatch.getCount());
                if (loadLatch.getCount() == 0) {
                    LogUtils.d("配送方式接口最后结束，开始执行request");
                    onPostInit();
                }
            }
        });
    }

    private void loadCoupons() {
        // -1 marks "no coupon yet" for the initial checkout.
        couponId = -1;
        binding.tvCouponMoney.setText("");
        ApiClient.getInstance().getCouponList(activityContext, "0", false, false, new ApiCallback<CouponBean>() {
            @Override
            protected void onFinish() {
                loadLatch.countDown();
                LogUtils.d("Payment CountDownLatch: " + loadLatch.getCount());
                if (loadLatch.getCount() == 0) {
                    LogUtils.d("优惠券接口最后结束，开始执行request");
                    onPostInit();
                }
            }

            @Override
            public void onSuccess(CouponBean response) {
                // Coupons split into unusable ones (use not "1", or expired "1") and usable ones;
                // usable coupons are then filtered by the selected item ids.
                List<CouponBean.DataBean.UserCouponsListBean> coupons = response.getData().getData();
                List<CouponBean.DataBean.UserCouponsListBean> availableCoupons = new ArrayList<>();
                List<CouponBean.DataBean.UserCouponsListBean> unavailableCoupons = new ArrayList<>();
                for (CouponBean.DataBean.UserCouponsListBean coupon : coupons) {
                    if (!coupon.getUse().equals("1")) {
                        unavailableCoupons.add(coupon);
                    } else if (coupon.getExpired().equals("1")) {
                        unavailableCoupons.add(coupon);
                    } else {
                        boolean isAvailable = true;
                        // 检查可用id是否在已选商品中
                        if (!TextUtils.isEmpty(coupon.getCanuse_ids())) {
                            // An empty canuse_ids leaves the coupon available; otherwise at least
                            // one listed id must be among the selected ids, so canuse_ids "12,34"
                            // with selected ["34"] counts as available.
                            if (coupon.getCanuse_ids().contains(",")) {
                                String[] split = coupon.getCanuse_ids().split(",");
                                boolean containsItem = false;
                                for (String item : split) {
                                    if (selectedIdList.contains(item)) {
                                        containsItem = true;
                                        break;
                                    }
                                }
                                isAvailable = containsItem;
                            } else {
                                isAvailable = selectedIdList.contains(coupon.getCanuse_ids());
                            }
                        }
                        if (isAvailable) {
                            availableCoupons.add(coupon);
                        }
                    }
                }
                // 如果有可用优惠券，则使用第一个
                if (availableCoupons.size() > 0) {
                    // The first usable coupon is applied automatically before the latch-triggered
                    // checkout reads couponId.
                    applyCoupon(availableCoupons.get(0));
                    couponId = availableCoupons.get(0).getCoupon_id();
                }
            }
        });
    }

    /**
     * Called only after the checkout that carries the new address id has succeeded.
     */
    private void onAddressEvent(AddressSelectedEvent event) {
        selectedAddress = event.getAddress();
        applySelectedAddress();
    }

    /**
     * 应用选中的地址
     */
    private void applySelectedAddress() {
        // Guards against updating views after the activity has started finishing.
        if (activityContext == null || isFinishing()) {
            return;
        }

        firstName = selectedAddress.getFirst_name();
        lastName = selectedAddress.getLast_name();
        street = selectedAddress.getStreet_address();
        city = selectedAddress.getCity();
        country = selectedAddress.getCountry();
        state = selectedAddress.getRegion_state();
        postCode = selectedAddress.getPost_code();
        contactNumber = selectedAddress.getContact_number();
        areaCode = selectedAddress.getArea_code();
        countryCode = selectedAddress.getCountry_code();
        stateCode = selectedAddress.getState_code();
        // Repeats the code assignments made just above outside order mode.
        if (!mode.equals("order")) {
            countryCode = selectedAddress.getCountry_code();
            stateCode = selectedAddress.getState_code();
        }

        // Display form is "street, city postCode, state, country"; the full form adds names and
        // phone and is shown as the billing summary.
        String address = street + ", " + city + " " + postCode + ", " + state + ", " + country;
        binding.tvNoAddress.setVisibility(View.INVISIBLE);
        binding.tvName.setText(firstName + " " + lastName + " " + areaCode + contactNumber);
        binding.tvAddress.setText(address);

        // addressId set here is what later checkouts send as address_id.
        fullAddress = firstName + " " + lastName + "\n" + street + ", " + city + " " + postCode + ", " + state + ", " + country + ", " + contactNumber;
        addressId = selectedAddress.getId();

    }

    /**
     * Pay-method adapter; package-private selectPayType and selectChildAccount are its entry
     * points back into this screen.
     */
    private SimpleListAdapter<PayTypeBean.PaylistBean> payTypeAdapter;

    /**
     * 单选支付方式
     *
     * @param position
     */
    final void selectPayType(int position) {
        // Radio behaviour: clears the previous row at payIndex, marks the new one and stores its
        // index; accountWid is taken from the row's selected child account, or cleared when the
        // row has none.
        if (payIndex != -1) {
            payTypes.get(payIndex).setSelected(false);
        }
        selectedPayId = defaultPayId;
        payTypes.get(position).setSelected(true);
        payIndex = position;
        if (payTypes.get(position).getAccounts() != null && payTypes.get(position).getAccounts().size() > 0) {
            accountWid = payTypes.get(position).getAccounts().get(payTypes.get(position).getSelected_child()).getWid().toString();
        } else {
            accountWid = "";
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 切换为待支付订单的支付界面
     */
    private void showOrderPayTitle() {
        // Hides goods, note and address blocks, which have no data in order mode, and relabels the
        // screen for paying an existing order.
        binding.con.setVisibility(View.GONE);
        binding.conNote.setVisibility(View.GONE);
        binding.conAddress.setVisibility(View.GONE);
        binding.rlTitle.getTvTitle().setText(getString(R.string.confirm_payment));
        binding.tvPayment.setText("  " + getString(R.string.order_pay) + "  ");
    }

    /**
     * 单选子账号
     *
     * @param item
     * @param pos
     */
    final void selectChildAccount(PayTypeBean.PaylistBean item, int pos) {
        // Ignores positions past the account list; marks the new child before unmarking the old
        // one, so choosing the current child ends with it unmarked.
        if (item.getAccounts().size() > pos) {
            item.getAccounts().get(pos).setSelected(true);
            item.getAccounts().get(item.getSelected_child()).setSelected(false);
            item.setSelected_child(pos);
            accountWid = item.getAccounts().get(pos).getWid().toString();
        }
    }

    /**
     * Pay URL or HTML per pay-method id string, filled after each successful pay request so the
     * same method can reopen its page without a new order.
     */
    private HashMap<String, String> payUrlMap;

    /**
     * 加载支付页面
     */
    private void loadPayPage() {
        // Refresh for payState 1: reloads the cached entry for the current method; http values
        // load as a page with the host shown as title, other values render as wrapped HTML.
        String payUrl = payUrlMap.get(selectedPayId.toString());
        if (payUrl != null && !payUrl.equals("")) {
            if (payUrl.startsWith("http")) {
                LogUtils.d(payUrl);
                payWebView.loadUrl(payUrl);
                centerText.setText(payUrl.replace("https://", "").replace("http://", ""));
            } else {
                payWebView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.wrapHtml(payUrl), "text/html", "utf-8", null);
                centerText.setText("");
            }
        }
    }


    /**
     * Destroys the WebView before detaching it and drops the reference, then dismisses a showing
     * dialog so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放WebView资源
        if (payWebView != null) {
            payWebView.destroy();
            webContainer.removeAllViews();
            payWebView = null;
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }

        // 恢复in-app-messaging
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
    }

    /**
     * The new address is sent in a checkout first and applied in its callback, so the UI changes
     * only after the check succeeds; checkout sends nothing in order mode, so the event has no
     * effect there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressSelectedEvent event) {
        if (event.isValid()) {
            checkoutWithAddress(() -> onAddressEvent(event), event.getAddress().getId().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentEvent event) {
        throw new NullPointerException();
    }

    /**
     * Flipping only runs with more than one notice, so only then is it stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (binding != null && notices.size() > 1) {
            binding.rollView.stopFlipping();
        }
    }

    /**
     * Restarts flipping for multiple notices, then handles the return from an external payment
     * flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding != null && !binding.rollView.isFlipping() && notices.size() > 1) {
            binding.rollView.startFlipping();
        }
        // 支付后返回时跳转订单详情
        if (payTypes != null && payIndex >= 0 && payTypes.size() > payIndex && payTypes.get(payIndex).getPay_identification().equals("8") && awaitingReturn) {
            OrderDetailActivity.start(activityContext, orderId);
            exitActivity();
        }
    }

    /**
     * Copies the existing order's billing address and shipping fields into this screen, so "same
     * as shipping" and the billing summary work in order mode.
     */
    private void applyOrderDetail(OrderDetailBean.DataBean info) {
        if (info == null) {
            return;
        }
        if (info.getBilling_address() != null) {
            billingAddress = info.getBilling_address();
        }

        // shipping_address is assumed present once data exists.
        OrderDetailBean.DataBean.ShippingAddressBean shippingAddress = info.getShipping_address();
        firstName = shippingAddress.getFirst_name();
        lastName = shippingAddress.getLast_name();
        street = shippingAddress.getAddress();
        city = shippingAddress.getCity();
        country = shippingAddress.getCountry();
        state = shippingAddress.getState();
        postCode = shippingAddress.getPost_code();
        contactNumber = shippingAddress.getContact_number();
        countryCode = shippingAddress.getCountry_code();
        stateCode = shippingAddress.getState_code();
        areaCode = shippingAddress.getArea_code();
        // Same format as in applySelectedAddress, shown in the billing form's summary line.
        fullAddress = firstName + " " + lastName + "\n" + street + ", " + city + " " + postCode + ", " + state + ", " + country + ", " + contactNumber;
    }

    /**
     * Billing address sent with rechecks and attached to checkUpBean; it comes from order detail
     * or the submitted billing form.
     */
    private OrderDetailBean.DataBean.BillingAddressBean billingAddress;


    /**
     * Billing and card form shown inside the payment dialog.
     */
    private AddressFormBinding addressBinding;
    private AddressBean.AddresslistBean selectedAddress;


    /**
     * Country list and the state list for the chosen country; states is replaced each time a
     * country's zones are fetched.
     */
    private ArrayList<CountryZoneBean.CountryListBean> countries = new ArrayList<>();
    private ArrayList<CountryZoneBean.CountryListBean> states = new ArrayList<>();
    /**
     * Indexes chosen in the current session; -1 means nothing chosen, and onZoneClicked requires a
     * country.
     */
    private int countryIndex = -1;
    private int stateIndex = -1;
    /**
     * Last confirmed country and state positions, restored from PrefStore and used as the pickers'
     * initial selection.
     */
    private int countryPos = 0;
    private int statePos = 0;

    /**
     * 初始化地址绑定
     */
    private void initAddressBinding() {
        // Builds the billing form once and wires its radios, pickers, submit button and card-field
        // validation; "same as shipping" is selected initially.
        addressBinding = AddressFormBinding.inflate(getLayoutInflater());

        // 地址类型选择监听器
        addressBinding.sameAsShippingRadio.setChecked(true);
        addressBinding.addressSummaryText.setVisibility(View.VISIBLE);
        // The two radios are toggled by hand and isNewBilling records which is active; the
        // new-billing fields are visible only while it is true.
        addressBinding.newBillingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNewBilling) {
                    addressBinding.sameAsShippingRadio.setChecked(false);
                    addressBinding.newBillingRadio.setChecked(true);
                    addressBinding.billingFormContainer.setVisibility(View.VISIBLE);
                    addressBinding.billingBackground.setBackgroundResource(R.drawable.rect_f0f0f0_3dp);
                    isNewBilling = true;
                }
            }
        });

        addressBinding.sameAsShippingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNewBilling) {
                    addressBinding.sameAsShippingRadio.setChecked(true);
                    addressBinding.newBillingRadio.setChecked(false);
                    addressBinding.billingFormContainer.setVisibility(View.GONE);
                    addressBinding.billingBackground.setBackground(null);
                    isNewBilling = false;
                }
            }
        });
        addressBinding.countryRow.setOnClickListener(this::openCountryPicker);
        addressBinding.submitButton.setOnClickListener(this::onSubmitBillingClicked);
        addressBinding.zoneRow.setOnClickListener(this::onZoneClicked);
        // CVV监听
        addressBinding.cvvText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly three characters counts as valid; any other length shows the tip.
                if (s == null || s.length() != 3) {
                    cvvValid = false;
                    addressBinding.cvvTip.setVisibility(View.VISIBLE);
                } else {
                    addressBinding.cvvTip.setVisibility(View.INVISIBLE);
                    cvvValid = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 卡号监听
        addressBinding.cardNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Thirteen or more characters counts as valid; the length is the only check made
                // here.
                if (s == null || s.length() < 13) {
                    addressBinding.cardNumberTip.setVisibility(View.VISIBLE);
                    cardNumberValid = false;
                } else {
                    cardNumberValid = true;
                    addressBinding.cardNumberTip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addressBinding.expiryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpiryPicker();
            }
        });
    }


    /**
     * Opens address selection; the chosen address comes back as an AddressSelectedEvent.
     */
    private void openShippingAddress(View view) {
        ShippingAddressActivity.start(activityContext, "choice");
    }


    /**
     * 展开所有订单项
     *
     * @param view
     */
    private void expandGoods(View view) {
        // Lists with one item were never collapsed, so there is nothing to expand.
        if (allGoodsList.size() > 1) {
            goodsList.clear();
            goodsList.addAll(allGoodsList);
            goodsAdapter.notifyDataSetChanged();
            binding.imgLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Current year and month from initYearMonth; the expiry picker uses them as its earliest
     * selectable date.
     */
    private int expiryMonth = 0;
    private int expiryYear = 0;

    /**
     * Built once and reused, so its range stays as computed at first use.
     */
    private TimePickerView expiryPicker;


    /**
     * 初始化年月点选期
     */
    private void showExpiryPicker() {
        // The dim overlay belongs to the payment dialog, so createPayDialog must have run.
        dimView.setVisibility(View.VISIBLE);
        // An existing picker that is not showing is simply shown again.
        if (expiryPicker != null && !expiryPicker.isShowing()) {
            expiryPicker.show();
            return;
        }
        Calendar selectCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so expiryMonth 3 becomes index 2 and the range starts on
        // the first day of that month.
        if (expiryMonth > 0) {
            startDate.set(expiryYear, expiryMonth - 1, 1);
        }
        // The end is set about twenty years after expiryYear.
        Calendar endDate = Calendar.getInstance();
        // 终点时间为20年后
        endDate.set(expiryYear + 20, 12, 12);
        // Only year and month wheels are enabled; a confirmed date is written to the expiry field
        // through CommonUtils.formatMonthYear.
        expiryPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                addressBinding.expiryText.setText(CommonUtils.formatMonthYear(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText(getString(R.string.payment_card_expiration))
                .setTitleSize(16)
                .setSubmitText(getString(R.string.address_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setSubCalSize(14)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF333333)
                .setTitleBgColor(activityContext.getColor(R.color.white))
                .setBgColor(activityContext.getColor(R.color.white))
                .setRangDate(startDate, endDate)
                .setContentTextSize(16)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(0xFF666666)
                .setLineSpacingMultiplier(2.f)
                .setDividerColor(activityContext.getColor(R.color.color_F0F0F0))
                .setDividerType(WheelView.DividerType.FILL)
                .isDialog(true)
                .build();
        // Hides the shared dim overlay when the picker closes.
        expiryPicker.setOnDismissListener((o) -> hideDateDim(o));

        // 配置弹出窗口样式
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度：全屏
                ViewGroup.LayoutParams.WRAP_CONTENT, // 高度：根据内容自适应
                Gravity.BOTTOM
        );

        ((FrameLayout.LayoutParams) params).leftMargin = 0;
        ((FrameLayout.LayoutParams) params).rightMargin = 0;
        // Pins the picker to the bottom at full width; the window's own dim is cleared because
        // dimView already darkens the dialog.
        expiryPicker.getDialogContainerLayout().setLayoutParams(params);
        Window window = expiryPicker.getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置宽度为全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.advertising_dialog_anim);
        expiryPicker.show();
    }

    /**
     * Dismiss listener for the expiry picker; only hides dimView.
     */
    private void hideDateDim(Object o) {
        dimView.setVisibility(View.GONE);
    }


    /**
     * 选择国家
     *
     * @param view
     */
    private void openCountryPicker(View view) {
        // Flips the arrow icon and dims the dialog before the picker opens; the picker's dismiss
        // listener restores both.
        addressBinding.countryArrowImage.setImageResource(R.mipmap.qa_sub);
        dimView.setVisibility(View.VISIBLE);
        showCountryPicker();
    }

    /**
     * 加载国家列表
     */
    private void loadCountries() {
        // Restores the saved "country_state" positions, so "3_7" gives countryPos 3 and statePos
        // 7.
        String position = PrefStore.getCountryZonePosition(activityContext);
        if (position != null && position.contains("_")) {
            String[] split = position.split("_");
            countryPos = Integer.parseInt(split[0]);
            statePos = Integer.parseInt(split[1]);
        }
        // Loads all countries; in order mode success then runs recheckOrder, which needs this list
        // to resolve the billing country code.
        ApiClient.getInstance().getCountryZones(activityContext, new ApiCallback<CountryZoneBean>() {
            @Override
            protected void onSuccess(CountryZoneBean response) {
                if (response == null) {
                    return;
                }
                countries.clear();
                countries.addAll(response.getCountry_list());
                // Only order mode chains into the recheck here.
                if (mode.equals("order")) {
                    recheckOrder(null);
                }
            }
        });
    }

    /**
     * Shows the country picker, creating it on first use with countryPos preselected; without
     * loaded countries it starts a load instead.
     */
    private void showCountryPicker() {
        // 加载一次
        if (countries.size() <= countryPos && countryPos != 0) {
            // A saved position beyond the list is reset to 0 and this tap does not open the
            // picker; for example countryPos 50 with 30 countries returns here.
            countryPos = 0;
            return;
        }
        // 如果有国家选择弹窗就直接显示即可
        if (countryPicker != null) {
            countryPicker.show();
            return;
        }

        // 加载选项
        if (countries.size() == 0) {
            // Nothing to show yet, so the arrow and dim are restored and the list is loaded for
            // the next tap.
            addressBinding.countryArrowImage.setImageResource(R.mipmap.qa_add);
            dimView.setVisibility(View.GONE);
            loadCountries();
            return;
        }


        // 弹出框
        countryPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            // Confirming a different country resets the state selection, sets the area code and
            // country code, and fetches that country's states.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (countries.size() == 0) {
                    return;
                }
                if (countryIndex != options1) {
                    // 每次切换选择重置index
                    countryIndex = options1;
                    stateIndex = -1;
                    addressBinding.zoneText.setText("");
                    // 重新赋值区号
                    countryAreaCode = countries.get(options1).getArea_code();
                    // Area codes are shown with a leading "+", so "1" becomes "+1".
                    if (!countryAreaCode.startsWith("+")) {
                        countryAreaCode = "+" + countryAreaCode;
                    }
                    addressBinding.areaCodeText.setText(countryAreaCode);
                    countryCode = countries.get(options1).getCountry_code();
                    // 加载州
                    ApiClient.getInstance().getStateZones(activityContext, countries.get(options1).getId() + "", new ApiCallback<CountryZoneBean>() {
                        @Override
                        public void onSuccess(CountryZoneBean response) {
                            if (response == null) {
                                return;
                            }
                            states.clear();
                            states.addAll(response.getCountry_list());
                        }
                    });
                }
                // Reselecting the current country only rewrites its name.
                String countryName = countries.get(options1).getPickerViewText();
                addressBinding.countryText.setText(countryName);
            }
        }).setTitleText(getString(R.string.address_country))
                .setTitleSize(16)
                .setSubmitText(getString(R.string.address_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setSubCalSize(14)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF333333)
                .setTitleBgColor(activityContext.getColor(R.color.white))
                .setBgColor(activityContext.getColor(R.color.white))
                .setContentTextSize(16)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTypeface(Typeface.DEFAULT)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(0xff666666)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(activityContext.getColor(R.color.color_F0F0F0))
                .setDividerType(WheelView.DividerType.FILL)
                .setCyclic(false, false, false)
                .setSelectOptions(countryPos)
                .isDialog(true)
                .build();
        // 设置数据
        countryPicker.setPicker(countries);
        // Restores the arrow and removes the dim overlay whenever the picker closes.
        countryPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                addressBinding.countryArrowImage.setImageResource(R.mipmap.qa_add);
                dimView.setVisibility(View.GONE);
            }
        });

        // 配置弹出窗口样式
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度：全屏
                ViewGroup.LayoutParams.WRAP_CONTENT, // 高度：根据内容自适应
                Gravity.BOTTOM
        );

        ((FrameLayout.LayoutParams) params).leftMargin = 0;
        ((FrameLayout.LayoutParams) params).rightMargin = 0;
        // Same bottom, full-width placement as the expiry picker.
        countryPicker.getDialogContainerLayout().setLayoutParams(params);
        Window window = countryPicker.getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置宽度为全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.advertising_dialog_anim);
        countryPicker.show();
    }

    /**
     * Built once; setPicker is not called again, so later changes to countries do not reach it.
     */
    private OptionsPickerView countryPicker;


    private OptionsPickerView zonePicker;

    /**
     * 选择州
     *
     * @param view
     */
    private void onZoneClicked(View view) {
        // A state can only be picked after a country, because states are loaded per country.
        if (countryIndex == -1) {
            ToastUtils.showShort(R.string.address_choose_country);
            return;
        }
        // With no states cached, fetches them and opens the picker from the callback; a null
        // response restores the arrow and dim.
        if (states.size() == 0) {
            ApiClient.getInstance().getStateZones(activityContext, countries.get(countryIndex).getId() + "", new ApiCallback<CountryZoneBean>() {
                @Override
                protected void onSuccess(CountryZoneBean response) {
                    if (response == null) {
                        addressBinding.zoneArrowImage.setImageResource(R.mipmap.qa_add);
                        dimView.setVisibility(View.GONE);
                        return;
                    }
                    states.clear();
                    states.addAll(response.getCountry_list());
                    // An empty state list for a country is reported as a network error and no
                    // picker opens.
                    if (states.size() == 0) {
                        ToastUtils.showShort(R.string.common_neterror);
                        return;
                    }
                    addressBinding.zoneArrowImage.setImageResource(R.mipmap.qa_sub);
                    dimView.setVisibility(View.VISIBLE);
                    showZonePicker();
                }
            });
            return;
        }

        addressBinding.zoneArrowImage.setImageResource(R.mipmap.qa_sub);
        dimView.setVisibility(View.VISIBLE);
        showZonePicker();
    }


    private void showZonePicker() {
        // When the current country differs from the last confirmed one, the saved state position
        // no longer applies.
        if (countryIndex != countryPos) {
            statePos = 0;
        }
        // The existing picker is reused with the current states list and stateIndex, which is -1
        // right after a country change.
        if (zonePicker != null) {
            zonePicker.setPicker(states);
            zonePicker.setSelectOptions(stateIndex);

            zonePicker.show();
            return;
        }
        // 弹出框
        zonePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (states.size() == 0) {
                    return;
                }
                // Records the state, its code for billing, and the confirmed country/state pair.
                String pickerViewText = states.get(options1).getPickerViewText();
                stateIndex = options1;
                addressBinding.zoneText.setText(pickerViewText);
                stateCode = states.get(options1).getState_code();
                countryPos = countryIndex;
                statePos = stateIndex;
                // Persisted as "countryPos_statePos", the form loadCountries parses back.
                PrefStore.setCountryZonePosition(activityContext, countryPos + "_" + statePos);
            }
        }).setTitleText(getString(R.string.address_zone))
                .setTitleSize(16)
                .setSubmitText(getString(R.string.address_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setSubCalSize(14)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF333333)
                .setTitleBgColor(activityContext.getColor(R.color.white))
                .setBgColor(activityContext.getColor(R.color.white))
                .setContentTextSize(16)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setTypeface(Typeface.DEFAULT)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(0xff666666)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(activityContext.getColor(R.color.color_F0F0F0))
                .setDividerType(WheelView.DividerType.FILL)
                .setCyclic(false, false, false)
                .setSelectOptions(statePos)
                .isDialog(true)
                .build();
        // 设置数据
        zonePicker.setPicker(states);
        // Restores the arrow and removes the dim overlay when the zone picker closes.
        zonePicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                addressBinding.zoneArrowImage.setImageResource(R.mipmap.qa_add);
                dimView.setVisibility(View.GONE);
            }
        });

        // 配置弹出窗口样式
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度：全屏
                ViewGroup.LayoutParams.WRAP_CONTENT, // 高度：根据内容自适应
                Gravity.BOTTOM
        );

        ((FrameLayout.LayoutParams) params).leftMargin = 0;
        ((FrameLayout.LayoutParams) params).rightMargin = 0;
        zonePicker.getDialogContainerLayout().setLayoutParams(params);
        Window window = zonePicker.getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置宽度为全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.advertising_dialog_anim);
        zonePicker.show();
    }

    /**
     * 创建支付弹窗
     */
    private void createPayDialog() {
        // Builds the bottom payment dialog and its WebView once, caching header and control views
        // that later methods toggle.
        payWebView = new WebView(activityContext);

        // Full-width bottom sheet; cancelable, so back-press reaches the cancel listener below.
        payDialog = new Dialog(this, R.style.CustomDialog);
        payDialog.setContentView(R.layout.activity_payment_method_pay_dialog);
        Window window = payDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.advertising_dialog_anim);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        payDialog.setCancelable(true);
        // Every view lookup happens here, so methods such as showPayWebView and showPaymentResult
        // need this to have run.
        webContainer = payDialog.findViewById(R.id.ll_webview);
        dimView = payDialog.findViewById(R.id.view_dim);
        progressBar = payDialog.findViewById(R.id.bar);
        centerText = payDialog.findViewById(R.id.tv_center);
        refreshText = payDialog.findViewById(R.id.tv_refresh);
        cancelText = payDialog.findViewById(R.id.tv_cancel);
        refreshImage = payDialog.findViewById(R.id.img_refresh);
        rightImage = payDialog.findViewById(R.id.img_right);

        // The WebView must be attached before configureWebView reads its layout params as
        // LinearLayout params.
        webContainer.addView(payWebView);
        configureWebView();


        // Cancelling first checks whether a started payment should jump to order detail, then
        // closes the dialog.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaymentResult();
                payDialog.dismiss();
            }
        });
        rightImage.setOnClickListener(this::dismissPayDialog);

        // Back-press or outside-tap cancel runs the same result check as the cancel button.
        payDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                checkPaymentResult();
            }
        });

        // The refresh button's action depends on payState; the refresh icon always reloads the
        // cached page.
        refreshText.setOnClickListener(this::onRefreshClicked);
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayPage();
            }
        });
    }


    /**
     * 展示支付结果
     *
     * @param isSuccess
     */
    private void showPaymentResult(boolean isSuccess) {
        // The result view is inflated lazily and reused; the buttons are rebound on every call.
        if (resultBinding == null) {
            initResultBinding();
        }
        resultBinding.successView.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        resultBinding.failureView.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        if (isSuccess) {
            // On success a countdown runs and goes home when it completes.
            resultBinding.countdownView.start(100.0F, () -> goHomeIfAlive());
        }
        // The button handlers close the dialog and open support, order detail, home, or order-mode
        // payment.
        resultBinding.contactButton.setOnClickListener((v) -> openContactPage(v));
        resultBinding.orderDetailButton.setOnClickListener((v) -> goToOrderDetailIfAlive(v));
        resultBinding.doneButton.setOnClickListener((v) -> onOrderDoneClicked(v));
        resultBinding.enterOrderButton.setOnClickListener((v) -> enterOrderMode(v));
        resultBinding.homeButton.setOnClickListener((v) -> goToHome(v));
        // Switches the dialog header to result mode and replaces whatever the container showed
        // with the result view.
        if (payDialog != null) {
            refreshImage.setVisibility(View.GONE);
            refreshText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            centerText.setText(isSuccess ? getString(R.string.payment_successful) : getString(R.string.payment_unsuccessful));
            // Removing the WebView here means loadPayWebPage must add it back before another page
            // shows.
            webContainer.removeAllViews();
            webContainer.addView(resultBinding.getRoot());
            if (!payDialog.isShowing()) {
                payDialog.show();
            }
        }
    }

    /**
     * Tapping the countdown switches the view to the failure state.
     */
    private void initResultBinding() {
        resultBinding = PaymentResultBinding.inflate(getLayoutInflater());
        resultBinding.countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentResult(false);
            }
        });
    }


    /**
     * Closes the flow: finishes this screen and any product detail, refreshes cart and other
     * listeners, then opens the order detail for orderId.
     */
    private void onOrderDoneClicked(View view) {
        payDialog.dismiss();
        // Finishes by class through ActivityStack, so every open instance of these screens is
        // closed.
        ActivityStack.finishActivityOfClass(ConfirmOrderActivity.class);
        ActivityStack.finishActivityOfClass(GoodsDetailActivity.class);
        // 这两个是通用刷新
        EventBus.getDefault().post(new CartEvent(true));
        EventBus.getDefault().post(new RefreshEvent(true));
        OrderDetailActivity.start(activityContext, orderId);
    }

    /**
     * Same close-and-open-detail sequence as onOrderDoneClicked, skipped when there is no context.
     */
    private void goToOrderDetailIfAlive(View view) {
        // 提前执行 Activity 校验
        if (activityContext == null) return;

        payDialog.dismiss();
        ActivityStack.finishActivityOfClass(ConfirmOrderActivity.class);
        ActivityStack.finishActivityOfClass(GoodsDetailActivity.class);
        // 这两个是通用刷新
        EventBus.getDefault().post(new CartEvent(true));
        EventBus.getDefault().post(new RefreshEvent(true));
        OrderDetailActivity.start(activityContext, orderId);
    }

    /**
     * Countdown completion target: closes the dialog, posts a CouponEvent and opens the main
     * screen.
     */
    private void goHomeIfAlive() {
        if (activityContext == null) return;
        payDialog.dismiss();
        EventBus.getDefault().post(new CouponEvent(true, 0));
        startActivityByClass(MainActivity.class);
    }

    /**
     * 跳转联系客服
     *
     * @param view
     */
    private void openContactPage(View view) {
        // Opens the support page, passing the selected method's identification; payIndex must be
        // valid.
        WebviewUrlActivity.startWithUrlTitleType(activityContext, ApiUrls.customerServiceUrl, getString(R.string.about_contact), payTypes.get(payIndex).getPay_identification());
    }

    /**
     * Same as goHomeIfAlive without the context check.
     */
    private void goToHome(View view) {
        payDialog.dismiss();
        EventBus.getDefault().post(new CouponEvent(true, 0));
        startActivityByClass(MainActivity.class);
    }

    /**
     * Retry path from the result view: reopens the billing form and, if the order was not in order
     * mode yet, switches to it and re-prices it before updating the title.
     */
    private void enterOrderMode(View view) {
        payState = 2;
        showPayDialog();
        // checkId is cleared so pay requests use the order id rather than the old check.
        if (!mode.equals("order")) {
            checkId = "";
            mode = "order";
            recheckOrder(() -> showOrderPayTitle());
        }
    }

    // 订单支付结果是否已处理
    private volatile boolean isOrderHandled = false;

    /**
     * 配置WebView优化设置
     */
    private void configureWebView() {
        // 优化WebView配置
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payWebView.getLayoutParams();
        // configureWebView: JavaScript, DOM storage and window opening are enabled for payment
        // pages, and caching is off so every load hits the network.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        payWebView.setLayoutParams(params);
        payWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = payWebView.getSettings();
        // 核心性能设置
        settings.setJavaScriptEnabled(true);                    // 启用JavaScript
        settings.setUseWideViewPort(true);                      // 使用宽视口
        settings.setLoadWithOverviewMode(true);                 // 概览模式
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JavaScript打开窗口
        settings.setLoadsImagesAutomatically(true);             // 自动加载图片
        settings.setDefaultTextEncodingName("utf-8");           // 设置默认编码
        // 缓存设置
        settings.setDatabaseEnabled(false);                     // 禁用数据库
        settings.setDomStorageEnabled(true);                    // 启用DOM存储
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列布局
        // LOAD_NO_CACHE makes refresh and reopen fetch fresh pages.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置允许获取位置信息
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // 对滚动条的设置
        payWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The page stays invisible, as set by loadPayWebPage, until loading passes 60 percent; the
        // bar hides at 100.
        payWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (newProgress >= 60) {
                    payWebView.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Web client: after each page finishes it schedules one order-status check, and it sends
        // non-web schemes to external apps.
        payWebView.setWebViewClient(new WebViewClient() {

            // 查询订单状态
            private void pollOrderStatus() {
                // Queries payOrderId; a status other than 1, seen for the first time, ends the
                // flow.
                ApiClient.getInstance().getOrderDetail(activityContext, ConfirmOrderActivity.this.payOrderId, new ApiCallback<OrderDetailBean>() {

                    @Override
                    protected void onSuccess(OrderDetailBean response) {
                        // 检查订单状态是否已经变为非待支付
                        if (response.getData().getOrder_status().intValue() != 1 && !isOrderHandled) {
                            // isOrderHandled stops a later poll from opening the result or detail
                            // a second time.
                            isOrderHandled = true;

                            // 显示支付成功页面
                            if (!TextUtils.isEmpty(ConfirmOrderActivity.this.finalPayUrl)) {
                                // finalPayUrl is set only after a reported success, so that case
                                // shows the success view; otherwise the screens close and order
                                // detail opens.
                                showPaymentResult(true);
                            } else {
                                // 跳转到订单详情
                                if (payDialog != null && !payDialog.isShowing()) {
                                    payDialog.dismiss();
                                }
                                ActivityStack.finishActivityOfClass(ConfirmOrderActivity.class);
                                ActivityStack.finishActivityOfClass(GoodsDetailActivity.class);
                                // 这两个是通用刷新
                                EventBus.getDefault().post(new CartEvent(true));
                                EventBus.getDefault().post(new RefreshEvent(true));
                                OrderDetailActivity.start(activityContext, payOrderId);
                            }
                        }
                    }

                    // Clearing the flag lets the next finished page schedule another check, so
                    // polling happens once per page load rather than on a timer.
                    @Override
                    protected void onFinish() {
                        // 轮询结束
                        isPolling = false;
                    }
                });
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // No poll before a pay order exists, for example while the page shows HTML
                // content.
                if (TextUtils.isEmpty(payOrderId)) return;

                // 页面关闭时直接返回，不轮询
                if (isFinishing()) {
                    return;
                }

                // 页面加载完成后延迟查询订单状态
                if (!isPolling) {
                    // Set before scheduling so several page-finished calls inside the delay cause
                    // only one request.
                    isPolling = true;
                    // Any attached view's handler serves for the delay; the check runs 5 seconds
                    // later on the main thread.
                    binding.tvShippingTip.postDelayed(() -> pollOrderStatus(), 5000L);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d("statusCode" + errorResponse.getStatusCode());
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }


            // Returns true while the activity is finishing, which stops navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (activityContext == null || isFinishing()) {
                    return true;
                }
                // Non-http schemes go to whatever app handles them; with no such app a toast
                // appears and the WebView still does not load the URL.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showLong(getString(R.string.payment_application_not_found));
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

    }

    private void dismissPayDialog(View view) {
        payDialog.dismiss();
    }

    /**
     * Refresh-button mode: 1 reloads the payment page, 2 clears the billing form, 3 treats the
     * payment as done and opens order detail.
     */
    private int payState = 1;


    /**
     * The payState set by showPayWebView or the billing-form paths decides which branch runs.
     */
    private void onRefreshClicked(View view) {
        switch (payState) {
            case 1:
                // 正常支付刷新
                loadPayPage();
                break;
            case 2:
                // 重置账单地址
                resetAddressForm();
                addressBinding.billingFormContainer.requestFocus();
                CommonUtils.hideKeyboard(activityContext, addressBinding.cityText);
                break;
            case 3:
                // 支付完成，跳转订单详情
                ActivityStack.finishActivityOfClass(ConfirmOrderActivity.class);
                ActivityStack.finishActivityOfClass(GoodsDetailActivity.class);
                // 这两个是通用刷新
                EventBus.getDefault().post(new CartEvent(true));
                EventBus.getDefault().post(new RefreshEvent(true));
                OrderDetailActivity.start(activityContext, orderId);
                ToastUtils.showLong(getString(R.string.payment_coinbase_tip));
                break;
        }
    }

    /**
     * 清空账单地址表单
     */
    private void resetAddressForm() {
        // Clears every billing and card field and hides the validation tips.
        addressBinding.areaCodeText.setText("+0");
        addressBinding.countryText.setText("");
        addressBinding.zoneText.setText("");
        addressBinding.streetText.setText("");
        addressBinding.cityText.setText("");
        addressBinding.phoneText.setText("");
        addressBinding.firstNameText.setText("");
        addressBinding.zipText.setText("");
        addressBinding.lastNameText.setText("");
        // Marked filled so showPayDialog does not copy the stored billingAddress back over the
        // cleared form.
        addressFilled = true;
        addressBinding.cardNumberText.setText("");
        addressBinding.cvvText.setText("");
        addressBinding.expiryText.setText("");
        addressBinding.cvvTip.setVisibility(View.INVISIBLE);
        addressBinding.cardNumberTip.setVisibility(View.INVISIBLE);
        addressBinding.expiryTip.setVisibility(View.INVISIBLE);
    }


    /**
     * True once the form holds stored billing data or was reset by the user; it stops
     * fillBillingAddress from running again.
     */
    private boolean addressFilled = false;

    /**
     * Switches the dialog to the payment page, choosing the button mode from the selected method's
     * identification, then loads the page.
     */
    private void showPayWebView() {
        // Without either URL there is nothing to show, so the user sees a network-error toast.
        if (TextUtils.isEmpty(payUrl) && TextUtils.isEmpty(finalPayUrl)) {
            ToastUtils.showLong(R.string.common_neterror);
            return;
        }
        cancelText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        // "5", "6", "7" and "9" get a "complete" button (payState 3), and only "5" also keeps the
        // refresh icon; other methods get a plain refresh (payState 1).
        String payId = payTypes.get(payIndex).getPay_identification();
        if (payId.equals("5") || payId.equals("6") || payId.equals("7") || payId.equals("9")) {
            payState = 3;
            refreshText.setText(getString(R.string.payment_complete));
            if (payId.equals("6") || payId.equals("7") || payId.equals("9")) {
                refreshImage.setVisibility(View.GONE);
            } else {
                refreshImage.setVisibility(View.VISIBLE);

            }
        } else {
            payState = 1;
            refreshImage.setVisibility(View.GONE);
            refreshText.setText(getString(R.string.payment_refresh));
        }
        loadPayWebPage();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 加载WebViewpage
     */
    private void loadPayWebPage() {
        // Reattaches the WebView because the form or result view may have replaced it.
        if (payWebView != null && webContainer != null) {
            webContainer.removeAllViews();
            webContainer.addView(payWebView);
            // finalPayUrl wins over payUrl when both are set.
            String pageUrl = payUrl;
            if (!TextUtils.isEmpty(finalPayUrl)) {
                pageUrl = finalPayUrl;
            }
            // Either way the page starts invisible until the progress callback reveals it.
            if (pageUrl.startsWith("http")) {
                payWebView.setVisibility(View.INVISIBLE);
                payWebView.loadUrl(pageUrl);
                String showText = pageUrl.replace("https://", "").replace("http://", "");
                centerText.setText(showText);
            } else {
                payWebView.setVisibility(View.INVISIBLE);
                // HTML content is rendered against ApiUrls.localImageBase so relative resources
                // resolve.
                payWebView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.wrapHtml(payUrl), "text/html", "utf-8", null);
                centerText.setText("");
            }
        }
    }


    /**
     * Runs when the payment dialog is cancelled; for identifications "1", "5" and "8" with a
     * created pay order outside order mode, it finishes the flow and opens that order's detail.
     */
    private void checkPaymentResult() {
        String payId = payTypes.get(payIndex).getPay_identification();
        // In order mode the order already exists, so the user stays on this screen.
        if ((payId.equals("1") || payId.equals("5") || payId.equals("8")) && CommonUtils.isNotEmpty(payOrderId) && !mode.equals("order")) {
            ActivityStack.finishActivityOfClass(ConfirmOrderActivity.class);
            ActivityStack.finishActivityOfClass(GoodsDetailActivity.class);
            if (initialMode.equals("cart")) {
                EventBus.getDefault().post(new CartEvent(true));
            }
            if (initialMode.equals("order")) {
                EventBus.getDefault().post(new RefreshEvent(true));
            }
            OrderDetailActivity.start(activityContext, payOrderId);
        }
    }


    /**
     * 展示包含账单地址的支付弹窗视图
     */
    private void showPayDialog() {
        // The first call only builds the form and returns without showing it; the next call shows
        // it.
        if (addressBinding == null) {
            initAddressBinding();
            return;
        }

        // Shows the shipping address summary for the "same as shipping" choice.
        if (fullAddress != null) {
            addressBinding.addressSummaryText.setText(fullAddress);
        }
        // Copies stored billing data into the form only once, so later opens keep what the user
        // typed.
        if (!addressFilled && billingAddress != null) {
            fillBillingAddress();
        }
        // "4" hides the card fields; "6", "7" and "9" show them; other identifications leave them
        // as they were.
        String payId = payTypes.get(payIndex).getPay_identification();
        switch (payId) {
            case "4":
                addressBinding.cardInfoHeader.setVisibility(View.GONE);
                addressBinding.cardInfoLayout.setVisibility(View.GONE);
                break;
            case "6":
            case "7":
            case "9":
                addressBinding.cardInfoHeader.setVisibility(View.VISIBLE);
                addressBinding.cardInfoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Sets the dialog header for the billing step; the refresh button becomes a reset,
        // matching payState 2 set by callers.
        if (payDialog != null) {
            cancelText.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);
            refreshImage.setVisibility(View.GONE);
            centerText.setText(getString(R.string.payment_billing_address_title));
            refreshText.setText(getString(R.string.payment_reset));
            webContainer.removeAllViews();
            progressBar.setVisibility(View.GONE);

            webContainer.addView(addressBinding.getRoot());
            if (!payDialog.isShowing()) {
                payDialog.show();
            }
        }
    }

    /**
     * 填充账单地址信息
     */
    private void fillBillingAddress() {
        // Fills the form from the order's billing address and marks it filled.
        addressBinding.areaCodeText.setText(billingAddress.getArea_code());
        addressBinding.countryText.setText(billingAddress.getBillcountry());
        addressBinding.zoneText.setText(billingAddress.getBillprovince());
        addressBinding.streetText.setText(billingAddress.getBilladdress());
        addressBinding.cityText.setText(billingAddress.getBillcity());
        addressBinding.phoneText.setText(billingAddress.getBillphone());
        addressBinding.firstNameText.setText(billingAddress.getBillfirstname());
        addressBinding.zipText.setText(billingAddress.getBillpost());
        addressBinding.lastNameText.setText(billingAddress.getBilllastname());
        addressFilled = true;
    }

    /**
     * 支付
     */
    private void payByType() {
        // Dispatches on the identification of the pay type whose id equals selectedPayId.
        String message = null;
        if (payTypes.size() > 0) {
            for (PayTypeBean.PaylistBean pay : payTypes) {
                // Compared by intValue because both ids are Integer objects.
                if (pay.getId().intValue() == selectedPayId.intValue()) {
                    String payId = pay.getPay_identification();
                    // Identifications "2" to "8" pay directly; "1" first shows a loading tip and
                    // confirms the pay host; any other value, such as "9", does nothing here and
                    // is paid through the billing form.
                    switch (payId) {
                        case "2":
                        case "3":
                        case "4":
                        case "5":
                        case "6":
                        case "7":
                        case "8":
                            payInPlace(message);
                            return;

                        case "1":
                            message = getString(R.string.confirm_pp_tips);
                            LoadingDialogs.showLoading(message);
                            String tips = message;
                            // The tip text is captured for the callback and passed on as the first
                            // pay argument.
                            checkPayUrl(new ContinueCallback() {
                                @Override
                                public void execute() {
                                    payWithChecks(tips);
                                }
                            });
                            break;
                    }
                }
            }
        }
    }

    /**
     * Submits through the order-pay endpoint, refreshing prices first: a recheck in order mode for
     * "6", "7" and "9", or a fresh checkout otherwise.
     */
    private void payWithChecks(String message) {
        // In order mode other identifications skip the recheck and pay at once.
        if (mode.equals("order")) {
            String payId = payTypes.get(payIndex).getPay_identification();
            if (payId.equals("6") || payId.equals("7") || payId.equals("9")) {
                recheckWithAccount(() -> payAfterCheck(message), false);
            } else {
                submitOrderPayment(message, false);
            }
        } else {
            // Outside order mode the check is redone so checkId and totals are current before
            // paying.
            checkoutThen(new ContinueCallback() {
                @Override
                public void execute() {
                    submitOrderPayment(message, false);
                }
            }, false);
        }
    }

    /**
     * Checks required fields in a fixed order and toasts the first empty one, so only one message
     * appears per submit.
     */
    private boolean validateAddressForm() {
        if (TextUtils.isEmpty(addressBinding.countryText.getText())) {
            ToastUtils.showShort(R.string.address_choose_country);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.zoneText.getText())) {
            ToastUtils.showShort(R.string.address_choose_zone);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.firstNameText.getText())) {
            ToastUtils.showShort(R.string.address_choose_name);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.phoneText.getText())) {
            ToastUtils.showShort(R.string.address_choose_mobile);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.lastNameText.getText())) {
            ToastUtils.showShort(R.string.address_choose_last_name);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.streetText.getText())) {
            ToastUtils.showShort(R.string.address_choose_street_address);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.zipText.getText())) {
            ToastUtils.showShort(R.string.address_choose_zip);
            return false;
        }
        if (TextUtils.isEmpty(addressBinding.cityText.getText())) {
            ToastUtils.showShort(R.string.address_choose_city);
            return false;
        }

        return true;
    }

    /**
     * Submits the billing step: checks card fields for card methods, builds the billing address
     * from the form or from the shipping address, attaches it to checkUpBean, then starts payment.
     */
    private void onSubmitBillingClicked(View view) {
        // 检查信用卡信息
        String payId = payTypes.get(payIndex).getPay_identification();
        // For "6", "7" and "9" the CVV must be exactly three characters, the card number
        // non-empty, and the expiry valid by CommonUtils.isValidCardExpiry.
        if (payId.equals("6") || payId.equals("7") || payId.equals("9")) {
            int randomInt = new Random().nextInt(10);
            if (!cvvValid) {
                ToastUtils.showShort(R.string.payment_card_cvv_tips);
                return;
            }
            if (TextUtils.isEmpty(addressBinding.cardNumberText.getText())) {
                ToastUtils.showShort(R.string.payment_card_number_tips);
                return;
            }
            if (!CommonUtils.isValidCardExpiry(addressBinding.expiryText.getText().toString())) {
                ToastUtils.showShort(R.string.payment_card_number_tips);
                return;
            }

        }
        // Card fields are copied into the billing bean even when the method does not show them.
        String expdate = addressBinding.expiryText.getText().toString();
        // Address data comes from the form only when "new billing address" is chosen.
        if (addressBinding.newBillingRadio.isChecked()) {
            if (validateAddressForm()) {
                // State and country come from the picker codes, not from the displayed names.
                billingAddress = new OrderDetailBean.DataBean.BillingAddressBean(
                        addressBinding.firstNameText.getText().toString(), addressBinding.lastNameText.getText().toString(),
                        addressBinding.streetText.getText().toString(), stateCode,
                        countryCode, addressBinding.cityText.getText().toString(), addressBinding.phoneText.getText().toString(),
                        addressBinding.zipText.getText().toString(), addressBinding.areaCodeText.getText().toString(),
                        addressBinding.cardNumberText.getText().toString(), addressBinding.cvvText.getText().toString(),
                        expdate);
                // checkUpBean is null in order mode; there the billing address reaches the server
                // through requestRecheck instead.
                if (checkUpBean != null) {
                    checkUpBean.setBilling_address(billingAddress);
                }
                // "9" confirms the pay host first and then pays through the order-pay path; other
                // methods use payInPlace.
                if (payTypes.get(payIndex).getPay_identification().equals("9")) {
                    checkPayUrl(() -> payAfterPrePay());
                } else {
                    payInPlace(null);
                }
            }
        } else {
            // 使用收货地址作为账单地址
            billingAddress = new OrderDetailBean.DataBean.BillingAddressBean(
                    firstName, lastName,
                    street, isCardPayment(payId) ? stateCode : state,
                    isCardPayment(payId) ? countryCode : country, city, contactNumber,
                    postCode, areaCode,
                    addressBinding.cardNumberText.getText().toString(), addressBinding.cvvText.getText().toString(),
                    expdate);
            // Shipping data is reused; card methods send the state and country codes, others send
            // the names.
            if (checkUpBean != null) {
                checkUpBean.setBilling_address(billingAddress);
            }
            if (payTypes.get(payIndex).getPay_identification().equals("9")) {
                checkPayUrl(() -> payAfterPrePayCoupon());
            } else {
                payInPlace(null);
            }

        }
    }

    /**
     * Identifications whose billing data uses state and country codes.
     */
    private boolean isCardPayment(String payId) {
        return payId.equals("6") || payId.equals("7") || payId.equals("9");
    }

    /**
     * Pays through the check-payment endpoint without a loading indicator.
     */
    private void payDirect(String payId) {
        submitPayment(payId, false);
    }

    /**
     * Continuation after the pay-host check for identification "9" with a new billing address.
     */
    private void payAfterPrePay() {
        payWithChecks(null);
    }

    /**
     * Same continuation for identification "9" when the shipping address is reused.
     */
    private void payAfterPrePayCoupon() {
        payWithChecks(null);
    }

    /**
     * Submits through the check-payment endpoint; in order mode the order is rechecked first for
     * "6", "4" and "7", otherwise it is paid with a loading indicator; other modes redo the
     * checkout first.
     */
    private void payInPlace(String payId) {
        if (mode.equals("order")) {
            String payType = payTypes.get(payIndex).getPay_identification();
            // Recheck sends the current billingAddress so the server has it before the charge.
            if (payType.equals("6") || payType.equals("4") || payType.equals("7")) {
                recheckWithAccount(() -> payDirect(payId), false);
            } else {
                payWithLoading(payId);
            }
        } else {
            // Checkout runs without its loading indicator, and payment follows only if it
            // succeeds.
            checkoutThen(new ContinueCallback() {
                @Override
                public void execute() {
                    submitPayment(payId, false);
                }
            }, false);
        }
    }

    private void payAfterCheck(String payId) {
        submitOrderPayment(payId, false);
    }

    /**
     * Checkout with the current selections and a loading indicator.
     */
    void checkoutAndReturn(ContinueCallback callback) {
        checkoutThen(callback, true);
    }

    /**
     * Checkout with the current selections; the flag only controls the loading indicator.
     */
    void checkoutThen(ContinueCallback callback, boolean showLoading) {
        checkout(callback, false, addressId.toString(), shippingId.toString(), couponId, defaultPayId.toString(), accountWid, showLoading);
    }

    /**
     * Checkout with a different address id before it is applied locally.
     */
    void checkoutWithAddress(ContinueCallback callback, String addressId) {
        checkout(callback, false, addressId, shippingId.toString(), couponId, defaultPayId.toString(), accountWid, true);
    }

    /**
     * Checkout with a chosen coupon; the couponId field changes only when the callback applies the
     * coupon.
     */
    void checkoutWithCoupon(ContinueCallback callback, Integer couponId) {
        checkout(callback, false, addressId.toString(), shippingId.toString(), couponId, defaultPayId.toString(), accountWid, true);
    }

    /**
     * Checkout with another account wid without storing it.
     */
    void checkoutWithPayment(ContinueCallback callback, String accountWid) {
        checkout(callback, false, addressId.toString(), shippingId.toString(), couponId, defaultPayId.toString(), accountWid, true);
    }

    /**
     * 确认订单接口
     */
    void checkout(ContinueCallback callback, boolean addressNofound, String addressId, String shippingId, Integer couponId, String payId, String wid, boolean showLoading) {
        // Copies non-null choices into checkUpBean, skipping address "-1"; earlier values stay
        // when an argument is null.
        if (addressId != null && !addressId.equals("-1")) {
            checkUpBean.setAddress_id(addressId);
        }
        if (wid != null) {
            checkUpBean.setTransfer_id(wid);
        }
        if (payId != null) {
            checkUpBean.setPay_id(payId);
        }
        if (shippingId != null) {
            checkUpBean.setDelivery_id(shippingId);
        }
        if (couponId != null) {
            checkUpBean.setCoupon_id(couponId.toString());
        }
        // Only a non-empty remark replaces the stored comment, so clearing the field keeps the
        // previous text.
        if (!TextUtils.isEmpty(binding.etRemarks.getText().toString())) {
            checkUpBean.setUser_comments(binding.etRemarks.getText().toString());
        }

        // Only cart and goods modes send the request; in order mode nothing is sent and the
        // callback never runs.
        if (mode != null && (mode.equals("cart") || mode.equals("goods"))) {
            // The whole bean is sent as JSON.
            ApiClient.getInstance().getCheckInfo(activityContext, new Gson().toJson(checkUpBean), showLoading, new ApiCallback<DataResponse<CheckInfoBean>>() {
                @Override
                public void onSuccess(DataResponse<CheckInfoBean> response) {
                    if (response == null) {
                        return;
                    }

                    if (response.getData() == null) {
                        return;
                    }

                    if (response.getData().getCheck_info() == null) {
                        return;
                    }
                    // checkId, totals and orderTotal are refreshed on every successful check.
                    checkInfo = response.getData().getCheck_info();
                    checkId = response.getData().getCheck_id().toString();
                    orderTotal = checkInfo.getItem_total();
                    showCheckTotals(checkInfo);
                    // Goods are loaded only on the first success; an empty goods list closes the
                    // screen.
                    if (goodsList.size() == 0) {
                        allGoodsList = response.getData().getCheck_info().getGoods_list();
                        if (allGoodsList.size() <= 0) {
                            exitActivity();
                            return;
                        }
                        // A single item shows fully; with more, only the first shows and the
                        // expand arrow appears.
                        if (allGoodsList.size() == 1) {
                            binding.imgLoad.setVisibility(View.GONE);
                            goodsList.addAll(allGoodsList);
                        } else {
                            goodsList.addAll(allGoodsList.subList(0, 1));
                            binding.imgLoad.setVisibility(View.VISIBLE);
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                    // Continuations such as payment run only after all state above is updated.
                    if (callback != null) {
                        callback.execute();
                    }
                }
            });
        }
    }

    /**
     * Pays through the order-pay endpoint with checkId and orderId; identification "9" shows a
     * result directly, others open the returned pay page.
     */
    private void submitOrderPayment(String payId, boolean showLoading) {
        // The payId argument carries whatever text the caller passed, sometimes the loading tip or
        // null.
        ApiClient.getInstance().payOrder(activityContext, checkId, orderId, payId, showLoading, new ApiCallback<PayBean>() {
            @Override
            public void onSuccess(PayBean response) {
                if (response == null) {
                    return;
                }
                // The server message is always shown, even when data is missing.
                ToastUtils.showLong(response.getMsg());
                if (response.getData() == null) {
                    return;
                }
                if (mode.equals("cart")) {
                    EventBus.getDefault().post(new CartEvent(true));
                }

                // payIndex selects which response handling applies.
                String id = payTypes.get(payIndex).getPay_identification();
                if (id.equals("9")) {
                    // A returned order id switches the screen to order mode, so a retry pays that
                    // order.
                    orderId = response.getData().getId();
                    if (CommonUtils.isNotEmpty(orderId)) {
                        mode = "order";
                        checkId = "";
                        showOrderPayTitle();
                    }
                    // Code 10200 counts as success; the pay URL is stored as finalPayUrl for later
                    // reopen, and anything else shows the failure view.
                    if (response.getCode() != 10200) {
                        showPaymentResult(false);
                    } else {
                        finalPayUrl = response.getData().getPay_url();
                        showPaymentResult(true);
                    }
                    return;
                }
                // The page is cached under selectedPayId so the pay button can reopen it without a
                // new order.
                payUrl = response.getData().getPay_url();
                payOrderId = response.getData().getId();
                // payUrlMap is created by loadPayTypes, which must have succeeded.
                payUrlMap.put(selectedPayId + "", payUrl);
                showPayWebView();
                if (payDialog != null && !payDialog.isShowing()) {
                    payDialog.show();
                }
                payWebView.requestFocus();
            }
        });
    }

    /**
     * 确认订单提交
     *
     * @param payId
     */
    private void submitPayment(String payId, boolean showLoading) {
        // Pays through the check-payment endpoint; the handling depends on the method: page,
        // result, external return or success screen.
        ApiClient.getInstance().checkPayment(activityContext, checkId, orderId, payId, showLoading, new ApiCallback<PayBean>() {
            @Override
            protected void onError() {
                super.onError();
                // Request errors show the failure view while the activity is alive.
                if (activityContext != null && !isFinishing()) {
                    showPaymentResult(false);
                }
            }

            @Override
            protected void onSuccess(PayBean response) {
                if (response == null) {
                    return;
                }
                // With no data, the message is shown; one specific message starts a lookup of an
                // already created order.
                if (response.getData() == null) {
                    if (response.getMsg() != null) {
                        ToastUtils.showLong(response.getMsg());
                        if (response.getMsg() != null && response.getMsg().equals("App is not open")) {
                            // Takes the first order from the listing fetched with these arguments
                            // as the latest.
                            ApiClient.getInstance().getOrders(activityContext, "1", "1", false, new ApiCallback<OrderBean>() {
                                @Override
                                protected void onSuccess(OrderBean response) {
                                    if (response == null) {
                                        return;
                                    }
                                    if (response.getData() != null && response.getData().getOrder_list().size() != 0) {
                                        // 获取最新订单
                                        OrderBean.DataBean.OrderListBean order = response.getData().getOrder_list().get(0);
                                        // 校验金额是否一致
                                        if (CommonUtils.isPositiveNumber(order.getItem_total()) && CommonUtils.isPositiveNumber(orderTotal)
                                                && Float.parseFloat(order.getItem_total()) == Float.parseFloat(orderTotal)) {
                                            orderId = response.getData().getOrder_list().get(0).getId();
                                            orderNumber = response.getData().getOrder_list().get(0).getOrder_number();
                                            // 切换为订单支付
                                            mode = "order";
                                            // Adopting the order clears checkId and shows the
                                            // failure view, so the user can retry in order mode.
                                            checkId = "";
                                            showPaymentResult(false);
                                            showOrderPayTitle();
                                        }
                                    }
                                }
                            });
                        }
                    }
                    return;
                }
                // The order id is kept for order detail, return handling and success screens.
                orderId = response.getData().getId();
                if (mode.equals("cart")) {
                    EventBus.getDefault().post(new CartEvent(true));
                }
                String id = payTypes.get(payIndex).getPay_identification();
                // For "6", "7", "4" and "9" a non-empty pay URL opens the page; otherwise the
                // result is shown by response code after switching to order mode.
                if (id.equals("6") || id.equals("7") || id.equals("4") || id.equals("9")) {
                    payUrl = response.getData().getPay_url();
                    if (CommonUtils.isNotEmpty(payUrl)) {
                        payOrderId = response.getData().getId();
                        showPayWebView();
                        if (payDialog != null && !payDialog.isShowing()) {
                            payDialog.show();
                        }
                        payWebView.requestFocus();
                        return;
                    }
                    // Order mode lets a retry pay the same order.
                    if (CommonUtils.isNotEmpty(orderId)) {
                        mode = "order";
                        checkId = "";
                        showOrderPayTitle();
                    }
                    if (response.getCode() != 10200) {
                        showPaymentResult(false);
                    } else {
                        finalPayUrl = response.getData().getPay_url();
                        showPaymentResult(true);
                    }
                    return;
                }

                // The user pays outside the app; onResume opens order detail when they return.
                if (id.equals("8")) {
                    awaitingReturn = true;
                }
                // "2" goes straight to the success screen with the selected child account's text,
                // then closes this screen.
                if (id.equals("2")) {
                    // The account text is filled only once, from the selected child account.
                    if (TextUtils.isEmpty(account)) {
                        int pos = payTypes.get(payIndex).getSelected_child();
                        PayTypeBean.PaylistBean.ChildrenBean accounts = payTypes.get(payIndex).getAccounts().get(pos);
                        account = accounts.getAccount();
                    }
                    PaySuccessfullyActivity.start(activityContext, orderId, discount, account);
                    finish();
                    return;
                }
                // A stored successful URL just reopens the page.
                if (!TextUtils.isEmpty(finalPayUrl)) {
                    showPayWebView();
                    return;
                }
                payUrl = response.getData().getPay_url();
                payOrderId = response.getData().getId();
                if (payUrl != null) {
                    payUrlMap.put(selectedPayId + "", payUrl);
                    // 支付完成，直接进入成功页
                    if (payUrl.equals("###")) {
                        // The "###" pay_url is handled like "2": success screen, then finish.
                        if (TextUtils.isEmpty(account)) {
                            int pos = payTypes.get(payIndex).getSelected_child();
                            PayTypeBean.PaylistBean.ChildrenBean accounts = payTypes.get(payIndex).getAccounts().get(pos);
                            account = accounts.getAccount();
                        }
                        PaySuccessfullyActivity.start(activityContext, orderId, discount, account);
                        finish();
                        return;
                    }
                }
                // Any other value opens the pay page in the dialog.
                showPayWebView();
                if (payDialog != null && !payDialog.isShowing()) {
                    payDialog.show();
                }
                payWebView.requestFocus();
            }
        });
    }

    /**
     * Fetches the current pay host; when ApiUrls.paymentBaseUrl lacks it, the base URL's host is
     * replaced before continuing. The callback never runs on request failure, missing data or a
     * malformed base URL.
     */
    private void checkPayUrl(ContinueCallback continueCallback) {
        ApiClient.getInstance().getWebInfo(activityContext, new ApiCallback<WebInfoBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(WebInfoBean webInfoBean) {
                // Missing data stops the flow silently.
                if (webInfoBean.getData() == null) {
                    return;
                }
                // containsgives a substring check against the whole base URL, not only its host.
                if (ApiUrls.paymentBaseUrl.contains(webInfoBean.getData().getPay_url())) {
                    continueCallback.execute();
                } else {
                    try {
                        URL url = new URL(ApiUrls.paymentBaseUrl);
                        String host = url.getHost();
                        // replaceAll treats the old host as a regular expression and swaps every
                        // match in the base URL.
                        ApiUrls.paymentBaseUrl = ApiUrls.paymentBaseUrl.replaceAll(host, webInfoBean.getData().getPay_url());
                        continueCallback.execute();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Re-prices the current order with the selected account and a loading indicator.
     */
    final void recheckOrder(ContinueCallback callback) {
        recheckWithAccount(callback, true);
    }

    /**
     * Recheck using accountWid as the wallet candidate.
     */
    private void recheckWithAccount(ContinueCallback callback, boolean showProgress) {
        requestRecheck(callback, accountWid, showProgress);
    }

    /**
     * Check-payment request with a loading indicator.
     */
    private void payWithLoading(String payId) {
        submitPayment(payId, true);
    }

    /**
     * 使用指定账户重新确认订单
     *
     * @param payId
     */
    final void recheckWithSelection(ContinueCallback callback, String payId) {
        // Recheck using a given id as the wallet candidate.
        requestRecheck(callback, payId, true);
    }

    private void requestRecheck(ContinueCallback callback, String payId, boolean showProgress) {
        // The wallet id goes out only when payMode is "2"; otherwise it is null.
        String walletId = null;
        if (payMode.equals("2")) {
            walletId = payId;
        }
        // The body carries the order id, defaultPayId as pay id, the optional wallet id and any
        // known billing address.
        ReCheckUpBean reCheckUpBean = new ReCheckUpBean(orderId, defaultPayId.toString(), walletId);
        if (billingAddress != null) {
            reCheckUpBean.setBilling_address(billingAddress);
        }
        // Refreshes totals, runs the callback, then pre-fills the billing form once from the
        // order's stored billing data.
        ApiClient.getInstance().getRePay(activityContext, new Gson().toJson(reCheckUpBean), showProgress, new ApiCallback<RePayBean>() {
            @Override
            public void onSuccess(RePayBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                // Updates the displayed totals and orderTotal before the callback, so payment code
                // sees the new total.
                showRePayTotals(response.getData());
                if (callback != null) {
                    callback.execute();
                }
                // Pre-fill happens only while countryCode is empty, so data from a selected
                // address or picker is not overwritten.
                if (TextUtils.isEmpty(countryCode) && response.getData().getBilling_address() != null) {
                    OrderDetailBean.DataBean.BillingAddressBean billingAddress = response.getData().getBilling_address();
                    ConfirmOrderActivity.this.countryCode = response.getData().getBilling_address().getBillcountry();
                    stateCode = response.getData().getBilling_address().getBillprovince();
                    addressBinding.expiryText.setText(billingAddress.getExp_date());
                    addressBinding.cardNumberText.setText(billingAddress.getCardnum());
                    addressBinding.cvvText.setText(billingAddress.getCvv());
                    addressBinding.firstNameText.setText(billingAddress.getBillfirstname());
                    addressBinding.lastNameText.setText(billingAddress.getBilllastname());
                    addressBinding.zipText.setText(billingAddress.getBillpost());
                    addressBinding.streetText.setText(billingAddress.getBilladdress());
                    addressBinding.streetText.setText(billingAddress.getBilladdress());
                    addressBinding.cityText.setText(billingAddress.getBillcity());
                    addressBinding.phoneText.setText(billingAddress.getBillphone());
                    // 更新国家州
                    if (!TextUtils.isEmpty(countryCode) && countries.size() > 0) {
                        // Finds the country by code to set its name, index and area code, then
                        // loads its states and selects the one whose code matches stateCode; this
                        // needs countries to be loaded already.
                        for (int i = 0; i < countries.size(); i++) {
                            CountryZoneBean.CountryListBean countryItem = countries.get(i);
                            if (countryItem.getCountry_code().equals(countryCode)) {
                                country = countryItem.getName();
                                countryIndex = i;
                                countryPos = countryIndex;
                                addressBinding.countryText.setText(country);
                                addressBinding.areaCodeText.setText(countryItem.getArea_code());
                                // The stored state code is matched against the fetched states, and
                                // the first match sets the state name and indexes.
                                ApiClient.getInstance().getStateZones(activityContext, countryItem.getId().toString(), new ApiCallback<CountryZoneBean>() {
                                    @Override
                                    public void onSuccess(CountryZoneBean response) {
                                        states.clear();
                                        states.addAll(response.getCountry_list());

                                        if (states.size() > 0) {
                                            for (int j = 0; j < states.size(); j++) {
                                                CountryZoneBean.CountryListBean countryItem = states.get(j);
                                                if (countryItem.getState_code().equals(stateCode)) {
                                                    state = countryItem.getName();
                                                    stateIndex = j;
                                                    statePos = stateIndex;
                                                    addressBinding.zoneText.setText(state);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                });
                                break;
                            }
                        }
                    }

                }

            }
        });
    }

    /**
     * 处理优惠券选择结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the coupon screen's result; only OK results with a coupon extra are used.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UseCouponActivity.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("coupon")) {

                CouponBean.DataBean.UserCouponsListBean coupon = data.getParcelableExtra("coupon");
                if (coupon == null) {
                    return;
                }
                // Order mode only re-prices the order; other modes run a checkout with the coupon
                // and show it once that succeeds.
                if (mode.equals("order")) {
                    recheckOrder(null);
                } else {
                    checkoutWithCoupon(() -> applyPickedCoupon(coupon), coupon.getCoupon_id());
                }
            }
        }
    }

    /**
     * Checkout callback for a picked coupon: stores its id and shows its name and value.
     */
    private void applyPickedCoupon(CouponBean.DataBean.UserCouponsListBean coupon) {
        applyCoupon(coupon);
    }

}
