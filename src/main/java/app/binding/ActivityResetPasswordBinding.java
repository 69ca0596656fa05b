/*
 * Binds the activity_reset_password layout: a LinearLayout root, three MyIEView fields and a
 * TextView. The inflate overloads inflate the layout and call bind, which looks up the four views
 * in the order mie_new_again, mie_new_password, mie_old_password, tv_submit. If one is missing,
 * bind throws naming the first such id; otherwise it returns a binding whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.MyIEView;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyIEView mieNewAgain;

  @NonNull
  public final MyIEView mieNewPassword;

  @NonNull
  public final MyIEView mieOldPassword;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Three parameters share the MyIEView type, so their order here and in bind's new call must
   * agree; a swap would compile and attach each field to the wrong view.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MyIEView mieNewAgain, @NonNull MyIEView mieNewPassword,
      @NonNull MyIEView mieOldPassword, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.mieNewAgain = mieNewAgain;
    this.mieNewPassword = mieNewPassword;
    this.mieOldPassword = mieOldPassword;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // Attaching with a null parent fails at addView, so callers pass true only with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Example: if mie_new_again is present but mie_new_password is absent, the break happens
      // with id set to R.id.mie_new_password, and mie_old_password and tv_submit are never
      // searched.
      id = R.id.mie_new_again;
      MyIEView mieNewAgain = ViewBindings.findChildViewById(rootView, id);
      if (mieNewAgain == null) {
        break missingId;
      }

      id = R.id.mie_new_password;
      MyIEView mieNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (mieNewPassword == null) {
        break missingId;
      }

      id = R.id.mie_old_password;
      MyIEView mieOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (mieOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast needs a LinearLayout root.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, mieNewAgain, mieNewPassword,
          mieOldPassword, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
