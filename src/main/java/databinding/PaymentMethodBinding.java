/*
 * Binds the one RecyclerView of payment_method. inflate builds the layout, adds it to the parent
 * on request and calls bind, which finds rv_pay_method under the root and casts the root to
 * LinearLayout. A missing rv_pay_method ends in a NullPointerException that carries its resource
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.payment_method.
 */
public final class PaymentMethodBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView rvPayMethod;

  private PaymentMethodBinding(LinearLayout rootLayout, RecyclerView rvPayMethod) {
    this.rootLayout = rootLayout;
    this.rvPayMethod = rvPayMethod;
  }

  /**
   * rootView must be the root of payment_method. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static PaymentMethodBinding bind(View rootView) {
    int id;
    // With a single lookup the labelled block keeps the same shape: a null result breaks out with
    // id set, and the code after the block turns that id into a name.
    missingId: {
      id = R.id.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      return new PaymentMethodBinding((LinearLayout) rootView, rvPayMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.payment_method, parent, false);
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
