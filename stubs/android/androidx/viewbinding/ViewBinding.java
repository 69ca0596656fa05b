/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime), which no
 * registry here serves: the interface that generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views; {@link #getRoot()} is the layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
