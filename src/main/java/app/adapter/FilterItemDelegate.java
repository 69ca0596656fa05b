/*
 * Binds every non-root row of the filter tree in one of two forms. A star row shows a rating bar.
 * A named row shows an optional expand icon, and tapping it toggles the node through
 * FilterMenuAdapter. Both forms share a selection check box, which reports taps to selectNode.
 * Both also get a start-side indent derived from the node level, mirrored when the layout is
 * right-to-left. CategoryExpandDelegate takes the root rows of the same adapter.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.SearchMenuBean;
import com.norvotia.mmm.widget.MyRatingView3;
import com.norvotia.mmm.widget.XLHRatingBar;

import app.common.CommonUtils;
import app.viewholder.CommentViewHolder;
import delegate.ItemDelegate;

public class FilterItemDelegate implements ItemDelegate<SearchMenuBean.DataBean.CategorylistBean> {
    /**
     * Read once in the constructor, so a later change of layout direction is not seen by this
     * delegate.
     */
    private boolean isRtl;
    private ObjectAnimator animator;
    FilterMenuAdapter menuAdapter;

    public FilterItemDelegate(FilterMenuAdapter menuAdapter) {
        this.menuAdapter=menuAdapter;
        isRtl = CommonUtils.isRtl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search2_shaixuan_rv_item2;
    }

    @Override
    public void convert(CommentViewHolder holder, SearchMenuBean.DataBean.CategorylistBean good, final int position) {
        final ImageView expandIcon = holder.getView(R.id.img_expand);
        if (good.isStar()) {
            XLHRatingBar ratingBar = holder.getView(R.id.ratingBar);
            // The id modulo 1000 is passed as the star value; for example, an id of 2004 passes 4.
            ratingBar.setStars(good.getId() % 1000, MyRatingView3.class, false);
            holder.setVisible(R.id.ll_ratings, true);
            expandIcon.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_name, false);
            holder.setText(R.id.tv_ratings, good.getName());
            // A star row has nothing to expand; a reused row drops the named row's tap.
            holder.getConvertView().setOnClickListener(null);
        } else {
            holder.setVisible(R.id.ll_ratings, false);
            holder.setVisible(R.id.tv_name, true);
            holder.setText(R.id.tv_name, good.getName());
            if (good.getIcon() == -1) {
                expandIcon.setVisibility(View.GONE);
            } else {
                expandIcon.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(good.getIcon());
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a leaf returns before toggleNode, so nothing toggles or animates.
                    if (good.isLeaf()) {
                        return;
                    }
                    boolean expanding = menuAdapter.toggleNode(position);
                    if (expanding) {
                        // isExpand is read after toggleNode has run. True gives a turn from 90 to
                        // 0 degrees over 200 ms, and false a turn from 0 to 180 degrees over 300
                        // ms; onAnimationEnd then sets the sub or add image.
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
        AppCompatCheckBox checkBox = holder.getView(R.id.cb);
        // The check state is restored from the model on every bind, because the box may come from
        // a reused row.
        checkBox.setChecked(good.isSelected());
        if (isRtl) {
            // The indent is 50 pixels for each level above 1, and the opposite side is set to 0.
            // Level 3 gives 100 on the right in RTL and on the left otherwise; level 1 gets none.
            holder.getConvertView().setPadding(0, 0, (good.getLevel() - 1) * 50, 0);
        } else {
            holder.getConvertView().setPadding((good.getLevel() - 1) * 50, 0, 0, 0);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated from the box's state after the click has already toggled
                // it.
                menuAdapter.selectNode(good, checkBox.isChecked());
                menuAdapter.getCheckedChangeListener();
            }
        });
    }

    @Override
    public boolean isForViewType(SearchMenuBean.DataBean.CategorylistBean good, int position) {
        return !good.isRootNode();
    }
}
