/*
 * Lets the user pick a payment type for an order, and watches a web payment page in a bottom
 * dialog until the order's status changes. initData reads order_id and fetches the order, then
 * builds the list and loads the pay types. The first pay type starts selected, and taps move the
 * selection. initViews builds the dialog and its WebView up front. Each page that finishes loading
 * triggers a fresh order fetch, and the first fetch whose status is not 1 closes the dialog and
 * ConfirmOrderActivity, posts refresh events and opens OrderDetailActivity; onDestroy tears the
 * WebView and dialog down.
 */
package com.norvotia.mmm.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.norvotia.mmm.entity.OrderDetailBean;
import com.norvotia.mmm.entity.PayTypeBean;

import databinding.PaymentMethodBinding;

import java.util.ArrayList;
import java.util.List;

import app.event.RefreshEvent;

import app.baseadapter.ItemClickHelper;
import app.baseadapter.CommentAdapter;
import app.api.ApiClient;
import app.api.ApiCallback;
import app.common.ImageLoader;
import app.event.RefreshOrderEvent;
import app.viewholder.CommentViewHolder;
import com.blankj.utilcode.util.ActivityUtils;
import org.greenrobot.eventbus.EventBus;

public class PaymentMethodActivity extends BaseActivity<PaymentMethodBinding> {

    /**
     * Created in initRecyclerView, which initData calls before loadPayList, whose success handler
     * then notifies it.
     */
    private CommentAdapter<PayTypeBean.PaylistBean> payAdapter;
    /**
     * The list handed to the adapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps showing this same list.
     */
    private List<PayTypeBean.PaylistBean> payList = new ArrayList<>();
    /**
     * Index of the entry preselected by loadPayList; -1 until a non-empty list arrives, and row
     * clicks do not update it.
     */
    private int selectedIndex = -1;
    /**
     * Id of the tapped pay type as a string, e.g. id 7 becomes "7"; set only by a click on an
     * unselected row, so it stays null while the preselected first entry is left untouched.
     */
    private String selectedPayId;
    private int pageNumber = 1;
    private Dialog payDialog;
    private WebView webView;
    private LinearLayout webContainer;
    private ProgressBar progressBar;
    private String orderId;
    private TextView titleView;
    /**
     * Page that the dialog's refresh button reloads; the button does nothing while this stays
     * empty.
     */
    private String refreshUrl = "";

    // Prevent double navigation
    private volatile boolean payHandled = false;

    @Override
    protected PaymentMethodBinding inflateBinding() {
        return PaymentMethodBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        initDialog();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without order_id nothing is fetched: the toast shows and the list stays empty.
        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
        } else {
            ToastUtils.showShort("Order generation failed");
            return;
        }
        ApiClient.getInstance().getOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                // Skips the UI work if the activity went away while the request was running.
                if (activityContext == null || isFinishing()) {
                    return;
                }
                // Order matters: initRecyclerView creates payAdapter, which the success handler in
                // loadPayList notifies.
                initRecyclerView();
                loadPayList();
            }
        });
    }

    protected void loadPayList() {
        ApiClient.getInstance().getPayTypes(activityContext, new ApiCallback<PayTypeBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(PayTypeBean data) {
                if (activityContext == null || isFinishing()) return;
                // A null response or a null list leaves the current entries as they are.
                if (data != null && data.getPaylist() != null) {
                    payList.clear();
                    // flag records whether a preselection was made, so only the first entry is
                    // selected: with three types, index 0 is set selected and selectedIndex
                    // becomes 0, while indexes 1 and 2 are added unchanged.
                    int flag = 0;

                    for (int i = 0; i < data.getPaylist().size(); i++) {
                        PayTypeBean.PaylistBean payListBean = data.getPaylist().get(i);
                        if (flag == 0) {
                            flag = 1;
                            payListBean.setSelected(true);
                            selectedIndex = i;
                        }
                        payList.add(payListBean);
                    }
                    payAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        payAdapter = new CommentAdapter<PayTypeBean.PaylistBean>(activityContext, R.layout.activity_payment_method_rv_item, payList) {
            /**
             * Shows the pay type's icon, name, introduction and rate; the mark beside the icon
             * shows on the selected type alone.
             */
            @Override
            protected void convert(CommentViewHolder holder, PayTypeBean.PaylistBean item, int position) {
                ImageLoader.loadImage(activityContext, item.getPay_icon(), holder.getView(R.id.img_logo));
                holder.setText(R.id.tv_name, item.getPay_name());
                holder.setText(R.id.tv_payment_des, item.getPay_introduction());
                // confirm_discout_off is a format string that receives the rate.
                holder.setText(R.id.tv_payment_discount, String.format(getString(R.string.confirm_discout_off), item.getRate()));
                holder.setVisible(R.id.view_selected, item.isSelected());
            }
        };
        payAdapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping the row that is already selected changes nothing and skips the redraw.
                if (payList.get(position).isSelected()) {
                    return;
                } else {
                    // One pass selects the tapped row and clears every other, e.g. tapping row 2
                    // of 3 selects row 2 and deselects rows 0 and 1.
                    for (int j = 0; j < payList.size(); j++) {
                        if (j == position) {
                            payList.get(position).setSelected(true);
                            selectedPayId = payList.get(position).getId() + "";
                        } else {
                            payList.get(j).setSelected(false);
                        }
                    }
                    // Redraws all rows so that the mark leaves the previously selected row.
                    payAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        binding.rvPayMethod.setAdapter(payAdapter);
        binding.rvPayMethod.setLayoutManager(new LinearLayoutManager(activityContext));
    }

    private void initDialog() {
        // Created with the application context rather than this activity, and added to the
        // dialog's container below.
        webView = new WebView(getApplicationContext());
        payDialog = new Dialog(this, R.style.CustomDialog);
        payDialog.setContentView(R.layout.activity_payment_method_pay_dialog);

        // Full width at the bottom of the screen with content height; the edited attributes only
        // take effect once setAttributes is called.
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.advertising_dialog_anim);  // animation style

        // Bottom aligned
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        payDialog.setCancelable(true);

        // These views come from the dialog's layout, so setContentView must run first or
        // findViewById returns null.
        webContainer=payDialog.findViewById(R.id.ll_webview);
        progressBar=payDialog.findViewById(R.id.bar);
        titleView =payDialog.findViewById(R.id.tv_center);

        // Add WebView programmatically
        webContainer.addView(webView);

        // initWebView casts the WebView's layout params to LinearLayout.LayoutParams, which exist
        // only after addView has placed it in the container; calling it earlier would meet null
        // params.
        initWebView();
        payDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
        payDialog.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(refreshUrl))
                webView.loadUrl(refreshUrl);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;// width
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;// height
        webView.setLayoutParams(layoutParams);
        // native scrollbar
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);  // enable JavaScript
        // Page scripts can call this activity's @JavascriptInterface methods, here onHtml, through
        // the name java_obj.
        webView.addJavascriptInterface(this, "java_obj");
        settings.setUseWideViewPort(true);  //zoom in wide
        settings.setLoadWithOverviewMode(true);  //Zoom out to your window size
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // Allow JavaScript to open windows automatically
        settings.setLoadsImagesAutomatically(true); // image resource load
        settings.setDefaultTextEncodingName("utf-8"); //set encoding format
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true); //DOM Storage
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // cache mode
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // disable caching

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Below 100 the bar tracks the load; at 100 it becomes INVISIBLE, which keeps its
                // space in the layout.
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, progress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every page that finishes, including redirects and reloads from the
                // refresh button, so the order may be fetched several times during one payment.
                ApiClient.getInstance().fetchOrderDetail(activityContext, orderId, new ApiCallback<OrderDetailBean>() {

                    @Override
                    protected void onSuccess(OrderDetailBean data) {
                        if (isFinishing()) return;
                        // Status 1 keeps the dialog open and waits for the next finished page; any
                        // other status ends the flow.
                        if (data.getData().getOrder_status() == 1) {
                            return;
                        } else {
                            // Navigate once to the order details
                            if (payHandled) return;
                            // Set before any navigation, so a response that comes after a later
                            // finished page cannot open the detail screen twice.
                            payHandled = true;
                            payDialog.dismiss();
                            // Close confirm activity as well
                            ActivityUtils.finishActivity(ConfirmOrderActivity.class);
                            // Post refresh events
                            EventBus.getDefault().post(new RefreshOrderEvent(true));
                            EventBus.getDefault().post(new RefreshEvent(true));
                            exitActivity();
                            // The detail screen receives the fetched order data as bean, together
                            // with the same order_id.
                            Intent intent = new Intent(activityContext, OrderDetailActivity.class);
                            intent.putExtra("isReceived", false);
                            intent.putExtra("bean", data.getData());
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                        }
                    }

                });

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only logged; the page stays as the server sent it.
                super.onReceivedHttpError(view, request, errorResponse);
                //Http error
                LogUtils.d("statusCode" + errorResponse.getStatusCode());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Never load a page whose certificate fails validation
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keep loading in this WebView
                view.loadUrl(request.getUrl().toString());
                // Returning true tells the WebView that the app handled the navigation, which it
                // did by loading the URL in the same view.
                return true;
            }
        });
    }


    @JavascriptInterface
    public  void onHtml( String html){
        // WebView calls this from page scripts on a background thread, not the UI thread; it only
        // logs what it receives.
        LogUtils.d(html);
    }


    // Release multiple resources of webView
    private void releaseWebView() {
        if (webView!= null) {
            // Loading empty content stops the current page before destroy; the container and the
            // dialog are released only when the WebView was still present.
            webView.loadDataWithBaseURL(null, "","text/html", "utf-8", null);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            // A destroyed WebView cannot be used again, so the field is cleared to mark it
            // released.
            webView = null;
            if (webContainer!= null) {
                webContainer.removeAllViews();
                webContainer= null;
            }
            if (payDialog != null) {
                payDialog.cancel();
                payDialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, and also cancels the dialog if it is still open.
        releaseWebView();
    }
}
