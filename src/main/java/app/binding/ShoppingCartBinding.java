/*
 * Gives typed access to the ten required views of fragment_shopping_cart, including a
 * TitleBarLayout, a RecyclerView, a SmartRefreshLayout and four TextViews, with the RelativeLayout
 * root returned by getRoot. inflate builds the tree and hands the root to bind. bind fetches each
 * id in turn and either constructs the binding with every view present or throws a
 * NullPointerException naming the first id not found. bind is static and stores nothing, so each
 * call searches the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ShoppingCart View binding class
 */
public final class ShoppingCartBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final ConstraintLayout bottomLayout;

  /**
   * Typed as View, so the lookup succeeds whatever widget class carries img_click_select.
   */
  public final View clickSelectView;

  public final ImageView selectImage;

  public final TitleBarLayout titleBar;

  public final RecyclerView shopRecycler;

  public final SmartRefreshLayout refreshLayout;

  public final TextView moneyText;

  public final TextView payText;

  public final TextView selectText;

  public final TextView unitText;

  private ShoppingCartBinding(RelativeLayout rootLayout, ConstraintLayout bottomLayout,
      View clickSelectView, ImageView selectImage, TitleBarLayout titleBar,
      RecyclerView shopRecycler, SmartRefreshLayout refreshLayout, TextView moneyText,
      TextView payText, TextView selectText, TextView unitText) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.clickSelectView = clickSelectView;
    this.selectImage = selectImage;
    this.titleBar = titleBar;
    this.shopRecycler = shopRecycler;
    this.refreshLayout = refreshLayout;
    this.moneyText = moneyText;
    this.payText = payText;
    this.selectText = selectText;
    this.unitText = unitText;
  }

  public static ShoppingCartBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ten lookups run from con_bottom to tv_unit, and each sets id first. If img_select and
    // everything before it resolve but rl_title does not, the exception reports rl_title and no
    // later lookup runs.
    missingId: {
      id = R.id.con_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.img_click_select;
      View clickSelectView = ViewBindings.findChildViewById(rootView, id);
      if (clickSelectView == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.rl_title;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_shop;
      RecyclerView shopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shopRecycler == null) {
        break missingId;
      }

      id = R.id.srf_shop;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Only reached with all ten views non-null. The root is cast to RelativeLayout, and any
      // other root type throws ClassCastException.
      return new ShoppingCartBinding((RelativeLayout) rootView, bottomLayout, clickSelectView,
          selectImage, titleBar, shopRecycler, refreshLayout, moneyText, payText, selectText,
          unitText);
    }
    // Converts the failing int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach true would return parent, not the new root. Attaching is therefore
    // done separately, so bind always receives the cart layout's own root, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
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
