/*
 * Pairs the LinearLayout root of activity_webview_url with its TitleBarLayout and WebView
 * children. bind finds both children or throws. The inflate overloads feed it a freshly inflated
 * root, attaching it to parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * View binding for R.layout.activity_webview_url.
 */
public final class ActivityWebviewUrlBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TitleBarLayout titleBar;

  public final WebView webView;

  private ActivityWebviewUrlBinding(LinearLayout rootLayout, TitleBarLayout titleBar,
      WebView webView) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  /**
   * rootView must be the root of activity_webview_url. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityWebviewUrlBinding bind(View rootView) {
    int id;
    // title_bar is checked before web_view, so a layout missing both reports title_bar. When the
    // block is left early, id holds the last id tried.
    missingId: {
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewUrlBinding((LinearLayout) rootView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityWebviewUrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewUrlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only. Attaching through addView afterwards keeps the
    // inflated root as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_webview_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
