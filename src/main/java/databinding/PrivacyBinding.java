/*
 * Wraps the privacy layout, whose root is its only bound view: inflate builds the layout and adds
 * it to the parent on request, and bind casts the root to LinearLayout after a null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.privacy.
 */
public final class PrivacyBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  private PrivacyBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static PrivacyBinding bind(View rootView) {
    // With no child ids to look up, a null root is the only case bind reports by name; a root of
    // another type fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PrivacyBinding((LinearLayout) rootView);
  }

  public static PrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy, parent, false);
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
