/*
 * Base for screens built on view binding. onCreate adds the activity to ActivityStack, locks it to
 * portrait, and then runs the hooks in a fixed order: onPreInit, inflateBinding, setContentView,
 * initViews, onViewReady, initData. onDestroy removes the activity from the stack, unregisters it
 * from EventBus if it registered, and clears activityContext. The base also wraps the context for
 * locale, plays slide animations when activities start and finish, and hides the keyboard when a
 * touch lands outside the focused EditText.
 */
package com.norvotia.mmm.activity;

import app.base.BaseCompatActivity;
import app.common.ActivityStack;
import app.common.CommonUtils;
import app.locale.LocaleWrapper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.SneakerCollector.shopkicks.R;

public abstract class BaseActivity<T extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity {
    protected T binding;
    protected Context activityContext;
    protected String className;
    /**
     * Set only by registerEventBus, so onDestroy unregisters only activities that actually
     * registered.
     */
    private boolean eventBusRegistered;
    private void applyEnterAnimation() {
        overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_left_out);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    protected void onPreInit() {
    }

    protected void onPostInit() {
    }
    protected abstract T inflateBinding();
    protected abstract void initViews();
    protected abstract void initData();

    public void exitActivity() {
        finish();
    }

    /**
     * Target for layout click handlers; it finishes through handleBack(true), so the exit slide
     * animation plays.
     */
    public void back(View view) {
        handleBack(true);
    }

    /**
     * Calls the platform finish directly, skipping the transition that the overridden finish
     * applies.
     */
    public void finishWithoutAnimation() {
        super.finish();
    }

    protected void onViewReady() {
    }

    /**
     * On ACTION_DOWN it may hide the keyboard, then dispatches normally; every other action goes
     * to the window first and falls back to onTouchEvent.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev))
            return true;
        return onTouchEvent(ev);
    }
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_right_out);
    }
    /**
     * The bounds are strict. For example, an EditText at window position (100,200) that is 300x80
     * contains only x in (100,400) and y in (200,280), so a touch at x=100 counts as outside. A
     * focused view that is not an EditText returns false, so the keyboard stays.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    protected boolean isBrandMode() {
        return false;
    }

    protected boolean isHomeMode() {
        return true;
    }

    /**
     * true finishes through exitActivity and its animation; false uses the default back handling.
     * onBackPressed always passes true.
     */
    public void handleBack(boolean exit) {
        if (exit)
            exitActivity();
        else
            super.onBackPressed();
    }

    public void registerEventBus() {
        eventBusRegistered = true;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Uses activityContext, so it works only between onCreate and onDestroy.
     */
    protected void startActivityByClass(Class c) {
        startActivity(new Intent(activityContext, c));
    }

    public void onBackPressed() {
        handleBack(true);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.className = getClass().getSimpleName();
        //加入activityStack
        ActivityStack.getInstance().addActivity(this);
        //锁定竖屏
        try {
            // Any exception while locking the orientation is ignored, so creation carries on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        onPreInit();

        // Inflated before initViews, so subclasses can use binding in every later hook.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // Set after setContentView but before initViews and initData, which both read it.
        activityContext = this;
        getColor(R.color.black);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);

        initViews();
        onViewReady();
        initData();
    }
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BaseActivity","onDestroy: ");
        ActivityStack.getInstance().removeActivity(this);
        if (eventBusRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (activityContext != null) {
            activityContext = null;
        }
    }

    public void onGifClick(View view) {
    }
    @Override
    public void startActivity(Intent intent) {
        // A launch refused by the click throttle is dropped without notice; startActivityForResult
        // below is not throttled.
        if (!CommonUtils.isClickAllowed()) return;
        super.startActivity(intent);
        applyEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyEnterAnimation();
    }
}
