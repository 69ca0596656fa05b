/*
 * Wraps one inflated collection item layout so callers reach its image and name views through
 * typed fields instead of repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind finds both children once, casts the root, and stops with the missing resource name if
 * the layout lacks either id.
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

public final class CollectionItemBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ShapeImageView imageUrl;

  @NonNull
  public final TextView proName;

  private CollectionItemBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ShapeImageView imageUrl, @NonNull TextView proName) {
    this.rootView = rootView;
    this.imageUrl = imageUrl;
    this.proName = proName;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind receives the layout's own root rather than the
    // parent. When attaching is requested, the root is added afterwards, which needs a non-null
    // parent even though the parameter is nullable.
    View root = inflater.inflate(R.layout.fragment_home2_collections_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imgUrl;
      ShapeImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.proName;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AutoConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new CollectionItemBinding((AutoConstraintLayout) rootView, imageUrl, proName);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
