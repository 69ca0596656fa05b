/*
 * Wraps an inflated cart_footer view tree and exposes its seven views as typed fields. A caller
 * either passes an existing root to bind, or lets inflate create the tree from the layout and then
 * bind it. Both routes end in the private constructor, so every field of a returned instance is
 * non-null. A missing view stops binding with a NullPointerException rather than giving a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.Scroll4Listview;

/**
 * View binding for R.layout.cart_footer.
 */
public final class CartFooterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootLayout;

  public final Scroll4Listview cartRecycler;

  public final TextView countText;

  public final TextView couponButton;

  public final LinearLayout emptyView;

  public final LinearLayout listContainer;

  public final TextView totalPriceText;

  private CartFooterBinding(LinearLayout rootLayout, Scroll4Listview cartRecycler,
      TextView countText, TextView couponButton, LinearLayout emptyView, LinearLayout listContainer,
      TextView totalPriceText) {
    this.rootLayout = rootLayout;
    this.cartRecycler = cartRecycler;
    this.countText = countText;
    this.couponButton = couponButton;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.totalPriceText = totalPriceText;
  }

  /**
   * rootView must be the root of cart_footer. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static CartFooterBinding bind(View rootView) {
    // id is set just before each lookup, so after any break it names the view that was not found.
    // For example, with count_text absent the break leaves R.id.count_text here, and the message
    // ends in <package>:id/count_text.
    int id;
    missingId: {
      id = R.id.cart_recycler;
      Scroll4Listview cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.coupon_button;
      TextView couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new CartFooterBinding((LinearLayout) rootView, cartRecycler, countText, couponButton,
          emptyView, listContainer, totalPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CartFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false as attachToRoot lets parent supply layout params for the root without adding
    // it. The root is added separately below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cart_footer, parent, false);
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
