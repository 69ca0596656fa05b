/*
 * Binds an item layout whose root is an AutoConstraintLayout containing a rating bar and a text
 * view. inflate inflates it unattached, attaches it only on request, and passes the root to bind.
 * bind exposes the root both through getRoot() and as the layout field, then looks up srb_star and
 * tv_content. It throws a NullPointerException naming the first of those two that is missing.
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
import com.norvotia.mmm.widget.SimpleRatingBar;

public final class ScoreHeaderItemBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final AutoConstraintLayout layout;

  @NonNull
  public final SimpleRatingBar srbStar;

  @NonNull
  public final TextView tvContent;

  private ScoreHeaderItemBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoConstraintLayout layout, @NonNull SimpleRatingBar srbStar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layout = layout;
    this.srbStar = srbStar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_score_rv_item_header_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as the layout field, so layout and getRoot() return the same
      // object. This cast runs before any lookup, so a root of another class throws
      // ClassCastException before any id is checked. No break comes before id is first assigned,
      // so id is always set when the block is left early.
      AutoConstraintLayout layout = (AutoConstraintLayout) rootView;

      id = R.id.srb_star;
      SimpleRatingBar srbStar = ViewBindings.findChildViewById(rootView, id);
      if (srbStar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ScoreHeaderItemBinding((AutoConstraintLayout) rootView, layout, srbStar,
          tvContent);
    }
    // Only srb_star or tv_content can be reported here, because the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
