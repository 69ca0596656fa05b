/*
 * Builds a white vertical list of four text entries in code and shows it as a full-width bottom
 * sheet with the same window animation as CouponDialog. The entries are created once in the
 * constructor, in a fixed order. The four setters attach click listeners to them afterwards. No
 * entry dismisses the dialog itself, so each listener must do so.
 */
package com.norvotia.mmm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;

/**
 * A bottom action sheet for a picture: take a photo, pick from the album, save the image (shown
 * only when the title, the image's URL, is not empty) and cancel. Each entry runs the listener set
 * for it.
 */
public class PhotoPickerDialog extends Dialog {
    private final TextView confirmItem;
    private final TextView middleItem;
    private final TextView saveItem;
    private final TextView cancelItem;

    public PhotoPickerDialog(Activity activity, String title) {
        super(activity, R.style.CustomDialog);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // The entry order is fixed here: take photo, album, save, cancel, from top to bottom.
        confirmItem = addItem(content, R.string.picker_take_photo);
        middleItem = addItem(content, R.string.picker_album);
        saveItem = addItem(content, R.string.picker_save_image);
        // Decided once here from title. Setting the save listener while the entry is hidden has no
        // visible effect.
        saveItem.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        cancelItem = addItem(content, R.string.common_cancel);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.advertising_dialog_anim);
        }
    }

    /**
     * Each entry is a centred 16sp label with 14dp padding above and below, appended to the end of
     * content.
     */
    private TextView addItem(LinearLayout content, int textId) {
        TextView item = new TextView(getContext());
        item.setText(textId);
        item.setTextColor(0xFF323232);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        item.setPadding(0, pad, 0, pad);
        content.addView(item);
        return item;
    }

    /**
     * Each setter replaces that entry's listener, and null removes it.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmItem.setOnClickListener(listener);
    }

    public void setMiddleListener(View.OnClickListener listener) {
        middleItem.setOnClickListener(listener);
    }

    public void setSaveListener(View.OnClickListener listener) {
        saveItem.setOnClickListener(listener);
    }

    /**
     * Cancel has no built-in dismiss; without a listener, tapping it does nothing.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelItem.setOnClickListener(listener);
    }
}
