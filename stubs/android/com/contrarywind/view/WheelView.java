/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind.view), which no registry here
 * serves, with only the members the app and the picker stand-ins use.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of texts of which the one in the middle, between two divider lines, is selected.
 * Dragging turns the column and it stops on the nearest text; tapping a text above or below the
 * middle turns it there. Cyclic wheels go round; others stop at their first and last text.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /** How the dividers around the selected text are drawn. */
    public enum DividerType {
        /** Two lines across the whole wheel. */
        FILL,
        /** Two lines as wide as the selected text. */
        WRAP,
        /** A circle around the selected text. */
        CIRCLE
    }

    /** Told when the wheel stops on another text. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int colorCenter;
    private int colorOut;
    private int dividerColor;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    /** The selected index plus the part of a row the wheel is turned by a drag. */
    private float position;
    private float downY;
    private float downPosition;

    public WheelView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setCurrentItem(getCurrentItem());
    }

    /** Selects {@code index}, kept within the texts. */
    public void setCurrentItem(int index) {
        position = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        int count = items.size();
        int index = Math.round(position);
        return count == 0 ? 0 : cyclic ? Math.floorMod(index, count) : index;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
    }

    public void setTextColorOut(int color) {
        colorOut = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    /** The row height, as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                Math.round(itemHeight() * VISIBLE_ITEMS));
    }

    /**
     * Texts are drawn flat in evenly spaced rows, unlike the library's WheelView, which bends them
     * as if on a turning drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        int count = items.size();
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (count == 0 || !cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = centerY + (i - position) * rowHeight;
            paint.setColor(Math.abs(i - position) < 0.5f ? colorCenter : colorOut);
            canvas.drawText(items.get(Math.floorMod(i, count)), getWidth() / 2f, y + textOffset, paint);
        }
        paint.setColor(dividerColor);
        float top = centerY - rowHeight / 2;
        float bottom = centerY + rowHeight / 2;
        if (dividerType == DividerType.CIRCLE) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, rowHeight / 2, paint);
            paint.setStyle(Paint.Style.FILL);
            return;
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float half = paint.measureText(items.get(getCurrentItem())) / 2 + rowHeight / 4;
            left = getWidth() / 2f - half;
            right = getWidth() / 2f + half;
        }
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                position = downPosition - (event.getY() - downY) / itemHeight();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    position = downPosition + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                // A release stops on the nearest text at once, unlike the library's WheelView,
                // which keeps scrolling after a fling and eases into place before it tells the
                // listener.
                settle(downPosition);
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(downPosition);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Stops on the nearest text and tells the listener when it is not the one before. */
    private void settle(float before) {
        int count = items.size();
        int index = Math.round(position);
        position = cyclic && count > 0 ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        invalidate();
        if (listener != null && count > 0 && Math.round(position) != Math.round(before)) {
            listener.onItemSelected(Math.round(position));
        }
    }
}
