/*
 * Binds address_form, a ScrollView whose tree holds 27 required views: eight EditTexts, two
 * RadioButtons, four LinearLayouts, two ImageViews, one plain View and ten TextViews. bind
 * searches them one after another and constructs the binding only when all are present, so every
 * public field is non-null. The inflate overloads inflate the layout, optionally attach it and
 * then go through bind. getRoot returns the ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.address_form.
 */
public final class AddressFormBinding implements ViewBinding {
  private final ScrollView rootLayout;

  public final TextView addressSummaryText;

  public final TextView areaCodeText;

  public final View billingBackground;

  public final LinearLayout billingFormContainer;

  public final TextView cardInfoHeader;

  public final LinearLayout cardInfoLayout;

  public final EditText cardNumberText;

  public final TextView cardNumberTip;

  public final EditText cityText;

  public final ImageView countryArrowImage;

  /**
   * countryRow, countryText and countryArrowImage are bound separately, so each id must be present
   * in its own right. Finding the row does not satisfy the other two.
   */
  public final LinearLayout countryRow;

  public final TextView countryText;

  public final EditText cvvText;

  public final TextView cvvTip;

  public final TextView expiryText;

  public final TextView expiryTip;

  public final EditText firstNameText;

  public final EditText lastNameText;

  public final RadioButton newBillingRadio;

  public final EditText phoneText;

  public final RadioButton sameAsShippingRadio;

  public final EditText streetText;

  public final TextView submitButton;

  public final EditText zipText;

  public final ImageView zoneArrowImage;

  public final LinearLayout zoneRow;

  public final TextView zoneText;

  /**
   * Parameters arrive in the same alphabetical order as the lookups in bind. Since many share a
   * type, swapping two arguments of the same type compiles without error and would put views in
   * the wrong fields.
   */
  private AddressFormBinding(ScrollView rootLayout, TextView addressSummaryText,
      TextView areaCodeText, View billingBackground, LinearLayout billingFormContainer,
      TextView cardInfoHeader, LinearLayout cardInfoLayout, EditText cardNumberText,
      TextView cardNumberTip, EditText cityText, ImageView countryArrowImage,
      LinearLayout countryRow, TextView countryText, EditText cvvText, TextView cvvTip,
      TextView expiryText, TextView expiryTip, EditText firstNameText, EditText lastNameText,
      RadioButton newBillingRadio, EditText phoneText, RadioButton sameAsShippingRadio,
      EditText streetText, TextView submitButton, EditText zipText, ImageView zoneArrowImage,
      LinearLayout zoneRow, TextView zoneText) {
    this.rootLayout = rootLayout;
    this.addressSummaryText = addressSummaryText;
    this.areaCodeText = areaCodeText;
    this.billingBackground = billingBackground;
    this.billingFormContainer = billingFormContainer;
    this.cardInfoHeader = cardInfoHeader;
    this.cardInfoLayout = cardInfoLayout;
    this.cardNumberText = cardNumberText;
    this.cardNumberTip = cardNumberTip;
    this.cityText = cityText;
    this.countryArrowImage = countryArrowImage;
    this.countryRow = countryRow;
    this.countryText = countryText;
    this.cvvText = cvvText;
    this.cvvTip = cvvTip;
    this.expiryText = expiryText;
    this.expiryTip = expiryTip;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.newBillingRadio = newBillingRadio;
    this.phoneText = phoneText;
    this.sameAsShippingRadio = sameAsShippingRadio;
    this.streetText = streetText;
    this.submitButton = submitButton;
    this.zipText = zipText;
    this.zoneArrowImage = zoneArrowImage;
    this.zoneRow = zoneRow;
    this.zoneText = zoneText;
  }

  /**
   * rootView must be the root of address_form. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static AddressFormBinding bind(View rootView) {
    int id;
    // Lookups follow the alphabetical order of the ids, from address_summary_text to zone_text.
    // When several are absent, only the first is reported. With city_text and zip_text both gone,
    // the break at city_text leaves id as R.id.city_text, and zip_text is never searched.
    missingId: {
      id = R.id.address_summary_text;
      TextView addressSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (addressSummaryText == null) {
        break missingId;
      }

      id = R.id.area_code_text;
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.billing_background;
      // Assigned as View, this lookup accepts any widget. Every other step casts implicitly to its
      // declared type and throws ClassCastException on a mismatch instead of breaking.
      View billingBackground = ViewBindings.findChildViewById(rootView, id);
      if (billingBackground == null) {
        break missingId;
      }

      id = R.id.billing_form_container;
      LinearLayout billingFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingFormContainer == null) {
        break missingId;
      }

      id = R.id.card_info_header;
      TextView cardInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoHeader == null) {
        break missingId;
      }

      id = R.id.card_info_layout;
      LinearLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      id = R.id.card_number_text;
      EditText cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.card_number_tip;
      TextView cardNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTip == null) {
        break missingId;
      }

      id = R.id.city_text;
      EditText cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.country_arrow_image;
      ImageView countryArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (countryArrowImage == null) {
        break missingId;
      }

      id = R.id.country_row;
      LinearLayout countryRow = ViewBindings.findChildViewById(rootView, id);
      if (countryRow == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.cvv_text;
      EditText cvvText = ViewBindings.findChildViewById(rootView, id);
      if (cvvText == null) {
        break missingId;
      }

      id = R.id.cvv_tip;
      TextView cvvTip = ViewBindings.findChildViewById(rootView, id);
      if (cvvTip == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      // expiry_text is bound as a TextView, not an EditText like card_number_text and cvv_text, so
      // the layout may use any TextView subclass for it.
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.expiry_tip;
      TextView expiryTip = ViewBindings.findChildViewById(rootView, id);
      if (expiryTip == null) {
        break missingId;
      }

      id = R.id.first_name_text;
      EditText firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.last_name_text;
      EditText lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.new_billing_radio;
      // The two radio buttons are looked up independently; the binding neither groups them nor
      // reads their checked state.
      RadioButton newBillingRadio = ViewBindings.findChildViewById(rootView, id);
      if (newBillingRadio == null) {
        break missingId;
      }

      id = R.id.phone_text;
      EditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.same_as_shipping_radio;
      RadioButton sameAsShippingRadio = ViewBindings.findChildViewById(rootView, id);
      if (sameAsShippingRadio == null) {
        break missingId;
      }

      id = R.id.street_text;
      EditText streetText = ViewBindings.findChildViewById(rootView, id);
      if (streetText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.zip_text;
      EditText zipText = ViewBindings.findChildViewById(rootView, id);
      if (zipText == null) {
        break missingId;
      }

      id = R.id.zone_arrow_image;
      // zone_arrow_image, zone_row and zone_text are the last three checks. The message can name a
      // zone view only after every earlier id has been found.
      ImageView zoneArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (zoneArrowImage == null) {
        break missingId;
      }

      id = R.id.zone_row;
      LinearLayout zoneRow = ViewBindings.findChildViewById(rootView, id);
      if (zoneRow == null) {
        break missingId;
      }

      id = R.id.zone_text;
      TextView zoneText = ViewBindings.findChildViewById(rootView, id);
      if (zoneText == null) {
        break missingId;
      }

      // All 27 views were found, so the constructor receives no nulls. The ScrollView cast is the
      // last check and throws ClassCastException if the layout's root is a different type.
      return new AddressFormBinding((ScrollView) rootView, addressSummaryText, areaCodeText,
          billingBackground, billingFormContainer, cardInfoHeader, cardInfoLayout, cardNumberText,
          cardNumberTip, cityText, countryArrowImage, countryRow, countryText, cvvText, cvvTip,
          expiryText, expiryTip, firstNameText, lastNameText, newBillingRadio, phoneText,
          sameAsShippingRadio, streetText, submitButton, zipText, zoneArrowImage, zoneRow,
          zoneText);
    }
    // id here is the value from the step that broke out. getResourceName renders it as the full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddressFormBinding inflate(LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from address_form until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  public static AddressFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate never attaches by itself, so bind always receives the inflated root and not parent.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ScrollView getRoot() {
    // The covariant return lets callers get the ScrollView without casting; it is the same object
    // bind was given.
    return rootLayout;
  }
}
