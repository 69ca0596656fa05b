/*
 * Gives typed access to header_image, the single required view of the search_header layout.
 * inflate builds R.layout.search_header and passes its root to bind. bind returns a binding only
 * if that ImageView is found under the root, and otherwise throws with the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.search_header.
 */
public final class SearchHeaderBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView headerImage;

  private SearchHeaderBinding(LinearLayout rootLayout, ImageView headerImage) {
    this.rootLayout = rootLayout;
    this.headerImage = headerImage;
  }

  /**
   * rootView must be the root of search_header. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static SearchHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchHeaderBinding((LinearLayout) rootView, headerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_header, parent, false);
    // The inflate call above never attaches, so this add is the only way the root joins parent;
    // parent must then be non-null.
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
