/*
 * Built in code as a centred row holding a small progress spinner and a text. setState is the only
 * place that changes the footer's visibility, the spinner and the text, so the footer always
 * matches its state.
 */
package com.norvotia.mmm.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;

/**
 * The row below a paged list: hidden while the list is idle (Normal), a spinner with a loading
 * text while the next page loads (Loading), and a "no more" text after the last page (TheEnd).
 */
public class LoadingFooter extends LinearLayout {
    public enum State {Normal, TheEnd, Loading}

    private final ProgressBar progress;
    private final TextView text;
    private State state;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; on a screen with density 2.0 this gives 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        // Left padding only, which separates the text from the spinner.
        text.setPadding(padding, 0, 0, 0);
        addView(progress);
        addView(text);
        // Starts as Normal, so a new footer stays hidden until it is given another state.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // Every state except Loading sets the "nothing" text, Normal included, though a Normal
        // footer is hidden anyway.
        text.setText(state == State.Loading ? R.string.srl_footer_loading : R.string.srl_footer_nothing);
    }
}
