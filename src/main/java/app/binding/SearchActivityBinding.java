/*
 * Gives typed access to the ten required views of the search_activity layout, whose root is a
 * LinearLayout. inflate builds the tree from R.layout.search_activity and passes its root to bind.
 * bind looks the views up by id in a fixed order and either stores all of them through the private
 * constructor or throws, so a binding never holds a null field. Callers read the public fields,
 * and nothing here changes them after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * View binding for R.layout.search_activity (SearchActivity2, BrandDetailActivity).
 */
public final class SearchActivityBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * sortDivider and topMask.
   */
  public final View bottomMask;

  public final LinearLayout emptyLayout;

  public final TextView filterTab;

  public final RecyclerView resultRecycler;

  public final View sortDivider;

  public final ListView sortListView;

  public final LinearLayout sortPanel;

  public final TextView sortTab;

  public final TitleBarLayout titleBar;

  public final View topMask;

  private SearchActivityBinding(LinearLayout rootLayout, View bottomMask, LinearLayout emptyLayout,
      TextView filterTab, RecyclerView resultRecycler, View sortDivider, ListView sortListView,
      LinearLayout sortPanel, TextView sortTab, TitleBarLayout titleBar, View topMask) {
    this.rootLayout = rootLayout;
    this.bottomMask = bottomMask;
    this.emptyLayout = emptyLayout;
    this.filterTab = filterTab;
    this.resultRecycler = resultRecycler;
    this.sortDivider = sortDivider;
    this.sortListView = sortListView;
    this.sortPanel = sortPanel;
    this.sortTab = sortTab;
    this.titleBar = titleBar;
    this.topMask = topMask;
  }

  /**
   * rootView must be the root of search_activity. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static SearchActivityBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // The lookups run in field order, from bottom_mask to top_mask, and the first one that returns
    // null breaks out, skipping the rest and the return. For example, a layout without sort_tab
    // finds the first seven views and then stops with id at R.id.sort_tab, so title_bar and
    // top_mask are never searched.
    missingId: {
      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filter_tab;
      TextView filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.result_recycler;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.sort_divider;
      View sortDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortDivider == null) {
        break missingId;
      }

      id = R.id.sort_list_view;
      ListView sortListView = ViewBindings.findChildViewById(rootView, id);
      if (sortListView == null) {
        break missingId;
      }

      id = R.id.sort_panel;
      LinearLayout sortPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortPanel == null) {
        break missingId;
      }

      id = R.id.sort_tab;
      TextView sortTab = ViewBindings.findChildViewById(rootView, id);
      if (sortTab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast here and throws ClassCastException if
      // it is not a LinearLayout.
      return new SearchActivityBinding((LinearLayout) rootView, bottomMask, emptyLayout, filterTab,
          resultRecycler, sortDivider, sortListView, sortPanel, sortTab, titleBar, topMask);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_activity, parent, false);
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
