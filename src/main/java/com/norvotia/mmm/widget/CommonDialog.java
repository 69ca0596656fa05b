/*
 * Builds a modal confirm dialog entirely in code. A Builder stores the texts, colours, cancel flag
 * and button listeners, and create() turns them into a white vertical panel with a bold title, a
 * message and a row of buttons. A button appears only for a text that was set. Each create() call
 * makes a new dialog from the builder's current values.
 */
package com.norvotia.mmm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;

/**
 * A centred confirm dialog: a title, a message and up to two buttons. A button only calls its
 * listener; the listener dismisses the dialog when it should close.
 */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog, View view);
    }

    /**
     * Private, so dialogs are made only through Builder.create(); the CustomDialog style supplies
     * the window look.
     */
    private CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Collects the texts, colours and listeners; create() builds the dialog from them.
     */
    public static class Builder {
        private final Context builderContext;
        private String title;
        private String message;
        private boolean cancelable = true;
        /**
         * Colours are ARGB ints, and the top byte 0xFF makes them opaque, so passing a 24-bit
         * value like 0x323232 gives fully transparent text.
         */
        private int titleColor = 0xFF323232;
        private int messageColor = 0xFF323232;
        private int positiveColor = 0xFF323232;
        private int negativeColor = 0xFF999999;
        private String positiveText;
        private String negativeText;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;

        public Builder(Context context) {
            this.builderContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(builderContext);
            int pad = dp(16);
            LinearLayout content = new LinearLayout(builderContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(0xFFFFFFFF);
            // Padding is 16dp on the sides and top. The bottom is left at 0 because the buttons
            // carry their own 12dp vertical padding.
            content.setPadding(pad, pad, pad, 0);
            TextView titleView = text(title, titleColor, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(titleView);
            TextView messageView = text(message, messageColor, 14);
            // Padding above and below separates the message from the title and the buttons. An
            // empty message is hidden, and its padding goes with it.
            messageView.setPadding(0, pad, 0, pad);
            content.addView(messageView);
            LinearLayout buttons = new LinearLayout(builderContext);
            // Negative is added before positive, so in the equal-weight row it sits on the left. A
            // single button takes the full width.
            addButton(dialog, buttons, negativeText, negativeColor, negativeListener);
            addButton(dialog, buttons, positiveText, positiveColor, positiveListener);
            content.addView(buttons);
            // The panel is 4/5 of the screen width: on a 1080-pixel display it is 864 pixels wide,
            // with its height wrapping the content.
            dialog.setContentView(content, new ViewGroup.LayoutParams(
                    builderContext.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void addButton(CommonDialog dialog, LinearLayout row, String label, int color, OnButtonClickListener listener) {
            // A null label adds no button, so a side never set stays out of the row. An empty
            // label still adds a button, which text() then hides.
            if (label == null) {
                return;
            }
            TextView button = text(label, color, 15);
            button.setPadding(0, dp(12), 0, dp(12));
            // The click never dismisses; a null listener makes the button do nothing.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, v);
                }
            });
            // Width 0 with weight 1 splits the row equally among the buttons present.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        private TextView text(String s, int color, int sp) {
            TextView tv = new TextView(builderContext);
            tv.setText(s);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setGravity(Gravity.CENTER);
            // Null or empty text hides the view with GONE, so it takes no space in the layout.
            tv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            return tv;
        }

        private int dp(int dp) {
            // Converts dp to pixels by display density, truncating: 16dp at density 2.625 gives 42
            // pixels.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, builderContext.getResources().getDisplayMetrics());
        }
    }
}
