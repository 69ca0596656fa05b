/*
 * Lists the child accounts of one pay type inside a payment row, showing each account's name,
 * image and selected marker, and gives every row a ChildAccountClickListener that knows its
 * position.
 */
package com.norvotia.mmm.activity;

import app.common.ImageLoader;

import android.content.Context;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.PayTypeBean;

import java.util.List;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

class ChildAccountAdapter extends SimpleListAdapter<PayTypeBean.PaylistBean.ChildrenBean> {
    /**
     * Lets the click listener reach the ConfirmOrderActivity behind the parent list.
     */
    final PaymentMethodAdapter paymentAdapter;

    /**
     * The parent pay type whose accounts this list shows; the listener reads its id,
     * identification and selected child.
     */
    final PayTypeBean.PaylistBean payType;

    ChildAccountAdapter(PaymentMethodAdapter paymentAdapter, Context context, int layoutResId, List<PayTypeBean.PaylistBean.ChildrenBean> datas, PayTypeBean.PaylistBean payType) {
        super(context, layoutResId, datas);
        this.paymentAdapter = paymentAdapter;
        this.payType = payType;
    }

    @Override
    protected void convert(ViewHolder holder, PayTypeBean.PaylistBean.ChildrenBean item, int position) {
        holder.setText(R.id.tv_child_name, item.getAccount());
        ImageLoader.loadImage(this.context, item.getImage(), holder.getView(R.id.img_child));
        if (item.isSelected()) {
            holder.setVisible(R.id.view_selected, true);
        } else {
            holder.setVisible(R.id.view_selected, false);
        }
        holder.getConvertView().setOnClickListener(new ChildAccountClickListener(this, position));
    }
}
