/*
 * Gives typed access to special_recycler, the one required view of the shipping_address layout.
 * inflate builds R.layout.shipping_address and passes its root to bind. bind either finds the
 * RecyclerView under the root or throws, so a binding never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.shipping_address.
 */
public final class ShippingAddressBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView specialRecycler;

  private ShippingAddressBinding(LinearLayout rootLayout, RecyclerView specialRecycler) {
    this.rootLayout = rootLayout;
    this.specialRecycler = specialRecycler;
  }

  /**
   * rootView must be the root of shipping_address. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ShippingAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.special_recycler;
      // The root is not matched by id here. It is taken as it is and cast below, so a root that is
      // not a LinearLayout throws ClassCastException.
      RecyclerView specialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialRecycler == null) {
        break missingId;
      }

      return new ShippingAddressBinding((LinearLayout) rootView, specialRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ShippingAddressBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  public static ShippingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_address, parent, false);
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
