/*
 * Shows questions and answers fetched in one request, with each row toggling its answer open or
 * closed. initViews sets up a RecyclerView with a header view and a wrapper around the item
 * adapter. initData then calls onPostInit, whose result replaces dataList in place. The open state
 * lives on each data item, so it survives rebinding but is lost when a new response replaces the
 * list.
 */
package com.norvotia.mmm.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.QABean;

import app.api.ApiClient;
import app.api.SearchCallback;
import app.binding.QaBinding;
import app.binding.QaHeaderBinding;

import app.adapter.EmptyViewHelper;
import app.adapter.WrapperAdapter;

import app.baseadapter.CommentAdapter;
import app.viewholder.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QAActivity extends BaseActivity<QaBinding> {
    private List<QABean.DataBean> dataList = new ArrayList<>();
    private CommentAdapter<QABean.DataBean> qaAdapter;
    private QaHeaderBinding headerBinding;

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        // 添加头部，所以拦截并换成新的数据源
        headerBinding = QaHeaderBinding.inflate(getLayoutInflater(), binding.recyclerView, false);

        qaAdapter = new CommentAdapter<QABean.DataBean>(activityContext, R.layout.activity_q_a_rv_item, dataList) {
            // Toggles the item's open flag and refreshes item position - 1; for example, a row
            // bound with position 3 refreshes item 2 of this adapter.
            private void onQuestionClick(QABean.DataBean item, int position, View v) {
                item.setOpen(!item.isOpen());
                notifyItemChanged(position - 1);
            }

            // Same toggle as a question tap, so the text and the icon behave alike.
            private void onImageClick(QABean.DataBean item, int position, View v) {
                item.setOpen(!item.isOpen());
                notifyItemChanged(position - 1);
            }

            @Override
            protected void convert(CommentViewHolder holder, QABean.DataBean item, int position) {
                holder.setText(R.id.tv_questions, item.getTitle());
                TextView answerView = holder.getView(R.id.tv_answer);
                // Html.fromHtml with a mode flag exists from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    answerView.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    answerView.setText(Html.fromHtml(item.getContent()));
                }
                // Answer visibility and the icon both follow the same flag, so one notify keeps
                // them in step.
                holder.setVisible(R.id.rl_answer, item.isOpen());
                holder.setImageResource(R.id.img_much, item.isOpen() ? R.mipmap.qa_sub : R.mipmap.qa_add);
                // Listeners are set again on every bind, so they capture this row's current item
                // and position.
                holder.setOnClickListener(R.id.tv_questions, v -> onQuestionClick(item, position, v));
                holder.setOnClickListener(R.id.img_much, v -> onImageClick(item, position, v));
            }
        };
        // The RecyclerView gets the wrapper, while data changes are still signalled on qaAdapter.
        binding.recyclerView.setAdapter(new WrapperAdapter(qaAdapter));
        EmptyViewHelper.attach(binding.recyclerView, headerBinding.getRoot());
    }

    @Override
    protected void initData() {
        onPostInit();
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // An empty category string is passed; a null result leaves the current list as it is.
        ApiClient.getInstance().getQaByCategory(activityContext, "", new SearchCallback<QABean>() {
            @Override
            public void onResult(QABean bean) {
                if (bean == null) return;
                // Clearing before adding makes a repeated call replace the rows rather than append
                // to them.
                dataList.clear();
                dataList.addAll(bean.getData());
                qaAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected QaBinding inflateBinding() {
        return QaBinding.inflate(getLayoutInflater());
    }
}
