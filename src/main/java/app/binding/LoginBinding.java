/*
 * Gives typed access to the views of the login layout, whose root is a ScrollView. Both inflate
 * overloads end in bind. bind looks up seven required children by id and throws before
 * construction if any is absent, so every public field of a built binding is non-null. The binding
 * keeps no other state.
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
import com.norvotia.mmm.widget.MyIEView;

/**
 * View binding for R.layout.login.
 */
public final class LoginBinding implements ViewBinding {
  private final ScrollView rootLayout;

  public final TextView btnLogin;

  public final MyIEView etCode;

  public final MyIEView etPassword;

  public final MyIEView etUsername;

  public final ImageView ivCaptcha;

  public final TextView tvForgotPassword;

  public final TextView tvRegister;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LoginBinding(ScrollView rootLayout, TextView btnLogin, MyIEView etCode,
      MyIEView etPassword, MyIEView etUsername, ImageView ivCaptcha, TextView tvForgotPassword,
      TextView tvRegister) {
    this.rootLayout = rootLayout;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivCaptcha = ivCaptcha;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRegister = tvRegister;
  }

  /**
   * rootView must be the root of login. The first id that is missing, in the order below, is named
   * in the exception.
   */
  public static LoginBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. The
    // checks run in alphabetical id order, so if et_code and tv_register are both absent, only
    // et_code is reported.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      // The inferred type is MyIEView, so a view of another class under et_code throws
      // ClassCastException here instead of the missing-view error.
      MyIEView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyIEView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      MyIEView etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      return new LoginBinding((ScrollView) rootView, btnLogin, etCode, etPassword, etUsername,
          ivCaptcha, tvForgotPassword, tvRegister);
    }
    // getResourceName returns the package:type/entry form, so a missing et_code shows up as
    // id/et_code after its package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the root itself when asked, so bind receives the layout
    // root in both cases; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login, parent, false);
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
