/*
 * A tap on a row's delete button blocks checkout and sends a remove request for that item;
 * DeleteCallback handles the answer and re-enables checkout.
 */
package app.fragment;

import android.view.View;

import com.norvotia.mmm.entity.GetCarListBean;

import app.api.ApiClient;

class DeleteClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final GetCarListBean.DataBean.CartlistBean bean;

    DeleteClickListener(CartAdapter adapter, GetCarListBean.DataBean.CartlistBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // 从 bean 中获取 ID 或其他相关信息进行删除操作
        adapter.fragment.checkoutEnabled = false;
        // The item stays in cartList until the server answers.
        ApiClient.getInstance().removeCartItem(adapter.context, bean.getId() + "", new DeleteCallback(this));
    }
}
