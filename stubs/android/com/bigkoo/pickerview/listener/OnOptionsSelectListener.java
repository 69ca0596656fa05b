/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the options chosen when the user confirms an options picker. */
public interface OnOptionsSelectListener {
    /**
     * The index chosen in each wheel, -1 for a wheel the picker does not have; {@code v} is the
     * confirm button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
