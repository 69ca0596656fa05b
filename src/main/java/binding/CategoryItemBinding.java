/*
 * Wraps the category-item layout's Scroll4Listview and two text views: bind finds them under a
 * given root and returns a binding, or throws naming the first id absent, and the only inflate
 * overload inflates the layout unattached, adds it to parent when requested, then calls bind.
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
import com.norvotia.mmm.widget.Scroll4Listview;

/**
 * View binding for R.layout.category_item.
 */
public final class CategoryItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final Scroll4Listview fqaList;

  public final TextView moreButton;

  public final TextView titleText;

  private CategoryItemBinding(LinearLayout rootLayout, Scroll4Listview fqaList, TextView moreButton,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.fqaList = fqaList;
    this.moreButton = moreButton;
    this.titleText = titleText;
  }

  /**
   * rootView must be the root of category_item. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static CategoryItemBinding bind(View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the view that was not found,
    // e.g. more_button when fqa_list was found but more_button was not.
    missingId: {
      id = R.id.fqa_list;
      Scroll4Listview fqaList = ViewBindings.findChildViewById(rootView, id);
      if (fqaList == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CategoryItemBinding((LinearLayout) rootView, fqaList, moreButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No single-argument overload exists, so every caller states the parent and whether to attach.
   */
  public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here returns the item's own root rather than parent, which bind then expects.
    View root = inflater.inflate(R.layout.category_item, parent, false);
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
