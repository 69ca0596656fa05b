/*
 * If the shared cache already has brands, initViews builds the pager at once and initData skips
 * the fetch. Otherwise the pager is built only when the home answer arrives, and that answer's
 * brand list replaces the cache contents. Each brand becomes a BrandClassifyEntity of name and id,
 * and BrandPagerAdapter turns that list into pages with the tabs bound to the pager.
 */
package com.norvotia.mmm.activity;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.BrandClassifyEntity;
import com.norvotia.mmm.entity.HomeBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BrandPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityBrandListBinding;

/**
 * All brands, a row of tabs over a pager of their goods: one GoodsListFragment page per brand
 * (BrandPagerAdapter), filtered by the brand id alone. The brands are the ones cached in
 * MainActivity.brandsList, fetched (up to 200 brands) only while that cache is empty.
 */
public class BrandListActivity extends BaseActivity<ActivityBrandListBinding> {

    @Override
    protected ActivityBrandListBinding inflateBinding() {
        return ActivityBrandListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        binding.titleBar.setTitleName(getString(R.string.common_all_brands));
        if (!MainActivity.brandsList.isEmpty()) showBrands();
    }

    @Override
    protected void initData() {
        if (!MainActivity.brandsList.isEmpty()) return;
        // The count is passed as a string argument to getHomeDefault.
        ApiClient.getInstance().getHomeDefault(activityContext, "200", new ApiCallback<HomeBean>() {
            @Override
            protected void onSuccess(HomeBean data) {
                // A missing activity, answer or brand list leaves both the cache and the screen
                // unchanged.
                if (activityContext == null || data == null || data.getData() == null || data.getData().getBrandslist() == null) return;
                // Cleared before adding, so the cache holds just this answer's brands and no
                // duplicates.
                MainActivity.brandsList.clear();
                MainActivity.brandsList.addAll(data.getData().getBrandslist());
                showBrands();
            }
        });
    }

    /** One tab and page per cached brand: the brand's name over its goods. */
    private void showBrands() {
        List<BrandClassifyEntity> brands = new ArrayList<>();
        for (HomeBean.DataBean.BrandslistBean brand : MainActivity.brandsList) {
            // The id is handed on as a string; the name becomes the tab title.
            brands.add(new BrandClassifyEntity(brand.getName(), String.valueOf(brand.getId())));
        }
        binding.viewPager.setAdapter(new BrandPagerAdapter(getSupportFragmentManager(), brands));
        // Bound after the adapter is set so that the tabs match the pages.
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}
