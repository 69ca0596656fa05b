/*
 * Holds the views of the forget_password layout: a scroll view root, the code, email and password
 * inputs, the password toggle image and three text buttons. The inflate methods build the layout,
 * optionally add it to a parent, then hand the root to bind, which finds each child by id and
 * passes them all to the private constructor. getRoot returns the same ScrollView that bind was
 * given. bind casts the root to ScrollView, so a root of any other type ends in ClassCastException
 * even when every child is found.
 */
package binding;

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
 * View binding for R.layout.forget_password.
 */
public final class ForgetPasswordBinding implements ViewBinding {
  private final ScrollView rootLayout;

  public final MyIEView codeInput;

  public final MyIEView emailInput;

  public final MyIEView passwordInput;

  public final ImageView passwordToggle;

  public final TextView registerButton;

  public final TextView resetButton;

  public final TextView sendCodeButton;

  private ForgetPasswordBinding(ScrollView rootLayout, MyIEView codeInput, MyIEView emailInput,
      MyIEView passwordInput, ImageView passwordToggle, TextView registerButton,
      TextView resetButton, TextView sendCodeButton) {
    this.rootLayout = rootLayout;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.registerButton = registerButton;
    this.resetButton = resetButton;
    this.sendCodeButton = sendCodeButton;
  }

  /**
   * rootView must be the root of forget_password. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ForgetPasswordBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.code_input;
      MyIEView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      MyIEView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      MyIEView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // This line is reached only when all seven views were found, so the fields are never null.
      return new ForgetPasswordBinding((ScrollView) rootView, codeInput, emailInput, passwordInput,
          passwordToggle, registerButton, resetButton, sendCodeButton);
    }
    // getResourceName gives the full resource name of the id rather than its number, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand afterwards.
    // LayoutInflater.inflate returns the parent when it attaches, so this keeps bind working on
    // the layout's own root.
    View root = inflater.inflate(R.layout.forget_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ScrollView getRoot() {
    return rootLayout;
  }
}
