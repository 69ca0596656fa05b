package com.norvotia.mmm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.ShopTestCase;

/** Base of the tests of the screens that the My tab opens, and of what MainActivity opens. */
public abstract class MyTabTestCase extends ShopTestCase {
    /** The MainActivity that openFromMyTab started. */
    protected MainActivity main;

    /** Starts MainActivity, opens its My tab, taps the row and starts the screen that the tap opens. */
    protected <T extends Activity> T openFromMyTab(int rowId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CustomizeTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        pause();
        main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":4")
                .getView().findViewById(rowId).performClick();
        return launch(nextStarted(main));
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks, as a touch would, the first visible view under root that shows the text: it, its
     * nearest clickable parent, or the item of a list. Like a user, it waits out the app's one
     * start per 500 ms first.
     */
    protected static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        pause();
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    /** Waits out CommonUtils.isFastClick, which lets one click or start through per 500 ms of real time. */
    protected static void pause() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
