/*
 * Wraps the coupon item layout's name text, divider and price text: bind looks each up under the
 * given root and returns a binding, or throws naming the first id absent, while the single inflate
 * overload inflates the layout unattached, adds it to parent when asked and calls bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.activity_goods_detail_rv_item_coupon (GoodsDetailActivity coupon
 * strip).
 */
public final class CouponItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView couponNameText;

  /**
   * Typed as plain View, so divider_view can be any view type in the layout.
   */
  public final View dividerView;

  public final TextView priceText;

  private CouponItemBinding(LinearLayout rootLayout, TextView couponNameText, View dividerView,
      TextView priceText) {
    this.rootLayout = rootLayout;
    this.couponNameText = couponNameText;
    this.dividerView = dividerView;
    this.priceText = priceText;
  }

  /**
   * rootView must be the root of activity_goods_detail_rv_item_coupon. The first id that is
   * missing, in the order below, is named in the exception.
   */
  public static CouponItemBinding bind(View rootView) {
    int id;
    // Setting id before every lookup lets a break report the failing view; with divider_view
    // missing, coupon_name_text passes and divider_view is named.
    missingId: {
      id = R.id.coupon_name_text;
      TextView couponNameText = ViewBindings.findChildViewById(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new CouponItemBinding((LinearLayout) rootView, couponNameText, dividerView, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the item root, not parent.
    View root = inflater.inflate(R.layout.activity_goods_detail_rv_item_coupon, parent, false);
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
