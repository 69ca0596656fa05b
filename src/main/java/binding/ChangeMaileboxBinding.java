/*
 * Wraps the change_mailebox layout's three text-view buttons and three MyIEView fields under a
 * ScrollView root. bind searches for the six ids in a fixed order and returns a binding holding
 * them, or throws naming the first id it did not find. The inflate overloads inflate the layout
 * unattached, add it to parent only on request, then call bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.MyIEView;

/**
 * View binding for R.layout.change_mailebox.
 */
public final class ChangeMaileboxBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns it.
   */
  private final ScrollView rootLayout;

  public final TextView btnOriginalCode;

  public final TextView btnSave;

  public final TextView btnSendCode;

  public final MyIEView etNewMailbox;

  public final MyIEView etOriginalMailbox;

  public final MyIEView etVerificationCode;

  private ChangeMaileboxBinding(ScrollView rootLayout, TextView btnOriginalCode, TextView btnSave,
      TextView btnSendCode, MyIEView etNewMailbox, MyIEView etOriginalMailbox,
      MyIEView etVerificationCode) {
    this.rootLayout = rootLayout;
    this.btnOriginalCode = btnOriginalCode;
    this.btnSave = btnSave;
    this.btnSendCode = btnSendCode;
    this.etNewMailbox = etNewMailbox;
    this.etOriginalMailbox = etOriginalMailbox;
    this.etVerificationCode = etVerificationCode;
  }

  /**
   * rootView must be the root of change_mailebox. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ChangeMaileboxBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves that id for the message; if
    // only et_verification_code is missing, all five earlier lookups succeed and its id is the one
    // reported.
    missingId: {
      id = R.id.btn_original_code;
      TextView btnOriginalCode = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginalCode == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_new_mailbox;
      MyIEView etNewMailbox = ViewBindings.findChildViewById(rootView, id);
      if (etNewMailbox == null) {
        break missingId;
      }

      id = R.id.et_original_mailbox;
      MyIEView etOriginalMailbox = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalMailbox == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      MyIEView etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type surfaces as
      // ClassCastException here, never as the missing-view error.
      return new ChangeMaileboxBinding((ScrollView) rootView, btnOriginalCode, btnSave, btnSendCode,
          etNewMailbox, etOriginalMailbox, etVerificationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ChangeMaileboxBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ChangeMaileboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.change_mailebox, parent, false);
    // parent must be non-null whenever this flag is true.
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
