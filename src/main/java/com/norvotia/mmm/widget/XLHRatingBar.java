/*
 * Fills a horizontal LinearLayout with star views created by reflection. Each call to setStars
 * replaces any earlier row.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of star views, each an instance of the class passed to setStars, built with its
 * (Context) constructor.
 */
public class XLHRatingBar extends LinearLayout {

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows count stars. With editable false the row ignores touches.
     */
    public void setStars(int count, Class<? extends View> starClass, boolean editable) {
        removeAllViews();
        // Set on the row and also on each star, so the stars themselves are disabled when editable
        // is false.
        setEnabled(editable);
        // A count of zero or less leaves the row empty.
        for (int i = 0; i < count; i++) {
            try {
                // Needs a public constructor taking only a Context. Any reflective failure is
                // rethrown as IllegalArgumentException, and the stars added so far stay in place.
                View star = starClass.getConstructor(Context.class).newInstance(getContext());
                star.setEnabled(editable);
                addView(star, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(starClass + " needs a public (Context) constructor", e);
            }
        }
    }
}
