/*
 * Stand-in for FlycoTabLayout's SlidingImageTabLayout (com.flyco.tablayout), which no registry
 * here serves, with only the members the app calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of equal tabs, one per page of a ViewPager, titled with the pages' titles. The current
 * page's tab is dark and underlined, the others grey. Tapping a tab turns the pager to its page.
 */
public class SlidingImageTabLayout extends LinearLayout {
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final int indicatorHeight;
    private ViewPager pager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };
    private OnTabSelectListener listener;
    private int textBold;
    private int current;

    public SlidingImageTabLayout(Context context) {
        this(context, null);
    }

    public SlidingImageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /** Makes one tab per page of the pager's adapter and follows the pager's page. */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(0, padding, 0, padding);
            int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(pageListener);
        select(viewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** 0: no tab bold; 1: the current tab bold; 2: every tab bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        select(current);
    }

    private void onTabClick(int position) {
        if (position == current) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        pager.setCurrentItem(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            boolean bold = textBold == TEXT_BOLD_BOTH || textBold == TEXT_BOLD_WHEN_SELECT && selected;
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    /** Underlines the current tab. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            canvas.save();
            canvas.clipRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight());
            canvas.drawColor(Color.BLACK);
            canvas.restore();
        }
    }
}
