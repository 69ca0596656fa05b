/*
 * Binds one search result item, activity_special_search_rv_item, to its LinearLayout with id
 * ll_type and two TextViews. inflate builds the item and calls bind. bind finds ll_type,
 * tv_content and tv_type in that order and throws a NullPointerException naming the first one
 * absent, so a returned binding has all three set.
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
 * SpecialSearchRvItem View binding class
 */
public final class SpecialSearchRvItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout typeLayout;

  public final TextView contentText;

  public final TextView typeText;

  private SpecialSearchRvItemBinding(LinearLayout rootLayout, LinearLayout typeLayout,
      TextView contentText, TextView typeText) {
    this.rootLayout = rootLayout;
    this.typeLayout = typeLayout;
    this.contentText = contentText;
    this.typeText = typeText;
  }

  public static SpecialSearchRvItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_type;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. It is cast, and any other type throws
      // ClassCastException.
      return new SpecialSearchRvItemBinding((LinearLayout) rootView, typeLayout, contentText,
          typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecialSearchRvItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflation keeps bind's argument the item root. This branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_special_search_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the root captured in bind, the same view that inflate attaches when asked.
    return rootLayout;
  }
}
