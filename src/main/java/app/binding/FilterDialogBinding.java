/*
 * Binds filter_dialog: a LinearLayout root with a category RecyclerView and cancel, confirm and
 * reset text views. Either inflate overload creates the tree and passes it to bind. bind checks
 * the four ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. All public fields are final and set once, so a binding keeps pointing at the views it
 * was built from.
 */
package app.binding;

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
 * View binding for R.layout.filter_dialog.
 */
public final class FilterDialogBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView cancelButton;

  public final RecyclerView categoryRecycler;

  public final TextView confirmButton;

  public final TextView resetButton;

  private FilterDialogBinding(LinearLayout rootLayout, TextView cancelButton,
      RecyclerView categoryRecycler, TextView confirmButton, TextView resetButton) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.categoryRecycler = categoryRecycler;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
  }

  /**
   * rootView must be the root of filter_dialog. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static FilterDialogBinding bind(View rootView) {
    // If cancel_button and reset_button were both absent, only cancel_button would be reported,
    // because the block exits at the first null.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      return new FilterDialogBinding((LinearLayout) rootView, cancelButton, categoryRecycler,
          confirmButton, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FilterDialogBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left unattached and
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FilterDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Adding happens in the next step,
    // where parent must be non-null.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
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
