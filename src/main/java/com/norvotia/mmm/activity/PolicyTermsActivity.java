/*
 * Shows a list of policy pages by title, fills it first from a disk cache and then from a network
 * request, and opens the tapped page in WebviewUrlActivity. initViews builds the adapter over
 * pageList, and initData loads the cache and then calls onPostInit to fetch. A fetch result
 * replaces pageList and is written back under the same cache key. pageList is the one list shared
 * by the adapter, the click handler and both loaders, so it is changed in place and each change is
 * followed by notifyDataSetChanged.
 */
package com.norvotia.mmm.activity;

import android.view.View;
import android.widget.AdapterView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.norvotia.mmm.entity.AboutBean;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.PolicyTermsBinding;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务条款
 */

public class PolicyTermsActivity extends BaseActivity<PolicyTermsBinding> {
    /**
     * Snapshot read from the cache in initData; later fetches compare against it but never replace
     * it.
     */
    private AboutBean aboutBean;
    private List<AboutBean.PageListBean> pageList = new ArrayList<>();
    /**
     * Keys are compared by identity, so several distinct String objects with the same text can
     * each hold a value.
     */
    private Map<String, String> identifications = new IdentityHashMap<>();
    private SimpleListAdapter<AboutBean.PageListBean> policyAdapter;

    // 用于比较新旧数据是否一致
    private boolean isSamePageList(List<AboutBean.PageListBean> oldList, List<AboutBean.PageListBean> newList) {
        if (oldList.size() != newList.size()) return  false;

        for (int i = 0; i < oldList.size(); i++) {
            if (!oldList.get(i).getContent().equals(newList.get(i).getContent())) {
                return false;
            }
        }

        return true;
    }

    private void initAdapter() {
        // Each row shows only the page title; the adapter holds pageList itself, so later changes
        // to that list appear after notifyDataSetChanged.
        policyAdapter = new SimpleListAdapter<AboutBean.PageListBean>(activityContext, R.layout.activity_about_us_lv_item, pageList) {
            @Override
            protected void convert(ViewHolder holder, AboutBean.PageListBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
            }
        };
        binding.listView.setOnItemClickListener(this::onPageClick);
        binding.listView.setAdapter(policyAdapter);
    }

    /**
     * 跳转到相应的界面
     * @param parent 父控件
     * @param view view
     * @param position position
     * @param id id
     */
    private void onPageClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes pageList directly, and the whole page item is handed on.
        WebviewUrlActivity.startAbout(activityContext, pageList.get(position));
    }

    @Override
    protected void initData() {
        identifications.clear();
        // Each put uses a new String, so all seven keys are different objects and all seven
        // entries stay. With literal keys, which are the same interned object, or with a HashMap,
        // the map would end up holding a single entry.
        identifications.put(new String("identification[]"), "whyus-aboutus");
        identifications.put(new String("identification[]"), "methods-payment");
        identifications.put(new String("identification[]"), "logistics-shipping");
        identifications.put(new String("identification[]"), "returns-policy");
        identifications.put(new String("identification[]"), "guarantee-policy");
        identifications.put(new String("identification[]"), "terms-policy");
        identifications.put(new String("identification[]"), "privacy-policy");
        // 先加载缓存（如果有）
        aboutBean = CacheDiskUtils.getInstance("request").getParcelable("request_policy_terms", AboutBean.CREATOR);
        if (aboutBean != null && aboutBean.getPage_list() != null) {
            pageList.addAll(aboutBean.getPage_list());
            // policyAdapter must already exist here, so initViews has to run before initData.
            policyAdapter.notifyDataSetChanged();
        }
        // The request runs even after a cache hit, so cached titles appear first and are refreshed
        // afterwards.
        onPostInit();
    }

    @Override
    protected void initViews() {
        initAdapter();
    }

    @Override
    protected void onPostInit() {
        ApiClient.getInstance().getAboutPage(activityContext, identifications, false, false, false, new ApiCallback<AboutBean>() {
            @Override
            protected void onSuccess(AboutBean bean) {
                // 比较新旧数据，相同则不刷新界面
                if (aboutBean != null && isSamePageList(bean.getPage_list(), aboutBean.getPage_list())) {
                    return;
                }
                pageList.clear();
                pageList.addAll(bean.getPage_list());
                policyAdapter.notifyDataSetChanged();
                // 请求成功后缓存数据
                CacheDiskUtils.getInstance("request").put("request_policy_terms", bean);
            }
        });
    }

    @Override
    protected PolicyTermsBinding inflateBinding() {
        return PolicyTermsBinding.inflate(getLayoutInflater());
    }
}
