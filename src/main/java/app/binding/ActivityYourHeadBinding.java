/*
 * Holds the LinearLayout root of activity_your_head together with an ImageView and a TextView,
 * both found by bind. The inflate overloads inflate the layout, attach it when asked and then bind
 * it, so every binding passes the same lookups.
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
 * View binding for R.layout.activity_your_head.
 */
public final class ActivityYourHeadBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView avatarImage;

  public final TextView changeAvatarButton;

  private ActivityYourHeadBinding(LinearLayout rootLayout, ImageView avatarImage,
      TextView changeAvatarButton) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.changeAvatarButton = changeAvatarButton;
  }

  /**
   * rootView must be the root of activity_your_head. The first id that is missing, in the order
   * below, is named in the exception.
   */
  public static ActivityYourHeadBinding bind(View rootView) {
    int id;
    // With two lookups, the error names either avatar_image, which is checked first, or
    // change_avatar_button. Once one lookup fails, the remaining id is never searched.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.change_avatar_button;
      TextView changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarButton == null) {
        break missingId;
      }

      // rootView must also be a LinearLayout. This is not checked before the cast, which throws
      // ClassCastException otherwise.
      return new ActivityYourHeadBinding((LinearLayout) rootView, avatarImage, changeAvatarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityYourHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYourHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_your_head, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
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
