/*
 * Wraps the currency layout's RecyclerView and TitleBarLayout: bind finds both under a given root
 * and builds the binding, or throws naming the first missing id, and the inflate overloads inflate
 * the layout detached, optionally add it to parent and pass the root to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * View binding for R.layout.currency.
 */
public final class CurrencyBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView rvCurrency;

  public final TitleBarLayout titleBar;

  private CurrencyBinding(LinearLayout rootLayout, RecyclerView rvCurrency,
      TitleBarLayout titleBar) {
    this.rootLayout = rootLayout;
    this.rvCurrency = rvCurrency;
    this.titleBar = titleBar;
  }

  /**
   * rootView must be the root of currency. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static CurrencyBinding bind(View rootView) {
    int id;
    // id is overwritten before each search, so a break leaves the id of rv_currency or title_bar,
    // whichever was missing first.
    missingId: {
      id = R.id.rv_currency;
      RecyclerView rvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrency == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CurrencyBinding((LinearLayout) rootView, rvCurrency, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CurrencyBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static CurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.currency, parent, false);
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
