/*
 * Binds the policy_terms layout, a LinearLayout root with a ListView under list_view. Both inflate
 * overloads inflate and then call bind. bind throws naming list_view if it is absent, so listView
 * is never null in a built binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.policy_terms.
 */
public final class PolicyTermsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ListView listView;

  private PolicyTermsBinding(LinearLayout rootLayout, ListView listView) {
    this.rootLayout = rootLayout;
    this.listView = listView;
  }

  /**
   * rootView must be the root of policy_terms. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static PolicyTermsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      // Throws ClassCastException here if list_view is not a ListView.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new PolicyTermsBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PolicyTermsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static PolicyTermsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_terms, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
