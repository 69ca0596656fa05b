/*
 * Binds the image and name views of one brand detail header list item to final fields. inflate
 * creates the item from activity_brand_detail_header_rv_item and calls bind. bind looks up
 * img_brand and then tv_brand_name, and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.ShapeImageView;

/**
 * BrandDetailHeaderRvItem View binding class
 */
public final class BrandDetailHeaderRvItemBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ShapeImageView brandImage;

  public final TextView brandName;

  private BrandDetailHeaderRvItemBinding(ConstraintLayout rootLayout, ShapeImageView brandImage,
      TextView brandName) {
    this.rootLayout = rootLayout;
    this.brandImage = brandImage;
    this.brandName = brandName;
  }

  public static BrandDetailHeaderRvItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_brand;
      ShapeImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded. The root is cast, so a layout whose top view is
      // not a ConstraintLayout throws ClassCastException.
      return new BrandDetailHeaderRvItemBinding((ConstraintLayout) rootView, brandImage, brandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BrandDetailHeaderRvItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_brand_detail_header_rv_item, parent, false);
    if (attachToParent) {
      // Runs after inflating with attach false, so the added view already carries layout params
      // generated from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
