/*
 * Builds a horizontal row of equal-width tabs from beans and remembers which index is current.
 * setTabDate rebuilds every tab view and recolours them, while setCurrentTab only records the
 * index and recolours. Clicks pass the tab's index to the listener and change nothing themselves.
 * Each tab's children follow a fixed order that updateTabs depends on.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.mmm.entity.CustomiszeTabBean;

import java.util.ArrayList;

/**
 * The main bottom bar: one tab per bean, each an icon, a title and, when not empty, a subtitle and
 * a badge. A tap only tells the listener; the selection moves when setCurrentTab is called, so the
 * owner can refuse a switch.
 */
public class CustomizeTabLayout extends LinearLayout {
    private final ArrayList<CustomiszeTabBean> tabs = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int currentTab;

    public interface OnTabSelectListener {
        void onTabSelect(int currentTab);
    }

    public CustomizeTabLayout(Context context) {
        this(context, null);
    }

    public CustomizeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabDate(ArrayList<CustomiszeTabBean> tabDate) {
        tabs.clear();
        tabs.addAll(tabDate);
        // Old views are cleared first so the children match tabs index for index. currentTab is
        // kept, so with a shorter list it may point past the end, and then no tab is selected.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            addView(createTab(tabs.get(i), i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateTabs();
    }

    public void setmListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabs();
    }

    private View createTab(CustomiszeTabBean bean, int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = dp(4);
        tab.setPadding(0, pad, 0, pad);
        // The child order is fixed: icon 0, title 1, subtitle 2, badge 3. updateTabs reaches the
        // children by these positions.
        tab.addView(new ImageView(getContext()), new LayoutParams(dp(24), dp(24)));
        tab.addView(text(bean.getTitle(), 11));
        tab.addView(text(bean.getSubtitle(), 9));
        // The badge keeps white text on red whatever the selection, since updateTabs colours only
        // the title and the subtitle.
        TextView badge = text(bean.getBadge(), 9);
        badge.setTextColor(0xFFFFFFFF);
        badge.setBackgroundColor(0xFFD72535);
        tab.addView(badge);
        // The index is captured when the tab is built. It stays correct because setTabDate always
        // rebuilds all the tabs together.
        tab.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTabSelect(index);
            }
        });
        return tab;
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setText(s);
        tv.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
        return tv;
    }

    /** Colours each tab's icon and texts by whether it is the current tab. */
    private void updateTabs() {
        // Bounded by both counts, so a mismatch between views and beans cannot index past either.
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            CustomiszeTabBean bean = tabs.get(i);
            boolean selected = i == currentTab;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? bean.getSelectedIcon() : bean.getNormalIcon());
            int color = selected ? bean.getSelectedTextColor() : bean.getNormalTextColor();
            ((TextView) tab.getChildAt(1)).setTextColor(color);
            ((TextView) tab.getChildAt(2)).setTextColor(color);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
