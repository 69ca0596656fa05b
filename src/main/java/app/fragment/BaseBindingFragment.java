/*
 * Adds small helpers on top of BaseBindingFragment2: a view-gone check, fixed mode answers, an
 * activity launcher, status-bar styling, and an empty first-load hook that tabs override when they
 * need one.
 */
package app.fragment;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;

/**
 * BaseBindingFragment2 for the main tabs (Home, Categories), with the checks and app-mode
 * switches they read. The mode switches answer as BaseActivity's do for the activities: brand
 * (series) mode off, home mode on.
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends BaseBindingFragment2<T> {

    /**
     * Also true once the view is destroyed, so a response that arrives late leaves binding alone.
     */
    protected boolean isViewGone() {
        return isActivityGone() || binding == null;
    }

    /**
     * Brand mode: the shop shows one brand and its collections (BaseActivity.isBrandMode).
     */
    protected boolean isBrandMode() {
        return false;
    }

    /**
     * Home mode: the shop shows all its brands (BaseActivity.isHomeMode).
     */
    protected boolean isHomeMode() {
        return true;
    }

    protected void startActivityByClass(Class<?> activityClass) {
        // Starts the activity from the fragment, using the context field inherited from the base
        // class.
        startActivity(new Intent(context, activityClass));
    }

    /**
     * Dark status-bar icons over the tab's light top bar, as BaseActivity sets them for activities.
     */
    protected void initTopBar() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only while it is.
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    /**
     * A tab that only shows what other tabs post loads nothing on its first resume.
     */
    @Override
    public void loadInitialData() {
    }
}
