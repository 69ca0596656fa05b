/*
 * Binds activity_setting: bind resolves one ImageView and seven TextView children and holds them
 * in public final fields alongside the LinearLayout root. Both inflate overloads inflate the
 * layout without attaching, optionally add it to parent and then rely on bind, so every path ends
 * in the same checks. Nothing in a binding changes after construction, so callers can reuse it
 * through getRoot and the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;

/**
 * View binding for R.layout.activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView avatar;

  public final TextView deleteAccount;

  public final TextView idText;

  public final TextView logout;

  public final TextView mailbox;

  public final TextView nameText;

  public final TextView rename;

  public final TextView resetPassword;

  private ActivitySettingBinding(LinearLayout rootLayout, ImageView avatar, TextView deleteAccount,
      TextView idText, TextView logout, TextView mailbox, TextView nameText, TextView rename,
      TextView resetPassword) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.deleteAccount = deleteAccount;
    this.idText = idText;
    this.logout = logout;
    this.mailbox = mailbox;
    this.nameText = nameText;
    this.rename = rename;
    this.resetPassword = resetPassword;
  }

  /**
   * rootView must be the root of activity_setting. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivitySettingBinding bind(View rootView) {
    int id;
    // The eight ids are searched under rootView one by one. A null at any step exits the block
    // before the constructor runs, and id then holds that step's id, such as R.id.logout when the
    // logout view is not found.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns the view typed by the assignment. A view with this id that is
      // not an ImageView therefore fails with ClassCastException rather than reaching the null
      // check.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mailbox;
      TextView mailbox = ViewBindings.findChildViewById(rootView, id);
      if (mailbox == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, avatar, deleteAccount, idText,
          logout, mailbox, nameText, rename, resetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    // Passing null as parent means the inflater cannot build layout params for the root. The false
    // flag keeps the three-argument form from ever calling addView on that null parent.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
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
