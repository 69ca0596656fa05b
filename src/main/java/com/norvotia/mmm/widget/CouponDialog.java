/*
 * Base for bottom-sheet dialogs. The constructor makes the subclass's binding and sets it as
 * content. It then pins the window to the bottom at full width with the sheet animation, and
 * finally calls setupViews.
 */
package com.norvotia.mmm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.SneakerCollector.shopkicks.R;

/**
 * A bottom sheet, full width, whose content is the binding a subclass creates. The binding and
 * the subclass's setupViews() are ready as soon as the constructor returns.
 */
public abstract class CouponDialog<VB extends ViewBinding> extends Dialog {
    /**
     * The context the dialog was built with, kept for subclasses.
     */
    protected Context context;
    protected VB binding;

    public CouponDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // Runs inside the superclass constructor, so field initialisers in a subclass have not run
        // yet when createBinding and setupViews execute.
        binding = createBinding();
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.advertising_dialog_anim);
        }
        setupViews();
    }

    protected abstract VB createBinding();

    /** Wires the views of the binding; called once from the constructor. */
    protected void setupViews() {
    }

    public VB getBinding() {
        return binding;
    }
}
