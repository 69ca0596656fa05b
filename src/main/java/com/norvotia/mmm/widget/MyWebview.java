/*
 * Passes a null attribute set to LanguagesWebView, so creation in code still restores the
 * language.
 */
package com.norvotia.mmm.widget;

import android.content.Context;

/**
 * The LanguagesWebView that screens build in code.
 */
public class MyWebview extends LanguagesWebView {

    public MyWebview(Context context) {
        super(context, null);
    }
}
