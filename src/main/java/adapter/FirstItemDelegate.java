/*
 * Picks list rows by the bean's type number and fills the row's name text with the bean's content.
 * Subclasses override only type(), so the layout, the match test and the binding are shared by all
 * three delegates.
 */
package adapter;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.TestBean;

import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

/**
 * Draws the type-1 rows of the home goods page: a goods row named by the bean's content.
 * SecondItemDelegate and ThirdItemDelegate draw types 2 and 3 the same way.
 */
public class FirstItemDelegate implements ItemDelegate<TestBean> {

    /**
     * The bean type this delegate draws.
     */
    protected int type() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_goods_rv_item;
    }

    @Override
    public boolean isForViewType(TestBean item, int position) {
        // Checked in ItemClickHelper.getItemViewType in the order delegates were added, so if two
        // delegates return the same number, the one added first draws the row.
        return item.getType() == type();
    }

    @Override
    public void convert(CommentViewHolder holder, TestBean item, int position) {
        holder.setText(R.id.tv_name, item.getContent());
    }
}
