/*
 * Draws one filled star from SimpleRatingBar.starPath, sized 14dp unless the parent imposes
 * another size.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * One filled star, the star view that XLHRatingBar repeats in the rating filter rows.
 */
public class MyRatingView3 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRatingView3(Context context) {
        super(context);
        paint.setColor(0xFF323232);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        // resolveSize keeps 14dp under an unspecified spec, shrinks it to an AT_MOST limit and
        // takes an exact size as given.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets the radius, so in a 40 by 28 view the star has radius 14 and is
        // centred.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawPath(SimpleRatingBar.starPath(getWidth() / 2f, getHeight() / 2f, radius), paint);
    }
}
