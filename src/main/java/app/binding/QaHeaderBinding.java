/*
 * Binds the qa_header layout, a LinearLayout root that must hold an EditText under search_input.
 * inflate inflates and passes the root to bind. bind throws naming search_input if it is missing,
 * and otherwise builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.qa_header.
 */
public final class QaHeaderBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final EditText searchInput;

  private QaHeaderBinding(LinearLayout rootLayout, EditText searchInput) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
  }

  /**
   * rootView must be the root of qa_header. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static QaHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search_input;
      // An EditText subclass under search_input also matches; any other view class throws
      // ClassCastException.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new QaHeaderBinding((LinearLayout) rootView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static QaHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.qa_header, parent, false);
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
