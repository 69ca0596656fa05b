/*
 * Lazily loaded home page that shows a vertical list of fixed rows. loadData fills beans with four
 * typed rows, then setupRecycler wraps them in an ItemClickHelper with three row delegates that
 * feeds a WrapperAdapter on a linear recycler. When the page becomes visible it triggers the lazy
 * load and, if a SignViewPager is set, passes that pager its content view and page index.
 */
package com.norvotia.mmm.fragment;

import adapter.FirstItemDelegate;
import app.adapter.WrapperAdapter;
import adapter.SecondItemDelegate;
import adapter.ThirdItemDelegate;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.TestBean;
import com.norvotia.mmm.widget.SignViewPager;

import app.baseadapter.ItemClickHelper;

import event.StickyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.BaseLazyFragment;

public class HomeGoodsFragment extends BaseLazyFragment {
  private List<TestBean> beans = new ArrayList<>();
  private ItemClickHelper<TestBean> delegate;
  @BindView(R.id.rv_home_goods)
  RecyclerView rvHomeGoods;
  private WrapperAdapter adapter;
  private SignViewPager signPager;

  // 本页面在SignViewPager中的位置
  private int position;

  private void setupRecycler() {
    // 创建委托管理器，并添加各类条目的委托
    delegate = new ItemClickHelper<>(context, beans);
    delegate.addItemViewDelegate(new FirstItemDelegate());
    delegate.addItemViewDelegate(new SecondItemDelegate());
    delegate.addItemViewDelegate(new ThirdItemDelegate());
    // 实例化适配器
    adapter = new WrapperAdapter(delegate);
    // 设置适配器和布局管理器
    this.rvHomeGoods.setAdapter(adapter);
    // Fixed size tells RecyclerView that adapter changes cannot alter its own size, so it can skip
    // a full relayout.
    this.rvHomeGoods.setHasFixedSize(true);
    // With nested scrolling off, an enclosing scrolling parent handles the scrolling.
    this.rvHomeGoods.setNestedScrollingEnabled(false);
    this.rvHomeGoods.setLayoutManager(new LinearLayoutManager(context));
    // The cast relies on the default animator being a SimpleItemAnimator; the null check covers a
    // recycler whose animator has been removed.
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvHomeGoods.getItemAnimator();

    if (itemAnimator != null) {
      // This stops rows from cross-fading when they are notified as changed.
      itemAnimator.setSupportsChangeAnimations(false);
    }
  }
  @Override
  public void loadData() {
    // Fixed rows typed 1, 2, 3, 1, added before setupRecycler passes beans to ItemClickHelper.
    beans.add(new TestBean(1));
    beans.add(new TestBean(2));
    beans.add(new TestBean(3));
    beans.add(new TestBean(1));
    setupRecycler();
  }
  // 页面可见的时候调用，更新SignViewPager中本页面位置对应的内容
  @Override
  public void onFragmentVisible() {
    lazyLoad();
    // Without a SignViewPager, only the lazy load runs.
    if (signPager == null) {
      return;
    }
    signPager.updatePage(getContentView(), this.position);
  }
  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_goods;
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetStickyEvent(StickyEvent event) {
    throw null;
  }
}
