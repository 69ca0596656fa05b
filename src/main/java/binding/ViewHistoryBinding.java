/*
 * Wraps the view_history layout, whose LinearLayout root holds one RecyclerView. inflate builds
 * the layout, adds it to the parent only when asked, and then bind finds the list by id and throws
 * with its resource name if it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.view_history.
 */
public final class ViewHistoryBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  private ViewHistoryBinding(LinearLayout rootLayout, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * rootView must be the root of view_history. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static ViewHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that, after the break, the exception reports this id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewHistoryBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewHistoryBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not fitted to any container.
    return inflate(inflater, null, false);
  }

  public static ViewHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root; inflating with attach true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.view_history, parent, false);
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
