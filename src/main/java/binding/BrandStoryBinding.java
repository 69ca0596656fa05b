/*
 * Wraps the brand-story layout's image and two text views under a ScrollView root: bind looks up
 * all three and returns a binding, or throws naming the first id missing, and the inflate
 * overloads inflate the layout detached, optionally add it to parent, then call bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.brand_story.
 */
public final class BrandStoryBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind; the cast in bind requires the layout root to be one.
   */
  private final ScrollView rootLayout;

  public final ImageView imgBrand;

  public final TextView tvDesc;

  public final TextView tvName;

  private BrandStoryBinding(ScrollView rootLayout, ImageView imgBrand, TextView tvDesc,
      TextView tvName) {
    this.rootLayout = rootLayout;
    this.imgBrand = imgBrand;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  /**
   * rootView must be the root of brand_story. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static BrandStoryBinding bind(View rootView) {
    int id;
    // Overwriting id before every lookup means a break leaves it at the failing view; if img_brand
    // is present but tv_desc is not, the message names tv_desc.
    missingId: {
      id = R.id.img_brand;
      ImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BrandStoryBinding((ScrollView) rootView, imgBrand, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BrandStoryBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  public static BrandStoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ScrollView getRoot() {
    return rootLayout;
  }
}
