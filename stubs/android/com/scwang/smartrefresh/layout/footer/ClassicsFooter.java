/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * The pull-up footer. Its texts are shared by every footer and may be replaced (the app puts in
 * its translations). No load-more listener exists here, so a released pull-up ends with
 * {@link #REFRESH_FOOTER_NOTHING}.
 */
public class ClassicsFooter extends InternalClassics {
    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing...";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return REFRESH_FOOTER_RELEASE;
            case STATE_FINISH:
                // Finish always shows the no-more-data text, and the finish, loading, refreshing
                // and failed texts are never shown, unlike the library's footer, which uses them
                // while loading.
                return REFRESH_FOOTER_NOTHING;
            default:
                return REFRESH_FOOTER_PULLING;
        }
    }
}
