/*
 * Wraps TreeNodeAdapter for the search filter menu's CategorylistBean nodes and adds no tree
 * behavior of its own. The checked-change listener methods keep no state: the getter returns null
 * and the setter ignores its argument.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norvotia.mmm.entity.SearchMenuBean;

import java.util.List;

public class FilterMenuAdapter extends TreeNodeAdapter {

    /**
     * Passes the whole tree, its visible rows and the indent level straight to TreeNodeAdapter.
     */
    public FilterMenuAdapter(Context context, RecyclerView rv, List<SearchMenuBean.DataBean.CategorylistBean> allNodes,
                             List<SearchMenuBean.DataBean.CategorylistBean> visibleNodes, int indentLevel) {
        super(context, rv, allNodes, visibleNodes, indentLevel);
    }

    public TreeNodeMarker getCheckedChangeListener() {
    return null;}

    public void setCheckedChangeListener(TreeNodeMarker checkedChangeListener) {

    }
}
