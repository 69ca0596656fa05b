/*
 * Binds each FAQ category to a row that shows its name, a button that opens the category's full
 * question list, and a nested list of that category's questions built with FqaAdapter. The owning
 * FAQActivity is stored next to the context handed to the base adapter, and each nested adapter is
 * given this adapter.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.FAQCategory;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import binding.CategoryItemBinding;

class CategoryAdapter extends BaseRecyclerAdapter<FAQCategory.DataBean, CategoryItemBinding> {

    final FAQActivity activity;

    CategoryAdapter(FAQActivity activity, Context context,
                    List<FAQCategory.DataBean> data) {
        super(context, data);
        this.activity = activity;
    }

    private void onCategoryClick(FAQCategory.DataBean dataBean, View view) {
        // Passes the category's id and name, so the list screen can load that category's questions
        // and use the name as its title.
        FAQListActivity.startByCategory(context, dataBean.getId(), dataBean.getCategory_name());
    }

    @Override
    protected void bindView(CategoryItemBinding binding, FAQCategory.DataBean dataBean, int position) {
        binding.titleText.setText(dataBean.getCategory_name());
        // The lambda captures this row's bean and is set again on every bind, so a recycled row
        // never opens the category it showed before.
        binding.moreButton.setOnClickListener(view -> onCategoryClick(dataBean, view));

        // If fqa is null or empty, the nested list is emptied, so a recycled row drops the
        // questions of the category it showed before.
        if (dataBean.getFqa() != null && dataBean.getFqa().size() > 0) {
            // A new nested adapter is built on each bind, fed with this category's fqa list and
            // the per-question row layout.
            FqaAdapter fqaAdapter = new FqaAdapter(this,context, R.layout.activity_faq_rv_item_lv_item, dataBean.getFqa());
            binding.fqaList.setAdapter(fqaAdapter);
        } else {
            binding.fqaList.setAdapter(null);
        }

    }

    @Override
    protected CategoryItemBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return CategoryItemBinding.inflate(layoutInflater, viewGroup, false);
    }
}
