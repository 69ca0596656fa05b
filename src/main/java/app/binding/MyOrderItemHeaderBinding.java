/*
 * Maps the six required child views of fragment_my_order_item_header_view onto final public fields
 * and keeps the RelativeLayout root for getRoot. Among these views are a Scroll4Listview and a
 * RelativeLayout with id rl_null. inflate produces the view tree and delegates to bind. bind
 * resolves the ids one by one and stops at the first lookup that returns null, throwing a
 * NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.Scroll4Listview;

/**
 * MyOrderItemHeader View binding class
 */
public final class MyOrderItemHeaderBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final ImageView image;

  public final Scroll4Listview orderList;

  public final RelativeLayout emptyLayout;

  public final TextView headerText;

  public final TextView goShoppingText;

  public final TextView emptyText;

  private MyOrderItemHeaderBinding(RelativeLayout rootLayout, ImageView image,
      Scroll4Listview orderList, RelativeLayout emptyLayout, TextView headerText,
      TextView goShoppingText, TextView emptyText) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.orderList = orderList;
    this.emptyLayout = emptyLayout;
    this.headerText = headerText;
    this.goShoppingText = goShoppingText;
    this.emptyText = emptyText;
  }

  public static MyOrderItemHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters only for the error. With img1 and lv_my_order present but rl_null absent, the
    // break leaves id at R.id.rl_null, and later views such as tv_null are never looked up.
    missingId: {
      id = R.id.img1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lv_my_order;
      Scroll4Listview orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.rl_null;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tv_go_shopping;
      TextView goShoppingText = ViewBindings.findChildViewById(rootView, id);
      if (goShoppingText == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root itself is not looked up by id. It is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new MyOrderItemHeaderBinding((RelativeLayout) rootView, image, orderList, emptyLayout,
          headerText, goShoppingText, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyOrderItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view below means bind gets the inflated root rather than
    // parent, which inflate with attach true would return.
    View root = inflater.inflate(R.layout.fragment_my_order_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
