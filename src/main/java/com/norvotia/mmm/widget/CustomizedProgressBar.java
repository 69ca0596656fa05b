/*
 * Draws a light track across the whole view and a dark fill from the left whose width is current
 * divided by max. Each setter stores its value and triggers a redraw.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal bar filled to current / max, over a light track.
 */
public class CustomizedProgressBar extends View {
    private final Paint trackPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private float maxCount = 100f;
    private float currentCount;

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFF0F0F0);
        fillPaint.setColor(0xFF323232);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The fraction is clamped to 0..1, and is 0 when max is not positive: 30 of 120 fills a
        // quarter of the width, and 150 of 120 fills all of it.
        float part = maxCount > 0 ? Math.max(0f, Math.min(1f, currentCount / maxCount)) : 0f;
        canvas.drawRect(0, 0, getWidth() * part, getHeight(), fillPaint);
    }
}
