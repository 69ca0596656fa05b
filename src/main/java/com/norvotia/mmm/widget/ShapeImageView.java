/*
 * Clips the drawn picture to a rounded rectangle. The corner radius comes from android:radius and
 * is read once, at construction.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rounded rectangle with the layout's android:radius;
 * a radius of half the size or more gives a circle, 0 leaves the corners square.
 */
public class ShapeImageView extends AppCompatImageView {
    private final float radius;
    /**
     * Reused for every draw and reset each time, so drawing allocates no new path.
     */
    private final Path clip = new Path();

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        radius = a.getDimension(0, 0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The radius is capped at half the shorter side. For example, a 100 by 60 view with radius
        // 50 uses 30, which gives fully round ends.
        float r = Math.min(radius, Math.min(getWidth(), getHeight()) / 2f);
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        // Save and restore confine the clip to this picture, so whatever is drawn afterwards is
        // not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
