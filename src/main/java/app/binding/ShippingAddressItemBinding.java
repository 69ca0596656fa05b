/*
 * Wraps one shipping address list item, activity_shipping_address_rv_item, exposing its
 * ConstraintLayout, two ImageViews, three TextViews and a plain View as final fields. inflate
 * creates the item and calls bind. bind resolves seven ids in order under the LinearLayout root
 * and keeps that root for getRoot. The first id whose lookup returns null becomes a
 * NullPointerException with its resource name, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * ShippingAddress Item View binding class
 */
public final class ShippingAddressItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ConstraintLayout conLayout;

  public final ImageView deleteImage;

  public final ImageView editImage;

  public final TextView defaultText;

  public final TextView detailText;

  public final TextView nameText;

  /**
   * Bound from id view as a plain View, so any view type under that id satisfies the lookup.
   */
  public final View divider;

  private ShippingAddressItemBinding(LinearLayout rootLayout, ConstraintLayout conLayout,
      ImageView deleteImage, ImageView editImage, TextView defaultText, TextView detailText,
      TextView nameText, View divider) {
    this.rootLayout = rootLayout;
    this.conLayout = conLayout;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.defaultText = defaultText;
    this.detailText = detailText;
    this.nameText = nameText;
    this.divider = divider;
  }

  public static ShippingAddressItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups proceed con, img_delete, img_edit, tv_default, tv_detail, tv_name, view. If only
    // tv_detail is absent, the first four succeed and the message names tv_detail.
    missingId: {
      id = R.id.con;
      ConstraintLayout conLayout = ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The local named view becomes the divider field here. The root cast throws
      // ClassCastException unless the root is a LinearLayout.
      return new ShippingAddressItemBinding((LinearLayout) rootView, conLayout, deleteImage,
          editImage, defaultText, detailText, nameText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ShippingAddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so the returned view is the item root, which bind needs, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.activity_shipping_address_rv_item, parent, false);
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
