/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The text strip a refresh layout shows in the space that a pull opens: one text per state. */
public abstract class InternalClassics extends AppCompatTextView {
    /** Pulled less than the release distance. */
    public static final int STATE_PULLING = 0;
    /** Pulled far enough: releasing starts the work. */
    public static final int STATE_RELEASE = 1;
    /** The work runs. */
    public static final int STATE_WORKING = 2;
    /** The work ended; the strip closes soon. */
    public static final int STATE_FINISH = 3;

    /**
     * This stub draws only centred text, where the library's classic header and footer also show
     * an arrow and a progress image beside the title.
     */
    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Shows the text of {@code state}. */
    public void setState(int state) {
        setText(textFor(state));
    }

    protected abstract CharSequence textFor(int state);
}
