/*
 * Wraps the delete-account layout's agreement CheckBox and three text views under a LinearLayout
 * root: bind looks up the four ids in order and returns a binding, or throws naming the first one
 * missing, while the inflate overloads inflate the layout unattached, optionally add it to parent,
 * then call bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.delete_account.
 */
public final class DeleteAccountBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final CheckBox agreeCheckBox;

  public final TextView deleteButton;

  public final TextView termsLink;

  public final TextView tipText;

  private DeleteAccountBinding(LinearLayout rootLayout, CheckBox agreeCheckBox,
      TextView deleteButton, TextView termsLink, TextView tipText) {
    this.rootLayout = rootLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.deleteButton = deleteButton;
    this.termsLink = termsLink;
    this.tipText = tipText;
  }

  /**
   * rootView must be the root of delete_account. The first id that is missing, in the order below,
   * is named in the exception.
   */
  public static DeleteAccountBinding bind(View rootView) {
    int id;
    // Every step records its id before searching, so a break keeps the failing one; with
    // agree_check_box and delete_button found but terms_link missing, terms_link is reported and
    // tip_text is never looked up.
    missingId: {
      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.terms_link;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast then throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DeleteAccountBinding((LinearLayout) rootView, agreeCheckBox, deleteButton,
          termsLink, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DeleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, which is what bind expects.
    View root = inflater.inflate(R.layout.delete_account, parent, false);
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
