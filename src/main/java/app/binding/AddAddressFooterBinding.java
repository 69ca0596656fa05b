/*
 * Wraps add_address_footer, whose root is itself a TextView. There are no child views to find, so
 * the binding holds only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.add_address_footer.
 */
public final class AddAddressFooterBinding implements ViewBinding {
  private final TextView rootLayout;

  private AddAddressFooterBinding(TextView rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static AddAddressFooterBinding bind(View rootView) {
    // The explicit check gives a named NullPointerException for a null root. A non-null root that
    // is not a TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AddAddressFooterBinding((TextView) rootView);
  }

  public static AddAddressFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_address_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public TextView getRoot() {
    return rootLayout;
  }
}
