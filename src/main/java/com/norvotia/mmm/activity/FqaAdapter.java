/*
 * Fills each row of a category's nested question list with the question title and makes the whole
 * row clickable through an FqaItemClickListener built from this adapter and that row's question.
 * The CategoryAdapter that created it is kept in a field.
 */
package com.norvotia.mmm.activity;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.FAQCategory;

import java.util.List;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

class FqaAdapter extends SimpleListAdapter<FAQCategory.DataBean.FqaBean> {

    final CategoryAdapter categoryAdapter;

    FqaAdapter(CategoryAdapter adapter, Context context, @LayoutRes int layoutRes, List<FAQCategory.DataBean.FqaBean> data) {
        super(context, layoutRes, data);
        this.categoryAdapter = adapter;
    }

    @Override
    protected void convert(ViewHolder helper, FAQCategory.DataBean.FqaBean item, int position) {
        helper.setText(R.id.tv_content, item.getTitle());

        // A new listener is set on every convert, so a reused row view always carries the question
        // it currently shows.
        helper.getConvertView().setOnClickListener(new FqaItemClickListener(this, item));
    }
}
