/*
 * Wraps the news-list layout's SlidingTabLayout2 and ViewPager2: bind finds both under a given
 * root and returns a binding, or throws naming the first id it could not find, while the inflate
 * overloads build the layout unattached, optionally add it to parent and then call bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.SlidingTabLayout2;

/**
 * View binding for R.layout.activity_news_list.
 */
public final class ActivityNewsListBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final SlidingTabLayout2 tabLayout;

  public final ViewPager2 viewPager;

  private ActivityNewsListBinding(LinearLayout rootLayout, SlidingTabLayout2 tabLayout,
      ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * rootView must be the root of activity_news_list. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityNewsListBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the id
    // that failed.
    missingId: {
      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityNewsListBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNewsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    // parent must be non-null here, since addView is called on it directly.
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
