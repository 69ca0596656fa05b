/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * The settings of a picker, which its builder fills and its view reads, and the setters that both
 * builders share. Sizes are in sp.
 *
 * @param <B> the builder, which each setter returns
 */
public abstract class PickerOptions<B extends PickerOptions<B>> {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public String titleText = "";
    /** Null shows the system's "OK". */
    public String submitText;
    /** Null shows the system's "Cancel". */
    public String cancelText;
    public int titleSize = 18;
    /** The size of the confirm and cancel texts. */
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public int titleColor = Color.BLACK;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public Typeface typeface = Typeface.DEFAULT;
    /** Whether the picker shows in a dialog of its own, or over the activity's content. */
    public boolean isDialog;
    /** Which of year, month, day, hour, minute and second a time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The first and last time a time picker offers; null for no bound. */
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic1;
    public int option1;

    protected PickerOptions(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitleText(String text) {
        titleText = text;
        return self();
    }

    public B setTitleSize(int size) {
        titleSize = size;
        return self();
    }

    public B setSubmitText(String text) {
        submitText = text;
        return self();
    }

    public B setCancelText(String text) {
        cancelText = text;
        return self();
    }

    public B setSubCalSize(int size) {
        subCalSize = size;
        return self();
    }

    public B setTitleColor(int color) {
        titleColor = color;
        return self();
    }

    public B setSubmitColor(int color) {
        submitColor = color;
        return self();
    }

    public B setCancelColor(int color) {
        cancelColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        titleBgColor = color;
        return self();
    }

    /** The background of the wheels. */
    public B setBgColor(int color) {
        bgColor = color;
        return self();
    }

    public B setContentTextSize(int size) {
        contentTextSize = size;
        return self();
    }

    public B setTextColorCenter(int color) {
        textColorCenter = color;
        return self();
    }

    public B setTextColorOut(int color) {
        textColorOut = color;
        return self();
    }

    public B setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return self();
    }

    public B setDividerColor(int color) {
        dividerColor = color;
        return self();
    }

    public B setDividerType(WheelView.DividerType type) {
        dividerType = type;
        return self();
    }

    public B isDialog(boolean dialog) {
        isDialog = dialog;
        return self();
    }
}
