/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), which no registry here serves,
 * with only the members the app calls.
 */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** One tab of a VerticalTabLayout: its title, bold on white while checked, grey otherwise. */
public class TabView extends AppCompatTextView {

    public TabView(Context context, CharSequence title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setBackgroundColor(checked ? Color.WHITE : 0xFFEEEEEE);
        setTextColor(checked ? Color.BLACK : 0xFF666666);
        setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
