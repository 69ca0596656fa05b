/*
 * Builds a title bar in code: a 44dp square back icon pinned to the start and a single-line title
 * centred in the bar. The title's first text is read from android:text in the layout. setTitleName
 * or getTvTitle change it later.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.BaseActivity;

/**
 * A screen's title bar: a back icon on the start side and a centred title. The first title comes
 * from the layout's android:text; the back icon calls the screen's own back(View), so screens that
 * override it keep their behaviour.
 */
public class TitleBarLayout extends RelativeLayout {
    private final TextView tvTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // The context is checked at tap time; in any context that is not a BaseActivity, the icon
        // does nothing.
        back.setOnClickListener(v -> {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity<?>) getContext()).back(v);
            }
        });
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(0xFF323232);
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText returns null when the layout sets no android:text, which leaves the title empty.
        tvTitle.setText(a.getText(0));
        a.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        titleParams.addRule(CENTER_IN_PARENT);
        // Equal margins of one icon width on both sides keep the title clear of the back icon
        // while it stays centred. A long title is cut to one line inside these margins.
        titleParams.setMarginStart(size);
        titleParams.setMarginEnd(size);
        addView(tvTitle, titleParams);
    }

    public void setTitleName(String title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
