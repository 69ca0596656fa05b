/*
 * Binds fragment_mine, a ScrollView tree with an avatar image and nineteen text views for the
 * name, e-mail, login and a list of account rows. bind looks up all twenty ids in one fixed order
 * and calls the private constructor only after every one is found, so each public field of a
 * returned binding is non-null. inflate creates the tree from the layout and forwards it to bind;
 * the one-argument overload does this without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.fragment_mine, the My tab: the user header and one row per account screen.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the LinearLayout roots of the other bindings here, so getRoot and
   * the cast in bind use that type.
   */
  private final ScrollView rootLayout;

  public final ImageView ivAvatar;

  public final TextView tvName;

  public final TextView tvEmail;

  public final TextView tvLogin;

  public final TextView tvOrders;

  public final TextView tvHistory;

  public final TextView tvAddress;

  public final TextView tvCoupons;

  public final TextView tvGetCoupons;

  public final TextView tvSettings;

  public final TextView tvCurrency;

  public final TextView tvLanguage;

  public final TextView tvFaq;

  public final TextView tvQa;

  public final TextView tvSuggestion;

  public final TextView tvContact;

  public final TextView tvAbout;

  public final TextView tvPolicy;

  public final TextView tvPrivacy;

  /**
   * Nineteen TextView parameters share one type, so a positional mismatch between this list and
   * the call in bind would compile and silently wire the wrong views.
   */
  private FragmentMineBinding(ScrollView rootLayout,
      ImageView ivAvatar,
      TextView tvName,
      TextView tvEmail,
      TextView tvLogin,
      TextView tvOrders,
      TextView tvHistory,
      TextView tvAddress,
      TextView tvCoupons,
      TextView tvGetCoupons,
      TextView tvSettings,
      TextView tvCurrency,
      TextView tvLanguage,
      TextView tvFaq,
      TextView tvQa,
      TextView tvSuggestion,
      TextView tvContact,
      TextView tvAbout,
      TextView tvPolicy,
      TextView tvPrivacy) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.tvLogin = tvLogin;
    this.tvOrders = tvOrders;
    this.tvHistory = tvHistory;
    this.tvAddress = tvAddress;
    this.tvCoupons = tvCoupons;
    this.tvGetCoupons = tvGetCoupons;
    this.tvSettings = tvSettings;
    this.tvCurrency = tvCurrency;
    this.tvLanguage = tvLanguage;
    this.tvFaq = tvFaq;
    this.tvQa = tvQa;
    this.tvSuggestion = tvSuggestion;
    this.tvContact = tvContact;
    this.tvAbout = tvAbout;
    this.tvPolicy = tvPolicy;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * rootView must be the root of fragment_mine. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static FragmentMineBinding bind(View rootView) {
    // Set before each of the twenty lookups; whichever assignment ran last before a break is the
    // id reported.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. A layout missing both tv_faq and
      // tv_privacy therefore reports only tv_faq, after twelve successful lookups.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // tv_name and tv_currency also appear in coupon_item. The search covers only rootView's
      // descendants, so only views inside this tree are matched, and the first match found would
      // be used if an id repeated within it.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_coupons;
      TextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_get_coupons;
      TextView tvGetCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupons == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      TextView tvQa = ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The ScrollView cast runs last. A rootView that has all twenty ids but a different root
      // type fails here with a ClassCastException rather than the missing-view exception.
      return new FragmentMineBinding((ScrollView) rootView, ivAvatar, tvName, tvEmail, tvLogin, tvOrders, tvHistory, tvAddress, tvCoupons, tvGetCoupons, tvSettings, tvCurrency, tvLanguage, tvFaq, tvQa, tvSuggestion, tvContact, tvAbout, tvPolicy, tvPrivacy);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater drops the root's layout_ attributes and this call
    // never adds the ScrollView anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false here keeps the root detached whatever attachToParent says. The explicit addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ScrollView getRoot() {
    return rootLayout;
  }
}
