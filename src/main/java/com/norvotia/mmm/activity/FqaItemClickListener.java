/*
 * On a tap, opens FAQDetailActivity with the question's title and id, started from the activity
 * held by the adapter's categoryAdapter.
 */
package com.norvotia.mmm.activity;

import android.view.View;

import com.norvotia.mmm.entity.FAQCategory;

/**
 * Click handler for one question row of an FAQ category: opens that question's answer.
 */
class FqaItemClickListener implements View.OnClickListener {
    final FqaAdapter adapter;
    final FAQCategory.DataBean.FqaBean item;

    FqaItemClickListener(FqaAdapter adapter, FAQCategory.DataBean.FqaBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FAQDetailActivity.start(adapter.categoryAdapter.activity, item.getTitle(), item.getId());
    }
}
