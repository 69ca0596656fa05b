/*
 * Binds the nine required views of activity_special_search to final fields: an EditText, two
 * ImageViews, a MaxRecyclerView, two TextViews and three layout containers, plus the LinearLayout
 * root. Both inflate overloads end in bind. bind looks up the ids in a fixed order and either
 * builds the binding with all views set or throws a NullPointerException naming the first missing
 * id. The root passed to bind must be a LinearLayout, since it is cast rather than looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.MaxRecyclerView;

/**
 * SpecialSearch View binding class
 */
public final class SpecialSearchBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ConstraintLayout conLayout;

  public final EditText searchEdit;

  public final ImageView deleteImage;

  public final ImageView searchImage;

  public final LinearLayout nullLayout;

  public final RelativeLayout specialLayout;

  public final MaxRecyclerView specialRecycler;

  public final TextView allText;

  public final TextView cancelText;

  private SpecialSearchBinding(LinearLayout rootLayout, ConstraintLayout conLayout,
      EditText searchEdit, ImageView deleteImage, ImageView searchImage, LinearLayout nullLayout,
      RelativeLayout specialLayout, MaxRecyclerView specialRecycler, TextView allText,
      TextView cancelText) {
    this.rootLayout = rootLayout;
    this.conLayout = conLayout;
    this.searchEdit = searchEdit;
    this.deleteImage = deleteImage;
    this.searchImage = searchImage;
    this.nullLayout = nullLayout;
    this.specialLayout = specialLayout;
    this.specialRecycler = specialRecycler;
    this.allText = allText;
    this.cancelText = cancelText;
  }

  public static SpecialSearchBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup. If con, et_search and img_delete resolve but img_search
    // does not, the block exits with id equal to R.id.img_search, and that name reaches the
    // exception.
    missingId: {
      id = R.id.con;
      ConstraintLayout conLayout = ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.ll_null;
      LinearLayout nullLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullLayout == null) {
        break missingId;
      }

      id = R.id.rl_special;
      RelativeLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
        break missingId;
      }

      id = R.id.rv_special_search;
      MaxRecyclerView specialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialRecycler == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Constructed only once all nine lookups have returned non-null views, so no public field of
      // a returned binding is null.
      return new SpecialSearchBinding((LinearLayout) rootView, conLayout, searchEdit, deleteImage,
          searchImage, nullLayout, specialLayout, specialRecycler, allText, cancelText);
    }
    // getResourceName gives the package:type/entry form of the id, for example the name of
    // R.id.tv_cancel when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecialSearchBinding inflate(LayoutInflater inflater) {
    // A null parent together with false keeps the attach branch below from touching parent.
    return inflate(inflater, null, false);
  }

  public static SpecialSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that the inflated root, not parent, reaches bind, while a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_special_search, parent, false);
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
