/*
 * Connects SearchActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id under source and stores the typed views in the activity's fields. It also
 * attaches a debouncing click listener that forwards to target.onViewClicked on five views. Three
 * of those clickable views have no activity field, so this class keeps all five in its own fields,
 * and unbind uses them to detach the listeners after it nulls the activity's view fields.
 */
package com.norvotia.mmm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.widget.GridView4ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private SearchActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View viewRvBgView;

  private View rlCategonriesView;

  private View rlColorView;

  private View rlMateriaView;

  private View rlSortByView;

  /**
   * Each lookup is required: a missing id throws, and the description string, such as "field
   * 'etSearch'", names what was being bound in the message.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCategonries = Utils.findRequiredViewAsType(source, R.id.tv_Categonries, "field 'tvCategonries'", TextView.class);
    target.imgCategonries = Utils.findRequiredViewAsType(source, R.id.img_Categonries, "field 'imgCategonries'", ImageView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_Color, "field 'tvColor'", TextView.class);
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.img_Color, "field 'imgColor'", ImageView.class);
    target.tvMateria = Utils.findRequiredViewAsType(source, R.id.tv_Materia, "field 'tvMateria'", TextView.class);
    target.imgMateria = Utils.findRequiredViewAsType(source, R.id.img_Materia, "field 'imgMateria'", ImageView.class);
    target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tv_sort_by, "field 'tvSortBy'", TextView.class);
    target.imgSortBy = Utils.findRequiredViewAsType(source, R.id.img_sort_by, "field 'imgSortBy'", ImageView.class);
    target.lvCategonries = Utils.findRequiredViewAsType(source, R.id.lv_Categonries, "field 'lvCategonries'", ListView.class);
    target.lvColor = Utils.findRequiredViewAsType(source, R.id.lv_Color, "field 'lvColor'", ListView.class);
    target.lvMateria = Utils.findRequiredViewAsType(source, R.id.lv_Materia, "field 'lvMateria'", ListView.class);
    target.lvSortBy = Utils.findRequiredViewAsType(source, R.id.lv_sort_by, "field 'lvSortBy'", ListView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // view_rv_bg is stored untyped as target.viewRvBg and also made clickable, and both steps
    // share one lookup.
    view = Utils.findRequiredView(source, R.id.view_rv_bg, "field 'viewRvBg' and method 'onViewClicked'");
    target.viewRvBg = view;
    viewRvBgView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gvRight = Utils.findRequiredViewAsType(source, R.id.gv_right, "field 'gvRight'", GridView4ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_Categonries, "field 'rlCategonries' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning it, and throws if
    // the layout gives another type.
    target.rlCategonries = Utils.castView(view, R.id.rl_Categonries, "field 'rlCategonries'", RelativeLayout.class);
    rlCategonriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_Color, rl_Materia and rl_sort_by only get the listener, because the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.rl_Color, "method 'onViewClicked'");
    rlColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Materia, "method 'onViewClicked'");
    rlMateriaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sort_by, "method 'onViewClicked'");
    rlSortByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.tvCategonries = null;
    target.imgCategonries = null;
    target.tvColor = null;
    target.imgColor = null;
    target.tvMateria = null;
    target.imgMateria = null;
    target.tvSortBy = null;
    target.imgSortBy = null;
    target.lvCategonries = null;
    target.lvColor = null;
    target.lvMateria = null;
    target.lvSortBy = null;
    target.rvSearch = null;
    target.viewRvBg = null;
    target.gvRight = null;
    target.rlCategonries = null;

    // Listeners are removed through the views held here, since the activity's fields for them are
    // already null or do not exist.
    viewRvBgView.setOnClickListener(null);
    viewRvBgView = null;
    rlCategonriesView.setOnClickListener(null);
    rlCategonriesView = null;
    rlColorView.setOnClickListener(null);
    rlColorView = null;
    rlMateriaView.setOnClickListener(null);
    rlMateriaView = null;
    rlSortByView.setOnClickListener(null);
    rlSortByView = null;
  }
}
