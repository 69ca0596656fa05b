/*
 * Wraps the inflated activity_brand_list tree and exposes its TitleBarLayout,
 * SlidingImageTabLayout and ViewPager as typed fields. Callers get an instance from either inflate
 * overload, which inflates the layout and then goes through bind, or by calling bind on a view
 * they already hold. bind resolves every child once, so the fields stay fixed and non-null for the
 * life of the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.flyco.tablayout.SlidingImageTabLayout;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * View binding for R.layout.activity_brand_list: the title bar, the brand tabs and the
 * pager of the brands' goods.
 */
public final class ActivityBrandListBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TitleBarLayout titleBar;

  public final SlidingImageTabLayout tabLayout;

  public final ViewPager viewPager;

  private ActivityBrandListBinding(LinearLayout rootLayout,
      TitleBarLayout titleBar,
      SlidingImageTabLayout tabLayout, ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * rootView must be the root of activity_brand_list. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityBrandListBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before searching. When a lookup returns null, the break leaves
    // id naming that child for the error below.
    missingId: {
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingImageTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view exception.
      return new ActivityBrandListBinding((LinearLayout) rootView, titleBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityBrandListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBrandListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params and the inflated root, not parent, is what bind receives. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_brand_list, parent, false);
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
