/*
 * Shows the FAQ home screen: a search header above a list of categories, each listing its
 * questions. Categories are fetched through getFaqCategories into a list shared with
 * CategoryAdapter, and that list is refilled in place before the adapter is notified. Submitting a
 * non-empty search from the keyboard opens FAQListActivity for that keyword rather than filtering
 * this list.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.EmptyViewHelper;
import app.adapter.WrapperAdapter;
import app.api.ApiClient;
import app.api.SearchCallback;
import binding.CategoryItemBinding;
import app.binding.QaBinding;
import app.binding.QaHeaderBinding;
import app.common.CommonUtils;

import com.norvotia.mmm.entity.FAQCategory;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends BaseActivity<QaBinding> {
    private BaseRecyclerAdapter<FAQCategory.DataBean, CategoryItemBinding> categoryAdapter;

    private QaHeaderBinding searchHeader;

    /**
     * This same list object is handed to CategoryAdapter, so it must be cleared and refilled,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<FAQCategory.DataBean> categories = new ArrayList<>();

    private String keyword = "";


    private void initRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));

        searchHeader = QaHeaderBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        searchHeader.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text is stored on every editor action. Only a non-empty keyword
                // together with the search action opens the keyword screen, so other actions or an
                // empty box do nothing.
                keyword = searchHeader.searchInput.getText().toString().trim();
                if (CommonUtils.isNotEmpty(keyword)) {
                    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                        FAQListActivity.startByKeyword(activityContext, keyword);
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });

        categoryAdapter = new CategoryAdapter(this, activityContext, categories);

        binding.recyclerView.setAdapter(new WrapperAdapter(categoryAdapter));

        EmptyViewHelper.attach(binding.recyclerView, searchHeader.getRoot());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FAQActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // initData reuses onPostInit, so categories are requested again each time initData runs.
        onPostInit();
    }

    @Override
    protected void initViews() {
        initRecycler();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();

        ApiClient.getInstance().getFaqCategories(activityContext, new SearchCallback<FAQCategory>() {
            @Override
            public void onSuccess(FAQCategory category) {
                // A null response leaves the current list and rows as they are.
                if (category == null) {
                    return;
                }

                categories.clear();
                categories.addAll(category.getData());

                // The whole list is redrawn because the refill may change the number of categories
                // and their order.
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected QaBinding inflateBinding() {
        return QaBinding.inflate(getLayoutInflater());
    }
}
