/*
 * Binds the payment_result layout: a LinearLayout root holding a countdown view, five text buttons
 * and two LinearLayout sections, failure_view and success_view. Both inflate overloads end in
 * bind. bind looks up the eight ids in alphabetical order and throws with the first missing id's
 * resource name, so a constructed binding has all eight fields non-null.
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
import com.norvotia.mmm.widget.CountdownView;

/**
 * View binding for R.layout.payment_result.
 */
public final class PaymentResultBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView contactButton;

  public final CountdownView countdownView;

  public final TextView doneButton;

  public final TextView enterOrderButton;

  /**
   * failure_view and success_view are bound together and the binding does not choose between them,
   * so both must exist in the layout.
   */
  public final LinearLayout failureView;

  public final TextView homeButton;

  public final TextView orderDetailButton;

  public final LinearLayout successView;

  /**
   * Private; the only caller is bind, which passes the views in this parameter order.
   */
  private PaymentResultBinding(LinearLayout rootLayout, TextView contactButton,
      CountdownView countdownView, TextView doneButton, TextView enterOrderButton,
      LinearLayout failureView, TextView homeButton, TextView orderDetailButton,
      LinearLayout successView) {
    this.rootLayout = rootLayout;
    this.contactButton = contactButton;
    this.countdownView = countdownView;
    this.doneButton = doneButton;
    this.enterOrderButton = enterOrderButton;
    this.failureView = failureView;
    this.homeButton = homeButton;
    this.orderDetailButton = orderDetailButton;
    this.successView = successView;
  }

  /**
   * rootView must be the root of payment_result. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static PaymentResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contact_button;
      TextView contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      // The inferred type is CountdownView, so a different class under countdown_view throws
      // ClassCastException here.
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.enter_order_button;
      TextView enterOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (enterOrderButton == null) {
        break missingId;
      }

      id = R.id.failure_view;
      // Typed as LinearLayout, so a failure_view of another class throws ClassCastException rather
      // than the missing-view error.
      LinearLayout failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.home_button;
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.order_detail_button;
      TextView orderDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailButton == null) {
        break missingId;
      }

      id = R.id.success_view;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      return new PaymentResultBinding((LinearLayout) rootView, contactButton, countdownView,
          doneButton, enterOrderButton, failureView, homeButton, orderDetailButton, successView);
    }
    // For example, if all ids up to home_button are found but order_detail_button is not, id holds
    // R.id.order_detail_button and its package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentResultBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  public static PaymentResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the add below does that, so the View handed to bind is always the
    // layout root and never parent.
    View root = inflater.inflate(R.layout.payment_result, parent, false);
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
