/*
 * Looks up each required child of the about_us layout by id in a fixed order and, when all are
 * present, builds a binding around the ScrollView root. The labeled block lets any missing id exit
 * to one shared error path. Both inflate methods inflate without attaching and add the root to the
 * parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.GridView4ScrollView;

/**
 * View binding for R.layout.about_us.
 */
public final class AboutUsBinding implements ViewBinding {
  /**
   * Cast from rootView in bind, so the layout's root must be a ScrollView.
   */
  private final ScrollView rootLayout;

  public final GridView4ScrollView gvResources;

  public final TextView tvAddress;

  public final TextView tvContent;

  public final TextView tvServiceTime;

  public final TextView tvTitle;

  public final TextView tvWhatsapp;

  public final WebView webView;

  private AboutUsBinding(ScrollView rootLayout, GridView4ScrollView gvResources, TextView tvAddress,
      TextView tvContent, TextView tvServiceTime, TextView tvTitle, TextView tvWhatsapp,
      WebView webView) {
    this.rootLayout = rootLayout;
    this.gvResources = gvResources;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvServiceTime = tvServiceTime;
    this.tvTitle = tvTitle;
    this.tvWhatsapp = tvWhatsapp;
    this.webView = webView;
  }

  /**
   * rootView must be the root of about_us. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static AboutUsBinding bind(View rootView) {
    int id;
    // break leaves the block early, skipping the return, with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.gv_resources;
      GridView4ScrollView gvResources = ViewBindings.findChildViewById(rootView, id);
      if (gvResources == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new AboutUsBinding((ScrollView) rootView, gvResources, tvAddress, tvContent,
          tvServiceTime, tvTitle, tvWhatsapp, webView);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AboutUsBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params when it is inflated.
    return inflate(inflater, null, false);
  }

  public static AboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, not the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      // The root is added here instead of by the inflater, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ScrollView getRoot() {
    return rootLayout;
  }
}
