/*
 * Shows either a web page or a block of HTML in a WebView. The static starters put url, title,
 * type and an about bean into the intent. initData reads them, swaps the base host for
 * localImageBase when the two differ, and then loads the URL; with no URL and type "about", it
 * loads the bean's HTML content instead. initViews sets up the WebView. Its chrome client stores
 * the file-chooser callback, which onActivityResult completes according to the request code, and
 * onDestroy completes with null. back also closes order screens and posts refresh events for some
 * page types.
 */
package com.norvotia.mmm.activity;

import app.binding.ActivityWebviewUrlBinding;
import app.common.ActivityStack;
import app.common.ApiUrls;
import app.common.FileUriUtils;
import app.common.HtmlHelper;
import app.event.RefreshEvent;
import app.event.RefreshOrderEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.norvotia.mmm.entity.AboutBean;

import java.io.File;

public class WebviewUrlActivity extends BaseActivity<ActivityWebviewUrlBinding> {
    private String pageUrl;
    /**
     * Stays empty when the intent has no "type" extra; back treats an empty value like an
     * order-related type.
     */
    private String pageType = "";
    private AboutBean.PageListBean aboutPage;
    private File cameraImageFile;
    /**
     * Set by openCamera; request code 3 falls back to it when the camera returns no data.
     */
    private Uri cameraImageUri;
    /**
     * Matched in onRequestPermissionsResult to decide whether to open the camera.
     */
    private final int cameraPermissionRequestCode = 99;
    private int pageIndex = 0;
    private String contactUrl = "https://www.storefront.example/mobile/contactus";

    /**
     * super.back finishes the activity first. "privacy", "about", "normal", "6" and "7" stop
     * there. Any other value, including the empty default or "pay", also closes
     * ConfirmOrderActivity and OrderDetailActivity and posts RefreshEvent and RefreshOrderEvent.
     */
    @Override
    public void back(View view) {
        super.back(view);
        if (pageType.equals("privacy") || pageType.equals("about"))
            return;
        if (pageType.equals("normal"))
            return;
        if (!pageType.equals("6") && !pageType.equals("7")) {
            ActivityStack.finishActivityOfClass(ConfirmOrderActivity.class);
            ActivityStack.finishActivityOfClass(OrderDetailActivity.class);
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true));
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshOrderEvent(true));
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        // 如果配置了 localImageBase，则替换 baseUrl
        if (pageUrl != null && !TextUtils.isEmpty(ApiUrls.localImageBase)
                && !ApiUrls.baseUrl.equals(ApiUrls.localImageBase)) {
            // Replaces every occurrence of baseUrl in the URL, not just the prefix.
            pageUrl = pageUrl.replace(ApiUrls.baseUrl, ApiUrls.localImageBase);
        }
        if (intent.hasExtra("type")) {
            pageType = intent.getStringExtra("type");
            // Only type "about" reads the bean; "privacy", "pay" and other types leave aboutPage
            // null.
            if (pageType == null || (!pageType.equals("privacy") && !pageType.equals("pay"))) {
                if (pageType != null && pageType.equals("about")) {
                    aboutPage = intent.getParcelableExtra("bean");
                    if (aboutPage != null) {
                        binding.titleBar.setTitleName(aboutPage.getTitle());
                    }
                }
            }
        }
        // Runs after the about title is set, so a title extra overrides the bean's title.
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title");
            binding.titleBar.setTitleName(title);
        }
        // Handle Deep Link if the activity is launched via deep link
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String host = data.getHost();
                String dataString = intent.getDataString();
                String id = data.getQueryParameter("id");
                String path = data.getPath();
                String encodedPath = data.getEncodedPath();
                String queryText = data.getQuery();
                Log.d("Dana", "host:" + host);
                Log.d("Dana", "dataString:" + dataString);
                Log.d("Dana", "id:" + id);
                Log.d("Dana", "path:" + path);
                Log.d("Dana", "path1:" + encodedPath);
                Log.d("Dana", "queryString:" + queryText);
            }
        }

        // A non-empty URL always wins; the about content is used only when there is no URL.
        if (pageUrl != null && !pageUrl.equals("")) {
            binding.webView.loadUrl(pageUrl);
        } else if (pageType.equals("about")) {
            // Empty content returns early and leaves the WebView blank.
            if (TextUtils.isEmpty(aboutPage.getContent()))
                return;
            // A style attribute that closes its tag gets font-size:26px as its last declaration.
            if (aboutPage.getContent().contains("font-size")) {
                aboutPage.setContent(aboutPage.getContent().replaceAll("(style=\"[^\"]*)\">", "$1;font-size:26px\">"));
            }
            // localImageBase is the base URL, so relative links and images in the content resolve
            // against it.
            binding.webView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.wrapHtml(aboutPage.getContent()), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initViews() {
        // Turns on JavaScript, wide viewport, overview mode and DOM storage; allows file access
        // but turns off universal and file-to-file access from file URLs.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        //允许Java脚本自动打开Windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // The error callbacks only log; the page and load state are left as they are.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.i("------onReceivedError" + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.i("------onReceivedHttpError" + errorResponse.getStatusCode());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(url);
                // A web link opens here, in the page's history; any other scheme (mailto:, tel:)
                // goes to the app that handles it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
        });
        // Returning true tells the WebView that the activity now holds the callback. It stays
        // pending until onActivityResult with code 2 or 3, or onDestroy, completes it.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                setFilePathCallback(filePathCallback);
                return true;
            }
        });
    }

    /**
     * Single-Uri callback, completed only by request code 1.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Set by the chrome client and cleared after each completion, so each callback is answered
     * once.
     */
    public ValueCallback<Uri[]> filePathCallback;

    private void setFilePathCallback(ValueCallback<Uri[]> callback) {
        filePathCallback = callback;
    }

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebviewUrlActivity.class);
        intent.putExtra("url", url);
        // Type "normal" makes back do nothing beyond finishing.
        intent.putExtra("type", "normal");
        context.startActivity(intent);
    }

    public static void startWithUrlAndTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Sets no type, so back with this starter also closes order screens and posts refresh
        // events.
        context.startActivity(intent);
    }

    public static void startWithUrlTitleType(Context context, String url, String title, String type) {
        Intent intent = new Intent(context, WebviewUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Puts in no URL, so initData renders the bean's HTML content instead of loading a page.
     */
    public static void startAbout(Context context, AboutBean.PageListBean aboutBean) {
        Intent intent = new Intent(context, WebviewUrlActivity.class);
        intent.putExtra("type", "about");
        intent.putExtra("bean", aboutBean);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (uploadCallback == null)
                return;
            // A cancelled result or missing data sends null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == 2) {
            if (filePathCallback == null) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (result != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                // Null reports the choice as cancelled, which lets the page open the chooser
                // again.
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        } else if (requestCode == 3) {
            if (filePathCallback == null) {
                return;
            }
            // Unlike code 2, this branch does not check resultCode here.
            Uri result = (intent == null || intent.getData() == null) ? null : intent.getData();
            // 相机拍照没有在存储里面生成图片（部分机型），所以拿保存的imageFile的Uri。
            if (result == null && resultCode == Activity.RESULT_OK) {
                // For example, a RESULT_OK return with no intent data resolves to the URI that
                // openCamera saved.
                result = cameraImageUri;
            }
            if (result != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Completes pending callbacks with null so the WebView is not left waiting for a file.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through web history first. Only when there is no history does it fall
        // through to the default handling, which reaches onBackPressed and finishes; that path
        // skips the type-based cleanup in back(View).
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openCamera() {
        // Overwrites image.jpg in the app's external files directory on every capture.
        cameraImageFile = new File(getExternalFilesDir(null), "image.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraImageFile);
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the URI built by FileUriUtils, while cameraImageUri holds the
        // FileProvider URI used for the code 3 fallback.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getFileUri(this, cameraImageFile));
        startActivityForResult(cameraIntent, 3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If permission is granted the camera opens; if it is denied the user gets a toast; any
        // other request code goes to the default handling.
        if (requestCode == cameraPermissionRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected ActivityWebviewUrlBinding inflateBinding() {
        return ActivityWebviewUrlBinding.inflate(getLayoutInflater());
    }
}
