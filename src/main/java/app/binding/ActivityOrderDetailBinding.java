/*
 * Holds the views of activity_order_detail: three TextViews, the LinearLayout that holds them and
 * a RecyclerView. bind looks up the five children in a fixed order and keeps them in final public
 * fields. Both inflate overloads inflate the layout, optionally attach it and then delegate to
 * bind. getRoot returns the LinearLayout that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.activity_order_detail.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView actionButton1;

  public final TextView actionButton2;

  public final TextView actionButton3;

  public final LinearLayout actionsLayout;

  public final RecyclerView recyclerView;

  private ActivityOrderDetailBinding(LinearLayout rootLayout, TextView actionButton1,
      TextView actionButton2, TextView actionButton3, LinearLayout actionsLayout,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.actionsLayout = actionsLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * rootView must be the root of activity_order_detail. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityOrderDetailBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id just searched. For example, if action_button_2 is absent, id equals
    // R.id.action_button_2 there and the later ids are never searched.
    missingId: {
      id = R.id.action_button_1;
      TextView actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.action_button_2;
      TextView actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.action_button_3;
      TextView actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityOrderDetailBinding((LinearLayout) rootView, actionButton1, actionButton2,
          actionButton3, actionsLayout, recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/name string so the message
    // is readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes a null parent, so layout_ attributes on the root element yield
    // no layout params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  public static ActivityOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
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
