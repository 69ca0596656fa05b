/*
 * A tap on a cart row asks updateCartItem to flip the item's selection while keeping its quantity;
 * once the server accepts, toggleSelect sets the flag locally, writes the item back at its row
 * position and redraws the list.
 */
package app.fragment;

import android.view.View;

import com.norvotia.mmm.entity.GetCarListBean;

class ItemClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final int position;
    final GetCarListBean.DataBean.CartlistBean bean;

    ItemClickListener(CartAdapter adapter, GetCarListBean.DataBean.CartlistBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The flag is read before the request, so the callback flips from the state at tap time:
        // "1" becomes "0", and anything else becomes "1".
        boolean isSelected = bean.getIs_select().equals("1");
        adapter.fragment.updateCartItem(bean.getId() + "", bean.getNumber() + "", !isSelected, () -> toggleSelect(bean, isSelected, position));
    }

    private void toggleSelect(GetCarListBean.DataBean.CartlistBean bean, boolean is_select, int index) {
        bean.setIs_select(is_select ? "0" : "1");
        adapter.fragment.cartList.set(index, bean);
        adapter.fragment.cartAdapter.notifyDataSetChanged();
    }
}
