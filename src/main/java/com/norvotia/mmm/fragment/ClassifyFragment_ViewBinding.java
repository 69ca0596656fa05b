/*
 * Butter Knife binding that fills the fragment's tablayout and vp fields from the given view by
 * id, checking each view's type. On unbind it sets those fields to null again.
 */
package com.norvotia.mmm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.NoScrollViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_classify, "field 'vp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    // After a successful unbind the target is null, so a second call falls through to the throw.
    // Unbind must run exactly once per binding.
    ClassifyFragment classifyFragment = this.target;
    if (classifyFragment != null) {
      this.target = null;
      classifyFragment.tablayout = null;
      classifyFragment.vp = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
