/*
 * Subclasses ConstraintLayout and passes the two constructors straight through, so it adds no
 * behaviour. Only these two forms exist for inflation or building in code.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The ConstraintLayout used as the root of list cells; it lays out like its parent class.
 */
public class AutoConstraintLayout extends ConstraintLayout {

    public AutoConstraintLayout(Context context) {
        super(context);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
