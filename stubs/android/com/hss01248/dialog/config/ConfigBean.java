/*
 * Stand-in for hss01248 DialogUtil (com.hss01248.dialog), which no registry here serves, with
 * only the members the app calls.
 */
package com.hss01248.dialog.config;

import android.app.Dialog;

/** A dialog built by StyledDialog, ready to show. */
public class ConfigBean {
    /** The dialog itself, e.g. to change its window. */
    public Dialog dialog;

    public ConfigBean(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog and returns it. */
    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
