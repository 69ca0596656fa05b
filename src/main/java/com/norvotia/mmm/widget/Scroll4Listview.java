/*
 * Lets a ListView sit inside a scrolling parent by measuring it to the full height of all its
 * rows.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for use inside a scrolling parent: it measures itself tall enough to show every row.
 */
public class Scroll4Listview extends ListView {

    public Scroll4Listview(Context context) {
        super(context);
    }

    public Scroll4Listview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a measure spec keeps its mode in the top two
        // bits. AT_MOST with so large a bound lets the list report every row's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
