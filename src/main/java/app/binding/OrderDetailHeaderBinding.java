/*
 * Binds the order_detail_header layout: a LinearLayout root with twenty-two required children,
 * mostly TextViews plus a Scroll4Listview and a LinearLayout, each exposed as a public field. An
 * instance comes either from inflate followed by bind, or from bind on a tree inflated elsewhere.
 * bind tries the ids one by one in alphabetical order and stops at the first absent one, throwing
 * with its name. A binding therefore exists only when all twenty-two views were found. Nothing is
 * held beyond the view references themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.Scroll4Listview;

/**
 * View binding for R.layout.order_detail_header.
 */
public final class OrderDetailHeaderBinding implements ViewBinding {
  /**
   * Set once by bind from the cast rootView, so it is the very view that was passed in or
   * inflated.
   */
  private final LinearLayout rootLayout;

  public final TextView carrierText;

  public final TextView commentText;

  public final TextView copyOrderButton;

  public final TextView copyTrackingButton;

  public final TextView couponDiscountText;

  public final TextView createTimeText;

  public final TextView discountText;

  /**
   * Typed as Scroll4Listview, the class bind requires under goods_recycler.
   */
  public final Scroll4Listview goodsRecycler;

  public final TextView logisticsButton;

  public final TextView orderDateText;

  public final TextView orderNumberText;

  public final TextView orderTotalLabel;

  public final TextView orderTotalText;

  public final TextView paymentRateText;

  public final TextView pointsDiscountText;

  public final TextView shippingAddressText;

  public final TextView shippingFeeText;

  public final TextView statusText;

  public final TextView subtotalText;

  public final TextView totalText;

  public final LinearLayout trackingLayout;

  public final TextView trackingNumberText;

  /**
   * Twenty of these parameters are TextView, so the compiler cannot catch two swapped TextView
   * arguments; the call in bind must keep this exact order.
   */
  private OrderDetailHeaderBinding(LinearLayout rootLayout, TextView carrierText,
      TextView commentText, TextView copyOrderButton, TextView copyTrackingButton,
      TextView couponDiscountText, TextView createTimeText, TextView discountText,
      Scroll4Listview goodsRecycler, TextView logisticsButton, TextView orderDateText,
      TextView orderNumberText, TextView orderTotalLabel, TextView orderTotalText,
      TextView paymentRateText, TextView pointsDiscountText, TextView shippingAddressText,
      TextView shippingFeeText, TextView statusText, TextView subtotalText, TextView totalText,
      LinearLayout trackingLayout, TextView trackingNumberText) {
    this.rootLayout = rootLayout;
    this.carrierText = carrierText;
    this.commentText = commentText;
    this.copyOrderButton = copyOrderButton;
    this.copyTrackingButton = copyTrackingButton;
    this.couponDiscountText = couponDiscountText;
    this.createTimeText = createTimeText;
    this.discountText = discountText;
    this.goodsRecycler = goodsRecycler;
    this.logisticsButton = logisticsButton;
    this.orderDateText = orderDateText;
    this.orderNumberText = orderNumberText;
    this.orderTotalLabel = orderTotalLabel;
    this.orderTotalText = orderTotalText;
    this.paymentRateText = paymentRateText;
    this.pointsDiscountText = pointsDiscountText;
    this.shippingAddressText = shippingAddressText;
    this.shippingFeeText = shippingFeeText;
    this.statusText = statusText;
    this.subtotalText = subtotalText;
    this.totalText = totalText;
    this.trackingLayout = trackingLayout;
    this.trackingNumberText = trackingNumberText;
  }

  /**
   * rootView must be the root of order_detail_header. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static OrderDetailHeaderBinding bind(View rootView) {
    // Written before every lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // The block ends either in the return below or, through a break, in the throw after it; no
    // path builds a binding with a null field.
    missingId: {
      id = R.id.carrier_text;
      TextView carrierText = ViewBindings.findChildViewById(rootView, id);
      if (carrierText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.copy_order_button;
      TextView copyOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderButton == null) {
        break missingId;
      }

      id = R.id.copy_tracking_button;
      TextView copyTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTrackingButton == null) {
        break missingId;
      }

      id = R.id.coupon_discount_text;
      TextView couponDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = R.id.create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // The inferred type here is Scroll4Listview, so a view of another class under goods_recycler
      // throws ClassCastException at this line instead of the missing-view exception.
      id = R.id.goods_recycler;
      Scroll4Listview goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.logistics_button;
      TextView logisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (logisticsButton == null) {
        break missingId;
      }

      id = R.id.order_date_text;
      TextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.order_number_text;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.order_total_label;
      TextView orderTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalLabel == null) {
        break missingId;
      }

      id = R.id.order_total_text;
      TextView orderTotalText = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalText == null) {
        break missingId;
      }

      id = R.id.payment_rate_text;
      TextView paymentRateText = ViewBindings.findChildViewById(rootView, id);
      if (paymentRateText == null) {
        break missingId;
      }

      id = R.id.points_discount_text;
      TextView pointsDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (pointsDiscountText == null) {
        break missingId;
      }

      id = R.id.shipping_address_text;
      TextView shippingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressText == null) {
        break missingId;
      }

      id = R.id.shipping_fee_text;
      TextView shippingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtotal_text;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Typed as LinearLayout, so the layout must declare tracking_layout as that class or a
      // subclass.
      id = R.id.tracking_layout;
      LinearLayout trackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingLayout == null) {
        break missingId;
      }

      id = R.id.tracking_number_text;
      TextView trackingNumberText = ViewBindings.findChildViewById(rootView, id);
      if (trackingNumberText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is also alphabetical by id.
      // Adding a view needs a lookup step above, a field, a constructor parameter and an argument
      // here, all in matching places.
      return new OrderDetailHeaderBinding((LinearLayout) rootView, carrierText, commentText,
          copyOrderButton, copyTrackingButton, couponDiscountText, createTimeText, discountText,
          goodsRecycler, logisticsButton, orderDateText, orderNumberText, orderTotalLabel,
          orderTotalText, paymentRateText, pointsDiscountText, shippingAddressText, shippingFeeText,
          statusText, subtotalText, totalText, trackingLayout, trackingNumberText);
    }
    // Only reached through a break. For example, if every view up to logistics_button is found but
    // order_date_text is missing, id holds R.id.order_date_text and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the concatenated resource name, so callers see which id is absent rather
    // than meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached even when attaching, so the root itself, not parent, is bound. parent
    // only provides layout params, and it must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.order_detail_header, parent, false);
    if (attachToParent) {
      // addView appends the root as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
