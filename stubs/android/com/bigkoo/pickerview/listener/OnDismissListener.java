/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

/** Told when a picker closes, confirmed or not. */
public interface OnDismissListener {
    /** {@code o} is the picker. */
    void onDismiss(Object o);
}
