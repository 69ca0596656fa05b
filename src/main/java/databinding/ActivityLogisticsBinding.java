/*
 * Binds activity_logistics to a typed holder. inflate builds the layout and passes its root to
 * bind. bind looks up the RecyclerView by id and casts the root to LinearLayout, and getRoot
 * returns that root.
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
 * View binding for R.layout.activity_logistics.
 */
public final class ActivityLogisticsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  private ActivityLogisticsBinding(LinearLayout rootLayout, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * rootView must be the root of activity_logistics. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityLogisticsBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves id naming the view that
    // was not found, for the exception below.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLogisticsBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityLogisticsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLogisticsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. The root is added
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_logistics, parent, false);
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
