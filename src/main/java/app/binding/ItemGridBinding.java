/*
 * Binds item_grid, a LinearLayout root holding one GridView. inflate builds the tree, and bind
 * returns the binding or throws a NullPointerException naming grid_view when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.item_grid.
 */
public final class ItemGridBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final GridView gridView;

  private ItemGridBinding(LinearLayout rootLayout, GridView gridView) {
    this.rootLayout = rootLayout;
    this.gridView = gridView;
  }

  /**
   * rootView must be the root of item_grid. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static ItemGridBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.grid_view;
      // Only views below rootView are searched, so a root that is itself the GridView would not
      // match.
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      return new ItemGridBinding((LinearLayout) rootView, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_grid, parent, false);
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
