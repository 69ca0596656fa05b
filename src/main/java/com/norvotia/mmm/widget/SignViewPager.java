/*
 * Sizes a ViewPager to its current page. Pages hand their views to updatePage, which stores them
 * by position and asks for a new layout. onMeasure then measures the stored view for the current
 * item.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page: each page reports its view through updatePage.
 */
public class SignViewPager extends ViewPager {
    /**
     * Entries are kept until updatePage replaces them for the same position.
     */
    private final SparseArray<View> pages = new SparseArray<>();

    public SignViewPager(Context context) {
        super(context);
    }

    public SignViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records the page view shown at position and re-measures. */
    public void updatePage(View page, int position) {
        pages.put(position, page);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(getCurrentItem());
        if (page != null) {
            // Measuring with an unspecified height gets the page's natural height, which then
            // becomes an exact height for the pager. With no stored page for the current item, the
            // parent's spec is used unchanged.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
