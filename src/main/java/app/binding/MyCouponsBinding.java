/*
 * Holds typed references to the seven required views of activity_my_coupons, among them a
 * TitleBarLayout, a SlidingImageTabLayout and a ViewPager. Either inflate overload builds the tree
 * and passes the root to bind. bind resolves the ids in declaration order and keeps the root as a
 * LinearLayout for getRoot. A missing id ends bind with a NullPointerException whose message
 * carries that id's resource name, so callers never see a partly bound object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.flyco.tablayout.SlidingImageTabLayout;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * MyCoupons View binding class
 */
public final class MyCouponsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView nullCouponImage;

  public final RelativeLayout nullLayout;

  public final TitleBarLayout titleBar;

  public final SlidingImageTabLayout tabLayout;

  public final TextView collectText;

  public final TextView sorryText;

  public final ViewPager couponPager;

  private MyCouponsBinding(LinearLayout rootLayout, ImageView nullCouponImage,
      RelativeLayout nullLayout, TitleBarLayout titleBar, SlidingImageTabLayout tabLayout,
      TextView collectText, TextView sorryText, ViewPager couponPager) {
    this.rootLayout = rootLayout;
    this.nullCouponImage = nullCouponImage;
    this.nullLayout = nullLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.collectText = collectText;
    this.sorryText = sorryText;
    this.couponPager = couponPager;
  }

  public static MyCouponsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The seven lookups share one exit. If img_null_coupon, rl_null and rl_title are found but
    // tablayout is not, id still equals R.id.tablayout at the break, and that name is reported.
    missingId: {
      id = R.id.img_null_coupon;
      ImageView nullCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (nullCouponImage == null) {
        break missingId;
      }

      id = R.id.rl_null;
      RelativeLayout nullLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingImageTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_sorry;
      TextView sorryText = ViewBindings.findChildViewById(rootView, id);
      if (sorryText == null) {
        break missingId;
      }

      id = R.id.vp_coupon;
      ViewPager couponPager = ViewBindings.findChildViewById(rootView, id);
      if (couponPager == null) {
        break missingId;
      }

      return new MyCouponsBinding((LinearLayout) rootView, nullCouponImage, nullLayout, titleBar,
          tabLayout, collectText, sorryText, couponPager);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params derived
   * from a parent.
   */
  public static MyCouponsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyCouponsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_coupons, parent, false);
    // Inflating with attach true would return parent instead of the new root. The view is
    // therefore added by hand, so bind still receives the layout's own root.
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
