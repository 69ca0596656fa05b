/*
 * Calls LocaleWrapper.restore on the context right after super() has built the WebView. Only this
 * two-argument constructor exists, so both inflation and MyWebview go through the restore step.
 */
package com.norvotia.mmm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.locale.LocaleWrapper;

/**
 * A WebView that puts the app's chosen language back into its context's resources, since
 * creating a WebView resets them to the system language.
 */
public class LanguagesWebView extends WebView {

    public LanguagesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LocaleWrapper.restore(context);
    }
}
