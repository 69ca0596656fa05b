/*
 * Binds dialog_coupons, a LinearLayout holding a title, a message, a coupon RecyclerView and a
 * close button. The one-argument inflate builds the tree with no parent. bind then looks up the
 * four ids in order and builds the instance only if every one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.dialog_coupons.
 */
public final class DialogCouponsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView closeButton;

  public final RecyclerView couponRecycler;

  public final TextView messageText;

  public final TextView titleText;

  private DialogCouponsBinding(LinearLayout rootLayout, TextView closeButton,
      RecyclerView couponRecycler, TextView messageText, TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.couponRecycler = couponRecycler;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * rootView must be the root of dialog_coupons. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static DialogCouponsBinding bind(View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coupon_recycler;
      RecyclerView couponRecycler = ViewBindings.findChildViewById(rootView, id);
      if (couponRecycler == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root itself is cast, so a root of another type
      // fails with a ClassCastException.
      return new DialogCouponsBinding((LinearLayout) rootView, closeButton, couponRecycler,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCouponsBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes, so the root
    // comes back without parent-derived layout params. attachToParent is false, so addView is
    // never called on the null parent.
    return inflate(inflater, null, false);
  }

  public static DialogCouponsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coupons, parent, false);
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
