/*
 * Binds the fragment_home2_classify_b layout, whose root is an AutoConstraintLayout, to a
 * ShapeImageView and a TextView. inflate inflates the layout and passes the root to bind, which
 * looks up imgUrl and then proName and either returns the binding or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.AutoConstraintLayout;
import com.norvotia.mmm.widget.ShapeImageView;

public final class FragmentHome2ClassifyBBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ShapeImageView imgUrl;

  @NonNull
  public final TextView proName;

  private FragmentHome2ClassifyBBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ShapeImageView imgUrl, @NonNull TextView proName) {
    this.rootView = rootView;
    this.imgUrl = imgUrl;
    this.proName = proName;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers must give a parent and an attach flag;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentHome2ClassifyBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root, while parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home2_classify_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2ClassifyBBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The ids here are imgUrl and proName, written in camel case rather than with underscores.
      id = R.id.imgUrl;
      ShapeImageView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
        break missingId;
      }

      id = R.id.proName;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoConstraintLayout; a different root type
      // ends in a ClassCastException instead of the missing-view exception.
      return new FragmentHome2ClassifyBBinding((AutoConstraintLayout) rootView, imgUrl, proName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
