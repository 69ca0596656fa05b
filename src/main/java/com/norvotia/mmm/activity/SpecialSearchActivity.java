/*
 * Drives a type-ahead search over brands, collections and products. Each text change starts a 500
 * ms countdown; when it ends with non-empty text not yet searched in the current typing burst,
 * onPostInit asks the server. The reply becomes a flat list of header rows and child rows, which
 * the adapter shows as section titles or as tappable entries that open brand, collection or
 * product pages. The keyboard search action and allText hand the raw keyword to SearchActivity2
 * instead. The screen fades in and leaves through the shared-element transition on back.
 */
package com.norvotia.mmm.activity;

import app.common.CommonUtils;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.LogUtils;
import com.norvotia.mmm.entity.SpecialSearchBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;

import app.api.ApiClient;
import app.api.SearchCallback;

import app.binding.SpecialSearchBinding;
import app.binding.SpecialSearchRvItemBinding;

public class SpecialSearchActivity extends BaseActivity<SpecialSearchBinding> {
    private List<SpecialSearchBean.ArrayBean> items = new ArrayList<>();
    private BaseRecyclerAdapter<SpecialSearchBean.ArrayBean, SpecialSearchRvItemBinding> adapter;
    private LinearLayoutManager layoutManager;
    private String brandTitle;
    private String brandChildTitle;
    private String collectionTitle;
    private String collectionChildTitle;
    private String productTitle;
    private String productChildTitle;
    /**
     * Time of the previous non-empty text change, used to tell when a new typing burst begins.
     */
    private long lastInputTime;
    /**
     * 2000 ms: a gap longer than this between text changes clears searchedKeywords.
     */
    private long debounceWindow = 2 * 1000;
    private SearchDebounceTimer debounceTimer;
    /**
     * Appended to each section title to label child rows; click handling matches rows on these
     * labels.
     */
    private String childSuffix = "__Child";
    /**
     * Keywords already sent in the current burst. After "boot" is searched, deleting a letter and
     * retyping it within 2 s finds "boot" here and skips the request.
     */
    private HashSet<String> searchedKeywords = new HashSet<>(); // 用于存储已搜索过的关键词

    @Override
    protected SpecialSearchBinding inflateBinding() {
        return SpecialSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void back(View view) {
        // Reverses the shared-element transition instead of finishing at once.
        supportFinishAfterTransition();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        brandTitle = getString(R.string.special_brands);
        // The child labels come from localized strings, so they are built here, once resources can
        // be read, rather than in field initializers.
        brandChildTitle = brandTitle + childSuffix;
        collectionTitle = getString(R.string.special_collections);
        collectionChildTitle = collectionTitle + childSuffix;
        productTitle = getString(R.string.special_products);
        productChildTitle = productTitle + childSuffix;

        layoutManager = new LinearLayoutManager(activityContext);
        // The countdown runs 500 ms in total with 200 ms ticks; only onFinish does real work, and
        // ticks just log.
        debounceTimer = new SearchDebounceTimer(500, 200);

        setupTransition();
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field shows the empty-state layout without searching; a countdown
                // that is already running then ends on empty text and does nothing.
                if (charSequence.length() == 0) {
                    binding.nullLayout.setVisibility(View.VISIBLE);
                    binding.specialLayout.setVisibility(View.GONE);
                } else {
                    // Each change calls start again, which moves the countdown's end to 500 ms
                    // from now, so the search waits for a pause in typing.
                    debounceTimer.start();
                    // The gap is measured before lastInputTime is updated: a change 2500 ms after
                    // the previous one clears the set, while one 300 ms after does not.
                    if (System.currentTimeMillis() - lastInputTime > debounceWindow) {
                        // 超过 debounceWindow 没有输入事件时清除 searchedKeywords
                        searchedKeywords.clear();
                    }
                    lastInputTime = System.currentTimeMillis();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.searchEdit.setOnEditorActionListener((view, actionId, keyEvent) -> onSearchAction(view, actionId, keyEvent));
        binding.deleteImage.setOnClickListener(view -> onClearClick(view));
        binding.allText.setOnClickListener(view -> onSearchClick(view));
        setupResultList();
    }

    private void setupTransition() {
        getWindow().getSharedElementExitTransition().setDuration(250L);
        getWindow().getSharedElementEnterTransition().setDuration(250L);

        // 进场动画
        TransitionSet enterTransitionSet = new TransitionSet();
        enterTransitionSet.setDuration(250L); // 设置过渡动画的持续时间
        Transition fadeTransition = new Fade();
        // 排除状态栏和导航栏背景
        fadeTransition.excludeTarget(android.R.id.statusBarBackground, true);
        fadeTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        enterTransitionSet.addTransition(fadeTransition);
        enterTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER); // 设置过渡同时播放
        getWindow().setEnterTransition(enterTransitionSet);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action with non-blank text opens SearchActivity2, and the
        // untrimmed text is passed on. Returning true consumes every editor action, including
        // those that do nothing here.
        if (!TextUtils.isEmpty(binding.searchEdit.getText().toString().trim()) && actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchActivity2.startWithKeyword(activityContext, binding.searchEdit.getText().toString(), "special_search");
        }
        return true;
    }

    private void onClearClick(View view) {
        binding.searchEdit.setText("");
    }

    private void onSearchClick(View view) {
        // Unlike the keyboard action, this passes the text on even when it is empty.
        SearchActivity2.startWithKeyword(activityContext, binding.searchEdit.getText().toString(), "special_search");
    }

    private void setupResultList() {
        adapter = new BaseRecyclerAdapter<SpecialSearchBean.ArrayBean, SpecialSearchRvItemBinding>(activityContext, items) {
            @Override
            protected void bindView(SpecialSearchRvItemBinding itemBinding, SpecialSearchBean.ArrayBean data, int position) {
                // Type 0 rows are tappable entries; any other type is a section header that shows
                // only its title.
                if (data.getType() == 0) {
                    itemBinding.typeLayout.setVisibility(View.GONE);
                    itemBinding.contentText.setVisibility(View.VISIBLE);
                    // The content is HTML-unescaped for display, but the raw content is what a
                    // click passes on.
                    itemBinding.contentText.setText(CommonUtils.unescapeHtml(data.getContent()));
                    itemBinding.contentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads items at the bound position at click time, so it uses whatever
                            // row sits at that index then.
                            String title = items.get(position).getTitle();
                            String content = items.get(position).getContent();
                            int id = items.get(position).getId();
                            // Id 0 marks the placeholder rows for empty sections, which open
                            // nothing.
                            if (id == 0) return;
                            // The title label picks the target: brand and collection rows go to
                            // BrandDetailActivity, product rows to GoodsDetailActivity, and any
                            // other title does nothing on tap.
                            if (title.equals(brandChildTitle)) {
                                BrandDetailActivity.startBrand(context, id, content);
                            } else if (title.equals(collectionChildTitle)) {
                                BrandDetailActivity.startSeries(context, id, content);
                            } else if (title.equals(productChildTitle)) {
                                GoodsDetailActivity.startWithPosition(context, id,"special_search",0);
                            }
                        }
                    });
                } else {
                    itemBinding.typeLayout.setVisibility(View.VISIBLE);
                    itemBinding.contentText.setVisibility(View.GONE);
                    itemBinding.typeText.setText(data.getTitle());
                }
            }

            @Override
            protected SpecialSearchRvItemBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
                return SpecialSearchRvItemBinding.inflate(inflater, viewGroup, false);
            }
        };

        binding.specialRecycler.setAdapter(adapter);
        binding.specialRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void finish() {
        finishWithoutAnimation();
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // The keyword is captured at request time so the reply can be checked against the field
        // when it arrives.
        String keyword = binding.searchEdit.getText().toString();
        ApiClient.getInstance().searchSpecial(activityContext, keyword, new SearchCallback<SpecialSearchBean>() {
            @Override
            protected void onResult(SpecialSearchBean data) {
                // The list is rebuilt here, on the main thread, where the list view reads it; a
                // reply handled elsewhere would change the rows under it.
                buildResults(data, keyword);
            }

            private void buildResults(SpecialSearchBean data, String keyword) {
                if (data==null) return;
                // 如果搜索结果的关键字和输入框中的不一致，则丢弃
                if (!keyword.equals(binding.searchEdit.getText().toString())) return;
                // Rows are rebuilt in a fixed order: brand header, brands, collection header,
                // collections, product header, products. Each empty or missing section gets one
                // placeholder row with id 0, e.g. one brand and no collections or products gives 6
                // rows.
                items.clear();
                // Header rows are built with a leading 1, 2 or 3 and empty content.
                items.add(new SpecialSearchBean.ArrayBean(1, brandTitle, "", 0));
                if (data.getBrand() != null && data.getBrand().size() > 0) {
                    for (SpecialSearchBean.BrandBean brand : data.getBrand()) {
                        items.add(new SpecialSearchBean.ArrayBean(brandChildTitle, brand.getBrand_name(), brand.getBrand_id()));
                    }
                } else {
                    items.add(new SpecialSearchBean.ArrayBean(brandTitle, getString(R.string.special_no_brands), 0));
                }
                items.add(new SpecialSearchBean.ArrayBean(2, collectionTitle, "", 0));
                if (data.getSeries() != null && data.getSeries().size() > 0) {
                    for (SpecialSearchBean.SeriesBean series : data.getSeries()) {
                        items.add(new SpecialSearchBean.ArrayBean(collectionChildTitle, series.getText(), series.getSeries_id()));
                    }
                } else {
                    items.add(new SpecialSearchBean.ArrayBean(brandTitle, getString(R.string.special_no_collections), 0));
                }
                items.add(new SpecialSearchBean.ArrayBean(3, productTitle, "", 0));
                if (data.getProduct() != null && data.getProduct().size() > 0) {
                    for (SpecialSearchBean.ProductBean product : data.getProduct()) {
                        items.add(new SpecialSearchBean.ArrayBean(productChildTitle, product.getProduct_name(), product.getIdX()));
                    }
                } else {
                    items.add(new SpecialSearchBean.ArrayBean(brandTitle, getString(R.string.special_no_products), 0));
                }
                // Showing is posted to the UI thread; it also swaps the empty-state layout for the
                // result layout.
                runOnUiThread(() -> showResults());
            }

            private void showResults() {
                binding.nullLayout.setVisibility(View.GONE);
                binding.specialLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Each new result set starts scrolled to its top.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back uses the reverse transition, the same as the back method above.
        supportFinishAfterTransition();
    }

    /**
     * Its only state is the countdown itself; onFinish reads the field at the moment it fires, not
     * the text that started the countdown.
     */
    class SearchDebounceTimer extends CountDownTimer {

        public SearchDebounceTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks after the activity starts finishing are ignored; otherwise they only log.
            if(activityContext==null || isFinishing())return;
            LogUtils.d("00000000000 onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // A countdown that ends after the screen starts finishing must not touch the views or
            // start a request.
            if(activityContext==null || isFinishing())return;
            String keyword = binding.searchEdit.getText().toString();
            if (CommonUtils.isNotEmpty(keyword)) {
                LogUtils.d("00000000000 onFinish");
                // Adding the keyword before searching means a later countdown with the same text
                // in this burst is skipped, even if this request fails.
                if (!searchedKeywords.contains(keyword)) {
                    searchedKeywords.add(keyword);
                    onPostInit();// 只有在关键词不在已搜索列表中时才进行搜索
                }
            }
        }
    }
}
