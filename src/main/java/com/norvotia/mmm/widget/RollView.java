/*
 * Fills a ViewFlipper with lines built by the caller and slides them upward. The constructor sets
 * the timing and the slide animations once. setViews replaces the children and gives each one a
 * tap handler that reports to whatever listener is set at the time of the tap.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A notice bar that rolls its lines upwards, one every three seconds while flipping. A tap on a
 * line reports its position in the list given to setViews.
 */
public class RollView extends ViewFlipper {
    /**
     * Read at tap time, not when setViews runs, so a listener set later still gets taps on lines
     * already shown.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The incoming line starts one own height below and the outgoing line ends one height
        // above, so both move up together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the lines with the given views, in order. */
    public void setViews(List<View> views) {
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Captured per line so each tap reports its own index in the list, even after the
            // flipper has rolled.
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            });
            addView(view);
        }
    }
}
