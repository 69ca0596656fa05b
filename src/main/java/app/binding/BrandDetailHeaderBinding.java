/*
 * Gives typed, final access to the three child views of the brand detail header layout: a
 * ShapeImageView, a RecyclerView and a TextView. inflate builds the tree from
 * activity_brand_detail_header_view and passes its root to bind, which looks up each id, stores
 * the views and keeps the root for getRoot. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.ShapeImageView;

/**
 * BrandDetailHeader View binding class
 */
public final class BrandDetailHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ShapeImageView brandLogo;

  public final RecyclerView brandRecycler;

  public final TextView descText;

  private BrandDetailHeaderBinding(ConstraintLayout rootLayout, ShapeImageView brandLogo,
      RecyclerView brandRecycler, TextView descText) {
    this.rootLayout = rootLayout;
    this.brandLogo = brandLogo;
    this.brandRecycler = brandRecycler;
    this.descText = descText;
  }

  public static BrandDetailHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run logo, recycler, then text, and id is set before each one. If rv_brand is missing
    // but img_brand_logo was found, id still holds rv_brand at the break, so the error names
    // rv_brand.
    missingId: {
      id = R.id.img_brand_logo;
      ShapeImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.rv_brand;
      RecyclerView brandRecycler = ViewBindings.findChildViewById(rootView, id);
      if (brandRecycler == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new BrandDetailHeaderBinding((ConstraintLayout) rootView, brandLogo, brandRecycler,
          descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BrandDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_brand_detail_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
