/*
 * Wraps the buy dialog's six text views and spec RecyclerView under a LinearLayout root. bind
 * looks the seven views up in a fixed order and either returns a binding holding them all or
 * throws naming the first one absent. The inflate overloads inflate the layout without attaching
 * it, add it to parent only when asked, and pass the root to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.buy_dialog.
 */
public final class BuyDialogBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to LinearLayout.
   */
  private final LinearLayout rootLayout;

  public final TextView addCartButton;

  public final TextView buyNowButton;

  public final TextView closeButton;

  public final TextView decreaseButton;

  public final TextView increaseButton;

  public final TextView quantityText;

  public final RecyclerView specList;

  private BuyDialogBinding(LinearLayout rootLayout, TextView addCartButton, TextView buyNowButton,
      TextView closeButton, TextView decreaseButton, TextView increaseButton, TextView quantityText,
      RecyclerView specList) {
    this.rootLayout = rootLayout;
    this.addCartButton = addCartButton;
    this.buyNowButton = buyNowButton;
    this.closeButton = closeButton;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.quantityText = quantityText;
    this.specList = specList;
  }

  /**
   * rootView must be the root of buy_dialog. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static BuyDialogBinding bind(View rootView) {
    int id;
    // Every step writes its id before searching, so breaking out keeps the failing id for the
    // message; for example, with quantity_text and spec_list both absent, the quantity_text step
    // runs first and its id is reported.
    missingId: {
      id = R.id.add_cart_button;
      TextView addCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addCartButton == null) {
        break missingId;
      }

      id = R.id.buy_now_button;
      TextView buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.decrease_button;
      TextView decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      TextView increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.spec_list;
      RecyclerView specList = ViewBindings.findChildViewById(rootView, id);
      if (specList == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null, so every public field of the result
      // is set.
      return new BuyDialogBinding((LinearLayout) rootView, addCartButton, buyNowButton, closeButton,
          decreaseButton, increaseButton, quantityText, specList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BuyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs; parent
    // still supplies layout params when given.
    View root = inflater.inflate(R.layout.buy_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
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
