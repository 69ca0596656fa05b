/*
 * Shows a category tree as a flat RecyclerView list in which tapping a non-leaf row expands or
 * collapses it, and selection spreads through the tree. allNodes holds every node and dataList
 * holds only the visible rows. toggleNode recomputes the visible rows with
 * CategoryUtils.filterVisibleNodes, sends range notifications and, on expand, scrolls to reveal
 * the new rows. selectNode marks a whole subtree and then updates its ancestors, and
 * getSelectedNodes reads the flags back from allNodes.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CategoryUtils;
import com.norvotia.mmm.entity.SearchMenuBean;

import java.util.ArrayList;
import java.util.List;

import app.baseadapter.ItemClickHelper;

public abstract class TreeNodeAdapter extends ItemClickHelper<SearchMenuBean.DataBean.CategorylistBean> {
    /**
     * This is fetched lazily from recyclerView on the first expand, and recyclerView is set only
     * by the five-argument constructor.
     */
    protected LinearLayoutManager layoutManager;
    protected List<SearchMenuBean.DataBean.CategorylistBean> allNodes = new ArrayList<>();
    protected Context context;
    protected RecyclerView recyclerView;
    private int startIndex = -1;
    private int endIndex = -1;
    private int indentLevel = 0;
    private OnTreeNodeClickListener clickListener;

    public interface OnTreeNodeClickListener {
        void onNodeClick(SearchMenuBean.DataBean.CategorylistBean node, int position);
    }


    public TreeNodeAdapter(Context context, List<SearchMenuBean.DataBean.CategorylistBean> visibleNodes) {
        super(context, visibleNodes);
        this.context = context;
    }

    public TreeNodeAdapter( Context context, RecyclerView recyclerView,List<SearchMenuBean.DataBean.CategorylistBean> allNodes, List<SearchMenuBean.DataBean.CategorylistBean> visibleNodes, int indentLevel) {
        this(context, visibleNodes);
        this.context = context;
        this.recyclerView = recyclerView;
        this.indentLevel = indentLevel;
        this.allNodes = allNodes;
        this.dataList = visibleNodes;
        setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
               // Leaf rows and out-of-range positions make toggleNode return false, so those taps
               // never reach clickListener.
               boolean result= toggleNode(position);
               if(result){
                   if (clickListener != null) {
                       clickListener.onNodeClick(dataList.get(position), position);
                   }
               }

            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * Checking marks the node and every ancestor. Unchecking clears a node only when none of its
     * children is still selected, but it still walks on to the parent, which repeats the same
     * test.
     */
    private void propagateSelectionUp(SearchMenuBean.DataBean.CategorylistBean node, boolean checked) {
        if (checked) {
            node.setSelected(checked);
            if (node.getParent() != null) {
                propagateSelectionUp(node.getParent(), checked);
            }
        } else {
            boolean hasSelectedSibling = false;
            for (SearchMenuBean.DataBean.CategorylistBean sibling : node.getChildren()) {
                if (sibling.isSelected()) {
                    hasSelectedSibling = true;
                }
            }
            if (!hasSelectedSibling) {
                node.setSelected(checked);
            }
            if (node.getParent() != null) {
                propagateSelectionUp(node.getParent(), checked);
            }

        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public boolean toggleNode(int position) {
        // childCount is the row count before the toggle, and its difference from the recomputed
        // count is how many rows appeared or vanished just after position.
        int childCount = dataList.size();
        if (position >= childCount)
            return false;
        SearchMenuBean.DataBean.CategorylistBean node = dataList.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            dataList = CategoryUtils.filterVisibleNodes(allNodes);
            int newChildCount = dataList.size();
            // Collapse example: with 10 rows, collapsing row 2 down to 6 rows removes 4 rows from
            // index 3, then reports rows 3 to 5 (6 - 2 - 1 = 3 rows) as changed.
            if (childCount > newChildCount) {
                notifyItemRangeRemoved(position + 1, childCount - newChildCount);
                if (position < newChildCount - 1) {
                    notifyItemRangeChanged(position + 1, newChildCount - position - 1);
                }
            } else {
                // Expand example: 6 rows growing to 10 at row 2 inserts 4 rows at index 3, and the
                // 3 rows that followed, now at 7 to 9, are reported changed. Equal counts also
                // land here, with insertCount 0.
                int insertCount = newChildCount - childCount;
                notifyItemRangeInserted(position + 1, insertCount);
                if (position < childCount - 1) {
                    notifyItemRangeChanged(position + (newChildCount - childCount) + 1, childCount - position - 1);
                }
                if (layoutManager == null) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                if(layoutManager!=null){
                    //找到最后可见的item的位置
                    int lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
                    //可见item的数量
                    int visibleItemCount=lastVisibleItemPosition-layoutManager.findFirstVisibleItemPosition();
                    // visibleItemCount is last minus first, one less than the rows on screen. A
                    // small expansion scrolls to its last inserted row, while a large one that
                    // ends past the screen scrolls one screen below the expanded row.
                    if(insertCount<visibleItemCount){
                        //如果新增的数量小于一屏，则滑动到最后一个新增的item
                        recyclerView.scrollToPosition(position+(newChildCount - childCount));
                    }
                    else if(position+(newChildCount - childCount)>=lastVisibleItemPosition){
                        //如果新增的item超出最后可见位置，滑动到展开item之后一屏的位置
                        recyclerView.scrollToPosition(position+visibleItemCount);
                    }
                }
            }

            return true;
        }
        return false;

    }
    /**
     * The scan covers allNodes, so selected nodes inside collapsed branches and ancestors marked
     * by propagation are included, in allNodes order.
     */
    public List<SearchMenuBean.DataBean.CategorylistBean> getSelectedNodes() {
        List<SearchMenuBean.DataBean.CategorylistBean> selectedNodes = new ArrayList<>();
        for (int i = 0; i < allNodes.size(); i++) {
            SearchMenuBean.DataBean.CategorylistBean node = allNodes.get(i);
            if (node.isSelected()) {
                selectedNodes.add(node);
            }
        }
        return selectedNodes;
    }

    protected void selectNode(SearchMenuBean.DataBean.CategorylistBean node, boolean selected) {

        selectSubtree(node, selected);
        if (node.getParent() != null) {
            propagateSelectionUp(node.getParent(), selected);
        }

        // The full refresh follows both passes because flag changes can reach rows anywhere in the
        // visible list.
        notifyDataSetChanged();
    }

    /**
     * Both branches set the flag, but only non-leaf nodes recurse, so every descendant is covered
     * and the walk stops at leaves.
     */
    public void selectSubtree(SearchMenuBean.DataBean.CategorylistBean node, boolean checked) {
        if (!node.isLeaf()) {
            node.setSelected(checked);
            for (SearchMenuBean.DataBean.CategorylistBean child : node.getChildren()) {
                selectSubtree(child, checked);
            }
        } else {
            node.setSelected(checked);

        }

    }
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.clickListener = listener;
    }

    public interface TreeNodeMarker {
    }
}
