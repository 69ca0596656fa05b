/*
 * Shows news in tabs, with one NewsListFragment for each category the server returns. initViews
 * builds nothing; initData requests all categories. onSuccess fills titles and fragments in one
 * loop, so tab i matches page i, and then setupPager binds both to the ViewPager2 and the tab
 * layout. titles stays null until that callback, so setupPager can only run after it.
 */
package com.norvotia.mmm.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.OrderPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import binding.ActivityNewsListBinding;
import app.fragment.NewsListFragment;

import com.norvotia.mmm.entity.NewsListBean;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity<ActivityNewsListBinding> {
    private String[] titles;
    /**
     * Filled with one fragment per category, then handed to the pager adapter in setupPager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        onPostInit();
    }

    @Override
    protected void initViews() {

    }

    private void setupPager() {
        this.pagerAdapter = new OrderPagerAdapter(this, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // At least 1 (with no categories too), because ViewPager2 rejects a limit of 0.
        binding.viewPager.setOffscreenPageLimit(Math.max(titles.length, 1));    //预加载全部页面
        binding.tabLayout.setViewPager(binding.viewPager, titles);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();

        ApiClient.getInstance().getNewsListAll(activityContext, new ApiCallback<NewsListBean>() {
            @Override
            protected void onSuccess(NewsListBean data) {
                // A null body or list sets up no pager, and the screen stays without tabs.
                if (data!=null && data.getData()!=null) {
                    titles = new String[data.getData().size()];
                    int index = 0;

                    for (NewsListBean.DataBean item: data.getData()) {
                        // Each fragment receives its own category id, and the title written at the
                        // same index labels its tab.
                        fragments.add(NewsListFragment.newInstance(item.getId()));
                        titles[index++] = item.getName();
                    }

                    setupPager();
                }
            }
        });
    }

    @Override
    protected ActivityNewsListBinding inflateBinding() {
        return ActivityNewsListBinding.inflate(getLayoutInflater());
    }
}
