/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), which no registry here serves,
 * with only the members the app calls.
 */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

/**
 * A scrollable column of tabs, one per page of a ViewPager, titled with the pages' titles. One
 * tab is selected at a time; selecting one, by a tap or {@link #setTabSelected(int)}, tells the
 * listeners.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes one tab per page of the pager's adapter and selects the pager's page, telling no one. */
    public void setupWithViewPager(ViewPager viewPager) {
        tabs.removeAllViews();
        // This stub reads the pager only here. The library adds a page change listener and a tab
        // listener so swiping and tapping keep the pager and tabs in step. Here a tab tap never
        // moves the pager, and a swipe never changes the selected tab.
        PagerAdapter adapter = viewPager.getAdapter();
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext(), adapter.getPageTitle(i));
            int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        selected = -1;
        check(viewPager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Selects the tab at {@code position}; the listeners hear of a new selection or a repeated one. */
    public void setTabSelected(int position) {
        TabView tab = (TabView) tabs.getChildAt(position);
        boolean again = position == selected;
        check(position);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (again) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void check(int position) {
        if (selected >= 0 && selected < tabs.getChildCount()) {
            ((TabView) tabs.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        TabView tab = (TabView) tabs.getChildAt(position);
        if (tab != null) {
            tab.setChecked(true);
        }
    }

    /** Told when a tab is selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
