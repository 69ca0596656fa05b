/*
 * Shows the user's orders in five tabs (all, unpaid, processing, shipped, completed), with one
 * list fragment per tab. initViews fills the titles and fragments, and initData then attaches them
 * to a ViewPager2 and its tab strip.
 */
package com.norvotia.mmm.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.SlidingTabLayout2;

import java.util.ArrayList;

import app.adapter.OrderPagerAdapter;
import app.binding.MyOrderBinding;
import app.fragment.OrderListFragment;

public class MyOrderActivity extends BaseActivity<MyOrderBinding> {

    private String[] tabTitles = new String[5];
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected MyOrderBinding inflateBinding() {
        return MyOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Uses the titles and fragments that initViews fills, so those must exist before this
        // call.
        setupPager(binding.tabLayout, binding.orderPager);
    }

    @Override
    protected void initViews() {
        tabFragments.clear();

        tabTitles[0] = getString(R.string.common_all);
        tabTitles[1] = getString(R.string.order_unpaid);
        tabTitles[2] = getString(R.string.order_processing);
        tabTitles[3] = getString(R.string.order_shipped);
        tabTitles[4] = getString(R.string.order_completed);

        tabFragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each fragment gets its tab index, which lines up with the title at the same
            // position.
            tabFragments.add(OrderListFragment.newInstance(i));
        }
    }

    private void setupPager(SlidingTabLayout2 tabLayout, ViewPager2 viewPager) {
        // A limit of five keeps every tab's page alive next to the visible one, so switching tabs
        // does not rebuild the lists.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new OrderPagerAdapter(this, tabFragments));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The tab strip takes its labels from tabTitles in order, so titles and fragments must
        // stay the same length.
        tabLayout.setViewPager(viewPager, tabTitles);
    }
}
