/*
 * Handles the answer to a cart item delete: checkout is re-enabled when the request finishes, and
 * on a non-null answer the server message is shown, the item is removed from cartList, the rows
 * are redrawn and the cart is reloaded.
 */
package app.fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.entity.BaseBean;

import app.api.ApiCallback;

class DeleteCallback extends ApiCallback<BaseBean> {

    final DeleteClickListener listener;

    DeleteCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinish() {
        listener.adapter.fragment.checkoutEnabled = true;
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (data == null) {
            return;
        }

        ToastUtils.showShort(data.getMsg());
        listener.adapter.fragment.cartList.remove(listener.bean);
        listener.adapter.fragment.cartAdapter.notifyDataSetChanged();
        // When the last item goes, the empty view is shown and the goods grid redrawn right away,
        // before the reload answers.
        if (listener.adapter.fragment.cartList.size() == 0) {
            listener.adapter.fragment.refreshEmptyView();
            listener.adapter.fragment.goodsAdapter.notifyDataSetChanged();
        }
        listener.adapter.fragment.onLoadStart();
    }
}
