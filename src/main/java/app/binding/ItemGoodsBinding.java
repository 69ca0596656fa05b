/*
 * Binds item_goods, a goods card with an image and text views for label, name, original price,
 * price and rate. bind collects the six views under the LinearLayout root in a fixed order and
 * builds the binding only if all are present. inflate creates the card from the layout and
 * forwards it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.item_goods (goods card).
 */
public final class ItemGoodsBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView imgGoods;

  public final TextView tvLabel;

  public final TextView tvName;

  public final TextView tvOriginalPrice;

  public final TextView tvPrice;

  public final TextView tvRate;

  /**
   * Five TextView parameters in a row share one type, so the argument order in bind must match
   * this list exactly; a swap would compile and put text in the wrong view.
   */
  private ItemGoodsBinding(LinearLayout rootLayout, ImageView imgGoods, TextView tvLabel,
      TextView tvName, TextView tvOriginalPrice, TextView tvPrice, TextView tvRate) {
    this.rootLayout = rootLayout;
    this.imgGoods = imgGoods;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvRate = tvRate;
  }

  /**
   * rootView must be the root of item_goods. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static ItemGoodsBinding bind(View rootView) {
    // After a break this holds the last id tried. For example, it holds R.id.tv_original_price
    // when that is the first view missing after img_goods, tv_label and tv_name are found.
    int id;
    missingId: {
      id = R.id.img_goods;
      ImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      return new ItemGoodsBinding((LinearLayout) rootView, imgGoods, tvLabel, tvName,
          tvOriginalPrice, tvPrice, tvRate);
    }
    // Turns the numeric id into its package:id/name form only on the failure path, so the message
    // names the view rather than showing an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to parent only if attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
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
