/*
 * Wraps the FAQ detail layout's content text and TitleBarLayout: bind finds both under a given
 * root and returns a binding, or throws naming the first id absent, and the inflate overloads
 * inflate the layout unattached, optionally add it to parent, then call bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * View binding for R.layout.faq_detail.
 */
public final class FaqDetailBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView contentText;

  public final TitleBarLayout titleBar;

  private FaqDetailBinding(LinearLayout rootLayout, TextView contentText, TitleBarLayout titleBar) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.titleBar = titleBar;
  }

  /**
   * rootView must be the root of faq_detail. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static FaqDetailBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so a break reports content_text or title_bar, whichever was
    // missing first.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new FaqDetailBinding((LinearLayout) rootView, contentText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FaqDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static FaqDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
