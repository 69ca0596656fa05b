/*
 * Binds the notice_item layout, a LinearLayout root with one required text view. bind is the
 * single way to build an instance: both inflate overloads reach it after inflation, and it throws
 * before construction if notice_text is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.notice_item.
 */
public final class NoticeItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView noticeText;

  private NoticeItemBinding(LinearLayout rootLayout, TextView noticeText) {
    this.rootLayout = rootLayout;
    this.noticeText = noticeText;
  }

  /**
   * rootView must be the root of notice_item. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static NoticeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.notice_text;
      // findChildViewById searches the root's children, not the root itself, so notice_text must
      // sit on a descendant.
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      return new NoticeItemBinding((LinearLayout) rootView, noticeText);
    }
    // Reached only through the break, and reports notice_text by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NoticeItemBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  public static NoticeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_item, parent, false);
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
