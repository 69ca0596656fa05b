/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime), which no
 * registry here serves: the lookup that generated bindings call.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Helpers for generated bindings. */
public class ViewBindings {
    private ViewBindings() {
    }

    /** Finds the first view with {@code id} among the children of {@code rootView}, depth first. */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
