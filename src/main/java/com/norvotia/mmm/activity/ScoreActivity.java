/*
 * Shows a product's rating summary and its comments filtered by star level. initViews reads the
 * product id and builds five TypeBean tabs for 5 down to 1 stars. setupAdapters builds the header
 * with its tab grid and the comment list, and initData asks for the first page of the selected
 * tab. Each TypeBean keeps its own page, total page count and cached comments, so a tab switch
 * either restores the cache or loads it; comments is always the copy the list adapter shows. The
 * header counts, bars and average are filled from the first non-null reply only.
 */
package com.norvotia.mmm.activity;

import app.common.CommonUtils;
import app.common.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.SpanUtils;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.CommentBean;
import com.norvotia.mmm.entity.ProductCommentBean;
import com.norvotia.mmm.entity.TypeBean;
import com.norvotia.mmm.widget.GridView4ScrollView;
import com.norvotia.mmm.widget.SimpleRatingBar;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.EmptyViewHelper;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;

import app.api.ApiClient;
import app.api.SearchCallback;

import app.binding.ActivityScoreBinding;
import app.binding.ScoreHeaderBinding;
import app.binding.ScoreHeaderItemBinding;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;
import app.baseadapter.CommentAdapter;
import app.viewholder.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity<ActivityScoreBinding> {
    /**
     * Product id from the "id" extra; it stays 0 when the extra is absent, and it is sent as text
     * with every comment request.
     */
    private int id;
    /**
     * Page sent by the next request; tab switches and load-more keep it equal to the selected
     * tab's page.
     */
    int page = 1;
    private WrapperAdapter wrapperAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private BaseRecyclerAdapter<TypeBean, ScoreHeaderItemBinding> typeAdapter;
    private CommentAdapter<CommentBean.DataBean> commentAdapter;
    /**
     * Tabs in display order, filled in initViews before setupAdapters so the tab adapter and
     * selectedType see all five.
     */
    private ArrayList<TypeBean> types = new ArrayList<>();
    /**
     * Backing list of commentAdapter; it is refilled from a tab's cached list and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CommentBean.DataBean> comments = new ArrayList<>();
    private TypeBean selectedType;
    /**
     * Index of the highlighted tab in types; 0 is the "5" tab, which matches selectedContent's
     * starting value.
     */
    private int selectedIndex = 0;
    private ScoreHeaderBinding headerBinding;
    /**
     * Star filter sent to the server, taken from the selected tab's content.
     */
    private String selectedContent = "5";
    /**
     * Set once the header summary is filled, so later pages and other tabs' replies leave the
     * header alone.
     */
    private boolean ratingLoaded = false;

    private void setupAdapters() {
        layoutManager = new LinearLayoutManager(activityContext);//rv_score
        binding.rvScore.setLayoutManager(layoutManager);
        headerBinding = ScoreHeaderBinding.inflate(getLayoutInflater(), binding.rvScore, false);
        // The bars get a 0 to 100 scale because loadComments feeds them percentages.
        headerBinding.pbType1.setMaxCount(100f);
        headerBinding.pbType2.setMaxCount(100f);
        headerBinding.pbType3.setMaxCount(100f);
        headerBinding.pbType4.setMaxCount(100f);
        headerBinding.pbType5.setMaxCount(100f);

        typeAdapter = new BaseRecyclerAdapter<TypeBean, ScoreHeaderItemBinding>(activityContext, types) {
            @Override
            protected void bindView(ScoreHeaderItemBinding binding, TypeBean bean, int position) {
                binding.tvContent.setText(bean.getContent());
                // The highlighted look depends only on selectedIndex at bind time, so a tap must
                // rebind both the old and the new tab.
                if (position == selectedIndex) {
                    binding.layout.setBackgroundColor(getColor(R.color.color_D7D7D7));
                    binding.tvContent.setTextColor(getColor(R.color.color_323232));
                    binding.srbStar.setFillColor(getColor(R.color.color_323232));
                    binding.srbStar.setBorderColor(getColor(R.color.color_323232));
                } else {
                    binding.layout.setBackgroundColor(getColor(R.color.color_F0F0F0));
                    binding.tvContent.setTextColor(getColor(R.color.color_999999));
                    binding.srbStar.setFillColor(getColor(R.color.color_999999));
                    binding.srbStar.setBorderColor(getColor(R.color.color_999999));
                }
            }

            @Override
            protected ScoreHeaderItemBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
                return ScoreHeaderItemBinding.inflate(layoutInflater, parent, false);
            }
        };
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Tapping the current tab does nothing, which keeps its loaded pages and footer
                // state as they are.
                if (selectedIndex == position) {
                    return;
                }
                selectedType = types.get(position);
                // RecyclerView rebinds on its next layout pass, after selectedIndex is updated
                // below, so the old tab is drawn plain and the new one highlighted.
                typeAdapter.notifyItemChanged(selectedIndex);
                typeAdapter.notifyItemChanged(position);
                selectedIndex = position;
                selectedContent = selectedType.getContent();
                // The shared page follows the new tab, e.g. a tab already on page 3 asks for page
                // 4 on its next load-more.
                page = selectedType.getPage();
                ArrayList<CommentBean.DataBean> list = selectedType.getList();
                // A tab with cached comments is shown without a request; an empty cache, as on a
                // first visit, triggers loadComments with the tab's own page.
                if (list != null && list.size() > 0) {
                    comments.clear();
                    comments.addAll(list);
                    LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.Normal, null);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    loadComments(selectedType);
                }
            }
        });
        headerBinding.rvType.setAdapter(typeAdapter);
        // Five columns put all five tabs in one row.
        headerBinding.rvType.setLayoutManager(new GridLayoutManager(this, 5));
        commentAdapter = new CommentAdapter<CommentBean.DataBean>(activityContext, R.layout.activity_score_rv_item, comments) {
            @Override
            protected void convert(CommentViewHolder holder, CommentBean.DataBean bean, int position) {
                TextView tvReplyContent = holder.getView(R.id.tv_reply_content);

                ImageLoader.loadImageWithPlaceholder(mContext, bean.getAvatar(), holder.getView(R.id.img_head), R.mipmap.img_avatar_user);

                holder.setText(R.id.tv_content, bean.getContent());
                holder.setText(R.id.tv_name, bean.getUser_name());
                holder.setText(R.id.tv_time, bean.getCreate_time());
                List<String> images = bean.getComment_images();
                if (images != null && images.size() > 0) {
                    GridView4ScrollView gridView = holder.getView(R.id.gv_pic);
                    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除点击item的背景色。
                    gridView.setAdapter(new SimpleListAdapter<String>(mContext, R.layout.activity_score_rv_itemt_gv_item, images) {
                        @Override
                        protected void convert(ViewHolder holder, String bean, int position) {
                            ImageLoader.loadImageWithPlaceholder(context, bean, holder.getView(R.id.img_content), R.mipmap.ic_launcher);
                        }
                    });
                } else {
                    // A recycled row drops the pictures of the comment it showed before.
                    ((GridView4ScrollView) holder.getView(R.id.gv_pic)).setAdapter(null);
                }
                    //显示回复评论内容
                    if (CommonUtils.isNotEmpty(bean.getReply_conent())) {
                        tvReplyContent.setVisibility(View.VISIBLE);
                        SpanUtils.with(tvReplyContent)
                                .append(bean.getUser_name())
                                .setBold()
                                .append(String.format(getString(R.string.goods_replay), bean.getReply_conent()))
                                .create();
                    } else {
                        tvReplyContent.setVisibility(View.GONE);
                    }

                    SimpleRatingBar simpleRatingBar = holder.getView(R.id.srb_comment);
                    // Every row shows the selected tab's star value, parsed from its content "5"
                    // to "1", since the list holds only comments of that rating.
                    simpleRatingBar.setRating(Integer.parseInt(types.get(selectedIndex).getContent()));
            }
        };

        wrapperAdapter = new WrapperAdapter(commentAdapter);

        binding.rvScore.setAdapter(wrapperAdapter);
        // Scrolling to the end of the list calls loadMoreListener.onLoadMore.
        binding.rvScore.addOnScrollListener(loadMoreListener);
        EmptyViewHelper.attach(binding.rvScore, headerBinding.getRoot());
    }

    /**
     * Starts the screen for one product; the id is put in the "id" extra that initViews reads.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Requests page page with filter selectedContent for the product and stores the reply in
     * type's cache; the list on screen changes only if type is still the selected tab. Callers set
     * page and selectedContent for type first, as the tab click and the load-more listener do.
     */
    public void loadComments(final TypeBean type) {
        ApiClient.getInstance().getProductComments(activityContext, id + "", page + "", selectedContent, new SearchCallback<ProductCommentBean>() {
            @Override
            protected void onSuccess(ProductCommentBean data) {
                // A null reply is dropped without touching the header, the cache or the footer.
                if (null == data) return;
                if (!ratingLoaded) {
                    headerBinding.tvType5.setText(String.format(data.getRating_5_count().toString()));
                    headerBinding.tvType4.setText(String.format(data.getRating_4_count().toString()));
                    headerBinding.tvType3.setText(String.format(data.getRating_3_count().toString()));
                    headerBinding.tvType2.setText(String.format(data.getRating_2_count().toString()));
                    headerBinding.tvType1.setText(String.format(data.getRating_1_count().toString()));
                    // Integer percentage of all ratings, e.g. 3 five-star out of 8 gives 300 / 8 =
                    // 37. A product without ratings keeps its bars empty.
                    if (data.getRating_count() > 0) {
                        headerBinding.pbType5.setCurrentCount(data.getRating_5_count() * 100 / data.getRating_count());
                        headerBinding.pbType4.setCurrentCount(data.getRating_4_count() * 100 / data.getRating_count());
                        headerBinding.pbType3.setCurrentCount(data.getRating_3_count() * 100 / data.getRating_count());
                        headerBinding.pbType2.setCurrentCount(data.getRating_2_count() * 100 / data.getRating_count());
                        headerBinding.pbType1.setCurrentCount(data.getRating_1_count() * 100 / data.getRating_count());
                    }
                    // The total count is placed into the comment_all_num_format string.
                    headerBinding.tvAll.setText(String.format(getString(R.string.comment_all_num_format), data.getRating_count().toString()));
                    // The average number and stars are set only when isPositiveNumber accepts the
                    // text; otherwise they keep what the layout gave them.
                    if (CommonUtils.isPositiveNumber(data.getRating_avg())) {
                        double average = Double.parseDouble(data.getRating_avg());
                        headerBinding.tvNum.setText(CommonUtils.formatRoundUp(average));
                        headerBinding.srbScore.setRating((float) average);
                    }
                    ratingLoaded = true;
                }
                // Page 1 replaces the type's list. A null list on page 1 leaves the list and the
                // footer unchanged. The page is the type's own, as page may already follow another
                // tab; a reply for a tab that is no longer selected only fills that tab's list.
                if (type.getPage() == 1) {
                    if (data.getComment_list() == null) return;
                    type.getList().clear();
                } else if (data.getComment_list() == null || data.getComment_list().size() == 0) {
                    if (type == selectedType)
                        LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.TheEnd, null);
                    type.setTotalPage(type.getPage());
                    return;
                }
                type.getList().addAll(data.getComment_list());
                if (type != selectedType) return;
                if (page != 1)
                    LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.Normal, null);
                // The footer shows the end once the tab's page reaches its total page count, and
                // stays ready for more otherwise.
                if (type.getPage() >= type.getTotalPage()) {
                    LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.TheEnd, null);
                } else {
                    LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.Normal, null);
                }

                // The whole cache is copied into the shown list, so the adapter shows every page
                // loaded so far for this tab.
                comments.clear();
                comments.addAll(type.getList());
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created with the activity, but it reads binding and selectedType only when the list is
     * scrolled to its end.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);
            // While a request is in flight the footer is in Loading, so further scroll events do
            // not request the same page again.
            if (LoadingFooterHelper.getState(binding.rvScore) == LoadingFooter.State.Loading) {
                Log.d("@ExampleDev", "the state is Loading, just wait..");
                return;
            }
            // Example: the selected tab on page 2 with totalPage 5 sets the footer to loading,
            // moves both the tab and the field to page 3 and requests it.
            if (page < selectedType.getTotalPage()) {
                // loading more
                LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.Loading, null);
                selectedType.setPage(selectedType.getPage() + 1);
                page = selectedType.getPage();
                loadComments(selectedType);
            } else {
                //the end
                LoadingFooterHelper.setState((Activity) activityContext, binding.rvScore, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    protected ActivityScoreBinding inflateBinding() {
        return ActivityScoreBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Loads page 1 of selectedType, which initViews sets to the "5" tab.
        loadComments(selectedType);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            id = intent.getIntExtra("id", -1);
        }
        // This order fixes each tab's index: index 0 is "5" and index 4 is "1".
        types.add(new TypeBean("5"));
        types.add(new TypeBean("4"));
        types.add(new TypeBean("3"));
        types.add(new TypeBean("2"));
        types.add(new TypeBean("1"));
        selectedType = types.get(0);
        setupAdapters();
    }
}
