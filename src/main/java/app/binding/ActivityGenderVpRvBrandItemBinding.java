/*
 * Binds the activity_gender_vp_rv_brand_item layout, a ConstraintLayout with an image view and a
 * text view, to typed fields. inflate inflates it and passes the root to bind, which looks up
 * img_brand and then tv_brand and either builds the binding or throws naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.ShapeImageView;

public final class ActivityGenderVpRvBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView imgBrand;

  @NonNull
  public final TextView tvBrand;

  private ActivityGenderVpRvBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView imgBrand, @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.imgBrand = imgBrand;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so every caller must give a parent and say whether
   * to attach; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityGenderVpRvBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value equal to the inflated root, while parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_gender_vp_rv_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderVpRvBrandItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_brand;
      ShapeImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails with a ClassCastException.
      return new ActivityGenderVpRvBrandItemBinding((ConstraintLayout) rootView, imgBrand, tvBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
