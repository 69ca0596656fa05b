/*
 * Binds search results to the same ItemGoodsBinding rows used for home goods, with label and rate
 * always hidden and no click handling. The name, sale price and struck-through original price are
 * set from the product and cleared to empty text when missing. The image is loaded through
 * ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.mmm.entity.SearchResultBean;

import java.util.List;

import app.binding.ItemGoodsBinding;
import app.common.CommonUtils;
import app.common.ImageLoader;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultBean.DataBean, ItemGoodsBinding> {
    public SearchResultAdapter(Context context, List<SearchResultBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindView(ItemGoodsBinding holder, SearchResultBean.DataBean item, int position) {
        holder.tvLabel.setVisibility(View.GONE);
        holder.tvRate.setVisibility(View.GONE);

        // Name and prices are cleared when empty, as holders are reused.
        if (CommonUtils.isNotEmpty(item.getProduct_name())) {
            holder.tvName.setText(item.getProduct_name());
        } else {
            holder.tvName.setText("");
        }

        // Prices are checked through toString, so getSales_price and getOriginal_price must not
        // return null. A value of 120 passes the check and is shown through formatPrice(" 120").
        if (CommonUtils.isNotEmpty(item.getSales_price().toString())) {
            holder.tvPrice.setText(CommonUtils.formatPrice(" " + item.getSales_price()));
        } else {
            holder.tvPrice.setText("");
        }
        if (CommonUtils.isNotEmpty(item.getOriginal_price().toString())) {
            holder.tvOriginalPrice.setText(CommonUtils.formatPrice(" " + item.getOriginal_price()));
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.tvOriginalPrice.setText("");
        }
        ImageLoader.loadImage(context,item.getImage(),holder.imgGoods);
    }

    @Override
    protected ItemGoodsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemGoodsBinding.inflate(inflater,parent,false);
    }
}
