/*
 * A tap on a row's subtract button sends the quantity one lower through updateCartItem, keeping
 * the selection, and setNumber stores it on the item once the server accepts.
 */
package app.fragment;

import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.GetCarListBean;

class SubClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final GetCarListBean.DataBean.CartlistBean bean;

    SubClickListener(CartAdapter adapter, GetCarListBean.DataBean.CartlistBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // 从 bean 中获取当前数量
        int quantity = bean.getNumber() - 1;
        // The quantity is not taken below one here: for a number of 1 the result 0 shows the
        // cart_quantity toast and no request is sent.
        if (quantity <= 0) {
            ToastUtils.showShort(adapter.fragment.getString(R.string.cart_quantity));
            return;
        }

        adapter.fragment.updateCartItem(bean.getId() + "", quantity + "", bean.getIs_select().equals("1"), () -> setNumber(bean, quantity));
    }

    private static void setNumber(GetCarListBean.DataBean.CartlistBean bean, int quantity) {
        // 更新减少后的数量
        bean.setNumber(quantity);
    }
}
