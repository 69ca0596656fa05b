package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norvotia.mmm.entity.SearchMenuBean;

import java.util.List;

public class FilterMenuAdapter extends TreeNodeAdapter {

    /**
     * Passes the tree, current selection and selection type straight to TreeNodeAdapter.
     */
    public FilterMenuAdapter(Context context, RecyclerView rv, List<SearchMenuBean.DataBean.CategorylistBean> list,
                             List<SearchMenuBean.DataBean.CategorylistBean> currentSelectList, int currentSelectType) {
        super(context, rv, list, currentSelectList, currentSelectType);
    }

    public TreeNodeMarker getCheckedChangeListener() {
    return null;}

    public void setCheckedChangeListener(TreeNodeMarker checkedChangeListener) {

    }
}
