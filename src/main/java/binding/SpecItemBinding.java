/*
 * Holds the views of one spec_item row: a LinearLayout root with a group section and its name, a
 * size guide text, and a spec section with its name and price. inflate builds the row without
 * attaching it, adds it to the parent only when asked, and passes the root to bind. bind finds all
 * six children by id in a fixed order and throws on the first one missing. The root is cast to
 * LinearLayout, so the layout's top element must be one.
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

/**
 * View binding for R.layout.spec_item.
 */
public final class SpecItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout groupLayout;

  public final TextView groupName;

  public final TextView sizeGuideText;

  public final LinearLayout specLayout;

  public final TextView specName;

  public final TextView specPrice;

  private SpecItemBinding(LinearLayout rootLayout, LinearLayout groupLayout, TextView groupName,
      TextView sizeGuideText, LinearLayout specLayout, TextView specName, TextView specPrice) {
    this.rootLayout = rootLayout;
    this.groupLayout = groupLayout;
    this.groupName = groupName;
    this.sizeGuideText = sizeGuideText;
    this.specLayout = specLayout;
    this.specName = specName;
    this.specPrice = specPrice;
  }

  /**
   * rootView must be the root of spec_item. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static SpecItemBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it naming the first
    // view that was not found.
    missingId: {
      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.size_guide_text;
      TextView sizeGuideText = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideText == null) {
        break missingId;
      }

      id = R.id.spec_layout;
      LinearLayout specLayout = ViewBindings.findChildViewById(rootView, id);
      if (specLayout == null) {
        break missingId;
      }

      id = R.id.spec_name;
      TextView specName = ViewBindings.findChildViewById(rootView, id);
      if (specName == null) {
        break missingId;
      }

      id = R.id.spec_price;
      TextView specPrice = ViewBindings.findChildViewById(rootView, id);
      if (specPrice == null) {
        break missingId;
      }

      // Every field is non-null here, since each null result broke out of the block above.
      return new SpecItemBinding((LinearLayout) rootView, groupLayout, groupName, sizeGuideText,
          specLayout, specName, specPrice);
    }
    // The exception names the resource, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached and added by hand, because inflating with attach true returns
    // the parent instead of the row root.
    View root = inflater.inflate(R.layout.spec_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
