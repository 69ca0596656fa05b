/*
 * Binds the news_item layout, a LinearLayout root holding date, image and title views. Only a
 * three-argument inflate exists; it inflates and then calls bind. bind checks all three ids before
 * building, so the public fields are never null.
 */
package app.binding;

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
 * View binding for R.layout.news_item.
 */
public final class NewsItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView date;

  public final ImageView image;

  public final TextView title;

  private NewsItemBinding(LinearLayout rootLayout, TextView date, ImageView image, TextView title) {
    this.rootLayout = rootLayout;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  /**
   * rootView must be the root of news_item. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static NewsItemBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, so the break lands on the throw with the first missing view. For
    // example, with image absent, date is found, id becomes R.id.image, and image is reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NewsItemBinding((LinearLayout) rootView, date, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it by hand below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_item, parent, false);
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
