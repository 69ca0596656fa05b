/*
 * Wraps an EditText in a LinearLayout. It copies the hint and input type from the XML attributes
 * at construction and exposes get and set for the text.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input row holding one single-line EditText, which takes the layout's android:hint and
 * android:inputType (plain text by default).
 */
public class MyIEView extends LinearLayout {
    private final EditText editText;

    public MyIEView(Context context) {
        this(context, null);
    }

    public MyIEView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // obtainStyledAttributes needs the attribute ids in ascending order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        editText.setHint(a.getText(0));
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        // Width 0 with weight 1 lets the field fill the row's free width. Views declared inside
        // this row in XML are added after it.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The text as typed, untrimmed. */
    public String getContent() {
        // Returns an empty string, never null, when the field is empty.
        return editText.getText().toString();
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    /**
     * Gives callers the field itself for listeners and focus, which the wrapper does not cover.
     */
    public EditText getEditText() {
        return editText;
    }
}
