/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling down where the content cannot scroll further up opens a header;
 * released past the header's height, the layout refreshes: it keeps the header open and calls
 * its {@link OnRefreshListener} until {@link #finishRefresh()}. With load-more enabled, pulling
 * up at the content's end opens a footer likewise, which closes again on release.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int FINISH_SHOW_MILLIS = 500;

    private static DefaultRefreshHeaderCreator headerCreator = (context, layout) -> new ClassicsHeader(context);
    private static DefaultRefreshFooterCreator footerCreator = (context, layout) -> new ClassicsFooter(context);

    private final int touchSlop;
    /** The distance a pull must reach to start work, and the height of an open header. */
    private final int releaseDistance;
    private View content;
    private InternalClassics header;
    private InternalClassics footer;
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    /** How far the content is moved: down (header open) when positive, up (footer open) when negative. */
    private int spinner;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    /** Sets how layouts without a header in their layout file make one. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    /** Sets how layouts without a footer in their layout file make one. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Shows the header's finish text, then closes it. Does nothing when no refresh runs. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (refreshing) {
                refreshing = false;
                header.setState(InternalClassics.STATE_FINISH);
                postDelayed(() -> moveSpinner(0), FINISH_SHOW_MILLIS);
            }
        }, delayed);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    /** Takes the header, footer and content among the children, making the missing header and footer. */
    private void findParts() {
        if (header != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (InternalClassics) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (InternalClassics) child;
            } else {
                content = child;
            }
        }
        if (header == null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header);
        }
        if (footer == null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentHeight = content.getMeasuredHeight();
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(spinner, 0), MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(-spinner, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, spinner, content.getMeasuredWidth(), spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(0, 0, width, Math.max(spinner, 0));
        }
        if (footer != null) {
            footer.layout(0, height + Math.min(spinner, 0), width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && content != null) {
            float dy = event.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    pull(Math.round((event.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Follows the finger: opens the header or footer by {@code offset} and tells whether releasing starts work. */
    private void pull(int offset) {
        if (offset < 0 && !enableLoadMore) {
            offset = 0;
        }
        int state = Math.abs(offset) >= releaseDistance ? InternalClassics.STATE_RELEASE : InternalClassics.STATE_PULLING;
        (offset >= 0 ? header : footer).setState(state);
        moveSpinner(offset);
    }

    /** A pull-down past the release distance refreshes; a pull-up past it shows that nothing more loads. */
    private void release() {
        if (spinner >= releaseDistance) {
            refreshing = true;
            header.setState(InternalClassics.STATE_WORKING);
            moveSpinner(releaseDistance);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (spinner <= -releaseDistance) {
            footer.setState(InternalClassics.STATE_FINISH);
            postDelayed(() -> moveSpinner(0), FINISH_SHOW_MILLIS);
        } else {
            moveSpinner(0);
        }
    }

    /**
     * Sets the offset at once and lays out again, so the header and footer jump open and shut;
     * SmartRefreshLayout itself animates the spinner between offsets.
     */
    private void moveSpinner(int offset) {
        spinner = offset;
        requestLayout();
    }
}
