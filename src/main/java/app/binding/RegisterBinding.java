/*
 * Binds the register layout, whose root is a ScrollView, and exposes eleven required children: six
 * MyIEView inputs, a captcha ImageView and four TextViews. Both inflate overloads end in bind.
 * bind looks up the ids in alphabetical order and throws before construction if one is absent, so
 * a built binding never has a null field. Nothing beyond the view references is held.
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
 * View binding for R.layout.register.
 */
public final class RegisterBinding implements ViewBinding {
  private final ScrollView rootLayout;

  public final TextView agreementText;

  public final ImageView captchaImage;

  public final MyIEView codeInput;

  public final MyIEView confirmPasswordInput;

  public final MyIEView emailInput;

  public final MyIEView firstNameInput;

  public final MyIEView lastNameInput;

  public final TextView loginLink;

  public final MyIEView passwordInput;

  public final TextView registerButton;

  public final TextView sendCodeButton;

  /**
   * Six parameters share the MyIEView type and four the TextView type, so the compiler cannot
   * catch swapped arguments; the call in bind must keep this order.
   */
  private RegisterBinding(ScrollView rootLayout, TextView agreementText, ImageView captchaImage,
      MyIEView codeInput, MyIEView confirmPasswordInput, MyIEView emailInput,
      MyIEView firstNameInput, MyIEView lastNameInput, TextView loginLink, MyIEView passwordInput,
      TextView registerButton, TextView sendCodeButton) {
    this.rootLayout = rootLayout;
    this.agreementText = agreementText;
    this.captchaImage = captchaImage;
    this.codeInput = codeInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.loginLink = loginLink;
    this.passwordInput = passwordInput;
    this.registerButton = registerButton;
    this.sendCodeButton = sendCodeButton;
  }

  /**
   * rootView must be the root of register. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static RegisterBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The checks run in alphabetical id order; if both email_input and password_input are missing,
    // only email_input is reported.
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.code_input;
      // The inferred type is MyIEView, so another class under code_input throws ClassCastException
      // here instead of the missing-view exception; the same holds for the other MyIEView lookups.
      MyIEView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      MyIEView confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      MyIEView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      MyIEView firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      MyIEView lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.login_link;
      TextView loginLink = ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }

      id = R.id.password_input;
      MyIEView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, and the arguments follow the constructor's parameter
      // order exactly.
      return new RegisterBinding((ScrollView) rootView, agreementText, captchaImage, codeInput,
          confirmPasswordInput, emailInput, firstNameInput, lastNameInput, loginLink, passwordInput,
          registerButton, sendCodeButton);
    }
    // For example, with every view up to login_link found but password_input missing, id holds
    // R.id.password_input and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegisterBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root below if asked, so bind always receives the layout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.register, parent, false);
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
