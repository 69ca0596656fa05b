/*
 * Reads android:maxHeight once when built and caps the height spec in onMeasure.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its rows up to the layout's android:maxHeight, then scrolls.
 */
public class MaxRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxRecyclerView(Context context) {
        this(context, null);
    }

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Defaults to 0 when the attribute is absent, which turns the cap off.
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        if (maxHeight > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > maxHeight)) {
            // An EXACTLY spec over the cap stays EXACTLY at the cap, and an unspecified or AT_MOST
            // spec becomes AT_MOST at the cap. With maxHeight 300, AT_MOST 800 becomes AT_MOST
            // 300, while AT_MOST 200 passes unchanged.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
