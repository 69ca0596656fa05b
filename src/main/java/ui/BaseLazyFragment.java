/*
 * Loads a pager page's data once, on its first showing. onResume and setUserVisibleHint each call
 * onFragmentVisible only when the page is both visible and resumed, and lazyLoad's flag limits
 * loadData to a single run. Subclasses may override onFragmentVisible to refresh on every showing.
 */
package ui;

import android.view.View;

/**
 * A BaseFragment page of a pager that loads its data the first time the user sees it.
 * onFragmentVisible runs each time the page is shown (resumed while visible, or made visible
 * while resumed).
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * Set before loadData runs, so a showing during the load does not start a second one; it
     * belongs to the fragment instance, not to its view.
     */
    private boolean loaded;

    public abstract void loadData();

    public void onFragmentVisible() {
        lazyLoad();
    }

    /**
     * Runs loadData on the first call only.
     */
    protected void lazyLoad() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    protected View getContentView() {
        return getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onFragmentVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onFragmentVisible();
        }
    }
}
