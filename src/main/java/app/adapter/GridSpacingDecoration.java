/*
 * Adds horizontal gaps between the items of a two-column RecyclerView grid. Each side is chosen by
 * whether the adapter position is even or odd, and the sides swap when the layout is
 * right-to-left. With includeEdge off, every position gets offsets. With it on, header positions
 * of the WrapperAdapter get none, and top and bottom are set to verticalSpacing, which stays 0.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import app.common.CommonUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scales 32 out of 750 units of ScreenUtils.getScreenWidth(). For example, 1500 gives spacing 64 and halfSpacing
     * 32.
     */
    private int spacing = 32 * ScreenUtils.getScreenWidth() / 750;
    private int halfSpacing = 0;
    private int verticalSpacing = 0;
    private boolean isRtl = false;
    private boolean includeEdge=true;
    public GridSpacingDecoration(Context context) {
        this(context,true);
    }

    public GridSpacingDecoration(Context context, boolean  includeEdge) {
        this.isRtl =  CommonUtils.isRtl();
        // halfSpacing is derived here, after the field initializer has already computed spacing
        // from the screen width.
        this.halfSpacing = this.spacing / 2;
        LogUtils.d("------isRTL:" + isRtl + "------leftRight:" + spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (!includeEdge) {
            if (position % 2 == 0) {// 两列的第一列
                outRect.left = isRtl ? halfSpacing : spacing;
                outRect.right = isRtl ? spacing : halfSpacing;
            } else {// 两列的第二列
                outRect.left = isRtl ? spacing : halfSpacing;
                outRect.right = isRtl ? halfSpacing : spacing;
            }
            return;
        }
        // This cast needs the adapter to be a WrapperAdapter whenever includeEdge is true.
        WrapperAdapter adapter = (WrapperAdapter) parent.getAdapter();
        if (adapter==null||adapter.isHeader(position)) {//占位HeadView
            return;
        }
        // With spacing 64 in LTR, an even position gets left 32 and right 64, and an odd position
        // gets left 64 and right 32.
        if (position % 2 == 0) {// 两列的第一列
            outRect.left = isRtl ? spacing : halfSpacing;
            outRect.right = isRtl ? halfSpacing : spacing;
        } else {// 两列的第二列
            outRect.left = isRtl ? halfSpacing : spacing;
            outRect.right = isRtl ? spacing : halfSpacing;
        }
        outRect.bottom = outRect.top = verticalSpacing;
    }


}
