/*
 * Binds dialog_category_filter: its close and confirm TextViews and the category RecyclerView.
 * bind finds the three by id in a fixed order and casts the root to LinearLayout. Both inflate
 * overloads end in bind, so the fields are never null on a returned binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.dialog_category_filter.
 */
public final class DialogCategoryFilterBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView btnClose;

  public final TextView btnConfirm;

  public final RecyclerView rvCategory;

  private DialogCategoryFilterBinding(LinearLayout rootLayout, TextView btnClose,
      TextView btnConfirm, RecyclerView rvCategory) {
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.rvCategory = rvCategory;
  }

  /**
   * rootView must be the root of dialog_category_filter. The first id that is missing, in the
   * order below, is named in the exception.
   */
  public static DialogCategoryFilterBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks on a miss, so id names the first absent
    // view. With btn_close present and btn_confirm absent, the message names btn_confirm and
    // rv_category is never searched.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      return new DialogCategoryFilterBinding((LinearLayout) rootView, btnClose, btnConfirm,
          rvCategory);
    }
    // getResourceName gives the full resource name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCategoryFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent then adds the root,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_category_filter, parent, false);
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
