/*
 * Gives typed access to the six TextView children of activity_pay_successfully through final
 * fields set once in the private constructor. Instances come only from bind, which either inflate
 * overload calls after inflating the layout. bind checks every child before building anything, so
 * a binding never exists with a null field. getRoot returns the LinearLayout root that bind
 * received.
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

/**
 * View binding for R.layout.activity_pay_successfully.
 */
public final class ActivityPaySuccessfullyBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView continueButton;

  public final TextView createTimeText;

  public final TextView discountText;

  public final TextView orderNumberText;

  public final TextView paymentText;

  public final TextView placedTipText;

  private ActivityPaySuccessfullyBinding(LinearLayout rootLayout, TextView continueButton,
      TextView createTimeText, TextView discountText, TextView orderNumberText,
      TextView paymentText, TextView placedTipText) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.createTimeText = createTimeText;
    this.discountText = discountText;
    this.orderNumberText = orderNumberText;
    this.paymentText = paymentText;
    this.placedTipText = placedTipText;
  }

  /**
   * rootView must be the root of activity_pay_successfully. The first id that is missing, in the
   * order below, is named in the exception.
   */
  public static ActivityPaySuccessfullyBinding bind(View rootView) {
    int id;
    // When several ids are absent, only the first one checked is reported. With both discount_text
    // and payment_text gone, the message names discount_text.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.order_number_text;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.payment_text;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.placed_tip_text;
      TextView placedTipText = ViewBindings.findChildViewById(rootView, id);
      if (placedTipText == null) {
        break missingId;
      }

      // The narrowing of rootView to LinearLayout is not checked until here. A layout whose root
      // has another type surfaces as ClassCastException, and only after all six lookups succeed.
      return new ActivityPaySuccessfullyBinding((LinearLayout) rootView, continueButton,
          createTimeText, discountText, orderNumberText, paymentText, placedTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name rather than as
    // a null field, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPaySuccessfullyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaySuccessfullyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done afterwards with addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_successfully, parent, false);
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
