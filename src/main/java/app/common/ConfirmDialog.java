/*
 * Builds and shows a two-button confirmation dialog as soon as it is constructed, so callers only
 * create it. Confirm dismisses the dialog and then calls the listener; cancel only dismisses.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.CommonDialog;

public class ConfirmDialog extends CommonDialog.Builder {
    String title;
    String message;
    Context context;
    OnConfirmListener callback;

    public ConfirmDialog(Context context, String title, String message, OnConfirmListener callback) {
        super(context);
        this.title = title;
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.showConfirmDialog();
    }

    private void showConfirmDialog() {
        // With no listener the dialog is never built or shown, so construction has no visible
        // effect.
        if (this.callback == null) {
            return;
        }
        CommonDialog dialog = setTitle(title).setMessage(message).setCancelable(false).setTitleColor(context.getColor(R.color.color_323232)).setMessageColor(context.getColor(R.color.color_323232)).setNegativeButtonColor(context.getColor(R.color.color_323232)).setPositiveButtonColor(context.getColor(R.color.color_323232)).setPositiveButton(context.getString(R.string.settings_confirm), new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog, View view) {
                dialog.dismiss();
                // Posting with zero delay makes onConfirm run after this click handler returns, on
                // the looper of the thread handling the click. The listener therefore runs after
                // the dismissal call, not inside it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        callback.onConfirm();
                    }
                }, 0);
            }
        }).setNegativeButton(context.getString(R.string.common_cancel), new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog, View view) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
