/*
 * Binds fragment_news_list_item, a LinearLayout root holding a RecyclerView with id rv_news, to
 * final fields. inflate builds the tree and passes its root to bind. bind either returns a binding
 * or throws a NullPointerException naming rv_news when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * NewsListItem View binding class
 */
public final class NewsListItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView newsRecycler;

  private NewsListItemBinding(LinearLayout rootLayout, RecyclerView newsRecycler) {
    this.rootLayout = rootLayout;
    this.newsRecycler = newsRecycler;
  }

  public static NewsListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With a single lookup the labeled block has only one way out, so the error can only ever name
    // rv_news.
    missingId: {
      id = R.id.rv_news;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      return new NewsListItemBinding((LinearLayout) rootView, newsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NewsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
