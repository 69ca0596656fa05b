/*
 * Gives typed access to the five required views of the rename layout. Both inflate methods build
 * the tree from R.layout.rename and hand its root to bind. bind looks up every child by id and
 * either stores them all through the private constructor or throws. The views are looked up once
 * and never again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.MyIEView;

/**
 * View binding for R.layout.rename.
 */
public final class RenameBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final CheckBox checkBox;

  public final MyIEView firstNameInput;

  public final MyIEView lastNameInput;

  public final MyIEView phoneInput;

  public final TextView saveButton;

  private RenameBinding(LinearLayout rootLayout, CheckBox checkBox, MyIEView firstNameInput,
      MyIEView lastNameInput, MyIEView phoneInput, TextView saveButton) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.phoneInput = phoneInput;
    this.saveButton = saveButton;
  }

  /**
   * rootView must be the root of rename. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static RenameBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view, and the code after
    // the block throws. The return inside runs only when all five views were found. Example: with
    // phone_input absent, the message names phone_input and save_button is never looked up.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.phone_input;
      MyIEView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new RenameBinding((LinearLayout) rootView, checkBox, firstNameInput, lastNameInput,
          phoneInput, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RenameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout parameters for that
    // parent. The add is done below instead, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rename, parent, false);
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
