/*
 * Classification screen with a vertical tab bar beside a pager that cannot be swiped. initData
 * builds four fixed categories with values 0 to 3, labelling the first one brand or collections
 * from AppConfig.mode, and then setupPages makes one GoodsListFragment for each category. The
 * fragments and genders lists share indexes, so page i, tab i and category i always match, and the
 * adapter reads both lists by position. A tap on a tab moves the pager without animation, and a
 * pager change selects the matching tab.
 */
package com.norvotia.mmm.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.SearchActivity2;
import com.norvotia.mmm.entity.SexBean;
import com.norvotia.mmm.widget.NoScrollViewPager;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

import ui.BaseFragment;
import app.fragment.GoodsListFragment;

public class ClassifyFragment extends BaseFragment {
  // butterknife 注解绑定，一种注解框架，用来方便的在Java中注解绑定xml中的控件，避免书写大量的findViewById()方法重复代码
  // 绑定控件id
  @BindView(R.id.tablayout)
  VerticalTabLayout tablayout;
  // 绑定控件id
  @BindView(R.id.vp_classify)
  NoScrollViewPager vp;
  // 分类碎片的的适配器
  private ClassifyPagerAdapter pagerAdapter;

  // 定义一个碎片列表
  private List<Fragment> fragments = new ArrayList<>();

  // 定义带有数据表内GenderListBean数据类型的列表
  private List<SexBean.DataBean.GenderListBean> genders = new ArrayList<>();

  //跳转搜索界面
  private void openSearch(View view) {
    startActivity(new Intent(context, SearchActivity2.class));
  }
  @Override
  public void initData() {
    String str;
    //配置值为空时第一个栏目显示品牌
    if (TextUtils.isEmpty(AppConfig.mode)) {
      str = getString(R.string.home_brand);
    } else {
    //反之则显示系列
      str = getString(R.string.home_collections);
    }
    // Values 0 to 3 equal the list indexes, so genders.get(i) has value i.
    genders.add(new SexBean.DataBean.GenderListBean(Integer.valueOf(0), str));
    genders.add(new SexBean.DataBean.GenderListBean(Integer.valueOf(1), getString(R.string.classify_hot)));
    genders.add(new SexBean.DataBean.GenderListBean(Integer.valueOf(2), getString(R.string.classify_men)));
    genders.add(new SexBean.DataBean.GenderListBean(Integer.valueOf(3), getString(R.string.classify_ladies)));
    // This call must come after all four entries are added, because setupPages sizes the fragment
    // list from genders.
    setupPages();
  }
  @Override
  public void bindListeners() {
    findView(R.id.tv_search).setOnClickListener(this::openSearch);
    // 绑定viewpager的OnPageChangeListener接口，用来监听页面变化时发生的事件
    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {}
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {}

      // 当页面出现变化时调用，position为当前页面的下标
      @Override
      public void onPageSelected(int position) {
        // 栏目适配器是否为空，当前栏目列表数量是否大于当前viewpager的index，如果当前栏目不为空
        if (pagerAdapter != null && fragments.size() > position && fragments.get(position) != null) {
          // 选中对应的标签
          tablayout.setTabSelected(position);
        }
      }
    });

    // 绑定tablayout的OnTabSelectedListener接口，用来监听切换tablayout
    tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabView tab, int position) {
        // viewpager跳转到position所在的下标的对应的碎片
        vp.setCurrentItem(position, false);
      }
      @Override
      public void onTabReselected(TabView tab, int position) {}
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_classify;
  }

  // 为每个栏目创建碎片，并绑定到viewpager和tablayout上
  protected void setupPages() {
    // Clearing first stops a second call from appending four more fragments after the old ones.
    fragments.clear();
    // 循环每个栏目列表中的数据，也就是我们带有页面值的栏目名称
    for (int i = 0; i < genders.size(); i++) {
      // 对于每个栏目，生成相应的碎片
      GoodsListFragment goodsListFragment = new GoodsListFragment();
      // 设定栏目的值和小写的名称
      goodsListFragment.setCategory(genders.get(i).getValue(), genders.get(i).getLabel().toLowerCase());
      // 添加到碎片列表
      fragments.add(goodsListFragment);
    }
    // 禁止viewpager左右滑动
    vp.setNoScroll(true);
    // 实例栏目的适配器
    pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());
    // 设置viewpager的适配器
    vp.setAdapter(pagerAdapter);
    // 将viewpager绑定到tablayout上
    tablayout.setupWithViewPager(vp);
  }

  // 栏目的碎片适配器
  private class ClassifyPagerAdapter extends FragmentPagerAdapter {

    public ClassifyPagerAdapter(FragmentManager fm) {
      super(fm);
    }
    // 页面总数
    @Override
    public int getCount() {
      // The page count comes from fragments and the titles come from genders; after setupPages
      // both lists have four entries.
      return fragments.size();
    }
    // 获取viewpager index 栏目的名称
    @Override
    public CharSequence getPageTitle(int position) {
      return genders.get(position).getLabel();
    }
    // 传入viewpager 的index 返回对应的栏目商品的碎片
    @Override
    public Fragment getItem(int position) {
      // This returns the prebuilt instance at that index instead of creating a new fragment.
      return fragments.get(position);
    }

    // 不销毁页面，保留已创建的碎片
    @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
    }
  }
}
