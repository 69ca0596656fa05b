/*
 * Holds the views of the header_news_detail layout: a LinearLayout root with a thumbnail image and
 * content, time and title texts. inflate builds the layout detached, optionally adds it to the
 * parent and passes the root to bind. bind looks up every child by id and stops at the first one
 * missing, then wraps them all. A root that is not a LinearLayout fails the cast in bind.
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
 * View binding for R.layout.header_news_detail.
 */
public final class HeaderNewsDetailBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView ivThumbnail;

  public final TextView tvContent;

  public final TextView tvTime;

  public final TextView tvTitle;

  private HeaderNewsDetailBinding(LinearLayout rootLayout, ImageView ivThumbnail,
      TextView tvContent, TextView tvTime, TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivThumbnail = ivThumbnail;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * rootView must be the root of header_news_detail. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static HeaderNewsDetailBinding bind(View rootView) {
    int id;
    // id is set before each search so that breaking out of the labelled block leaves it holding
    // the id that failed.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found by this point; the root itself is cast, not looked up.
      return new HeaderNewsDetailBinding((LinearLayout) rootView, ivThumbnail, tvContent, tvTime,
          tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HeaderNewsDetailBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not fitted to any container.
    return inflate(inflater, null, false);
  }

  public static HeaderNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below because inflating with attach true would return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.header_news_detail, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
