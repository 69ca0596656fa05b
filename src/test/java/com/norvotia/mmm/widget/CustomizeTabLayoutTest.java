/*
 * Builds a three-tab bar from beans and inspects its child views. The first tab starts selected,
 * and a badge shows only where a count is given. A tap only reports its index to the listener.
 * Only setCurrentTab moves the selected state and the title colors.
 */
package com.norvotia.mmm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.CustomiszeTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The bottom bar's selection: a tap only tells the listener; setCurrentTab moves the highlight. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTabLayoutTest {
    /**
     * Given to each bean in this order; the asserts expect selected titles in RED and the others
     * in GREY.
     */
    private static final int RED = 0xFFFB7162;
    private static final int GREY = 0xFF999999;

    /**
     * Each tab is a ViewGroup whose child 1 is the title; child 3 is the view shown only for Cart,
     * the one tab given "2".
     */
    private static TextView title(CustomizeTabLayout bar, int tab) {
        return (TextView) ((ViewGroup) bar.getChildAt(tab)).getChildAt(1);
    }

    @Test
    public void tapTellsTheListenerAndSetCurrentTabMovesTheHighlight() {
        CustomizeTabLayout bar = new CustomizeTabLayout(RuntimeEnvironment.getApplication());
        ArrayList<CustomiszeTabBean> tabs = new ArrayList<>();
        for (String name : new String[]{"Home", "Cart", "My"}) {
            tabs.add(new CustomiszeTabBean(name, "", name.equals("Cart") ? "2" : "", RED, GREY,
                    R.mipmap.tab_ic_car, R.mipmap.tab_ic_home_selected));
        }
        bar.setTabDate(tabs);
        // A one-element array, so the lambda can record the tab it is told.
        int[] told = {-1};
        bar.setmListener(tab -> told[0] = tab);
        assertTrue(bar.getChildAt(0).isSelected());
        assertEquals(RED, title(bar, 0).getCurrentTextColor());
        assertEquals(View.VISIBLE, ((ViewGroup) bar.getChildAt(1)).getChildAt(3).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) bar.getChildAt(2)).getChildAt(3).getVisibility());

        // The listener gets 2, yet tab 0 stays selected: whoever owns the bar must call
        // setCurrentTab to move the highlight.
        bar.getChildAt(2).performClick();
        assertEquals(2, told[0]);
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());

        bar.setCurrentTab(2);
        assertTrue(bar.getChildAt(2).isSelected());
        assertEquals(RED, title(bar, 2).getCurrentTextColor());
        assertFalse(bar.getChildAt(0).isSelected());
        assertEquals(GREY, title(bar, 0).getCurrentTextColor());
    }
}
