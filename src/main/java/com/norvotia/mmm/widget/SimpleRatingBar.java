/*
 * Draws and edits a star rating on a plain View. The constructor reads the star count and the
 * starting rating, and derives a 4dp gap that sets the default star size and the stroke width.
 * onMeasure asks for room, and starSize fits the stars to the size actually given. onDraw and
 * onTouchEvent both use that same size, so a touch maps onto the star drawn under it. setRating
 * and touches both end in the listener, told apart by fromUser.
 */
package com.norvotia.mmm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars (android:numStars, 5 by default) outlined in the border colour and filled in the
 * fill colour up to the rating, fractions included. While enabled, a touch sets a whole rating
 * from 1 up, reported to the listener as a user change.
 */
public class SimpleRatingBar extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int numStars;
    /**
     * 4dp in pixels. A default star is four gaps wide and the outline is a quarter gap thick, e.g.
     * 8, 32 and 2 pixels at density 2.
     */
    private final float gap;
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes needs the attribute ids in ascending order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numStars, android.R.attr.rating});
        // At least one star, so the division by numStars in starSize never divides by zero.
        numStars = Math.max(1, a.getInt(0, 5));
        rating = a.getFloat(1, 0f);
        a.recycle();
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        fillPaint.setColor(0xFF323232);
        borderPaint.setColor(0xFF323232);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(gap / 4);
    }

    public void setRating(float rating) {
        // Clamped to 0..numStars. The listener fires even when the value did not change.
        this.rating = Math.max(0f, Math.min(numStars, rating));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating, false);
        }
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (gap * 4);
        // Five stars at density 2 ask for 5 × 32 + 4 × 8 = 192 pixels plus padding, and
        // resolveSize lets the parent's spec cut this down.
        int width = resolveSize((int) (numStars * star + (numStars - 1) * gap) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        // The star side is the smaller of the width share and the inner height, so a short, wide
        // view gets smaller stars. The result is never negative.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (numStars - 1) * gap) / numStars;
        return Math.max(0f, Math.min(byWidth, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float cy = getPaddingTop() + size / 2;
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            Path path = starPath(left + size / 2, cy, size / 2);
            // How much of star i is filled: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float part = Math.max(0f, Math.min(1f, rating - i));
            if (part > 0) {
                canvas.save();
                // The fill is clipped to this star's filled width. The outline is drawn after it,
                // so the border stays on top of the fill.
                canvas.clipRect(left, 0, left + size * part, getHeight());
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(path, borderPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float size = starSize();
        // Rounding up puts the boundary between stars in the middle of the gap. With size 32 and
        // gap 8, x 36 past the padding gives 40 / 40 = 1, and x 37 gives 2.
        int touched = (int) Math.ceil((event.getX() - getPaddingLeft() + gap / 2) / (size + gap));
        // A touch left of the first star still sets 1, so touching can never set the rating to 0.
        float newRating = Math.max(1, Math.min(numStars, touched));
        if (newRating != rating) {
            rating = newRating;
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating, true);
            }
        }
        // Every event is consumed, so dragging along the row keeps updating the rating.
        return true;
    }

    /** A five-pointed star, point up, inside the circle at (cx, cy) of the given radius. */
    static Path starPath(float cx, float cy, float radius) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up because screen y grows downward.
            // Even vertices lie on the outer radius and odd ones at 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
