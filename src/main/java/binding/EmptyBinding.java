/*
 * Wraps the empty-state layout's image, shop button, subtitle and tip views under a LinearLayout
 * root: bind finds the four by id and returns a binding, or throws naming the first not found, and
 * the single inflate overload inflates the layout unattached, adds it to parent on request, then
 * calls bind.
 */
package binding;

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
 * View binding for R.layout.empty.
 */
public final class EmptyBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView imageView;

  public final TextView shopButton;

  public final TextView subtitleView;

  public final TextView tipText;

  private EmptyBinding(LinearLayout rootLayout, ImageView imageView, TextView shopButton,
      TextView subtitleView, TextView tipText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.shopButton = shopButton;
    this.subtitleView = subtitleView;
    this.tipText = tipText;
  }

  /**
   * rootView must be the root of empty. The first id that is missing, in the order below, is named
   * in the exception.
   */
  public static EmptyBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves the failing view's id; if
    // subtitle_view is the first absent one, image_view and shop_button have already been found
    // and subtitle_view is named.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shop_button;
      TextView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new EmptyBinding((LinearLayout) rootView, imageView, shopButton, subtitleView,
          tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument overload exists, so callers always pick a parent and whether to
   * attach.
   */
  public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
