/*
 * Handles a tap on a child account row. It first records the parent pay type's id and mode on the
 * activity. Then, for a different child that is in range, it asks the activity to recheck or check
 * out with that account's wid, and in the callback marks the child selected and redraws the list.
 */
package com.norvotia.mmm.activity;

import android.view.View;

import com.norvotia.mmm.entity.PayTypeBean;

class ChildAccountClickListener implements View.OnClickListener {
    final int position;

    final ChildAccountAdapter adapter;

    ChildAccountClickListener(ChildAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private void selectPayTypeForOrder(PayTypeBean.PaylistBean payType, int position) {
        adapter.paymentAdapter.activity.selectChildAccount(payType, position);
        adapter.notifyDataSetChanged();
    }

    private void selectPayType(PayTypeBean.PaylistBean payType, int position) {
        adapter.paymentAdapter.activity.selectChildAccount(payType, position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        adapter.paymentAdapter.activity.defaultPayId = adapter.payType.getId();
        adapter.paymentAdapter.activity.payMode = adapter.payType.getPay_identification();
        // Tapping the child that is already selected stops after the id and mode are set. The size
        // check guards getAccounts().get(position), e.g. position 2 with two accounts returns.
        if (adapter.payType.getSelected_child() != position) {
            if (adapter.payType.getAccounts().size() <= position) {
                return;
            }
            String wid = adapter.payType.getAccounts().get(position).getWid().toString();
            if (adapter.paymentAdapter.activity.mode.equals("order")) {
                adapter.paymentAdapter.activity.recheckWithSelection(
                    () -> selectPayTypeForOrder(adapter.payType, position), wid
                );
            } else {
                adapter.paymentAdapter.activity.checkoutWithPayment(
                    () -> selectPayType(adapter.payType, position), wid
                );
            }
        }
    }
}
