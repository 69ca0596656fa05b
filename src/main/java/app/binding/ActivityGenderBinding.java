/*
 * Turns the activity_gender layout into one object whose final fields hold its 27 child views, so
 * callers read each view by field instead of searching by id. Callers get an instance from either
 * inflate overload, which inflates the layout and hands the root to bind, or by calling bind on a
 * view already inflated from that layout. bind looks up every view in a fixed order and builds the
 * instance only when all of them are found; otherwise it throws, naming the first missing id.
 * After construction the fields never change, and getRoot returns the top LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.GridView4ScrollView;
import com.norvotia.mmm.widget.TitleBarLayout;
import com.youth.banner.Banner;

public final class ActivityGenderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the passed root to LinearLayout, so a root of any
   * other type ends in a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerGender;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final GridView4ScrollView gvClassifyS;

  @NonNull
  public final LinearLayout llBest;

  @NonNull
  public final LinearLayout llBestPoints;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llBrandPoints;

  @NonNull
  public final LinearLayout llClassifyPoints;

  /**
   * Declared as a RelativeLayout despite the ll prefix most LinearLayout fields here share; bind
   * fetches it with this type, so code using it must treat it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llClassifyS;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llNewPoints;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llSpecialPoints;

  @NonNull
  public final RelativeLayout rlClassify;

  @NonNull
  public final TitleBarLayout rlTitle;

  @NonNull
  public final RecyclerView rvAdPic;

  @NonNull
  public final TextView tvAllNew;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvClassifyS;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSpecial;

  /**
   * The suffixes Best, Brand, Classify, New and Special each name one ViewPager2 here and one
   * ll...Points layout above; this class only binds them and sets no adapter, so that wiring is
   * left to the code holding the binding.
   */
  @NonNull
  public final ViewPager2 vpBest;

  @NonNull
  public final ViewPager2 vpBrand;

  @NonNull
  public final ViewPager2 vpClassify;

  @NonNull
  public final ViewPager2 vpNew;

  @NonNull
  public final ViewPager2 vpSpecial;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument order in bind's final new call, because
   * many neighbouring parameters share a type (LinearLayout, TextView, ViewPager2) and a swap
   * would still compile and bind the wrong view to a field.
   */
  private ActivityGenderBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerGender,
      @NonNull ConstraintLayout conTop, @NonNull GridView4ScrollView gvClassifyS,
      @NonNull LinearLayout llBest, @NonNull LinearLayout llBestPoints,
      @NonNull LinearLayout llBrand, @NonNull LinearLayout llBrandPoints,
      @NonNull LinearLayout llClassifyPoints, @NonNull RelativeLayout llClassifyS,
      @NonNull LinearLayout llNew, @NonNull LinearLayout llNewPoints,
      @NonNull LinearLayout llSpecial, @NonNull LinearLayout llSpecialPoints,
      @NonNull RelativeLayout rlClassify, @NonNull TitleBarLayout rlTitle,
      @NonNull RecyclerView rvAdPic, @NonNull TextView tvAllNew, @NonNull TextView tvBest,
      @NonNull TextView tvBrand, @NonNull TextView tvClassifyS, @NonNull TextView tvNew,
      @NonNull TextView tvSpecial, @NonNull ViewPager2 vpBest, @NonNull ViewPager2 vpBrand,
      @NonNull ViewPager2 vpClassify, @NonNull ViewPager2 vpNew, @NonNull ViewPager2 vpSpecial) {
    this.rootView = rootView;
    this.bannerGender = bannerGender;
    this.conTop = conTop;
    this.gvClassifyS = gvClassifyS;
    this.llBest = llBest;
    this.llBestPoints = llBestPoints;
    this.llBrand = llBrand;
    this.llBrandPoints = llBrandPoints;
    this.llClassifyPoints = llClassifyPoints;
    this.llClassifyS = llClassifyS;
    this.llNew = llNew;
    this.llNewPoints = llNewPoints;
    this.llSpecial = llSpecial;
    this.llSpecialPoints = llSpecialPoints;
    this.rlClassify = rlClassify;
    this.rlTitle = rlTitle;
    this.rvAdPic = rvAdPic;
    this.tvAllNew = tvAllNew;
    this.tvBest = tvBest;
    this.tvBrand = tvBrand;
    this.tvClassifyS = tvClassifyS;
    this.tvNew = tvNew;
    this.tvSpecial = tvSpecial;
    this.vpBest = vpBest;
    this.vpBrand = vpBrand;
    this.vpClassify = vpClassify;
    this.vpNew = vpNew;
    this.vpSpecial = vpSpecial;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the root's own
   * layout_ attributes are not applied; the returned root is left detached.
   */
  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the inflater use parent to build
    // the root's layout params while still returning the inflated view itself; with true, inflate
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_gender, parent, false);
    // Attaching happens before bind runs, so if a required view is missing the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout without inflating again; each lookup
   * searches within rootView by id, and the result is either a fully filled binding or an
   * exception.
   */
  @NonNull
  public static ActivityGenderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // The labelled block is a single failure exit: any null lookup breaks out past the return, and
    // the code after the block reports id, which then holds the id that failed. Example: if
    // banner_gender and con_top are found but gv_classify_S is not, id holds R.id.gv_classify_S at
    // the break, and the remaining 24 views are never looked up.
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent:
      // only the first one in this sequence is named.
      id = R.id.banner_gender;
      Banner bannerGender = ViewBindings.findChildViewById(rootView, id);
      if (bannerGender == null) {
        break missingId;
      }

      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.gv_classify_S;
      GridView4ScrollView gvClassifyS = ViewBindings.findChildViewById(rootView, id);
      if (gvClassifyS == null) {
        break missingId;
      }

      id = R.id.ll_best;
      LinearLayout llBest = ViewBindings.findChildViewById(rootView, id);
      if (llBest == null) {
        break missingId;
      }

      id = R.id.ll_best_points;
      LinearLayout llBestPoints = ViewBindings.findChildViewById(rootView, id);
      if (llBestPoints == null) {
        break missingId;
      }

      id = R.id.ll_brand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.ll_brand_points;
      LinearLayout llBrandPoints = ViewBindings.findChildViewById(rootView, id);
      if (llBrandPoints == null) {
        break missingId;
      }

      id = R.id.ll_classify_points;
      LinearLayout llClassifyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyPoints == null) {
        break missingId;
      }

      id = R.id.ll_classify_S;
      RelativeLayout llClassifyS = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyS == null) {
        break missingId;
      }

      id = R.id.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.ll_new_points;
      LinearLayout llNewPoints = ViewBindings.findChildViewById(rootView, id);
      if (llNewPoints == null) {
        break missingId;
      }

      id = R.id.ll_special;
      LinearLayout llSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llSpecial == null) {
        break missingId;
      }

      id = R.id.ll_special_points;
      LinearLayout llSpecialPoints = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialPoints == null) {
        break missingId;
      }

      id = R.id.rl_classify;
      RelativeLayout rlClassify = ViewBindings.findChildViewById(rootView, id);
      if (rlClassify == null) {
        break missingId;
      }

      id = R.id.rl_title;
      TitleBarLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_ad_pic;
      RecyclerView rvAdPic = ViewBindings.findChildViewById(rootView, id);
      if (rvAdPic == null) {
        break missingId;
      }

      id = R.id.tv_all_new;
      TextView tvAllNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNew == null) {
        break missingId;
      }

      id = R.id.tv_best;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_classify_S;
      TextView tvClassifyS = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyS == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.vp_best;
      ViewPager2 vpBest = ViewBindings.findChildViewById(rootView, id);
      if (vpBest == null) {
        break missingId;
      }

      id = R.id.vp_brand;
      ViewPager2 vpBrand = ViewBindings.findChildViewById(rootView, id);
      if (vpBrand == null) {
        break missingId;
      }

      id = R.id.vp_classify;
      ViewPager2 vpClassify = ViewBindings.findChildViewById(rootView, id);
      if (vpClassify == null) {
        break missingId;
      }

      id = R.id.vp_new;
      ViewPager2 vpNew = ViewBindings.findChildViewById(rootView, id);
      if (vpNew == null) {
        break missingId;
      }

      id = R.id.vp_special;
      ViewPager2 vpSpecial = ViewBindings.findChildViewById(rootView, id);
      if (vpSpecial == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned a view; the argument list must stay in the
      // constructor's parameter order.
      return new ActivityGenderBinding((LinearLayout) rootView, bannerGender, conTop, gvClassifyS,
          llBest, llBestPoints, llBrand, llBrandPoints, llClassifyPoints, llClassifyS, llNew,
          llNewPoints, llSpecial, llSpecialPoints, rlClassify, rlTitle, rvAdPic, tvAllNew, tvBest,
          tvBrand, tvClassifyS, tvNew, tvSpecial, vpBest, vpBrand, vpClassify, vpNew, vpSpecial);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
