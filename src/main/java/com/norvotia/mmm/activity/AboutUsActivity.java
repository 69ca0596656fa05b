/*
 * Shows the store's about page: the page text cached on disk is shown first and is replaced by the
 * server's copy only when that copy's content differs. The screen also has a fixed grid of four
 * service badges and a shop info block. The shop info reply supplies the address, service hours, a
 * contact number and a "lat,lng" location. When the location parses, a map iframe sized from the
 * screen width is loaded into the WebView. initViews must run before initData, because initData
 * notifies the adapter and reads the iframe size that initViews sets up.
 */
package com.norvotia.mmm.activity;

import app.common.ApiUrls;
import app.common.CommonUtils;
import app.common.HtmlHelper;
import app.common.HtmlContentParser;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.AboutUsBinding;
import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.norvotia.mmm.entity.AboutBean;
import com.norvotia.mmm.entity.ResourcesBean;
import com.norvotia.mmm.entity.WebInfoBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AboutUsActivity extends BaseActivity<AboutUsBinding> {

    /**
     * Built in initViews over the resources list; initData clears and refills that same list and
     * then notifies this adapter.
     */
    private SimpleListAdapter<ResourcesBean> resourcesAdapter;
    private List<ResourcesBean> resources = new ArrayList<>();

    private AboutBean aboutBean;
    /**
     * Set in initViews to 1.2 times the screen width, with the height half of that: a
     * 1080-pixel-wide screen gives 1296 by 648. Both are still 0 if read before initViews runs.
     */
    private int iframeWidth = 0;
    private int iframeHeight = 0;
    /**
     * Keys are compared by reference, so entries with equal text but different String instances do
     * not replace each other.
     */
    private Map<String, String> requestParams = new IdentityHashMap<>();

    /**
     * Compares two page lists by size and then by content string at each index, in order. Titles
     * and other fields are not compared, so lists that differ only in titles count as the same.
     * Both lists must be non-null.
     */
    private boolean isSamePageList(List<AboutBean.PageListBean> pages, List<AboutBean.PageListBean> cachedPages) {
        if (pages.size() != cachedPages.size()) {
            return false;
        }
        for (int i = 0; i < pages.size(); i++) {
            if (!pages.get(i).getContent().equals(cachedPages.get(i).getContent())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Configures the map WebView and installs a client that hides the view on any load or HTTP
     * error and asks the user through a dialog when a certificate error occurs.
     */
    private void setupWebView() {
        binding.webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // hide the map page's search box and info cards
                view.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('searchbox')[0].style.display='none'; " +
                        "document.getElementsByClassName('app-viewcard-strip')[0].style.display='none'; " +
                        "document.getElementsByClassName('app-viewcard')[0].style.display='none'; " +
                        "})()");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.d("------onReceivedError" + error);
                // INVISIBLE rather than GONE keeps the view's space in the layout, so the
                // surrounding content does not shift.
                binding.webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d("------onReceivedHttpError" + errorResponse.getStatusCode());
                binding.webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                String message = "Description Failed to authenticate the SSL certificate";
                builder.setMessage(message);
                // A page whose certificate fails validation never loads: either button cancels it.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                // The back key, on release, also cancels the load and closes the dialog. Returning
                // true consumes the event, so the default back handling does not run as well.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    @Override
    protected void initData() {

        // Clearing first stops a repeated initData from holding two identification entries, since
        // a fresh key instance would not replace the old one.
        requestParams.clear();
        // a new String instance keeps the key distinct in the IdentityHashMap
        requestParams.put(new String("identification[]"), "us-aboutus");

        // Reads the last about reply saved under this key by the getAboutPage callback below; it
        // is null when nothing has been cached yet.
        aboutBean = CacheDiskUtils.getInstance("request").getParcelable("request_about_us", AboutBean.CREATOR);

        // Shows the cached first page at once, so the screen has text before the network reply
        // arrives.
        if (aboutBean != null && aboutBean.getPage_list().size() > 0) {
            AboutBean.PageListBean page = aboutBean.getPage_list().get(0);
            binding.tvContent.setText(HtmlContentParser.INSTANCE.parse(page.getContent()));
            binding.tvTitle.setText(page.getTitle());
        }


        // Rebuilt on each call so the grid always holds exactly these four entries in this order.
        resources.clear();
        resources.add(new ResourcesBean(getString(R.string.about_car), R.mipmap.about_cart));
        resources.add(new ResourcesBean(getString(R.string.about_plane), R.mipmap.about_plane));
        resources.add(new ResourcesBean(getString(R.string.about_refund), R.mipmap.about_refund));
        resources.add(new ResourcesBean(getString(R.string.about_secure_payments), R.mipmap.about_credit));
        resourcesAdapter.notifyDataSetChanged();

        ApiClient.getInstance().requestWebInfo(activityContext, false, false, new ApiCallback<WebInfoBean>() {
            @Override
            public void onSuccess(WebInfoBean response) {
                if (response.getData() == null) return;

                WebInfoBean.DataBean data = response.getData();

                binding.tvAddress.setText(data.getShop_address());
                binding.tvServiceTime.setText(data.getSite_service_time());
                binding.tvWhatsapp.setText(data.getWhatsapp());
                String lat = null;
                String lng = null;
                // The location must contain a comma: "1.5,2.5" gives lat "1.5" and lng "2.5".
                // Without a comma both stay null and no map is loaded.
                if (CommonUtils.isNotEmpty(data.getLocation()) && data.getLocation().contains(",")) {
                    String[] split = data.getLocation().split(",");
                    lat = split[0];
                    lng = split[1];
                }

                if (CommonUtils.isNotEmpty(lat) && CommonUtils.isNotEmpty(lng)) {
                    // Takes the sizes computed in initViews and places the coordinates directly
                    // into the embed URL query.
                    String newIframe = "<iframe\n" +
                            "  width=\"" + iframeWidth + "\"\n" +
                            "  height=\"" + iframeHeight + "\"\n" +
                            "  style=\"border:0\"\n" +
                            "  loading=\"lazy\"\n" +
                            "  allowfullscreen\n" +
                            "  referrerpolicy=\"no-referrer-when-downgrade\"\n" +
                            "  src=\"https://www.google.com/maps/embed?origin=mfe&pb=!1m2!2m1!1s" + lat + "," + lng + "\">\n" +
                            "</iframe>";
                    // Loaded with the local image base as its base URL and wrapped by HtmlHelper.
                    // The view is then drawn at twice its size on both axes around its pivot.
                    binding.webView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.wrapHtml(newIframe), "text/html", "utf-8", null);
                    binding.webView.setScaleX(2.0F);
                    binding.webView.setScaleY(2.0F);
                }
            }

        });

        // Fetches the about page with the identification parameter built above. The three boolean
        // flags are passed through to ApiClient as given.
        ApiClient.getInstance().getAboutPage(activityContext, requestParams, true, true, false, new ApiCallback<AboutBean>() {
            @Override
            protected void onSuccess(AboutBean response) {
                if (response == null || response.getPage_list() == null || response.getPage_list().size() == 0) {
                    return;
                }

                // Skips both the redraw and the cache write when the server's pages match the
                // cached ones by content.
                if (aboutBean != null && isSamePageList(response.getPage_list(), aboutBean.getPage_list())) {
                    return;
                }

                AboutBean.PageListBean page = response.getPage_list().get(0);
                // Only a first page tagged us-aboutus is shown and cached, so a reply for any
                // other page leaves the current text in place.
                if (page.getIdentification().equals("us-aboutus")) {
                    binding.tvContent.setText(HtmlContentParser.INSTANCE.parse(page.getContent()));
                    binding.tvTitle.setText(page.getTitle());
                    // The whole reply is stored; the next launch shows it first and compares the
                    // new reply against it.
                    CacheDiskUtils.getInstance("request").put("request_about_us", response);
                }
            }
        });

    }

    @Override
    protected void initViews() {
        iframeWidth = (int) (1.2 * ScreenUtils.getScreenWidth());
        iframeHeight = iframeWidth / 2;

        // Each grid cell loads the entry's drawable resource id through Glide and shows its name.
        resourcesAdapter = new SimpleListAdapter<ResourcesBean>(activityContext, R.layout.activity_about_us_gv_item, resources) {
            @Override
            protected void convert(ViewHolder holder, ResourcesBean item, int position) {
                Glide.with(context)
                        .load(item.getResourcesId())
                        .into((ImageView) holder.getView(R.id.img_logo));
                holder.setText(R.id.tv_name, item.getName());
            }
        };

        binding.gvResources.setAdapter(resourcesAdapter);
        // The WebView is configured here, before initData can load the map into it.
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super, so the base class finishes its own teardown before the WebView is
        // destroyed.
        binding.webView.destroy();
    }

    @Override
    protected AboutUsBinding inflateBinding() {
        return AboutUsBinding.inflate(getLayoutInflater());
    }
}
