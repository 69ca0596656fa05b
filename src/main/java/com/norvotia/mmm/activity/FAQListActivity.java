/*
 * Lists FAQ questions for a category or for a search keyword, each with an answer that can be
 * expanded. initViews reads the id, title and keyword extras, sets the title bar and builds the
 * list. onPostInit then loads by category when categoryId is not -1, otherwise by keyword when one
 * is set, and refills the shared qaList in place. A search from the header sets the keyword,
 * resets categoryId to -1 and reloads, which turns a category screen into a search screen. Each
 * question's open flag lives on its bean, so a row's expanded state survives rebinding.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.QABean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.EmptyViewHelper;
import app.adapter.WrapperAdapter;
import app.api.ApiClient;
import app.api.SearchCallback;
import app.binding.QaBinding;
import app.binding.QaHeaderBinding;
import binding.QaItemBinding;
import app.common.CommonUtils;

public class FAQListActivity extends BaseActivity<QaBinding> {
    private String title;
    /**
     * -1 means no category, and onPostInit then falls back to the keyword search; if the keyword
     * is empty too, no request is sent.
     */
    private int categoryId = -1;
    /**
     * Stays null until it is set from an extra or the search box; with categoryId at -1 and no
     * keyword, the list stays empty.
     */
    private String keyword ;


    private QaHeaderBinding searchHeader;

    private BaseRecyclerAdapter<QABean.DataBean, QaItemBinding> qaAdapter;
    /**
     * Shared with qaAdapter, so each response has to clear and refill this list rather than assign
     * a new one.
     */
    private List<QABean.DataBean> qaList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(activityContext);
        binding.recyclerView.setLayoutManager(layoutManager);

        searchHeader = QaHeaderBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        searchHeader.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = searchHeader.searchInput.getText().toString().trim();
                if (CommonUtils.isNotEmpty(keyword)) {
                    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                        // Long keywords are cut for the title bar: a 20-character query shows its
                        // first 15 characters followed by an ellipsis, while a 15-character query
                        // is shown whole.
                        if (keyword.length() > 15) {
                            binding.titleBar.setTitleName(keyword.substring(0,15) + "\u2026");
                        } else {
                            binding.titleBar.setTitleName(keyword);
                        }
                        // Resetting the category is what sends onPostInit to the keyword branch;
                        // without it a category screen would just reload the same category.
                        categoryId = -1;
                        onPostInit();
                    }
                }
                return false;
            }
        });

        qaAdapter = new BaseRecyclerAdapter<QABean.DataBean, QaItemBinding>(activityContext, qaList) {
            @Override
            protected void bindView(QaItemBinding binding, QABean.DataBean bean, int position) {
                binding.titleText.setText(bean.getTitle());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.contentText.setText(Html.fromHtml(bean.getContent(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    binding.contentText.setText(Html.fromHtml(bean.getContent()));
                }
                // The answer's visibility and the toggle icon are both derived from the bean's
                // open flag on every bind, so a recycled row shows the state of the bean it now
                // holds.
                binding.answerLayout.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
                binding.toggleIcon.setImageResource(bean.isOpen() ? R.mipmap.qa_sub : R.mipmap.qa_add);
                binding.toggleIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped on the bean and only this row is rebound; the scroll
                        // below runs only when the row has just been opened.
                        bean.setOpen(!bean.isOpen());
                        notifyItemChanged(position);
                        if (bean.isOpen()) {
                            // Scrolls when the opened row is within three rows of the last visible
                            // one. For example, opening row 8 while row 9 is the last visible
                            // gives 11 > 9, so the list scrolls this row to an offset of the
                            // answer layout's height; opening row 5 gives 8 > 9, so the list stays
                            // put.
                            int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                            if (position + 3 > lastVisibleIndex) {
                                int answerLayoutHeight = binding.answerLayout.getHeight();
                                layoutManager.scrollToPositionWithOffset(position, answerLayoutHeight);
                            }
                        }
                    }
                });

                binding.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same toggle as on the icon, so tapping the title also
                        // expands or collapses the answer.
                        bean.setOpen(!bean.isOpen());
                        notifyItemChanged(position);
                        if (bean.isOpen()) {
                            int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                            if (position + 3 > lastVisibleIndex) {
                                int answerLayoutHeight = binding.answerLayout.getHeight();
                                layoutManager.scrollToPositionWithOffset(position, answerLayoutHeight);
                            }
                        }
                    }
                });
                // Opens the detail screen with this question's title and id.
                binding.detailButton.setOnClickListener(view -> FAQDetailActivity.start(context,bean.getTitle(),bean.getId()));
            }

            @Override
            protected QaItemBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                return QaItemBinding.inflate(layoutInflater, viewGroup, false);
            }
        };

        binding.recyclerView.setAdapter(new WrapperAdapter(qaAdapter));

        EmptyViewHelper.attach(binding.recyclerView, searchHeader.getRoot());
    }

    public static void startByCategory(Context context,int categoryId,String categoryName) {
        Intent intent = new Intent(context, FAQListActivity.class);
        // The extra keys match the ones initViews reads: id and title here, keyword in
        // startByKeyword.
        intent.putExtra("id", categoryId);
        intent.putExtra("title", categoryName);
        context.startActivity(intent);
    }

    public static void startByKeyword(Context context,String keyword) {
        Intent intent = new Intent(context, FAQListActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // onPostInit depends on categoryId and keyword, so initViews must have read the extras
        // before this runs.
        onPostInit();
    }
    @Override
    protected void initViews() {
        final Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            binding.titleBar.setTitleName(title);
        }

        if (intent.hasExtra("id")) {
            categoryId = intent.getIntExtra("id",-1);
        }

        // If both a title and a keyword extra are present, the keyword title set below replaces
        // the category title.
        if (intent.hasExtra("keyword")) {
            keyword = intent.getStringExtra("keyword");
            if (CommonUtils.isNotEmpty(keyword)) {
                if (keyword.length() > 15) {
                    binding.titleBar.setTitleName(keyword.substring(0,15) + "\u2026");
                } else {
                    binding.titleBar.setTitleName(keyword);
                }
            }
        }
        initRecycler();
    }

    @Override
    protected void onPostInit() {

        if (categoryId != -1) {
            // The category id is sent to the server as a string.
            ApiClient.getInstance().getQaByCategory(activityContext, categoryId + "", new SearchCallback<QABean>() {
                @Override
                public void onSuccess(QABean qaBean) {
                    // A null response keeps the previous results; a non-null one replaces them
                    // completely.
                    if (qaBean == null) {
                        return;
                    }
                    qaList.clear();
                    qaList.addAll(qaBean.getData());
                    qaAdapter.notifyDataSetChanged();
                }
            });
        } else {
            if (CommonUtils.isNotEmpty(keyword)) {
                // The keyword is the trimmed search text or the keyword extra, and it is sent as
                // is.
                ApiClient.getInstance().searchQa(activityContext, keyword, new SearchCallback<QABean>() {
                    @Override
                    public void onSuccess(QABean qaBean) {
                        if (qaBean == null) {
                            return;
                        }
                        qaList.clear();
                        qaList.addAll(qaBean.getData());
                        qaAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected QaBinding inflateBinding() {
        return QaBinding.inflate(getLayoutInflater());
    }
}
