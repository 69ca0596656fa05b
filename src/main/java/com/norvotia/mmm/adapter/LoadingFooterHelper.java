/*
 * Only the four-argument setState creates a footer; the two-argument setState and getState act on
 * a footer that already exists. footerOf recognises a footer only when the WrapperAdapter's footer
 * view is a LoadingFooter. If some other footer view is set, the creating setState replaces it
 * with a new LoadingFooter, while the other two methods treat the list as having none.
 */
package com.norvotia.mmm.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WrapperAdapter;

/**
 * Reads and sets the loading footer of a list whose adapter is a WrapperAdapter. Lists with any
 * other adapter have no footer: their state reads Normal and setting it does nothing.
 */
public final class LoadingFooterHelper {
    private LoadingFooterHelper() {
    }

    /**
     * Shows the footer in the given state, adding it below the rows first if the list has none.
     * Nothing happens once the activity is finishing. A non-null listener handles taps on the
     * footer.
     */
    public static void setState(Activity activity, RecyclerView recyclerView, LoadingFooter.State state, View.OnClickListener listener) {
        // Checked before any cast, so a list whose adapter is not a WrapperAdapter is never
        // touched.
        if (activity == null || activity.isFinishing() || !(recyclerView.getAdapter() instanceof WrapperAdapter)) {
            return;
        }
        LoadingFooter footer = footerOf(recyclerView);
        if (footer == null) {
            // Created with the activity as its context and placed below the rows through the
            // adapter.
            footer = new LoadingFooter(activity);
            ((WrapperAdapter) recyclerView.getAdapter()).setFooterView(footer);
        }
        footer.setState(state);
        // A null listener leaves any listener set earlier in place.
        if (listener != null) {
            footer.setOnClickListener(listener);
        }
    }

    /**
     * Changes the state of the footer the list already has; without one nothing happens.
     */
    public static void setState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    public static LoadingFooter.State getState(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(recyclerView);
        // A list with no footer reads as Normal, meaning no page load is shown.
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static LoadingFooter footerOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof WrapperAdapter && ((WrapperAdapter) adapter).getFooterView() instanceof LoadingFooter) {
            return (LoadingFooter) ((WrapperAdapter) adapter).getFooterView();
        }
        return null;
    }
}
