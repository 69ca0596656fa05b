/*
 * Shows a paged list of news items for one category, taken from the "id" argument that newInstance
 * sets. initData reads the category and wires the RecyclerView, which receives a WrapperAdapter
 * around newsAdapter plus a scroll listener. loadInitialData asks for page 1 on the first resume.
 * Each non-empty response adds its items to newsList, the list newsAdapter displays, and moves
 * page forward. Scrolling to the end asks for the next page while page is below maxPage. An empty
 * or failed later page lowers maxPage to page, which ends paging.
 */
package app.fragment;

import app.common.CommonUtils;
import app.common.ImageLoader;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvotia.mmm.activity.NewsDetailActivity;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.NewsBean;

import java.util.ArrayList;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.GridSpacingDecoration;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;
import app.api.ApiClient;
import app.api.SearchCallback;
import app.binding.NewsItemBinding;
import app.binding.NewsListItemBinding;

public class NewsListFragment extends BaseBindingFragment2<NewsListItemBinding> {
    private BaseRecyclerAdapter<NewsBean.DataBean, NewsItemBinding> newsAdapter;
    /**
     * Holds -1 when the arguments carry no "id"; it is sent to the server as a string.
     */
    private int categoryId;
    private ArrayList<NewsBean.DataBean> newsList = new ArrayList<>();
    /**
     * Upper bound for paging. Lowered to the current page when a later page fails or comes back
     * empty, so the next page < maxPage check fails.
     */
    private int maxPage = 20;        //最大页码
    private int pageOffset = 0;
    /**
     * The next page to request. It starts at 1 and is incremented only after a non-empty
     * successful response.
     */
    private int page = 1;            //页码
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            LoadingFooter.State state = LoadingFooterHelper.getState(binding.newsRecycler);
            // A request is already running, so repeated scroll callbacks do not start a duplicate
            // request.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Example: after pages 1 and 2 have loaded, page is 3 and maxPage is 20, so page 3 is
            // requested. If page 3 comes back empty, maxPage becomes 3, and the next scroll to the
            // end shows TheEnd.
            if (page < maxPage) {
                LoadingFooterHelper.setState((Activity) context, binding.newsRecycler, LoadingFooter.State.Loading, null);
                loadNews(false);

            } else {
                LoadingFooterHelper.setState((Activity) context, binding.newsRecycler, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    public static NewsListFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadInitialData() {
        loadNews(true);
    }

    @Override
    public void initData() {
        categoryId = getArguments().getInt("id", -1);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        newsAdapter = new BaseRecyclerAdapter<NewsBean.DataBean, NewsItemBinding>(context, newsList) {
            @Override
            protected void bindView(NewsItemBinding itemBinding, final NewsBean.DataBean item, int position) {
                itemBinding.title.setText(item.getTitle());

                // A release time that begins with "1" goes through CommonUtils.formatTimestamp as
                // yyyy-MM-dd. Any other value is shown unchanged.
                if (item.getRelease_time().startsWith("1"))
                    itemBinding.date.setText(CommonUtils.formatTimestamp(item.getRelease_time(), "yyyy-MM-dd"));
                else
                    itemBinding.date.setText(item.getRelease_time());

                ImageLoader.loadImage(context, item.getThumbnail_url(), itemBinding.image);
                // The listener is set again on every bind, so a recycled row opens the detail page
                // for the item it now shows.
                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity.start(context, item.getId());
                    }
                });
            }

            @Override
            protected NewsItemBinding createBinding(LayoutInflater inflater, ViewGroup container) {
                return NewsItemBinding.inflate(inflater, container, false);
            }
        };
        binding.newsRecycler.addItemDecoration(new GridSpacingDecoration(context));
        binding.newsRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView gets the wrapper, while onSuccess calls notifyDataSetChanged on
        // newsAdapter itself.
        binding.newsRecycler.setAdapter(new WrapperAdapter(newsAdapter));
        binding.newsRecycler.addOnScrollListener(loadMoreListener);
    }

    protected void loadNews(boolean refresh) {
        // In the base class this hook does nothing unless a subclass overrides it.
        onLoadStart();

        // Page and category go out as strings. refresh is true only for the first load, which
        // comes from loadInitialData.
        ApiClient.getInstance().getNewsByCategory(context, page + "", categoryId + "", refresh, new SearchCallback<NewsBean>() {
            @Override
            protected void onFailure() {
                super.onFailure();
                if (isActivityGone())
                    return;
                // A failed page 1 changes nothing. A failed later page ends paging the same way an
                // empty one does.
                if (page > 1) {
                    LoadingFooterHelper.setState((Activity) context, binding.newsRecycler, LoadingFooter.State.TheEnd, null);
                    maxPage = page;
                }
            }

            @Override
            protected void onSuccess(final NewsBean bean) {
                // Skipped once the host activity is gone, as on failure. The list is cleared on
                // page 1 before the response is checked, so a refresh never appends to stale items.
                if (isActivityGone())
                    return;
                if (page == 1)
                    newsList.clear();
                if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                    if (page > 1) {
                        LoadingFooterHelper.setState((Activity) context, binding.newsRecycler, LoadingFooter.State.TheEnd, null);
                        maxPage = page;
                    }
                    return;
                }

                newsList.addAll(bean.getData());
                newsAdapter.notifyDataSetChanged();
                // Back from Loading, so that the next scroll to the end asks for the next page.
                LoadingFooterHelper.setState(binding.newsRecycler, LoadingFooter.State.Normal);
                // Reached only with data, so an empty or null response leaves page where it was.
                page++;
            }
        });
    }

    @Override
    protected NewsListItemBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return NewsListItemBinding.inflate(inflater, container, false);
    }
}
