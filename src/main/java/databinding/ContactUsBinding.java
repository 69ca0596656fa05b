/*
 * Wraps the root of contact_us, which has no views bound by id, so bind only checks the root and
 * casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.contact_us.
 */
public final class ContactUsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  private ContactUsBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static ContactUsBinding bind(View rootView) {
    // A null root fails here with the name rootView. A root that is not a LinearLayout fails on
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContactUsBinding((LinearLayout) rootView);
  }

  public static ContactUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attachToParent then adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.contact_us, parent, false);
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
