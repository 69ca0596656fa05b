/*
 * Wraps the currency header's one tip text view: bind finds it under a given root or throws naming
 * its id, and the single inflate overload inflates the layout unattached, adds it to parent on
 * request, then calls bind.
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
 * View binding for R.layout.currency_header.
 */
public final class CurrencyHeaderBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView tvTip;

  private CurrencyHeaderBinding(LinearLayout rootLayout, TextView tvTip) {
    this.rootLayout = rootLayout;
    this.tvTip = tvTip;
  }

  /**
   * rootView must be the root of currency_header. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static CurrencyHeaderBinding bind(View rootView) {
    int id;
    // With only one lookup, a break always means tv_tip was not found, and id still holds it for
    // the message.
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new CurrencyHeaderBinding((LinearLayout) rootView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no parent-less overload, so callers always pass parent and the attach flag.
   */
  public static CurrencyHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.currency_header, parent, false);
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
