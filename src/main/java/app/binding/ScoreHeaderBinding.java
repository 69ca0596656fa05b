/*
 * Holds typed references to every child view of the score header layout: an overall rating bar,
 * five numbered sets of progress bars, rating bars and text views, plus a recycler, a divider and
 * several labels. inflate builds the view tree and passes its root to bind. bind looks up each of
 * the twenty-two children by id in a fixed order and builds the binding only when all are present.
 * Every field is final, so callers read them directly, and holding the binding keeps the whole
 * view tree reachable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.CustomizedProgressBar;
import com.norvotia.mmm.widget.SimpleRatingBar;

public final class ScoreHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout conTop;

  /**
   * The pbType, srbType and tvType fields come in five numbered sets, each found under its own
   * matching id; the shared number is the only link between them in this class.
   */
  @NonNull
  public final CustomizedProgressBar pbType1;

  @NonNull
  public final CustomizedProgressBar pbType2;

  @NonNull
  public final CustomizedProgressBar pbType3;

  @NonNull
  public final CustomizedProgressBar pbType4;

  @NonNull
  public final CustomizedProgressBar pbType5;

  /**
   * Only the reference is held; no adapter or layout manager is attached here, so the caller has
   * to set both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final SimpleRatingBar srbScore;

  @NonNull
  public final SimpleRatingBar srbType1;

  @NonNull
  public final SimpleRatingBar srbType2;

  @NonNull
  public final SimpleRatingBar srbType3;

  @NonNull
  public final SimpleRatingBar srbType4;

  @NonNull
  public final SimpleRatingBar srbType5;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType5;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, which has already rejected any missing view. Many
   * parameters share a type, so the argument order in bind must match this list exactly; a swap
   * would still compile.
   */
  private ScoreHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout conTop,
      @NonNull CustomizedProgressBar pbType1, @NonNull CustomizedProgressBar pbType2,
      @NonNull CustomizedProgressBar pbType3, @NonNull CustomizedProgressBar pbType4,
      @NonNull CustomizedProgressBar pbType5, @NonNull RecyclerView rvType,
      @NonNull SimpleRatingBar srbScore, @NonNull SimpleRatingBar srbType1,
      @NonNull SimpleRatingBar srbType2, @NonNull SimpleRatingBar srbType3,
      @NonNull SimpleRatingBar srbType4, @NonNull SimpleRatingBar srbType5, @NonNull TextView tv1,
      @NonNull TextView tvAll, @NonNull TextView tvNum, @NonNull TextView tvType1,
      @NonNull TextView tvType2, @NonNull TextView tvType3, @NonNull TextView tvType4,
      @NonNull TextView tvType5, @NonNull View viewLine) {
    this.rootView = rootView;
    this.conTop = conTop;
    this.pbType1 = pbType1;
    this.pbType2 = pbType2;
    this.pbType3 = pbType3;
    this.pbType4 = pbType4;
    this.pbType5 = pbType5;
    this.rvType = rvType;
    this.srbScore = srbScore;
    this.srbType1 = srbType1;
    this.srbType2 = srbType2;
    this.srbType3 = srbType3;
    this.srbType4 = srbType4;
    this.srbType5 = srbType5;
    this.tv1 = tv1;
    this.tvAll = tvAll;
    this.tvNum = tvNum;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.tvType5 = tvType5;
    this.viewLine = viewLine;
  }

  /**
   * Returns the narrower RelativeLayout type, so callers can use that root's own methods without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own root, not the parent. The later
    // addView needs a non-null parent whenever attachToParent is true, otherwise it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_score_rv_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checks run in declaration order, so when several ids are absent the error names only the
      // first one, con_top before pb_type1 and so on. Fixing that id may then reveal the next
      // missing one.
      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.pb_type1;
      CustomizedProgressBar pbType1 = ViewBindings.findChildViewById(rootView, id);
      if (pbType1 == null) {
        break missingId;
      }

      id = R.id.pb_type2;
      CustomizedProgressBar pbType2 = ViewBindings.findChildViewById(rootView, id);
      if (pbType2 == null) {
        break missingId;
      }

      id = R.id.pb_type3;
      CustomizedProgressBar pbType3 = ViewBindings.findChildViewById(rootView, id);
      if (pbType3 == null) {
        break missingId;
      }

      id = R.id.pb_type4;
      CustomizedProgressBar pbType4 = ViewBindings.findChildViewById(rootView, id);
      if (pbType4 == null) {
        break missingId;
      }

      id = R.id.pb_type5;
      CustomizedProgressBar pbType5 = ViewBindings.findChildViewById(rootView, id);
      if (pbType5 == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.srb_score;
      SimpleRatingBar srbScore = ViewBindings.findChildViewById(rootView, id);
      if (srbScore == null) {
        break missingId;
      }

      id = R.id.srb_type1;
      SimpleRatingBar srbType1 = ViewBindings.findChildViewById(rootView, id);
      if (srbType1 == null) {
        break missingId;
      }

      id = R.id.srb_type2;
      SimpleRatingBar srbType2 = ViewBindings.findChildViewById(rootView, id);
      if (srbType2 == null) {
        break missingId;
      }

      id = R.id.srb_type3;
      SimpleRatingBar srbType3 = ViewBindings.findChildViewById(rootView, id);
      if (srbType3 == null) {
        break missingId;
      }

      id = R.id.srb_type4;
      SimpleRatingBar srbType4 = ViewBindings.findChildViewById(rootView, id);
      if (srbType4 == null) {
        break missingId;
      }

      id = R.id.srb_type5;
      SimpleRatingBar srbType5 = ViewBindings.findChildViewById(rootView, id);
      if (srbType5 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.tv_type5;
      TextView tvType5 = ViewBindings.findChildViewById(rootView, id);
      if (tvType5 == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is checked last, so reaching the constructor below means all twenty-two lookups
      // succeeded.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ScoreHeaderBinding((RelativeLayout) rootView, conTop, pbType1, pbType2, pbType3,
          pbType4, pbType5, rvType, srbScore, srbType1, srbType2, srbType3, srbType4, srbType5,
          tv1, tvAll, tvNum, tvType1, tvType2, tvType3, tvType4, tvType5, viewLine);
    }
    // id still holds the value from the failing lookup, so getResourceName yields its full
    // resource name, such as one ending in id/tv_num when tv_num is absent. That name is appended
    // to the message of an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
