/*
 * Connects one page's grid adapter back to the owning PagedGridAdapter: the inner PageAdapter is
 * built through the owner instance, and both cell creation and binding are forwarded to the
 * owner's createViewBinding and bindItem.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

class BoundPageAdapter extends PagedGridAdapter.PageAdapter {
    private final PagedGridAdapter adapter;

    BoundPageAdapter(PagedGridAdapter owner, int pageIndex) {
        owner.super(pageIndex);
        this.adapter = owner;
    }

    @Override
    protected ViewBinding createPageBinding(LayoutInflater inflater, ViewGroup parent) {
        return adapter.createViewBinding(inflater, parent);
    }

    @Override
    protected void bindPageItem(ViewBinding binding, Object item, int position) {
        adapter.bindItem(binding, item, position);
    }
}
