/*
 * Provides a single static entry point, inject, that accepts a view and changes nothing; the
 * private constructor prevents instances.
 */
package app.view;

import android.view.View;

/**
 * Called by the base fragments on each view they have just created, before their own setup runs.
 * The layouts size themselves in dp and the bindings hold every view, so there is nothing to
 * inject into or rescale on the view.
 */
public final class ViewInjector {
    private ViewInjector() {
    }

    public static void inject(View root) {
    }
}
