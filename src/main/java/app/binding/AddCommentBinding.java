/*
 * Holds the views of add_comment under its ScrollView root: an EditText, a GridView4ScrollView, an
 * ImageView, a SimpleRatingBar and two TextViews. bind resolves all six in a fixed order and only
 * then builds the object. The inflate overloads route through bind after inflating, so every field
 * is non-null once construction returns. getRoot returns the root typed as ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.GridView4ScrollView;
import com.norvotia.mmm.widget.SimpleRatingBar;

/**
 * View binding for R.layout.add_comment.
 */
public final class AddCommentBinding implements ViewBinding {
  private final ScrollView rootLayout;

  public final EditText etComment;

  public final GridView4ScrollView imageGrid;

  public final ImageView ivGoods;

  public final SimpleRatingBar ratingBar;

  public final TextView tvGoodsName;

  public final TextView tvSubmit;

  private AddCommentBinding(ScrollView rootLayout, EditText etComment,
      GridView4ScrollView imageGrid, ImageView ivGoods, SimpleRatingBar ratingBar,
      TextView tvGoodsName, TextView tvSubmit) {
    this.rootLayout = rootLayout;
    this.etComment = etComment;
    this.imageGrid = imageGrid;
    this.ivGoods = ivGoods;
    this.ratingBar = ratingBar;
    this.tvGoodsName = tvGoodsName;
    this.tvSubmit = tvSubmit;
  }

  /**
   * rootView must be the root of add_comment. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static AddCommentBinding bind(View rootView) {
    int id;
    // The six lookups run from et_comment to tv_submit. The first null ends the block with id set
    // to that step's id, for example R.id.rating_bar if the rating bar is missing, and later ids
    // are not searched.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.image_grid;
      // This id must belong to a GridView4ScrollView or a subclass. A view of another type with
      // the same id fails the implicit cast with ClassCastException instead of producing the
      // missing-view message; the same holds for rating_bar and SimpleRatingBar.
      GridView4ScrollView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so add_comment must have a ScrollView as its top
      // element.
      return new AddCommentBinding((ScrollView) rootView, etComment, imageGrid, ivGoods, ratingBar,
          tvGoodsName, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddCommentBinding inflate(LayoutInflater inflater) {
    // The one-argument overload inflates with no parent, leaving the root without layout params
    // from its XML until it is placed in a container.
    return inflate(inflater, null, false);
  }

  public static AddCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_comment, parent, false);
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
