/*
 * Wraps the currency row's name text and selection view: bind finds both under a given root and
 * returns a binding, or throws naming the first id absent, and the single inflate overload
 * inflates the row unattached, optionally adds it to parent, then calls bind.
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
 * View binding for R.layout.currency_item.
 */
public final class CurrencyItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView tvName;

  /**
   * Plain View type, so view_selected may be any kind of view in the layout.
   */
  public final View viewSelected;

  private CurrencyItemBinding(LinearLayout rootLayout, TextView tvName, View viewSelected) {
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.viewSelected = viewSelected;
  }

  /**
   * rootView must be the root of currency_item. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static CurrencyItemBinding bind(View rootView) {
    int id;
    // id is set ahead of each lookup, so after a break it names tv_name or view_selected,
    // whichever failed first.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new CurrencyItemBinding((LinearLayout) rootView, tvName, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CurrencyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the row root, which bind needs.
    View root = inflater.inflate(R.layout.currency_item, parent, false);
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
