/*
 * Binds activity_main to a typed holder with its tab layout and view pager. bind looks both up by
 * id in order, tab layout first, and casts the root to LinearLayout. Either inflate overload
 * creates the layout and goes through bind, so a layout missing either view fails the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.CustomizeTabLayout;
import com.norvotia.mmm.widget.NoScrollViewPager;

/**
 * View binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final CustomizeTabLayout tabLayout;

  public final NoScrollViewPager viewPager;

  private ActivityMainBinding(LinearLayout rootLayout, CustomizeTabLayout tabLayout,
      NoScrollViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * rootView must be the root of activity_main. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id;
    // On a break, id still holds the id just searched for. If tab_layout is found but view_pager
    // is not, the exception names view_pager.
    missingId: {
      id = R.id.tab_layout;
      CustomizeTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. With attachToParent true, the root is added to parent afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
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
