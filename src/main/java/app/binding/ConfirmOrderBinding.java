/*
 * Wraps the views of the activity_confirm_order layout in typed, final fields so screen code can
 * reach each one without doing its own lookups. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind finds every required child by id in a fixed order and
 * only then calls the private constructor. If any child is absent, bind stops at the first one and
 * throws with that id's resource name, so a partly filled binding is never returned. getRoot hands
 * back the top-level RelativeLayout for the caller to show or attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.RollView;
import com.norvotia.mmm.widget.Scroll4Listview;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * Holds one reference per required view. Every public field is final and is set only by the
 * private constructor, and bind is that constructor's only caller here, so each field is non-null
 * in any instance.
 */
public final class ConfirmOrderBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot as ViewBinding requires.
   * bind casts the view it receives to RelativeLayout, so the layout's outermost element has to be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The order of these fields matches both the constructor parameters and the lookup order in
   * bind. Keeping all three in step makes it easier to add a view without wiring it to the wrong
   * slot.
   */
  @NonNull
  public final ConstraintLayout con;

  @NonNull
  public final ConstraintLayout conAddress;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ConstraintLayout conData;

  @NonNull
  public final ConstraintLayout conNote;

  /**
   * etRemarks is the only field typed as EditText; the lookup under R.id.et_remarks casts to that
   * type.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final LinearLayout llLoadMore;

  /**
   * lvGoods, lvPayment and lvShipping share the Scroll4Listview type. An argument swapped among
   * them in the constructor call would still compile, and only their position in that call tells
   * them apart.
   */
  @NonNull
  public final Scroll4Listview lvGoods;

  @NonNull
  public final Scroll4Listview lvPayment;

  @NonNull
  public final Scroll4Listview lvShipping;

  /**
   * rlTitle is a TitleBarLayout despite its prefix; bind looks it up under R.id.rl_title and casts
   * to that type.
   */
  @NonNull
  public final TitleBarLayout rlTitle;

  @NonNull
  public final RollView rollView;

  /**
   * Every field from here to tvTotal is a TextView, so the same caution about positional
   * constructor arguments applies across this whole run.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCoupon1;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvExtraDiscount;

  @NonNull
  public final TextView tvExtraDiscountMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoAddress;

  @NonNull
  public final TextView tvNoCoupon;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOrderTotalMoney;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaymentDiscount;

  @NonNull
  public final TextView tvPaymentDiscountMoney;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentTip;

  @NonNull
  public final TextView tvShipping;

  @NonNull
  public final TextView tvShippingMethod;

  @NonNull
  public final TextView tvShippingMoney;

  @NonNull
  public final TextView tvShippingTip;

  @NonNull
  public final TextView tvSubTotalMoney;

  @NonNull
  public final TextView tvSubToyal;

  @NonNull
  public final TextView tvTotal;

  /**
   * viewBg2 and viewCoupon are typed as plain View, so bind accepts any kind of view under those
   * two ids.
   */
  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewCoupon;

  /**
   * Copies each argument into its field with no checks of its own. The non-null guarantee comes
   * from bind, which tests every lookup before it gets here.
   */
  private ConfirmOrderBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout con,
      @NonNull ConstraintLayout conAddress, @NonNull ConstraintLayout conBottom,
      @NonNull ConstraintLayout conData, @NonNull ConstraintLayout conNote,
      @NonNull EditText etRemarks, @NonNull ImageView imgLoad, @NonNull LinearLayout llLoadMore,
      @NonNull Scroll4Listview lvGoods, @NonNull Scroll4Listview lvPayment,
      @NonNull Scroll4Listview lvShipping, @NonNull TitleBarLayout rlTitle,
      @NonNull RollView rollView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAddress, @NonNull TextView tvCoupon, @NonNull TextView tvCoupon1,
      @NonNull TextView tvCouponMoney, @NonNull TextView tvCouponName, @NonNull TextView tvCouponValue,
      @NonNull TextView tvExtraDiscount, @NonNull TextView tvExtraDiscountMoney,
      @NonNull TextView tvName, @NonNull TextView tvNoAddress, @NonNull TextView tvNoCoupon,
      @NonNull TextView tvNote, @NonNull TextView tvOrderTotal, @NonNull TextView tvOrderTotalMoney,
      @NonNull TextView tvPayment, @NonNull TextView tvPaymentDiscount,
      @NonNull TextView tvPaymentDiscountMoney, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentTip, @NonNull TextView tvShipping,
      @NonNull TextView tvShippingMethod, @NonNull TextView tvShippingMoney,
      @NonNull TextView tvShippingTip, @NonNull TextView tvSubTotalMoney,
      @NonNull TextView tvSubToyal, @NonNull TextView tvTotal, @NonNull View viewBg2,
      @NonNull View viewCoupon) {
    this.rootView = rootView;
    this.con = con;
    this.conAddress = conAddress;
    this.conBottom = conBottom;
    this.conData = conData;
    this.conNote = conNote;
    this.etRemarks = etRemarks;
    this.imgLoad = imgLoad;
    this.llLoadMore = llLoadMore;
    this.lvGoods = lvGoods;
    this.lvPayment = lvPayment;
    this.lvShipping = lvShipping;
    this.rlTitle = rlTitle;
    this.rollView = rollView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAddress = tvAddress;
    this.tvCoupon = tvCoupon;
    this.tvCoupon1 = tvCoupon1;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
    this.tvExtraDiscount = tvExtraDiscount;
    this.tvExtraDiscountMoney = tvExtraDiscountMoney;
    this.tvName = tvName;
    this.tvNoAddress = tvNoAddress;
    this.tvNoCoupon = tvNoCoupon;
    this.tvNote = tvNote;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalMoney = tvOrderTotalMoney;
    this.tvPayment = tvPayment;
    this.tvPaymentDiscount = tvPaymentDiscount;
    this.tvPaymentDiscountMoney = tvPaymentDiscountMoney;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentTip = tvPaymentTip;
    this.tvShipping = tvShipping;
    this.tvShippingMethod = tvShippingMethod;
    this.tvShippingMoney = tvShippingMoney;
    this.tvShippingTip = tvShippingTip;
    this.tvSubTotalMoney = tvSubTotalMoney;
    this.tvSubToyal = tvSubToyal;
    this.tvTotal = tvTotal;
    this.viewBg2 = viewBg2;
    this.viewCoupon = viewCoupon;
  }

  /**
   * Returns the same RelativeLayout passed to the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. When parent is non-null, LayoutInflater uses it
    // only to build the root's layout params, so inflate returns the layout's own root rather than
    // the parent, which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // Attaching happens here by hand rather than through the inflater, so the view kept in root is
    // the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, not only one built by inflate. Lookups run
   * from con to viewCoupon, and the first id not found ends the search, so a layout missing
   * several views reports only the earliest one in this order.
   */
  @NonNull
  public static ConfirmOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, while full
    // success returns from inside it. Leaving the block therefore always means id holds the id of
    // a missing view.
    missingId: {
      id = R.id.con;
      // findChildViewById searches rootView's children and yields null when the id is absent. The
      // result is cast to the local's declared type, so a view of another class under this id
      // fails with ClassCastException rather than a null.
      ConstraintLayout con = ViewBindings.findChildViewById(rootView, id);
      // A null here leaves id set to R.id.con, and the error path turns that id into a name. Every
      // later check works the same way with its own id.
      if (con == null) {
        break missingId;
      }

      id = R.id.con_address;
      ConstraintLayout conAddress = ViewBindings.findChildViewById(rootView, id);
      if (conAddress == null) {
        break missingId;
      }

      id = R.id.con_bottom;
      ConstraintLayout conBottom = ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.con_data;
      ConstraintLayout conData = ViewBindings.findChildViewById(rootView, id);
      if (conData == null) {
        break missingId;
      }

      id = R.id.con_note;
      ConstraintLayout conNote = ViewBindings.findChildViewById(rootView, id);
      if (conNote == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.img_load;
      ImageView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.ll_load_more;
      LinearLayout llLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (llLoadMore == null) {
        break missingId;
      }

      id = R.id.lv_goods;
      Scroll4Listview lvGoods = ViewBindings.findChildViewById(rootView, id);
      if (lvGoods == null) {
        break missingId;
      }

      id = R.id.lv_payment;
      Scroll4Listview lvPayment = ViewBindings.findChildViewById(rootView, id);
      if (lvPayment == null) {
        break missingId;
      }

      id = R.id.lv_shipping;
      Scroll4Listview lvShipping = ViewBindings.findChildViewById(rootView, id);
      if (lvShipping == null) {
        break missingId;
      }

      id = R.id.rl_title;
      TitleBarLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // This id keeps the camel-case spelling R.id.rollView, unlike the snake-case ids around it,
      // and the layout must use exactly that id.
      id = R.id.rollView;
      RollView rollView = ViewBindings.findChildViewById(rootView, id);
      if (rollView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_1;
      TextView tvCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_extra_discount;
      TextView tvExtraDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_extra_discount_money;
      TextView tvExtraDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.tv_no_coupon;
      TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_order_total_money;
      TextView tvOrderTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_discount;
      TextView tvPaymentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_payment_discount_money;
      TextView tvPaymentDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_tip;
      TextView tvPaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTip == null) {
        break missingId;
      }

      id = R.id.tv_shipping;
      TextView tvShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tv_shipping_method;
      TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethod == null) {
        break missingId;
      }

      id = R.id.tv_shipping_money;
      TextView tvShippingMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMoney == null) {
        break missingId;
      }

      id = R.id.tv_shipping_tip;
      TextView tvShippingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_total_money;
      TextView tvSubTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalMoney == null) {
        break missingId;
      }

      // The id and field are spelled tv_sub_toyal and tvSubToyal. The layout must carry that exact
      // id for the lookup to succeed.
      id = R.id.tv_sub_toyal;
      TextView tvSubToyal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubToyal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_bg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.view_coupon;
      View viewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments are positional in the
      // constructor's order, and the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ConfirmOrderBinding((RelativeLayout) rootView, con, conAddress, conBottom,
          conData, conNote, etRemarks, imgLoad, llLoadMore, lvGoods, lvPayment, lvShipping, rlTitle,
          rollView, tv1, tv2, tvAddress, tvCoupon, tvCoupon1, tvCouponMoney, tvCouponName,
          tvCouponValue, tvExtraDiscount, tvExtraDiscountMoney, tvName, tvNoAddress, tvNoCoupon,
          tvNote, tvOrderTotal, tvOrderTotalMoney, tvPayment, tvPaymentDiscount,
          tvPaymentDiscountMoney, tvPaymentMethod, tvPaymentTip, tvShipping, tvShippingMethod,
          tvShippingMoney, tvShippingTip, tvSubTotalMoney, tvSubToyal, tvTotal, viewBg2, viewCoupon);
    }
    // getResourceName gives the package-qualified name of the id. For example, if only con_note
    // were absent, the message would end in id/con_note and name the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
