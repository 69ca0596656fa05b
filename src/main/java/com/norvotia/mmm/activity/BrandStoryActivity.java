/*
 * Shows one brand's story: open() starts the screen with the brand id as the "id" extra, initViews
 * reads it back, and initData calls onPostInit, which fetches the brand by that id and fills the
 * image, name and description views from the reply.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;

import app.api.ApiClient;
import app.api.SearchCallback;
import binding.BrandStoryBinding;
import app.common.ImageLoader;

import com.norvotia.mmm.entity.BrandDetailBean;

public class BrandStoryActivity extends BaseActivity<BrandStoryBinding> {
	
    /**
     * Stays null unless the launching intent carried an "id" extra.
     */
    private Integer brandId;

	public static void open(Context c, int id) {
        Intent intent = new Intent(c, BrandStoryActivity.class);
        intent.putExtra("id", id);
        c.startActivity(intent);
    }
	@Override
	protected BrandStoryBinding inflateBinding() {
		return BrandStoryBinding.inflate(getLayoutInflater());
	}
	@Override
	protected void initViews() {
        Intent intent=getIntent();
        if (intent.hasExtra("id")) {
            brandId =intent.getIntExtra("id",-1);
        }
	}
	@Override
	protected void initData() {
	    onPostInit();
	}
	@Override
	protected void onPostInit() {
        // The id goes to the API as its decimal string, e.g. 42 becomes "42".
        ApiClient.getInstance().getBrandInfo(activityContext,brandId.toString(), new SearchCallback<BrandDetailBean>() {
            @Override
            public void onSuccess(BrandDetailBean bean) {
                ImageLoader.loadImage(activityContext,bean.getLocalUrl(),binding.imgBrand);
                binding.tvName.setText(bean.getName());
                binding.tvDesc.setText(bean.getDesc());
            }
        });
	}
}
