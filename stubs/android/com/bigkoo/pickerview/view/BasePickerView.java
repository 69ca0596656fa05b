/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

/**
 * A picker: a title bar with cancel and confirm, above a row of wheels. It shows in a dialog of
 * its own, or at the bottom of the activity's content over a dimmed backdrop that closes it when
 * tapped. Confirm reports the wheels' choice and closes; cancel closes.
 */
public abstract class BasePickerView {
    protected final PickerOptions<?> options;
    /** The row that subclasses put their wheels in. */
    protected final LinearLayout wheels;
    private final FrameLayout root;
    private final LinearLayout container;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions<?> options) {
        this.options = options;
        Context context = options.context;
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = text(context, options.cancelText != null ? options.cancelText : context.getString(android.R.string.cancel),
                options.subCalSize, options.cancelColor, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(context, options.titleText, options.titleSize, options.titleColor, padding);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.submitText != null ? options.submitText : context.getString(android.R.string.ok),
                options.subCalSize, options.submitColor, padding);
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColor);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setOnDismissListener(d -> notifyDismiss());
        } else {
            root.setBackgroundColor(0x60000000);
            root.setOnClickListener(v -> dismiss());
            container.setClickable(true);
        }
    }

    private static TextView text(Context context, String text, int size, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(color);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** A wheel in this picker's style. */
    protected WheelView newWheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTypeface(options.typeface);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Reports the wheels' choice to the listener; {@code v} is the confirm button. */
    protected abstract void returnData(View v);

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : root.getParent() != null;
    }

    /**
     * Shows at once with no animation, and without a dialog adds the view to the activity's
     * content; the library slides the picker in.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (!isShowing()) {
            ((ViewGroup) ((Activity) options.context).findViewById(android.R.id.content)).addView(root);
        }
    }

    /**
     * Removes the view and tells the dismiss listener at once; the library first plays its closing
     * animation and removes the view only when that ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
            notifyDismiss();
        }
    }

    private void notifyDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** The dialog the picker shows in; null unless built with isDialog(true). */
    public Dialog getDialog() {
        return dialog;
    }

    /** The title bar and wheels, inside a FrameLayout that fills the dialog or the content. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
