/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves, with only the
 * members the app calls.
 */
package com.flyco.tablayout.listener;

/** Told when the user taps a tab. */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
