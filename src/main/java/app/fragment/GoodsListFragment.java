/*
 * Shows a two-column grid of products filtered by category, series and brand ids, paging through
 * search results as the user scrolls. onCreate reads the ids from the arguments, initView builds
 * the adapter, grid and scroll listener, and loadData, run once by the lazy-load check, calls
 * reload to fetch page 1. The scroll listener requests further pages and pauses image loading
 * while the list moves. Page 1 replaces the list, later pages append, and an empty page ends
 * paging.
 */
package app.fragment;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.api.ApiClient;
import app.api.SearchCallback;
import app.binding.ItemGoodsBinding;
import app.binding.GoodsListBinding;
import app.common.ImageLoader;
import app.common.LoadingDialogs;
import app.common.NetworkChecker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment<GoodsListBinding> {

  private List<SearchResultBean.DataBean> goods = new ArrayList<>();
  private BaseRecyclerAdapter<SearchResultBean.DataBean, ItemGoodsBinding> adapter;
  /**
   * Counts requests made; loadPage increments it before sending, so the first request asks for
   * page "1". 999 marks that no more pages exist.
   */
  private int page = 0;
  /**
   * Caps the page number, not the item count: scroll loading continues while page is below 10.
   */
  private int pageSize = 10;
  private GridLayoutManager layoutManager;
  private WrapperAdapter wrapperAdapter;
  private String classifyId;
  private String seriesId;
  private String brandId;

  private void initRecycler() {
    adapter = new BaseRecyclerAdapter<SearchResultBean.DataBean, ItemGoodsBinding>(context, goods) {
      @Override
      protected void bindView(ItemGoodsBinding itemBinding, final SearchResultBean.DataBean model, final int position) {
        ImageLoader.loadImage(context, model.getImage(), itemBinding.imgGoods);
        itemBinding.tvName.setText(model.getProduct_name());
        // The position is captured at bind time, and onItemClick looks the product up in goods by
        // that position.
        itemBinding.getRoot().setOnClickListener(view -> onItemClick(position, view));
      }

      @Override
      protected ItemGoodsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemGoodsBinding.inflate(inflater, parent, false);
      }

      private void onItemClick(int position, View view) {
        GoodsDetailActivity.startWithId(context, goods.get(position).getId());
      }
    };
    wrapperAdapter = new WrapperAdapter(adapter);
    binding.recyclerView.setAdapter(wrapperAdapter);
    layoutManager = new GridLayoutManager(context, 2);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

      @Override
      public int getSpanSize(int position) {
        // Header and footer rows take the full width of both columns; product cells take one. A
        // footer after 6 products sits at position 6 and spans 2.
        boolean isHeaderOrFooter =
                wrapperAdapter.isHeader(position) || wrapperAdapter.isFooter(position);
        return isHeaderOrFooter ? layoutManager.getSpanCount() : 1;
      }
    });
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addOnScrollListener(loadMoreListener);
  }

  public static GoodsListFragment newInstance(String classifyId, String seriesId, String brandId) {
    Bundle args = new Bundle();
    args.putString("classify_id", classifyId);
    args.putString("series_id", seriesId);
    // Keys must match those read in onCreate.
    args.putString("brandId", brandId);
    GoodsListFragment fragment = new GoodsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Filters the grid by a category value of the older category screen (its vertical tabs); the
   * value is sent as the category type. The label is the tab's name.
   */
  public void setCategory(Integer value, String label) {
    // The new bundle replaces the old one, so series and brand ids are dropped; the value reaches
    // classifyId only when onCreate reads the arguments.
    Bundle args = new Bundle();
    args.putString("classify_id", String.valueOf(value));
    setArguments(args);
  }

  @Override
  public void loadData() {
    reload();
  }

  @Override
  public void initView() {
    initRecycler();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // With no arguments all three ids stay null and are passed to the search as such.
    Bundle arguments = getArguments();
    if (arguments != null) {
      classifyId = arguments.getString("classify_id");
      seriesId = arguments.getString("series_id");
      brandId = arguments.getString("brandId");
    }
  }

  @Override
  protected GoodsListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return GoodsListBinding.inflate(inflater,container,false);
  }

  private LoadMoreListener loadMoreListener = new LoadMoreListener() {
    @Override
    public void onLoadMore(View view) {
      super.onLoadMore(view);
      // Each scroll to the bottom loads one more page until page reaches pageSize or is set to 999
      // by an empty answer, after which the footer shows TheEnd.
      if (page < pageSize) {
        LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.Loading, null);
        loadPage();
      } else {
        //the end
        LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
      }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Glide requests pause while the list is dragged or settling and resume when it stops, so
      // images are not fetched mid-scroll.
      switch (newState) {
        case RecyclerView.SCROLL_STATE_IDLE: //停止
          // Any exception from Glide is printed and swallowed so scrolling is not interrupted.
          try {
            if (getContext() != null) Glide.with(getContext()).resumeRequests();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case RecyclerView.SCROLL_STATE_DRAGGING: // dragging
        case RecyclerView.SCROLL_STATE_SETTLING:
          try {
            if (getContext() != null) Glide.with(getContext()).pauseRequests();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };

  public void reload() {
    // Without a network nothing is requested and page stays 0, so the next load starts again at
    // page 1.
    page = 0;
    if (NetworkChecker.checkNetwork(context)) {
      loadPage();
    }
  }

  protected void loadPage() {
    page++;
    // The blocking loading dialog appears only for the first page; later pages rely on the footer.
    if (getActivity() != null && page == 1) {
      LoadingDialogs.showDefaultLoading();
    }
    ApiClient.getInstance().searchByFilter(context, classifyId, brandId, page + "", seriesId, new SearchCallback<SearchResultBean>() {
      @Override
      public void onSuccess(SearchResultBean bean) {
        // An answer that comes after the screen is gone is dropped.
        if (isActivityInvalid()) return;
        // page is read when the answer arrives, and page 1 clears the list so a reload does not
        // duplicate rows.
        if (page == 1) {
          goods.clear();
        }
        int size = goods.size();
        if (bean.getData() != null && bean.getData().size() != 0) {
          goods.addAll(bean.getData());
          LoadingFooterHelper.setState(binding.recyclerView, LoadingFooter.State.Normal);
          // The new rows are reported as inserted after the old size, so rows already shown are
          // not rebound.
          adapter.notifyItemRangeInserted(size, goods.size() - size);
        } else {
          // Setting page past pageSize makes every later scroll show TheEnd. If nothing was ever
          // loaded the footer stays Normal instead.
          page = 999;
          if (goods.size() == 0) {
            LoadingFooterHelper.setState(binding.recyclerView, LoadingFooter.State.Normal);
          } else {
            LoadingFooterHelper.setState((Activity) context, binding.recyclerView, LoadingFooter.State.TheEnd, null);
          }
        }
        // The dialog is dismissed after every successful answer, including pages that never showed
        // it.
        LoadingDialogs.dismissLoading();
      }
    });
  }
}
