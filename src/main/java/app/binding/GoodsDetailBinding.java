/*
 * Binds the goods detail layout (R.layout.activity_goods_detail) to typed fields, so callers reach
 * each view through a field instead of looking it up by id. Either inflate overload inflates the
 * layout and passes its root to bind. bind finds each listed child by id in a fixed order, checks
 * each for null, and only then calls the private constructor with all of them. The first missing
 * id stops the sequence and throws a NullPointerException naming that resource, so bind never
 * returns a partly filled binding. Fields are final and set once, so a binding stays tied to the
 * view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.GridView4ScrollView;
import com.norvotia.mmm.widget.Scroll4Listview;
import com.norvotia.mmm.widget.SimpleRatingBar;
import com.norvotia.mmm.widget.TitleBarLayout;
import com.youth.banner.Banner;

/**
 * Every public field is final and assigned once in the constructor, so the references cannot be
 * replaced after bind returns.
 */
public final class GoodsDetailBinding implements ViewBinding {
  /**
   * This is the view bind received, narrowed to RelativeLayout; it is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * The three click fields are typed as plain View, so bind accepts any view class under their
   * ids; only their absence fails.
   */
  @NonNull
  public final View clickBrief;

  @NonNull
  public final View clickLogistics;

  @NonNull
  public final View clickService;

  @NonNull
  public final ConstraintLayout conBanner;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ConstraintLayout conBrief;

  @NonNull
  public final ConstraintLayout conLogistics;

  @NonNull
  public final ConstraintLayout conPrice;

  @NonNull
  public final ConstraintLayout conRatings;

  @NonNull
  public final ConstraintLayout conService;

  @NonNull
  public final GridView4ScrollView gvColor;

  @NonNull
  public final Scroll4Listview gvRatings;

  @NonNull
  public final GridView4ScrollView gvRecommend;

  @NonNull
  public final ImageView imgBriefNext;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgLogisticsNext;

  @NonNull
  public final ImageView imgServiceNext;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LinearLayout llParameters;

  @NonNull
  public final LinearLayout llWebview;

  @NonNull
  public final Scroll4Listview lvParameter;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final LinearLayout rlRecommend;

  @NonNull
  public final TitleBarLayout rlTitle;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SimpleRatingBar srbGoods;

  @NonNull
  public final SimpleRatingBar srbRatings;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvBriefContent;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorValue;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGoodsReviews;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvLogisticsContent;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRatings;

  @NonNull
  public final TextView tvRatingsNum;

  @NonNull
  public final TextView tvSalesNum;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvViewAll;

  /**
   * The constructor is private, so bind is the only way to create an instance and every argument
   * has already passed its null check there. The constructor itself checks nothing.
   */
  private GoodsDetailBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull View clickBrief, @NonNull View clickLogistics, @NonNull View clickService,
      @NonNull ConstraintLayout conBanner, @NonNull ConstraintLayout conBottom,
      @NonNull ConstraintLayout conBrief, @NonNull ConstraintLayout conLogistics,
      @NonNull ConstraintLayout conPrice, @NonNull ConstraintLayout conRatings,
      @NonNull ConstraintLayout conService, @NonNull GridView4ScrollView gvColor,
      @NonNull Scroll4Listview gvRatings, @NonNull GridView4ScrollView gvRecommend,
      @NonNull ImageView imgBriefNext, @NonNull ImageView imgCollect,
      @NonNull ImageView imgLogisticsNext, @NonNull ImageView imgServiceNext,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llDes,
      @NonNull LinearLayout llParameters, @NonNull LinearLayout llWebview,
      @NonNull Scroll4Listview lvParameter, @NonNull RelativeLayout rlColor,
      @NonNull LinearLayout rlRecommend, @NonNull TitleBarLayout rlTitle,
      @NonNull RecyclerView rvCoupon, @NonNull ScrollView scrollView,
      @NonNull SimpleRatingBar srbGoods, @NonNull SimpleRatingBar srbRatings,
      @NonNull TextView tvAddCart, @NonNull TextView tvBrief, @NonNull TextView tvBriefContent,
      @NonNull TextView tvBuy, @NonNull TextView tvColor, @NonNull TextView tvColorValue,
      @NonNull TextView tvCoupon, @NonNull TextView tvGoodsReviews,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvLogistics,
      @NonNull TextView tvLogisticsContent, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvRate, @NonNull TextView tvRatings,
      @NonNull TextView tvRatingsNum, @NonNull TextView tvSalesNum, @NonNull TextView tvSelect,
      @NonNull TextView tvService, @NonNull TextView tvServiceContent,
      @NonNull TextView tvViewAll) {
    // Only references are stored; the views remain part of the hierarchy under rootView.
    this.rootView = rootView;
    this.banner = banner;
    this.clickBrief = clickBrief;
    this.clickLogistics = clickLogistics;
    this.clickService = clickService;
    this.conBanner = conBanner;
    this.conBottom = conBottom;
    this.conBrief = conBrief;
    this.conLogistics = conLogistics;
    this.conPrice = conPrice;
    this.conRatings = conRatings;
    this.conService = conService;
    this.gvColor = gvColor;
    this.gvRatings = gvRatings;
    this.gvRecommend = gvRecommend;
    this.imgBriefNext = imgBriefNext;
    this.imgCollect = imgCollect;
    this.imgLogisticsNext = imgLogisticsNext;
    this.imgServiceNext = imgServiceNext;
    this.llCoupon = llCoupon;
    this.llDes = llDes;
    this.llParameters = llParameters;
    this.llWebview = llWebview;
    this.lvParameter = lvParameter;
    this.rlColor = rlColor;
    this.rlRecommend = rlRecommend;
    this.rlTitle = rlTitle;
    this.rvCoupon = rvCoupon;
    this.scrollView = scrollView;
    this.srbGoods = srbGoods;
    this.srbRatings = srbRatings;
    this.tvAddCart = tvAddCart;
    this.tvBrief = tvBrief;
    this.tvBriefContent = tvBriefContent;
    this.tvBuy = tvBuy;
    this.tvColor = tvColor;
    this.tvColorValue = tvColorValue;
    this.tvCoupon = tvCoupon;
    this.tvGoodsReviews = tvGoodsReviews;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvLogistics = tvLogistics;
    this.tvLogisticsContent = tvLogisticsContent;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvRate = tvRate;
    this.tvRatings = tvRatings;
    this.tvRatingsNum = tvRatingsNum;
    this.tvSalesNum = tvSalesNum;
    this.tvSelect = tvSelect;
    this.tvService = tvService;
    this.tvServiceContent = tvServiceContent;
    this.tvViewAll = tvViewAll;
  }

  /**
   * This is a covariant override that returns the root as RelativeLayout, the same type bind cast
   * it to, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. With no parent the inflater builds no layout params for
    // the root, so the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself rather than the
    // parent. The parent is still passed so the inflater can build layout params of the parent's
    // type for the root.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout lacking any
    // required id fails here as well.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. rootView must be a RelativeLayout, or the cast at the
   * constructor call throws ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static GoodsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // In this labelled block, each failed check breaks out, skipping the remaining lookups and the
    // return, so control reaches the throw below with id holding the failing id. Because id is
    // assigned before every break, the compiler accepts reading it after the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported. For example, with both banner and tv_price absent, the message names
      // banner.
      id = R.id.banner;
      // findChildViewById is generic, so assigning its result to a Banner inserts a cast. A view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check; the same holds for every typed field below.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.click_brief;
      // Because of the plain View type, any class of view under this id passes here.
      View clickBrief = ViewBindings.findChildViewById(rootView, id);
      if (clickBrief == null) {
        break missingId;
      }

      id = R.id.click_logistics;
      View clickLogistics = ViewBindings.findChildViewById(rootView, id);
      if (clickLogistics == null) {
        break missingId;
      }

      id = R.id.click_service;
      View clickService = ViewBindings.findChildViewById(rootView, id);
      if (clickService == null) {
        break missingId;
      }

      id = R.id.con_banner;
      ConstraintLayout conBanner = ViewBindings.findChildViewById(rootView, id);
      if (conBanner == null) {
        break missingId;
      }

      id = R.id.con_bottom;
      ConstraintLayout conBottom = ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.con_brief;
      ConstraintLayout conBrief = ViewBindings.findChildViewById(rootView, id);
      if (conBrief == null) {
        break missingId;
      }

      id = R.id.con_logistics;
      ConstraintLayout conLogistics = ViewBindings.findChildViewById(rootView, id);
      if (conLogistics == null) {
        break missingId;
      }

      id = R.id.con_price;
      ConstraintLayout conPrice = ViewBindings.findChildViewById(rootView, id);
      if (conPrice == null) {
        break missingId;
      }

      id = R.id.con_ratings;
      ConstraintLayout conRatings = ViewBindings.findChildViewById(rootView, id);
      if (conRatings == null) {
        break missingId;
      }

      id = R.id.con_service;
      ConstraintLayout conService = ViewBindings.findChildViewById(rootView, id);
      if (conService == null) {
        break missingId;
      }

      id = R.id.gv_color;
      GridView4ScrollView gvColor = ViewBindings.findChildViewById(rootView, id);
      if (gvColor == null) {
        break missingId;
      }

      id = R.id.gv_ratings;
      Scroll4Listview gvRatings = ViewBindings.findChildViewById(rootView, id);
      if (gvRatings == null) {
        break missingId;
      }

      id = R.id.gv_recommend;
      GridView4ScrollView gvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (gvRecommend == null) {
        break missingId;
      }

      id = R.id.img_brief_next;
      ImageView imgBriefNext = ViewBindings.findChildViewById(rootView, id);
      if (imgBriefNext == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_logistics_next;
      ImageView imgLogisticsNext = ViewBindings.findChildViewById(rootView, id);
      if (imgLogisticsNext == null) {
        break missingId;
      }

      id = R.id.img_service_next;
      ImageView imgServiceNext = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceNext == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.ll_parameters;
      LinearLayout llParameters = ViewBindings.findChildViewById(rootView, id);
      if (llParameters == null) {
        break missingId;
      }

      id = R.id.ll_webview;
      LinearLayout llWebview = ViewBindings.findChildViewById(rootView, id);
      if (llWebview == null) {
        break missingId;
      }

      id = R.id.lvParameter;
      Scroll4Listview lvParameter = ViewBindings.findChildViewById(rootView, id);
      if (lvParameter == null) {
        break missingId;
      }

      id = R.id.rl_Color;
      RelativeLayout rlColor = ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
        break missingId;
      }

      id = R.id.rl_recommend;
      LinearLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.rl_title;
      TitleBarLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      // Unlike the other lookups, this id constant comes from a different package's R class. The
      // lookup succeeds only if that constant equals the id the layout gives its scroll view.
      id = com.yalantis.ucrop.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.srb_goods;
      SimpleRatingBar srbGoods = ViewBindings.findChildViewById(rootView, id);
      if (srbGoods == null) {
        break missingId;
      }

      id = R.id.srb_ratings;
      SimpleRatingBar srbRatings = ViewBindings.findChildViewById(rootView, id);
      if (srbRatings == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_brief_content;
      TextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView tvColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValue == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_goods_reviews;
      TextView tvGoodsReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsReviews == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_logistics_content;
      TextView tvLogisticsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsContent == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_ratings;
      TextView tvRatings = ViewBindings.findChildViewById(rootView, id);
      if (tvRatings == null) {
        break missingId;
      }

      id = R.id.tv_ratings_num;
      TextView tvRatingsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingsNum == null) {
        break missingId;
      }

      id = R.id.tv_sales_num;
      TextView tvSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesNum == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_content;
      TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the run of TextViews, so swapping two of them would still compile but would
      // bind each field to the wrong view.
      return new GoodsDetailBinding((RelativeLayout) rootView, banner, clickBrief, clickLogistics,
          clickService, conBanner, conBottom, conBrief, conLogistics, conPrice, conRatings,
          conService, gvColor, gvRatings, gvRecommend, imgBriefNext, imgCollect, imgLogisticsNext,
          imgServiceNext, llCoupon, llDes, llParameters, llWebview, lvParameter, rlColor,
          rlRecommend, rlTitle, rvCoupon, scrollView, srbGoods, srbRatings, tvAddCart, tvBrief,
          tvBriefContent, tvBuy, tvColor, tvColorValue, tvCoupon, tvGoodsReviews, tvGoodsTitle,
          tvLogistics, tvLogisticsContent, tvOriginalPrice, tvPrice, tvRate, tvRatings,
          tvRatingsNum, tvSalesNum, tvSelect, tvService, tvServiceContent, tvViewAll);
    }
    // This is reached only through a break, since a full set of successful lookups returns inside
    // the block. getResourceName turns the int id into package:type/entry form, so a missing
    // tv_price gives a message ending in :id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here upholds the @NonNull promise on the fields; callers never receive a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
