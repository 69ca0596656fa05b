/*
 * Wraps ad_item, a LinearLayout root with one ImageView. bind resolves the single child. The
 * three-argument inflate is the only inflate entry point, so a parent (or null) must always be
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.ad_item.
 */
public final class AdItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView ivAd;

  private AdItemBinding(LinearLayout rootLayout, ImageView ivAd) {
    this.rootLayout = rootLayout;
    this.ivAd = ivAd;
  }

  /**
   * rootView must be the root of ad_item. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static AdItemBinding bind(View rootView) {
    int id;
    // Only iv_ad is looked up, so any failure here names iv_ad in the exception.
    missingId: {
      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      return new AdItemBinding((LinearLayout) rootView, ivAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params, while false keeps the inflater from attaching.
    // addView does the attaching below when requested.
    View root = inflater.inflate(R.layout.ad_item, parent, false);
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
