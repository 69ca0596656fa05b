/*
 * Renders the title rows of the category filter grid, taking exactly the items with isTitle set,
 * which CategoryItemDelegate refuses.
 */
package recycler;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.SearchMenuBean;

import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

/**
 * Title row of the category filter grid: the name of the level shown below it.
 */
public class CategoryTitleDelegate implements ItemDelegate<SearchMenuBean.DataBean.CategorylistBean> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_delegate_1;
    }

    @Override
    public boolean isForViewType(SearchMenuBean.DataBean.CategorylistBean item, int position) {
        return item.isTitle();
    }

    @Override
    public void convert(CommentViewHolder holder, SearchMenuBean.DataBean.CategorylistBean item, int position) {
        // Only the name is set; the position is not used, so a title looks the same wherever it
        // sits.
        holder.setText(R.id.tv_group_name, item.getName());
    }
}
