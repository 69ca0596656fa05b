/*
 * Looks up every required child of the shipping address form by id and builds a binding that holds
 * them in final public fields, with a LinearLayout as the root. The lookups run in a fixed order
 * inside a labeled block, and the first one that comes back null breaks out to a single exception
 * naming that id. inflate creates the view tree without attaching it, adds it to the parent only
 * when asked, and then runs the same bind, so both paths check the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.TitleBarLayout;

/**
 * View binding for R.layout.activity_adding_shipping_address, the add/edit shipping address form.
 */
public final class ActivityAddingShippingAddressBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts rootView to this type, so the layout's root must be a
   * LinearLayout.
   */
  private final LinearLayout rootLayout;

  public final TitleBarLayout titleBar;

  public final EditText etFirstName;

  public final EditText etLastName;

  /**
   * Country, state and area code are TextViews in the layout, unlike the EditText fields around
   * them.
   */
  public final TextView tvCountry;

  public final TextView tvState;

  public final TextView tvAreaCode;

  public final EditText etPhone;

  public final EditText etCity;

  public final EditText etStreet;

  public final EditText etZip;

  public final CheckBox cbDefault;

  public final TextView tvSave;

  /**
   * Parameter order must match the call at the end of bind, because several parameters share a
   * type and a swap would still compile.
   */
  private ActivityAddingShippingAddressBinding(LinearLayout rootLayout,
      TitleBarLayout titleBar,
      EditText etFirstName,
      EditText etLastName,
      TextView tvCountry,
      TextView tvState,
      TextView tvAreaCode,
      EditText etPhone,
      EditText etCity,
      EditText etStreet,
      EditText etZip,
      CheckBox cbDefault,
      TextView tvSave) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.tvCountry = tvCountry;
    this.tvState = tvState;
    this.tvAreaCode = tvAreaCode;
    this.etPhone = etPhone;
    this.etCity = etCity;
    this.etStreet = etStreet;
    this.etZip = etZip;
    this.cbDefault = cbDefault;
    this.tvSave = tvSave;
  }

  /**
   * rootView must be the root of activity_adding_shipping_address. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityAddingShippingAddressBinding bind(View rootView) {
    int id;
    // The label gives every failed lookup one exit; id always holds the id currently being looked
    // for.
    missingId: {
      // Lookups run in field order, so when several ids are missing only the earliest one in this
      // order is reported.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.et_zip;
      EditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.cb_default;
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views; the cast makes a non-LinearLayout
      // root throw ClassCastException instead.
      return new ActivityAddingShippingAddressBinding((LinearLayout) rootView, titleBar, etFirstName, etLastName, tvCountry, tvState, tvAreaCode, etPhone, etCity, etStreet, etZip, cbDefault, tvSave);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityAddingShippingAddressBinding inflate(LayoutInflater inflater) {
    // With no parent the inflated root gets no parent layout params, which suits a root used as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  public static ActivityAddingShippingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the form's own root; the parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_adding_shipping_address, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // Narrowed return type, so callers get the LinearLayout without a cast.
    return rootLayout;
  }
}
