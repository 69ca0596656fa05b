/*
 * Fills each cart row from its item: the selection icon, image, name, a spec line, price and
 * quantity. It then wires the row's add, subtract, delete and whole-row taps to listeners that
 * each hold this adapter and the row's item. Those listeners reach CartFragment through the
 * fragment field to send their requests and redraw.
 */
package app.fragment;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;
import app.common.CommonUtils;
import app.common.ImageLoader;

import android.content.Context;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.GetCarListBean;

import java.util.List;

class CartAdapter extends SimpleListAdapter<GetCarListBean.DataBean.CartlistBean> {
    final CartFragment fragment;

    CartAdapter(CartFragment fragment, Context context, int layoutId, List<GetCarListBean.DataBean.CartlistBean> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, GetCarListBean.DataBean.CartlistBean bean, int position) {
        // The server marks a selected item with the string "1"; any other value shows the
        // unselected icon.
        if (bean.getIs_select().equals("1")) {
            holder.setImageResource(R.id.img_select, R.mipmap.selected);
        } else {
            holder.setImageResource(R.id.img_select, R.mipmap.un_selected);
        }

        ImageLoader.loadImage(context, bean.getImages(), holder.getView(R.id.img_goods));
        holder.setText(R.id.tv_name, bean.getGoods_name());
        String sizeText = "";

        // Each spec adds "key: value, ", so specs size=42 and color=red build "size: 42, color:
        // red, " before the trailing separator is cut below; an item with no specs gets an empty
        // line.
        for (GetCarListBean.DataBean.CartlistBean.SpecsBean specsBean: bean.getSpecs())  {
            sizeText += specsBean.getKey() + ": " + specsBean.getValue() + ", ";
        }
        // Check if the string ends with ", "
        if (sizeText.endsWith(", ")) {
            sizeText = sizeText.substring(0, sizeText.length() - 2);
        }
        holder.setText(R.id.tv_size, sizeText);
        holder.setText(R.id.tv_money, CommonUtils.formatPrice(bean.getSales_price()));
        holder.setText(R.id.tv_num, bean.getNumber() + "");

        holder.setOnClickListener(R.id.img_add, new AddClickListener(this, bean));
        holder.setOnClickListener(R.id.img_sub, new SubClickListener(this, bean));
        holder.setOnClickListener(R.id.img_delete, new DeleteClickListener(this, bean));
        // The whole-row tap toggles selection and also carries the position so the item can be
        // written back into cartList.
        holder.setOnClickListener(R.id.con, new ItemClickListener(this, bean, position));
    }
}
