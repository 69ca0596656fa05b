/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-down header. Its texts are shared by every header and may be replaced (the app puts in
 * its translations); under the state text it shows when the last refresh finished, formatted
 * with the {@link SimpleDateFormat} pattern {@link #REFRESH_HEADER_UPDATE}.
 */
public class ClassicsHeader extends InternalClassics {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

    /**
     * Held only in memory by this one header and null until its first finish, so no time line
     * shows before then; the library's header also keeps the last update time in shared
     * preferences.
     */
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence textFor(int state) {
        String text;
        switch (state) {
            case STATE_RELEASE:
                text = REFRESH_HEADER_RELEASE;
                break;
            case STATE_WORKING:
                text = REFRESH_HEADER_REFRESHING;
                break;
            case STATE_FINISH:
                text = REFRESH_HEADER_FINISH;
                lastUpdate = new Date();
                break;
            default:
                text = REFRESH_HEADER_PULLING;
        }
        if (lastUpdate == null) {
            return text;
        }
        return text + "\n" + new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(lastUpdate);
    }
}
