/*
 * Wraps the news-detail layout's one RecyclerView: bind looks it up under a given root and builds
 * the binding, or throws naming the id, and the inflate overloads inflate the layout unattached,
 * optionally add it to parent, then call bind.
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
 * View binding for R.layout.activity_news_detail.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast; getRoot returns it unchanged.
   */
  private final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  private ActivityNewsDetailBinding(LinearLayout rootLayout, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * rootView must be the root of activity_news_detail. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityNewsDetailBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityNewsDetailBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNewsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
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
