/*
 * Binds the fragment_home2_classify_gv_item layout, a LinearLayout root holding an ImageView and a
 * TextView, to typed fields. inflate inflates the layout and hands the root to bind, which looks
 * up imgUrl and then proName, returning the binding only when both exist and otherwise throwing
 * with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

public final class FragmentHome2ClassifyGvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUrl;

  @NonNull
  public final TextView proName;

  private FragmentHome2ClassifyGvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgUrl, @NonNull TextView proName) {
    this.rootView = rootView;
    this.imgUrl = imgUrl;
    this.proName = proName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers always pass a parent and an attach flag.
   */
  @NonNull
  public static FragmentHome2ClassifyGvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root that bind casts below.
    View root = inflater.inflate(R.layout.fragment_home2_classify_gv_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2ClassifyGvItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imgUrl;
      // Typed as ImageView here, while FragmentHome2ClassifyBBinding reads the same id name as a
      // ShapeImageView; each binding checks only its own layout.
      ImageView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
        break missingId;
      }

      id = R.id.proName;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new FragmentHome2ClassifyGvItemBinding((LinearLayout) rootView, imgUrl, proName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
