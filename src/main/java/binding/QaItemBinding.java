/*
 * Holds the views of one qa_item row: a LinearLayout root containing an answer section, content
 * and title texts, a detail button and a toggle icon. Unlike the other bindings it has only the
 * three-argument inflate, so a parent and an attach flag are always given. inflate builds the row
 * detached, adds it to the parent if asked, then calls bind. bind finds each child by id and fails
 * on the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.qa_item.
 */
public final class QaItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout answerLayout;

  public final TextView contentText;

  public final TextView detailButton;

  public final TextView titleText;

  public final ImageView toggleIcon;

  private QaItemBinding(LinearLayout rootLayout, LinearLayout answerLayout, TextView contentText,
      TextView detailButton, TextView titleText, ImageView toggleIcon) {
    this.rootLayout = rootLayout;
    this.answerLayout = answerLayout;
    this.contentText = contentText;
    this.detailButton = detailButton;
    this.titleText = titleText;
    this.toggleIcon = toggleIcon;
  }

  /**
   * rootView must be the root of qa_item. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static QaItemBinding bind(View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id pointing at the view that is
    // missing.
    missingId: {
      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.detail_button;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // Reached only with every child found; the root must be a LinearLayout for this cast to
      // succeed.
      return new QaItemBinding((LinearLayout) rootView, answerLayout, contentText, detailButton,
          titleText, toggleIcon);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static QaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, because inflate with attach true returns the parent rather than
    // this row's root, and bind needs the root.
    View root = inflater.inflate(R.layout.qa_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
