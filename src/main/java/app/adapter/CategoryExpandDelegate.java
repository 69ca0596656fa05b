/*
 * Binds the root rows of the filter tree, showing the node name and an expand icon, and toggles
 * the node through FilterMenuAdapter when the row is tapped. isForViewType claims only nodes whose
 * isRootNode is true and leaves the rest to another delegate. When toggleNode returns true, the
 * icon rotates. When the rotation ends, the icon becomes the sub image or the add image, depending
 * on the node's isExpand state at that moment.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.SearchMenuBean;

import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

public class CategoryExpandDelegate implements ItemDelegate<SearchMenuBean.DataBean.CategorylistBean> {
    FilterMenuAdapter menuAdapter;
    /**
     * Holds only the latest animator; each tap that animates replaces it.
     */
    private ObjectAnimator animator;

    public CategoryExpandDelegate(FilterMenuAdapter menuAdapter) {
        this.menuAdapter = menuAdapter;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search2_shaixuan_rv_item1;
    }

    @Override
    public void convert(CommentViewHolder holder, SearchMenuBean.DataBean.CategorylistBean good, final int position) {
        final ImageView expandIcon = holder.getView(R.id.img_expand);
        holder.setText(R.id.tv_name, good.getName());
        // An icon value of -1 means no icon, and the view is hidden so a reused row does not keep
        // showing an old image.
        if (good.getIcon() == -1) {
            expandIcon.setVisibility(View.GONE);
        } else {
            expandIcon.setVisibility(View.VISIBLE);
            expandIcon.setImageResource(good.getIcon());
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expanding = menuAdapter.toggleNode(position);
                if (expanding) {
                    // isExpand is read after toggleNode has run. True picks a turn from 90 to 0
                    // degrees lasting 200 ms; false picks a turn from 0 to 180 degrees lasting 300
                    // ms.
                    if (good.isExpand()) {
                        animator = ObjectAnimator.ofFloat(expandIcon, "rotation", new float[]{90.0F, 0.0F});
                    } else {
                        animator = ObjectAnimator.ofFloat(expandIcon, "rotation", new float[]{0.0F, 180.0F});
                    }
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            super.onAnimationEnd(animation, isReverse);
                            if (good.isExpand()) {
                                expandIcon.setImageResource(R.mipmap.search_sub);
                            } else {
                                expandIcon.setImageResource(R.mipmap.search_add);
                            }
                        }
                    });
                    animator.setDuration(good.isExpand() ? 200L : 300L).start();
                }
            }
        });
    }

    @Override
    public boolean isForViewType(SearchMenuBean.DataBean.CategorylistBean good, int position) {
        return good.isRootNode();
    }
}
