/*
 * Binds activity_my_order to its SlidingTabLayout2 and ViewPager2, keeping the LinearLayout root
 * for getRoot. The two inflate overloads differ only in whether a parent is given, and both end in
 * bind. bind finds tablayout and then vp_order, and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.binding;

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
 * MyOrder View binding class
 */
public final class MyOrderBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final SlidingTabLayout2 tabLayout;

  public final ViewPager2 orderPager;

  private MyOrderBinding(LinearLayout rootLayout, SlidingTabLayout2 tabLayout,
      ViewPager2 orderPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.orderPager = orderPager;
  }

  public static MyOrderBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tablayout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_order;
      ViewPager2 orderPager = ViewBindings.findChildViewById(rootView, id);
      if (orderPager == null) {
        break missingId;
      }

      // Reached only when both views are found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new MyOrderBinding((LinearLayout) rootView, tabLayout, orderPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyOrderBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the attach branch, which would dereference
    // parent, is never taken.
    return inflate(inflater, null, false);
  }

  public static MyOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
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
