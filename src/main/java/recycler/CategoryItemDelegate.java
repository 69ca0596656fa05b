/*
 * Renders the selectable category cells of the filter grid; this delegate and
 * CategoryTitleDelegate split the items by isTitle, so each item has exactly one delegate.
 */
package recycler;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.SearchMenuBean;

import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

/**
 * Category cell of the category filter grid: its name, with the tick shown while it is selected.
 */
public class CategoryItemDelegate implements ItemDelegate<SearchMenuBean.DataBean.CategorylistBean> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_lv_item;
    }

    @Override
    public boolean isForViewType(SearchMenuBean.DataBean.CategorylistBean item, int position) {
        return !item.isTitle();
    }

    @Override
    public void convert(CommentViewHolder holder, SearchMenuBean.DataBean.CategorylistBean item, int position) {
        holder.setText(R.id.tv_content, item.getName());
        // The tick follows the item's selected flag each time the row is bound, so a recycled row
        // never keeps another item's tick.
        holder.setVisible(R.id.img_select, item.isSelected());
    }
}
