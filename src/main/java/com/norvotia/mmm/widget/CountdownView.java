/*
 * Draws a ring and a seconds count that an animator drives from a start percent down to zero over
 * three seconds. start() replaces any running animator. Each frame stores the percent and redraws,
 * and onDraw reads both that percent and the animator's play time. The end action runs only when
 * the animation finishes uncancelled, so a restart or a detach drops it.
 */
package com.norvotia.mmm.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that runs down to empty over three seconds, with the seconds left in its centre, and
 * then runs the action it was started with. Leaving the window stops it without the action.
 */
public class CountdownView extends View {
    private static final long DURATION_MS = 3000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float percent;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        ringPaint.setColor(0xFF323232);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        textPaint.setColor(0xFF323232);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is five times the 3dp stroke, so the digits scale with density.
        textPaint.setTextSize(stroke * 5);
    }

    /**
     * Starts the ring full to the given percent and runs onEnd once it is empty.
     */
    public void start(float fromPercent, Runnable onEnd) {
        // Cancelling the old animator sets its own listener's flag, so its end action does not
        // run.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fromPercent, 0f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A fresh flag for each start; onAnimationEnd also fires after cancel, so this flag
            // tells the two apart.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the ring's edge inside the view.
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at the top (-90 degrees) and sweeps clockwise: percent 50 draws 180 degrees.
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, ringPaint);
        // Rounds the time left up: after 1200 ms, 1800 ms remain and 2 is shown. Before any start
        // it shows 0.
        long secondsLeft = animator == null ? 0 : (long) Math.ceil((DURATION_MS - animator.getCurrentPlayTime()) / 1000.0);
        // Shifts the baseline by half of ascent plus descent so the digits sit centred vertically.
        float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(String.valueOf(Math.max(0, secondsLeft)), getWidth() / 2f, y, textPaint);
    }
}
