package com.norvotia.mmm.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.HomeBean;

import app.adapter.BaseRecyclerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityBrandListBinding;
import app.binding.ActivityGenderVpRvBrandItemBinding;
import app.common.ImageLoader;

/**
 * All brands in a grid of logos and names; a brand opens its brand page. The list is the one
 * cached in MainActivity.brandsList, fetched (up to 200 brands) only while that cache is empty.
 */
public class BrandListActivity extends BaseActivity<ActivityBrandListBinding> {
    private BaseRecyclerAdapter<HomeBean.DataBean.BrandslistBean, ActivityGenderVpRvBrandItemBinding> adapter;

    @Override
    protected ActivityBrandListBinding inflateBinding() {
        return ActivityBrandListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        binding.titleBar.setTitleName(getString(R.string.common_all_brands));
        adapter = new BaseRecyclerAdapter<HomeBean.DataBean.BrandslistBean, ActivityGenderVpRvBrandItemBinding>(activityContext, MainActivity.brandsList) {
            @Override
            protected ActivityGenderVpRvBrandItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return ActivityGenderVpRvBrandItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(ActivityGenderVpRvBrandItemBinding itemBinding, HomeBean.DataBean.BrandslistBean brand, int position) {
                ImageLoader.loadImage(activityContext, brand.getLogo(), itemBinding.imgBrand);
                itemBinding.tvBrand.setText(brand.getName());
                itemBinding.getRoot().setOnClickListener(v -> BrandDetailActivity.start2(activityContext, brand.getId(), brand.getName()));
            }
        };
        binding.rvBrand.setLayoutManager(new GridLayoutManager(activityContext, 3));
        binding.rvBrand.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (!MainActivity.brandsList.isEmpty()) return;
        ApiClient.getInstance().getHomeDefault(activityContext, "200", new ApiCallback<HomeBean>() {
            @Override
            protected void onSuccess(HomeBean data) {
                if (activityContext == null || data == null || data.getData() == null || data.getData().getBrandslist() == null) return;
                MainActivity.brandsList.clear();
                MainActivity.brandsList.addAll(data.getData().getBrandslist());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
