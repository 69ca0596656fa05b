/*
 * Links a row of text tabs to a ViewPager2 in both directions. setViewPager builds one TextView
 * per title in an inner LinearLayout, makes each tap set the pager's item, and registers a
 * callback so every page change, from a swipe or a tap, runs select. select is the only place the
 * selection changes: it restyles the tabs, scrolls the chosen one toward the middle and redraws.
 * dispatchDraw then paints the underline beneath the tab at current.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A scrolling strip of text tabs for a ViewPager2, with a line under the current tab. Tapping a
 * tab turns the pager; turning the pager moves the selection and scrolls the tab into view.
 */
public class SlidingTabLayout2 extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    /**
     * Index of the underlined tab; it is 0 until a pager is set.
     */
    private int current;
    private ViewPager2 pager;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF323232);
    }

    public void setViewPager(ViewPager2 pager, String[] titles) {
        strip.removeAllViews();
        int pad = dp(16);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int index = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            // Weight 1 with a viewport-filling scroll view lets tabs narrower than the strip share
            // the spare width instead of bunching at the start.
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The old pager's callback is removed first; otherwise a replaced pager would keep moving
        // this strip's selection.
        if (this.pager != null) {
            this.pager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.pager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        // Brings the tabs in line with the page showing now, without waiting for a change.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFF323232 : 0xFF999999);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: left 300 and width 100 in a 400-wide view scroll to 300 - 150 =
            // 150. The scroll view clamps values past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(current);
        if (tab != null) {
            // Drawn after the children, so the 2dp line lies over the tabs' bottom edge.
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
