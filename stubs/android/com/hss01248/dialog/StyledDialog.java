/*
 * Stand-in for hss01248 DialogUtil (com.hss01248.dialog), which no registry here serves, with
 * only the members the app calls.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hss01248.dialog.config.ConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds loading dialogs (a spinner and a message) on the activity in front, so callers need no
 * context, and closes them all at once.
 */
public class StyledDialog {
    private static Context appContext;
    private static final List<Dialog> loadings = new ArrayList<>();

    private StyledDialog() {
    }

    /** Keeps the application, whose context is used while no activity is open. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A loading dialog with {@code msg}, on the activity in front; show it with {@link ConfigBean#show()}. */
    public static ConfigBean buildLoading(CharSequence msg) {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : appContext;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msg);
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> loadings.remove(d));
        loadings.add(dialog);
        return new ConfigBean(dialog);
    }

    /**
     * Closes every loading dialog built and still open; nothing happens when none is open. A
     * dialog whose activity is gone went with its window.
     */
    public static void dismissLoading() {
        for (Dialog dialog : new ArrayList<>(loadings)) {
            Activity owner = ActivityUtils.getActivityByContext(dialog.getContext());
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
        }
        loadings.clear();
    }
}
