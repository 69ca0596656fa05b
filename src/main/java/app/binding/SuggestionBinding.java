/*
 * Gives typed access to the six required views of the suggestion layout, whose root is a
 * ScrollView rather than the LinearLayout the other bindings use. inflate builds
 * R.layout.suggestion and passes its root to bind. bind looks up the five EditTexts and the submit
 * TextView, then either builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.suggestion.
 */
public final class SuggestionBinding implements ViewBinding {
  /**
   * Typed ScrollView to match the layout root; getRoot returns this same type.
   */
  private final ScrollView rootLayout;

  public final EditText contentEdit;

  public final EditText emailEdit;

  public final EditText nameEdit;

  public final EditText phoneEdit;

  public final EditText subjectEdit;

  public final TextView submitButton;

  private SuggestionBinding(ScrollView rootLayout, EditText contentEdit, EditText emailEdit,
      EditText nameEdit, EditText phoneEdit, EditText subjectEdit, TextView submitButton) {
    this.rootLayout = rootLayout;
    this.contentEdit = contentEdit;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.subjectEdit = subjectEdit;
    this.submitButton = submitButton;
  }

  /**
   * rootView must be the root of suggestion. The first id that is missing, in the order below, is
   * named in the exception.
   */
  public static SuggestionBinding bind(View rootView) {
    int id;
    // Lookups follow this order: content, email, name, phone, subject, submit. If both email_edit
    // and subject_edit are absent, only email_edit is named, because the break happens at the
    // first failure and later ids are never checked.
    missingId: {
      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.subject_edit;
      EditText subjectEdit = ViewBindings.findChildViewById(rootView, id);
      if (subjectEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ScrollView.
      return new SuggestionBinding((ScrollView) rootView, contentEdit, emailEdit, nameEdit,
          phoneEdit, subjectEdit, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SuggestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestion, parent, false);
    // With attachToParent true, a null parent throws here. The inflater was given parent only to
    // build the root's layout parameters.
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
