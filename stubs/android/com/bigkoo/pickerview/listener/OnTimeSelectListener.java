/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the time chosen when the user confirms a time picker. */
public interface OnTimeSelectListener {
    /** {@code v} is the confirm button. */
    void onTimeSelect(Date date, View v);
}
