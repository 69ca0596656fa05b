/*
 * Butter Knife binding for the fragment's single view field. The constructor assigns that field
 * from the source view and checks that it is a RecyclerView.
 */
package com.norvotia.mmm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SneakerCollector.shopkicks.R;

/**
 * Binds rvHomeGoods from R.id.rv_home_goods. Unbind clears it and the target, so a second
 * unbind throws IllegalStateException.
 */
public class HomeGoodsFragment_ViewBinding implements Unbinder {
  private HomeGoodsFragment target;

  public HomeGoodsFragment_ViewBinding(HomeGoodsFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when R.id.rv_home_goods is absent from source or has another
    // type, so the inflated layout must contain that recycler.
    target.rvHomeGoods = Utils.findRequiredViewAsType(source, R.id.rv_home_goods, "field 'rvHomeGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeGoodsFragment homeGoodsFragment = this.target;
    if (homeGoodsFragment != null) {
      this.target = null;
      homeGoodsFragment.rvHomeGoods = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
