/*
 * Binds HomeGoodsData goods to ItemGoodsBinding rows and opens GoodsDetailActivity when a row is
 * tapped. Each row shows label and rate chips that are hidden when empty, the name, the sale
 * price, a struck-through original price and the image. Each bind sets a fresh click listener for
 * its own item, so a recycled binding opens the goods it currently shows.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.entity.HomeGoodsData;

import java.util.List;

import app.binding.ItemGoodsBinding;
import app.common.CommonUtils;
import app.common.ImageLoader;

public class GuessGoodsAdapter extends BaseRecyclerAdapter<HomeGoodsData.GoodsListBean, ItemGoodsBinding> {
    public GuessGoodsAdapter(Context context, List<HomeGoodsData.GoodsListBean> datas) {
        super(context, datas);
    }

    private void onItemClick(HomeGoodsData.GoodsListBean item, View v) {
        // Passes the goods id and a from_type extra of guess to GoodsDetailActivity.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("from_type", "guess");
        context.startActivity(intent);
    }


    @Override
    protected void bindView(ItemGoodsBinding holder, HomeGoodsData.GoodsListBean item, int position) {
        String label = item.getLabel();
        // Label and rate are hidden when CommonUtils.isNotEmpty rejects them and shown again
        // otherwise, so a reused row shows only its own chips.
        if (!CommonUtils.isNotEmpty(label)) {
            holder.tvLabel.setVisibility(View.GONE);
        } else {
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(label);
        }
        String rate = item.getRate();
        if (!CommonUtils.isNotEmpty(rate)) {
            holder.tvRate.setVisibility(View.GONE);
        }else {
            holder.tvRate.setVisibility(View.VISIBLE);
            holder.tvRate.setText(rate);
        }

        // Name and prices are cleared when empty, as holders are reused.
        if (CommonUtils.isNotEmpty(item.getGoods_name())) {
            holder.tvName.setText(item.getGoods_name());
        } else {
            holder.tvName.setText("");
        }

        if (CommonUtils.isNotEmpty(item.getSales_price())) {
            // A space is put before the raw price ahead of formatPrice; for example, 99 is passed
            // as " 99".
            holder.tvPrice.setText(CommonUtils.formatPrice(" " + item.getSales_price()));
        } else {
            holder.tvPrice.setText("");
        }
        if (CommonUtils.isNotEmpty(item.getOriginal_price())) {
            holder.tvOriginalPrice.setText(CommonUtils.formatPrice(" " + item.getOriginal_price()));
            // The strike-through flag replaces the paint flags outright while keeping
            // anti-aliasing on. When the original price is empty, the text is cleared but the
            // flags stay as they were.
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.tvOriginalPrice.setText("");
        }
        ImageLoader.loadImage(context,item.getImage(),holder.imgGoods);
        holder.getRoot().setOnClickListener(v -> onItemClick(item,v));
    }

    @Override
    protected ItemGoodsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemGoodsBinding.inflate(inflater,parent,false);
    }
}
