/*
 * Once the server accepts a quantity increase, run parses the quantity string that was sent and
 * stores it on the listener's cart item.
 */
package app.fragment;

class AddCallback implements CartFragment.UpdateCallback {

    final AddClickListener listener;
    final private String quantity;

    AddCallback(AddClickListener listener, String quantity) {
        this.listener = listener;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        // 更新商品数量
        listener.bean.setNumber(Integer.parseInt(quantity));
    }
}
