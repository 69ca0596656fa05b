/*
 * Binds HomeGoodsData goods to list rows through SimpleListAdapter, using the recommend grid item
 * layout unless another layout id is given. The label and rate boxes are shown only when TextUtils
 * reports their text non-empty. The name, sale price and original price are always set, the
 * original price is struck through, and the image is loaded through ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.HomeGoodsData;

import java.util.List;

import app.common.CommonUtils;
import app.common.ImageLoader;
import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

public class RecommendGoodsAdapter extends SimpleListAdapter<HomeGoodsData.GoodsListBean> {
    public RecommendGoodsAdapter( Context context,int layoutId, List<HomeGoodsData.GoodsListBean> data) {
        super(context,layoutId, data);
    }

    @Override
    protected void convert(final ViewHolder holder, HomeGoodsData.GoodsListBean goodsListBean, final int position) {
        if (TextUtils.isEmpty(goodsListBean.getLabel())) {
            holder.setVisible(R.id.tv_type1, false);
        } else {
            holder.setVisible(R.id.tv_type1, true);
            holder.setText(R.id.tv_type1, goodsListBean.getLabel());
        }
        if (TextUtils.isEmpty(goodsListBean.getRate())) {
            holder.setVisible(R.id.tv_type2, false);
        } else {
            holder.setVisible(R.id.tv_type2, true);
            holder.setText(R.id.tv_type2, goodsListBean.getRate());
        }
        holder.setText(R.id.tv_name, goodsListBean.getGoods_name());
        // Each price gets a leading space before formatPrice and is set without an emptiness
        // check; a null price is concatenated as the text null.
        holder.setText(R.id.tv_money, CommonUtils.formatPrice(" " + goodsListBean.getSales_price()));
        holder.setText(R.id.tv_old, CommonUtils.formatPrice(" " + goodsListBean.getOriginal_price()));
        TextView tv_old = holder.getView(R.id.tv_old);
        tv_old.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageView img_goods = holder.getView(R.id.img_goods);
        ImageLoader.loadImage(context, goodsListBean.getImage(), img_goods);
    }


    /**
     * Fixes the layout to activity_goods_detail_gv_item_recommend and delegates to the
     * three-argument constructor.
     */
    public RecommendGoodsAdapter(Context context, List<HomeGoodsData.GoodsListBean> data) {
        this(context,R.layout.activity_goods_detail_gv_item_recommend, data);
    }
}
