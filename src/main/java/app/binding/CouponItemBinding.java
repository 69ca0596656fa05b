/*
 * Binds a coupon_item view tree to eight typed fields: a status image, a background layout and six
 * text views. bind checks each id under the given root in a fixed order and builds the instance
 * only when all are present. inflate creates the tree from the layout first and then delegates to
 * bind. getRoot hands back the LinearLayout root so a caller can place it in a list or container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.coupon_item (coupon lists).
 */
public final class CouponItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView imgStatus;

  public final LinearLayout layoutBg;

  public final TextView tvAction;

  public final TextView tvComment;

  public final TextView tvCurrency;

  public final TextView tvExpiration;

  public final TextView tvName;

  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private CouponItemBinding(LinearLayout rootLayout, ImageView imgStatus, LinearLayout layoutBg,
      TextView tvAction, TextView tvComment, TextView tvCurrency, TextView tvExpiration,
      TextView tvName, TextView tvPrice) {
    this.rootLayout = rootLayout;
    this.imgStatus = imgStatus;
    this.layoutBg = layoutBg;
    this.tvAction = tvAction;
    this.tvComment = tvComment;
    this.tvCurrency = tvCurrency;
    this.tvExpiration = tvExpiration;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  /**
   * rootView must be the root of coupon_item. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static CouponItemBinding bind(View rootView) {
    // Holds the id being looked up. The labeled block exits early with it still set, and the code
    // after the block turns it into a resource name for the error.
    int id;
    missingId: {
      id = R.id.img_status;
      // ViewBindings.findChildViewById returns null when no descendant has the id, and that null
      // is the only signal used to stop binding.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new CouponItemBinding((LinearLayout) rootView, imgStatus, layoutBg, tvAction,
          tvComment, tvCurrency, tvExpiration, tvName, tvPrice);
    }
    // getResourceName yields a package:type/entry string, so a missing tv_price is reported as
    // <package>:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true it must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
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
