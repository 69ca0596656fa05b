/*
 * Holds typed references to the views of the fragment_home2 layout, so callers can reach each
 * widget without repeated id lookups. An instance comes either from inflate, which builds the
 * layout and passes its root to bind, or from calling bind directly on a view that is already
 * inflated. bind looks up every required child by resource id in a fixed order and constructs the
 * object only once all of them are found. The first absent view stops the lookup with a
 * NullPointerException that names its id. Every reference, the root included, is final and set
 * once in the private constructor, so the object never changes after creation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.GridView4ScrollView;
import com.norvotia.mmm.widget.RollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding, so getRoot exposes the top-level LinearLayout while the public fields
 * expose its descendants. Instances can only be obtained through the static inflate and bind
 * factories because the constructor is private.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final Banner bannerNews;

  @NonNull
  public final ConstraintLayout conBrand;

  @NonNull
  public final ConstraintLayout conCoupon;

  @NonNull
  public final ConstraintLayout conHot;

  @NonNull
  public final ConstraintLayout conNew;

  @NonNull
  public final ConstraintLayout conNews;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final Guideline gl;

  /**
   * Typed with the custom GridView4ScrollView class, so the layout must declare a view of a
   * compatible type under this id. Otherwise the unchecked generic return of findChildViewById
   * fails with a ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final GridView4ScrollView gvBrand;

  @NonNull
  public final GridView4ScrollView gvFashionTrends;

  @NonNull
  public final ImageView imgBrand;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final ImageView imgFeatured;

  @NonNull
  public final ImageView imgHide;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llAdHot;

  @NonNull
  public final LinearLayout llAdNew;

  @NonNull
  public final LinearLayout llBrandCollections;

  @NonNull
  public final LinearLayout llClassifyBPoints;

  @NonNull
  public final LinearLayout llClassifyPoints;

  @NonNull
  public final LinearLayout llCollectionsBPoints;

  @NonNull
  public final LinearLayout llFashionTrends;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llNewPoints;

  @NonNull
  public final LinearLayout llReviews;

  @NonNull
  public final LinearLayout llReviewsPoints;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlClassify;

  @NonNull
  public final RelativeLayout rlClassifyB;

  @NonNull
  public final RelativeLayout rlRoll;

  /**
   * RollView is a custom widget type, and the same type-compatibility rule applies as for the grid
   * views above. A layout view with this id but a different class breaks the assignment in bind.
   */
  @NonNull
  public final RollView rollView;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * The SmartRefreshLayout reference is looked up like every other view, so the layout must
   * contain it under srf_home for binding to succeed.
   */
  @NonNull
  public final SmartRefreshLayout srfHome;

  @NonNull
  public final TextView tvBrandDes;

  @NonNull
  public final TextView tvBrandGo;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvCoupon4;

  @NonNull
  public final TextView tvCouponAnchorText;

  @NonNull
  public final TextView tvCouponCopywriting;

  /**
   * Declared as plain View even though its name follows the text-view pattern, so only View
   * methods are available on it. The matching lookup in bind accepts any view class stored under
   * tv_coupon_line.
   */
  @NonNull
  public final View tvCouponLine;

  @NonNull
  public final TextView tvCouponMore;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvFashionTrendsTitle;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvHotType;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvNewType;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvNews1;

  @NonNull
  public final TextView tvNewsCenter;

  /**
   * Five ViewPager2 references follow, and each one is required: if any of them is absent from the
   * layout, bind fails just as it does for every other field.
   */
  @NonNull
  public final ViewPager2 vpClassify;

  @NonNull
  public final ViewPager2 vpClassifyB;

  @NonNull
  public final ViewPager2 vpCollectionsB;

  @NonNull
  public final ViewPager2 vpNew;

  @NonNull
  public final ViewPager2 vpReviews;

  /**
   * Takes the root plus one argument per field, in the same order the fields are declared. bind
   * passes them in exactly this order, so adding, removing or reordering a view means changing the
   * fields, this parameter list, the assignments and the final constructor call in bind together.
   */
  private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerHome,
      @NonNull Banner bannerNews, @NonNull ConstraintLayout conBrand,
      @NonNull ConstraintLayout conCoupon, @NonNull ConstraintLayout conHot,
      @NonNull ConstraintLayout conNew, @NonNull ConstraintLayout conNews,
      @NonNull ConstraintLayout conTop, @NonNull Guideline gl, @NonNull GridView4ScrollView gvBrand,
      @NonNull GridView4ScrollView gvFashionTrends, @NonNull ImageView imgBrand,
      @NonNull ImageView imgCoupon, @NonNull ImageView imgFeatured, @NonNull ImageView imgHide,
      @NonNull ImageView imgHot, @NonNull ImageView imgMessage, @NonNull ImageView imgNew,
      @NonNull ImageView imgSearch, @NonNull LinearLayout llAdHot, @NonNull LinearLayout llAdNew,
      @NonNull LinearLayout llBrandCollections, @NonNull LinearLayout llClassifyBPoints,
      @NonNull LinearLayout llClassifyPoints, @NonNull LinearLayout llCollectionsBPoints,
      @NonNull LinearLayout llFashionTrends, @NonNull LinearLayout llNew,
      @NonNull LinearLayout llNewPoints, @NonNull LinearLayout llReviews,
      @NonNull LinearLayout llReviewsPoints, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlClassify, @NonNull RelativeLayout rlClassifyB,
      @NonNull RelativeLayout rlRoll, @NonNull RollView rollView, @NonNull RecyclerView rvRecommend,
      @NonNull SmartRefreshLayout srfHome, @NonNull TextView tvBrandDes,
      @NonNull TextView tvBrandGo, @NonNull TextView tvBrandTitle, @NonNull TextView tvCoupon4,
      @NonNull TextView tvCouponAnchorText, @NonNull TextView tvCouponCopywriting,
      @NonNull View tvCouponLine, @NonNull TextView tvCouponMore, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvFashionTrendsTitle, @NonNull TextView tvHotTitle,
      @NonNull TextView tvHotType, @NonNull TextView tvNew, @NonNull TextView tvNewTitle,
      @NonNull TextView tvNewType, @NonNull TextView tvNews, @NonNull TextView tvNews1,
      @NonNull TextView tvNewsCenter, @NonNull ViewPager2 vpClassify,
      @NonNull ViewPager2 vpClassifyB, @NonNull ViewPager2 vpCollectionsB,
      @NonNull ViewPager2 vpNew, @NonNull ViewPager2 vpReviews) {
    // rootView is assigned first and exposed only through getRoot, so callers cannot replace the
    // root after construction.
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.bannerNews = bannerNews;
    this.conBrand = conBrand;
    this.conCoupon = conCoupon;
    this.conHot = conHot;
    this.conNew = conNew;
    this.conNews = conNews;
    this.conTop = conTop;
    this.gl = gl;
    this.gvBrand = gvBrand;
    this.gvFashionTrends = gvFashionTrends;
    this.imgBrand = imgBrand;
    this.imgCoupon = imgCoupon;
    this.imgFeatured = imgFeatured;
    this.imgHide = imgHide;
    this.imgHot = imgHot;
    this.imgMessage = imgMessage;
    this.imgNew = imgNew;
    this.imgSearch = imgSearch;
    this.llAdHot = llAdHot;
    this.llAdNew = llAdNew;
    this.llBrandCollections = llBrandCollections;
    this.llClassifyBPoints = llClassifyBPoints;
    this.llClassifyPoints = llClassifyPoints;
    this.llCollectionsBPoints = llCollectionsBPoints;
    this.llFashionTrends = llFashionTrends;
    this.llNew = llNew;
    this.llNewPoints = llNewPoints;
    this.llReviews = llReviews;
    this.llReviewsPoints = llReviewsPoints;
    this.nestedScrollView = nestedScrollView;
    this.rlClassify = rlClassify;
    this.rlClassifyB = rlClassifyB;
    this.rlRoll = rlRoll;
    this.rollView = rollView;
    this.rvRecommend = rvRecommend;
    this.srfHome = srfHome;
    this.tvBrandDes = tvBrandDes;
    this.tvBrandGo = tvBrandGo;
    this.tvBrandTitle = tvBrandTitle;
    this.tvCoupon4 = tvCoupon4;
    this.tvCouponAnchorText = tvCouponAnchorText;
    this.tvCouponCopywriting = tvCouponCopywriting;
    this.tvCouponLine = tvCouponLine;
    this.tvCouponMore = tvCouponMore;
    this.tvCouponTitle = tvCouponTitle;
    this.tvFashionTrendsTitle = tvFashionTrendsTitle;
    this.tvHotTitle = tvHotTitle;
    this.tvHotType = tvHotType;
    this.tvNew = tvNew;
    this.tvNewTitle = tvNewTitle;
    this.tvNewType = tvNewType;
    this.tvNews = tvNews;
    this.tvNews1 = tvNews1;
    this.tvNewsCenter = tvNewsCenter;
    this.vpClassify = vpClassify;
    this.vpClassifyB = vpClassifyB;
    this.vpCollectionsB = vpCollectionsB;
    this.vpNew = vpNew;
    this.vpReviews = vpReviews;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. A fragment would typically hand this
   * root to the framework as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // No lookup happens here; the root is the stored reference, so repeated calls return the
    // identical object.
    return rootView;
  }

  /**
   * Declared as LinearLayout because bind casts its argument to that type. Binding a hierarchy
   * whose root is a different class therefore throws a ClassCastException at construction time.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inflates fragment_home2 and binds it in one step. parent may be null only when attachToParent
   * is false, because attaching calls addView on parent directly.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params for the
    // root from parent when parent is non-null, without adding the root yet. Attachment is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // When attachToParent is true the root is added as the last child of parent before binding.
    // The view lookups run on the root itself, so attaching first or later does not change which
    // children are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned object wraps the freshly inflated root. A missing view in fragment_home2
    // surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy whose root must be a LinearLayout containing every id
   * looked up below. The lookups search the children of rootView, so the root's own id is not one
   * of them.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break. Completing the block always ends in the return, so code after the block runs only
    // when a view is missing.
    missingId: {
      // Lookups run in the same order as the field declarations, and only the first missing id is
      // reported. For example, if banner_news and con_brand are both absent, the check for
      // banner_news breaks first, and the message names only banner_news.
      id = R.id.banner_home;
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.banner_news;
      Banner bannerNews = ViewBindings.findChildViewById(rootView, id);
      if (bannerNews == null) {
        break missingId;
      }

      id = R.id.con_brand;
      ConstraintLayout conBrand = ViewBindings.findChildViewById(rootView, id);
      if (conBrand == null) {
        break missingId;
      }

      id = R.id.con_coupon;
      ConstraintLayout conCoupon = ViewBindings.findChildViewById(rootView, id);
      if (conCoupon == null) {
        break missingId;
      }

      id = R.id.con_hot;
      ConstraintLayout conHot = ViewBindings.findChildViewById(rootView, id);
      if (conHot == null) {
        break missingId;
      }

      id = R.id.con_new;
      ConstraintLayout conNew = ViewBindings.findChildViewById(rootView, id);
      if (conNew == null) {
        break missingId;
      }

      id = R.id.con_news;
      ConstraintLayout conNews = ViewBindings.findChildViewById(rootView, id);
      if (conNews == null) {
        break missingId;
      }

      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the assignment target, so a view with this
      // id but an incompatible class fails here with a ClassCastException instead of reaching the
      // missing-id message.
      id = R.id.gv_brand;
      GridView4ScrollView gvBrand = ViewBindings.findChildViewById(rootView, id);
      if (gvBrand == null) {
        break missingId;
      }

      id = R.id.gv_fashion_trends;
      GridView4ScrollView gvFashionTrends = ViewBindings.findChildViewById(rootView, id);
      if (gvFashionTrends == null) {
        break missingId;
      }

      id = R.id.img_brand;
      ImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.img_coupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.img_featured;
      ImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
        break missingId;
      }

      id = R.id.img_hide;
      ImageView imgHide = ViewBindings.findChildViewById(rootView, id);
      if (imgHide == null) {
        break missingId;
      }

      id = R.id.img_hot;
      ImageView imgHot = ViewBindings.findChildViewById(rootView, id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_ad_hot;
      LinearLayout llAdHot = ViewBindings.findChildViewById(rootView, id);
      if (llAdHot == null) {
        break missingId;
      }

      id = R.id.ll_ad_new;
      LinearLayout llAdNew = ViewBindings.findChildViewById(rootView, id);
      if (llAdNew == null) {
        break missingId;
      }

      id = R.id.ll_brand_collections;
      LinearLayout llBrandCollections = ViewBindings.findChildViewById(rootView, id);
      if (llBrandCollections == null) {
        break missingId;
      }

      id = R.id.ll_classify_b_points;
      LinearLayout llClassifyBPoints = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyBPoints == null) {
        break missingId;
      }

      id = R.id.ll_classify_points;
      LinearLayout llClassifyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyPoints == null) {
        break missingId;
      }

      id = R.id.ll_collections_b_points;
      LinearLayout llCollectionsBPoints = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionsBPoints == null) {
        break missingId;
      }

      id = R.id.ll_fashion_trends;
      LinearLayout llFashionTrends = ViewBindings.findChildViewById(rootView, id);
      if (llFashionTrends == null) {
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

      id = R.id.ll_reviews;
      LinearLayout llReviews = ViewBindings.findChildViewById(rootView, id);
      if (llReviews == null) {
        break missingId;
      }

      id = R.id.ll_reviews_points;
      LinearLayout llReviewsPoints = ViewBindings.findChildViewById(rootView, id);
      if (llReviewsPoints == null) {
        break missingId;
      }

      // The ids of these lookups mix naming styles, such as nestedScrollView and rollView beside
      // snake_case names like rl_roll. Each constant must match the android:id spelling in the
      // layout exactly for the lookup to resolve.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_classify;
      RelativeLayout rlClassify = ViewBindings.findChildViewById(rootView, id);
      if (rlClassify == null) {
        break missingId;
      }

      id = R.id.rl_classify_b;
      RelativeLayout rlClassifyB = ViewBindings.findChildViewById(rootView, id);
      if (rlClassifyB == null) {
        break missingId;
      }

      id = R.id.rl_roll;
      RelativeLayout rlRoll = ViewBindings.findChildViewById(rootView, id);
      if (rlRoll == null) {
        break missingId;
      }

      id = R.id.rollView;
      RollView rollView = ViewBindings.findChildViewById(rootView, id);
      if (rollView == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.srf_home;
      SmartRefreshLayout srfHome = ViewBindings.findChildViewById(rootView, id);
      if (srfHome == null) {
        break missingId;
      }

      id = R.id.tv_brand_des;
      TextView tvBrandDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDes == null) {
        break missingId;
      }

      id = R.id.tv_brand_go;
      TextView tvBrandGo = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandGo == null) {
        break missingId;
      }

      id = R.id.tv_brand_title;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_4;
      TextView tvCoupon4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon4 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_anchor_text;
      TextView tvCouponAnchorText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAnchorText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_copywriting;
      TextView tvCouponCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCopywriting == null) {
        break missingId;
      }

      // Looked up as plain View, matching the field type, so this check fails only when no view
      // with tv_coupon_line exists, regardless of its class.
      id = R.id.tv_coupon_line;
      View tvCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLine == null) {
        break missingId;
      }

      id = R.id.tv_coupon_more;
      TextView tvCouponMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMore == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_fashion_trends_title;
      TextView tvFashionTrendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFashionTrendsTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_type;
      TextView tvHotType = ViewBindings.findChildViewById(rootView, id);
      if (tvHotType == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_type;
      TextView tvNewType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewType == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_news_1;
      TextView tvNews1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNews1 == null) {
        break missingId;
      }

      id = R.id.tv_news_center;
      TextView tvNewsCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsCenter == null) {
        break missingId;
      }

      // The ViewPager2 lookups come last in the sequence, so a missing pager is reported only if
      // every earlier view was found.
      id = R.id.vp_classify;
      ViewPager2 vpClassify = ViewBindings.findChildViewById(rootView, id);
      if (vpClassify == null) {
        break missingId;
      }

      id = R.id.vp_classify_b;
      ViewPager2 vpClassifyB = ViewBindings.findChildViewById(rootView, id);
      if (vpClassifyB == null) {
        break missingId;
      }

      id = R.id.vp_collections_b;
      ViewPager2 vpCollectionsB = ViewBindings.findChildViewById(rootView, id);
      if (vpCollectionsB == null) {
        break missingId;
      }

      id = R.id.vp_new;
      ViewPager2 vpNew = ViewBindings.findChildViewById(rootView, id);
      if (vpNew == null) {
        break missingId;
      }

      id = R.id.vp_reviews;
      ViewPager2 vpReviews = ViewBindings.findChildViewById(rootView, id);
      if (vpReviews == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast to LinearLayout is the one place the
      // root's class is checked, and the argument order must match the constructor's parameter
      // list exactly.
      return new HomeFragmentBinding((LinearLayout) rootView, bannerHome, bannerNews, conBrand,
          conCoupon, conHot, conNew, conNews, conTop, gl, gvBrand, gvFashionTrends, imgBrand,
          imgCoupon, imgFeatured, imgHide, imgHot, imgMessage, imgNew, imgSearch, llAdHot, llAdNew,
          llBrandCollections, llClassifyBPoints, llClassifyPoints, llCollectionsBPoints,
          llFashionTrends, llNew, llNewPoints, llReviews, llReviewsPoints, nestedScrollView,
          rlClassify, rlClassifyB, rlRoll, rollView, rvRecommend, srfHome, tvBrandDes, tvBrandGo,
          tvBrandTitle, tvCoupon4, tvCouponAnchorText, tvCouponCopywriting, tvCouponLine,
          tvCouponMore, tvCouponTitle, tvFashionTrendsTitle, tvHotTitle, tvHotType, tvNew,
          tvNewTitle, tvNewType, tvNews, tvNews1, tvNewsCenter, vpClassify, vpClassifyB,
          vpCollectionsB, vpNew, vpReviews);
    }
    // id still holds the constant from the lookup that broke out of the block. getResourceName
    // turns it into the readable package:type/entry form, such as something ending in
    // id/banner_news, so the message shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // either receive a fully populated binding or fail immediately with the name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
