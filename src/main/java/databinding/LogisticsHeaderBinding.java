/*
 * Binds the four text views of logistics_header to public fields. Either inflate overload builds
 * the layout, adds it to the parent only on request, and hands the root to bind. bind looks the
 * ids up in a fixed order and either returns a binding holding them or throws, naming the first id
 * it could not find. getRoot gives back the root as the LinearLayout it was cast to in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.logistics_header.
 */
public final class LogisticsHeaderBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final TextView tvAddress;

  public final TextView tvCarrier;

  public final TextView tvDesc;

  public final TextView tvNumber;

  private LogisticsHeaderBinding(LinearLayout rootLayout, TextView tvAddress, TextView tvCarrier,
      TextView tvDesc, TextView tvNumber) {
    this.rootLayout = rootLayout;
    this.tvAddress = tvAddress;
    this.tvCarrier = tvCarrier;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
  }

  /**
   * rootView must be the root of logistics_header. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static LogisticsHeaderBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it looked for, so
    // the lines after the block can name it; a full set of views returns from inside and never
    // reaches them.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LogisticsHeaderBinding((LinearLayout) rootView, tvAddress, tvCarrier, tvDesc,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LogisticsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LogisticsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout parameters without
    // attaching it; attachToParent true needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.logistics_header, parent, false);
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
