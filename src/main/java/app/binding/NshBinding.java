/*
 * Wraps the views of the activity_nsh layout in typed, final fields so screen code can reach them
 * directly. inflate builds the tree from that layout and passes its root to bind. bind looks up
 * each required child by id in field order and only then calls the private constructor. A missing
 * child stops bind at the first one and throws with that id's resource name. getRoot returns the
 * top-level LinearLayout.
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
import com.norvotia.mmm.widget.TitleBarLayout;
import com.youth.banner.Banner;

/**
 * Every public field is final and set only by the private constructor, which only bind calls, so
 * each field is non-null in any instance.
 */
public final class NshBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its input to LinearLayout, so the layout's outermost
   * element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup under R.id.banner_gender casts whatever view carries that id to Banner.
   */
  @NonNull
  public final Banner bannerGender;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llBrandPoints;

  @NonNull
  public final LinearLayout llClassifyPoints;

  @NonNull
  public final LinearLayout llForMen;

  @NonNull
  public final LinearLayout llForWomen;

  @NonNull
  public final LinearLayout llMenPoints;

  @NonNull
  public final LinearLayout llWomenPoints;

  /**
   * rlClassify is a RelativeLayout while rlTitle is a TitleBarLayout, so the prefix does not fix a
   * field's type; the cast in bind does.
   */
  @NonNull
  public final RelativeLayout rlClassify;

  @NonNull
  public final TitleBarLayout rlTitle;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvForMen;

  @NonNull
  public final TextView tvForWomen;

  @NonNull
  public final TextView tvRecommendShow;

  /**
   * The four ViewPager2 fields share one type, so swapping two of them in the constructor call
   * would compile yet bind the wrong pager.
   */
  @NonNull
  public final ViewPager2 vpBrand;

  @NonNull
  public final ViewPager2 vpClassify;

  @NonNull
  public final ViewPager2 vpMen;

  @NonNull
  public final ViewPager2 vpWomen;

  /**
   * Stores each argument unchanged; bind has already rejected every null before calling this.
   */
  private NshBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerGender,
      @NonNull ConstraintLayout conTop, @NonNull LinearLayout llBrand,
      @NonNull LinearLayout llBrandPoints, @NonNull LinearLayout llClassifyPoints,
      @NonNull LinearLayout llForMen, @NonNull LinearLayout llForWomen,
      @NonNull LinearLayout llMenPoints, @NonNull LinearLayout llWomenPoints,
      @NonNull RelativeLayout rlClassify, @NonNull TitleBarLayout rlTitle,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvBrand, @NonNull TextView tvForMen,
      @NonNull TextView tvForWomen, @NonNull TextView tvRecommendShow,
      @NonNull ViewPager2 vpBrand, @NonNull ViewPager2 vpClassify, @NonNull ViewPager2 vpMen,
      @NonNull ViewPager2 vpWomen) {
    this.rootView = rootView;
    this.bannerGender = bannerGender;
    this.conTop = conTop;
    this.llBrand = llBrand;
    this.llBrandPoints = llBrandPoints;
    this.llClassifyPoints = llClassifyPoints;
    this.llForMen = llForMen;
    this.llForWomen = llForWomen;
    this.llMenPoints = llMenPoints;
    this.llWomenPoints = llWomenPoints;
    this.rlClassify = rlClassify;
    this.rlTitle = rlTitle;
    this.rvRecommend = rvRecommend;
    this.tvBrand = tvBrand;
    this.tvForMen = tvForMen;
    this.tvForWomen = tvForWomen;
    this.tvRecommendShow = tvRecommendShow;
    this.vpBrand = vpBrand;
    this.vpClassify = vpClassify;
    this.vpMen = vpMen;
    this.vpWomen = vpWomen;
  }

  /**
   * Returns the constructor's LinearLayout, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static NshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static NshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent. A
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_nsh, parent, false);
    // Attaching by hand keeps root pointing at the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Lookups run from bannerGender to vpWomen in field order. The first id not found ends the
   * search, so only the earliest missing view in this order is reported.
   */
  @NonNull
  public static NshBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any exit from this block other than the return is a break after a null lookup, so id then
    // holds the missing view's id.
    missingId: {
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

      id = R.id.ll_for_men;
      LinearLayout llForMen = ViewBindings.findChildViewById(rootView, id);
      if (llForMen == null) {
        break missingId;
      }

      id = R.id.ll_for_women;
      LinearLayout llForWomen = ViewBindings.findChildViewById(rootView, id);
      if (llForWomen == null) {
        break missingId;
      }

      id = R.id.ll_men_points;
      LinearLayout llMenPoints = ViewBindings.findChildViewById(rootView, id);
      if (llMenPoints == null) {
        break missingId;
      }

      id = R.id.ll_women_points;
      LinearLayout llWomenPoints = ViewBindings.findChildViewById(rootView, id);
      if (llWomenPoints == null) {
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

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_for_men;
      TextView tvForMen = ViewBindings.findChildViewById(rootView, id);
      if (tvForMen == null) {
        break missingId;
      }

      id = R.id.tv_for_women;
      TextView tvForWomen = ViewBindings.findChildViewById(rootView, id);
      if (tvForWomen == null) {
        break missingId;
      }

      id = R.id.tv_recommend_show;
      TextView tvRecommendShow = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendShow == null) {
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

      id = R.id.vp_men;
      ViewPager2 vpMen = ViewBindings.findChildViewById(rootView, id);
      if (vpMen == null) {
        break missingId;
      }

      id = R.id.vp_women;
      ViewPager2 vpWomen = ViewBindings.findChildViewById(rootView, id);
      if (vpWomen == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded. The arguments follow the constructor's order, and
      // the cast throws ClassCastException if the root is not a LinearLayout.
      return new NshBinding((LinearLayout) rootView, bannerGender, conTop, llBrand, llBrandPoints,
          llClassifyPoints, llForMen, llForWomen, llMenPoints, llWomenPoints, rlClassify, rlTitle,
          rvRecommend, tvBrand, tvForMen, tvForWomen, tvRecommendShow, vpBrand, vpClassify, vpMen,
          vpWomen);
    }
    // Turns the failing id into its package-qualified resource name, so the message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId shares its name with the label, which Java allows because labels and
    // variables are separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
