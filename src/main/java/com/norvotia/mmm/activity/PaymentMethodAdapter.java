/*
 * Lists the pay types on the order confirmation screen and writes the user's choice back into the
 * shared fields of ConfirmOrderActivity. convert draws each row, highlights the selected one,
 * shows its child accounts through a nested ChildAccountAdapter, and wires a click to
 * onPaymentClick. That click records the pay id, mode and account wid on the activity. Then, for a
 * type not yet selected, it lets the activity recheck or check out and select the type in its
 * callback.
 */
package com.norvotia.mmm.activity;

import app.common.ImageLoader;

import android.content.Context;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.PayTypeBean;
import com.norvotia.mmm.widget.Scroll4Listview;

import java.util.Iterator;
import java.util.List;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

class PaymentMethodAdapter extends SimpleListAdapter<PayTypeBean.PaylistBean> {
    /**
     * Shared with ChildAccountAdapter and its listener, which write the same activity fields.
     */
    final ConfirmOrderActivity activity;

    PaymentMethodAdapter(ConfirmOrderActivity activity, Context context, int layoutResId, List<PayTypeBean.PaylistBean> datas) {
        super(context, layoutResId, datas);
        this.activity = activity;
    }

    private void refreshOrderPayType(int position) {
        this.activity.selectPayType(position);
    }

    private void refreshPayType(int position) {
        this.activity.selectPayType(position);
    }

    private void onPaymentClick(int position, View v) {
        // position indexes activity.payTypes, so that list must be the same one this adapter
        // displays.
        this.activity.defaultPayId = this.activity.payTypes.get(position).getId();
        this.activity.payMode = this.activity.payTypes.get(position).getPay_identification();
        // accountWid is the empty string for a type without accounts, and otherwise the wid of its
        // first selected child; when no child is selected it keeps its previous value.
        if (this.activity.payTypes.get(position).getAccounts() == null || this.activity.payTypes.get(position).getAccounts().size() <= 0) {
            this.activity.accountWid = "";
        } else {
            // 取第一个已选中的子账户
            Iterator<PayTypeBean.PaylistBean.ChildrenBean> iterator = this.activity.payTypes.get(position).getAccounts().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                PayTypeBean.PaylistBean.ChildrenBean childrenBean = iterator.next();
                if (childrenBean.isSelected()) {
                    this.activity.accountWid = childrenBean.getWid().toString();
                    break;
                }
            }
        }
        // Tapping the type that is already selected only updates the fields above and starts no
        // request.
        if (!this.activity.payTypes.get(position).isSelected()) {
            // Mode "order" goes through recheckOrder and any other mode through checkoutAndReturn;
            // both get a callback that calls selectPayType(position).
            if (this.activity.mode.equals("order")) {
                this.activity.recheckOrder(() -> refreshOrderPayType(position));
            } else {
                this.activity.checkoutAndReturn(() -> refreshPayType(position));
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, PayTypeBean.PaylistBean item, int position) {
        Scroll4Listview lv_pay_child = holder.getView(R.id.lv_pay_child);
        holder.setText(R.id.tv_name, item.getPay_name());
        holder.setText(R.id.tv_payment_discount, String.format(this.activity.getString(R.string.confirm_discout_off), item.getRate()));
        holder.setText(R.id.tv_payment_des, item.getPay_introduction());
        // The child list and marker are visible only for the selected type with at least one
        // account; unselected rows always hide them.
        if (item.isSelected()) {
            holder.getConvertView().setBackgroundResource(R.drawable.rect_323232_1dp);
            if (item.getAccounts() == null || item.getAccounts().size() <= 0) {
                lv_pay_child.setVisibility(View.GONE);
            } else {
                lv_pay_child.setVisibility(View.VISIBLE);
            }
            holder.setVisible(R.id.view_selected, item.getAccounts() != null && item.getAccounts().size() > 0);
        } else {
            holder.getConvertView().setBackgroundResource(R.drawable.rect_f0f0f0_1dp);
            lv_pay_child.setVisibility(View.GONE);
            holder.setVisible(R.id.view_selected, false);
        }
        ImageLoader.loadImageWithPlaceholder(this.context, item.getPay_icon(), holder.getView(R.id.img_logo), R.mipmap.ic_launcher);
        // The lambda captures this row's position at bind time.
        holder.getConvertView().setOnClickListener(v -> onPaymentClick(position, v));
        if (item.getAccounts() != null && item.getAccounts().size() > 0) {
            // A fresh child adapter is built on every bind and given this row's item as its parent
            // pay type.
            lv_pay_child.setAdapter(new ChildAccountAdapter(this, this.context, R.layout.activity_payment_method_rv_item_child, item.getAccounts(), item));
        } else {
            lv_pay_child.setVisibility(View.GONE);
        }
    }
}
