/*
 * Binds the non-title rows of a classify list: the name text, a background picture, and a random
 * text in tv_good_1. The picture comes from the logo URL when there is one and from a resource id
 * otherwise. ClassifyTitleDelegate takes the rows of the same list where isTitle is true.
 */
package app.adapter;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.ClassifyBean;

import app.common.CommonUtils;
import app.common.ImageLoader;
import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

public class ClassifyItemDelegate implements ItemDelegate<ClassifyBean.DataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_2_rv_item;
    }

    @Override
    public void convert(CommentViewHolder holder, ClassifyBean.DataBean category, int position) {
        holder.setText(R.id.tv_name, category.getName());
        // With a logo, the name gets the color_4D000000 background. Otherwise the background is
        // set to null, so a reused row does not keep the tint.
        if(CommonUtils.isNotEmpty(category.getLogo())) {
            ImageLoader.loadImage(holder.itemView.getContext(), category.getLogo(), holder.getView(R.id.img_bg));
            holder.getView(R.id.tv_name).setBackgroundColor(holder.itemView.getContext().getColor(R.color.color_4D000000));
        }else{
            ImageLoader.loadResourceImage(holder.itemView.getContext(),category.getResId(),holder.getView(R.id.img_bg));
            holder.getView(R.id.tv_name).setBackground(null);
        }
        CommonUtils.setRandomText(holder.getView(R.id.tv_good_1), 1, 6);
    }

    @Override
    public boolean isForViewType(ClassifyBean.DataBean category, int position) {
        return !category.isTitle();
    }
}
