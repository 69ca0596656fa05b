/*
 * Handles a tap on a cart row's add button by asking CartFragment.updateCartItem to set the item
 * one higher, keeping its current selection, and passing an AddCallback for the local change.
 */
package app.fragment;

import android.view.View;

import com.norvotia.mmm.entity.GetCarListBean;

class AddClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final GetCarListBean.DataBean.CartlistBean bean;

    AddClickListener(CartAdapter adapter, GetCarListBean.DataBean.CartlistBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // 从 bean 中获取数量进行操作
        String quantity = (bean.getNumber() + 1) + "";
        adapter.fragment.updateCartItem(bean.getId() + "", quantity, bean.getIs_select().equals("1"), new AddCallback(this, quantity));
    }
}
