/*
 * Gives typed access to btn_go, the one required view of the wishlist_empty layout. The
 * three-argument inflate builds R.layout.wishlist_empty, optionally adds it to parent and passes
 * the root to bind. bind returns a binding only when that TextView is found, and otherwise throws
 * with the id's name.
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
 * View binding for R.layout.wishlist_empty.
 */
public final class WishlistEmptyBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView btnGo;

  private WishlistEmptyBinding(LinearLayout rootLayout, TextView btnGo) {
    this.rootLayout = rootLayout;
    this.btnGo = btnGo;
  }

  /**
   * rootView must be the root of wishlist_empty. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static WishlistEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new WishlistEmptyBinding((LinearLayout) rootView, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WishlistEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attaching, so the add below happens once, explicitly.
    View root = inflater.inflate(R.layout.wishlist_empty, parent, false);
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
