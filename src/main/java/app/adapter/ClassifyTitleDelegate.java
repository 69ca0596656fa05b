/*
 * Binds the title rows of a classify list, those where isTitle is true: it sets the group name and
 * fills tv_good_1 through CommonUtils.setRandomText with the arguments 1 and 5.
 * ClassifyItemDelegate handles the other rows of the same list.
 */
package app.adapter;

import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.ClassifyBean;

import app.common.CommonUtils;
import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

public class ClassifyTitleDelegate implements ItemDelegate<ClassifyBean.DataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_delegate_1;
    }

    @Override
    public void convert(CommentViewHolder holder, ClassifyBean.DataBean category, int position) {
        holder.setText(R.id.tv_group_name, category.getName());
        TextView tv_good_1 = holder.getView(R.id.tv_good_1);
        CommonUtils.setRandomText(tv_good_1, 1, 5);
    }

    @Override
    public boolean isForViewType(ClassifyBean.DataBean category, int position) {
        return category.isTitle();
    }
}
