/*
 * Shows a paged two-column product search whose query comes from launch extras, a sort list and a
 * side filter dialog. The filter menu starts from a search-menu response, reused from
 * MainActivity.searchMenu or fetched. It is merged with a brand list or a brand's series on a
 * worker thread, and the result is posted back to the UI thread to fill the sort list and build
 * the dialog. Filter choices share one flattened node tree whose ids carry per-kind offsets, and
 * collectFilterIds decodes the selected nodes into comma-joined id strings. requestSearchResults
 * sends those strings with pageNo, and pageNo and totalPages, shared with the scroll listener,
 * drive load-more.
 */
package com.norvotia.mmm.activity;

import app.common.CommonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CategoryExpandDelegate;
import app.adapter.EmptyViewHelper;
import app.adapter.FilterItemDelegate;
import app.adapter.FilterMenuAdapter;
import app.adapter.LoadMoreListener;
import app.adapter.SearchResultAdapter;
import app.adapter.TreeNodeAdapter;
import app.adapter.WrapperAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.SearchCallback;
import app.binding.FilterDialogBinding;
import app.binding.SearchActivityBinding;
import app.binding.SearchHeaderBinding;
import app.common.AppState;
import app.common.CategoryUtils;
import app.common.LoadingDialogs;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.adapter.LoadingFooter.State;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.entity.BrandDetailBean;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.HomeBean;
import com.norvotia.mmm.entity.SearchMenuBean;
import com.norvotia.mmm.entity.SearchResultBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.event.MessageEvent;
import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity state is kept in fields: the intent extras, the sort choice, the decoded filter id
 * strings and the paging counters are all read by requestSearchResults and its callers.
 */
public class SearchActivity2 extends BaseActivity<SearchActivityBinding> {
    private GridLayoutManager gridLayoutManager;
    private SimpleListAdapter<SearchMenuBean.DataBean.SortbylistBean> sortAdapter;
    private SearchResultAdapter goodsAdapter;
    private Dialog filterDialog;
    private FilterMenuAdapter categoryTreeAdapter;
    private FilterDialogBinding filterBinding;
    /**
     * Index into sortOptions of the chosen sort row; -1 means no sort, and then no order_by
     * parameter is sent.
     */
    private int selectedSortIndex = -1;
    /**
     * These start as empty strings rather than null, because requestSearchResults and
     * buildFilterMenu call isEmpty or equals on some of them directly.
     */
    private String goodsTypeId = "", sortField = "", extraParam = "", tagName = "", genderId = "", styleParam = "", categoryId = "", extraFilter = "", selectedTypeId = "";
    // 排序选项列表
    private List<SearchMenuBean.DataBean.SortbylistBean> sortOptions = new ArrayList<>();
    // 分类数据列表
    private List<SearchMenuBean.DataBean.CategorylistBean> categoryList = new LinkedList<>();
    // 展示用分类列表
    private List<SearchMenuBean.DataBean.CategorylistBean> filteredCategoryList = new LinkedList<>();
    /**
     * Load-more only requests while pageNo < totalPages. The value drops to 1 after an empty page,
     * so no further pages of that search are requested; a new search from page 1 sets it back.
     */
    private int totalPages = 30; // 分页总数
    // 结果列表
    private List<SearchResultBean.DataBean> goodsList = new ArrayList<>();
    // ID偏移基数
    private int genderIdOffset = 1000;
    private int brandIdOffset = 2000;
    private int colorIdOffset = 3000;
    private int ratingIdOffset = 4000;
    private int seriesIdOffset = 5000;
    /**
     * Type node ids have no upper bound in collectFilterIds: any selected id of 6000 or more is
     * decoded as a type.
     */
    private int typeIdOffset = 6000;

    // 页码从1开始
    private int pageNo = 1;
    /**
     * Wraps goodsAdapter so header and footer rows can be added; item clicks and span sizes ask it
     * whether a position is a header or footer.
     */
    private WrapperAdapter headerAdapter;
    /**
     * Comma-joined raw ids per filter kind, rebuilt by collectFilterIds and passed to
     * CommonUtils.putArrayParam. For example, selecting brands 7 and 9 gives brandIds "7,9".
     */
    private String categoryIds = "", genderIds = "", brandIds = "", colorIds = "", ratingIds = "", seriesIds = "", typeIds = "";
    private String fromSource = "";
    /**
     * typeCode is set from typeName in setupSearchList ("1", "2" or "3") and is sent as the type
     * parameter when not empty.
     */
    private String goodsTypeName = "", typeName = "", typeCode = "";
    private String keyword = "";


    /**
     * Opens the search with category_id and gender_id extras; readIntentExtras copies them into
     * categoryId and genderId.
     */
    public static void startWithCategory(Context context, String categoryId, String goodsTypeId, String genderId) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("gender_id", genderId);
        context.startActivity(intent);
    }

    /**
     * Opens the search with category_id and a type extra; the type text becomes the title and, in
     * setupSearchList, may select a header image and typeCode.
     */
    public static void startWithTypeAndFrom(Context context, String categoryId, String goodsTypeId, String fromType) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("type", fromType);
        context.startActivity(intent);
    }

    /**
     * Opens a keyword search. Because from is also set, readIntentExtras registers this activity
     * on the event bus.
     */
    public static void startWithKeyword(Context context, String keyword, String from) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Opens the search with only a type extra, so the title and typeCode come from that value.
     */
    public static void startWithTypeOnly(Context context, String fromType) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.putExtra("type", fromType);
        context.startActivity(intent);
    }

    /**
     * Opens a typed search that is also pre-filtered by gender_id.
     */
    public static void startWithTypeAndGender(Context context, String fromType, String genderId) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.putExtra("type", fromType);
        intent.putExtra("gender_id", genderId);
        context.startActivity(intent);
    }

    /**
     * 递归将分类树结构拉平为列表，保持parent_id
     */
    private void flattenCategories(int parentId, List<SearchMenuBean.DataBean.CategorylistBean> result, List<SearchMenuBean.DataBean.CategorylistBean> categories) {
        // Works depth-first, so a parent always comes just before its descendants. For example, [3
        // with child 8] under -100 yields nodes (3, parent -100) then (8, parent 3).
        for (SearchMenuBean.DataBean.CategorylistBean item : categories) {
            SearchMenuBean.DataBean.CategorylistBean node = new SearchMenuBean.DataBean.CategorylistBean(item.getId(), parentId, item.getName());
            // Preselects the node whose id equals the categoryId extra, so the dialog opens with
            // the launch category ticked.
            if (CommonUtils.isNotEmpty(categoryId)) {
                if (categoryId.equals(item.getId() + "")) node.setSelected(true);
            }
            result.add(node);
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                flattenCategories(item.getId(), result, item.getChildren());
            }
        }
    }

    /**
     * Flattens the type tree like flattenCategories, but adds typeIdOffset to every id, including
     * the parent id passed down to children. For example, type 4 with child 9 gives (6004, -106)
     * and (6013, 6004).
     */
    private void flattenTypeCategories(int parentId, List<SearchMenuBean.DataBean.CategorylistBean> result, List<SearchMenuBean.DataBean.CategorylistBean> categories) {
        for (SearchMenuBean.DataBean.CategorylistBean item : categories) {
            SearchMenuBean.DataBean.CategorylistBean node = new SearchMenuBean.DataBean.CategorylistBean(item.getId() + typeIdOffset, parentId, item.getName());
            // Unlike the stored node id, the comparison uses the raw id without the offset, so
            // selectedTypeId holds a raw type id.
            if (CommonUtils.isNotEmpty(selectedTypeId)) {
                if (selectedTypeId.equals(item.getId() + "")) node.setSelected(true);
            }
            result.add(node);
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                flattenTypeCategories(item.getId() + typeIdOffset, result, item.getChildren());
            }
        }
    }

    /**
     * 收集筛选条件选中的ID（分类、性别、品牌、颜色、评分、系列、类型）
     * 使用 ID 偏移来区分不同类别：
     * - (0, 1000)：普通分类
     * - (id + 1000)：性别
     * - (id + 2000)：品牌
     * - (id + 3000)：颜色
     * - (id + 4000)：评分
     * - (id + 5000)：系列
     * - (id + 6000)：类型
     */
    private void collectFilterIds() {
        // The adapter exists only after showFilterDialog has run. Until then, the id strings keep
        // their previous values, which lets refreshResults seed them from the intent.
        if (categoryTreeAdapter == null) return;
        // 重置筛选条件
        categoryIds = "";
        genderIds = "";
        brandIds = "";
        ratingIds = "";
        colorIds = "";
        seriesIds = "";
        typeIds = "";

        // Gets the ticked nodes from the dialog adapter. Header rows have negative ids, so the
        // check below skips them.
        List<SearchMenuBean.DataBean.CategorylistBean> selectedNodes = categoryTreeAdapter.getSelectedNodes();
        for (SearchMenuBean.DataBean.CategorylistBean node : selectedNodes) {
            if (node.getId() <= 0) continue;

            // 根据 ID 范围判断类别
            if (node.getId() > 0 && node.getId() < genderIdOffset) {
                // 普通分类：1-999
                categoryIds = categoryIds + "," + node.getId();
                // When a child category is selected, its parent's id is removed from the list so
                // only the narrower category is sent. The \b keeps ",5" from matching ",52". For
                // example, ",5" plus child 12 of 5 becomes ",5,12", and the replace leaves ",12".
                // This only removes a parent that was appended earlier.
                if (node.getParent_id() != -1) {
                    categoryIds = categoryIds.replaceAll("," + node.getParent_id() + "\\b", "");
                }
            } else if (node.getId() < brandIdOffset) {
                // 性别：1000-1999
                int realId = node.getId() - genderIdOffset;
                genderIds = genderIds + "," + realId;
            } else if (node.getId() < colorIdOffset) {
                // 品牌：2000-2999
                int realId = node.getId() - brandIdOffset;
                brandIds = brandIds + "," + realId;
            } else if (node.getId() < ratingIdOffset) {
                // 颜色：3000-3999
                int realId = node.getId() - colorIdOffset;
                colorIds = colorIds + "," + realId;
            } else if (node.getId() < seriesIdOffset) {
                // 评分：4000-4999
                int realId = node.getId() - ratingIdOffset;
                ratingIds = ratingIds + "," + realId;
            } else if (node.getId() < typeIdOffset) {
                // 系列：5000-5999
                int realId = node.getId() - seriesIdOffset;
                seriesIds = seriesIds + "," + realId;
            } else {
                // 类型：6000 及以上
                int realId = node.getId() - typeIdOffset;
                typeIds = typeIds + "," + realId;
            }
        }

        // 移除前导逗号
        categoryIds = categoryIds.replaceFirst(",", "");
        genderIds = genderIds.replaceFirst(",", "");
        brandIds = brandIds.replaceFirst(",", "");
        colorIds = colorIds.replaceFirst(",", "");
        ratingIds = ratingIds.replaceFirst(",", "");
        seriesIds = seriesIds.replaceFirst(",", "");
        typeIds = typeIds.replaceFirst(",", "");
    }

    /**
     * Builds one flat list of header rows (negative ids, parent -1) each followed by its options
     * with offset ids, then sorts and filters it for the dialog. It can run on a worker thread, so
     * the UI work is posted with runOnUiThread.
     */
    private void buildFilterMenu(SearchMenuBean searchMenuBean) {
        List<SearchMenuBean.DataBean.CategorylistBean> rootList = new ArrayList<>();
        SearchMenuBean.DataBean data = searchMenuBean.getData();
        if (data == null) return;
        if (data.getCategorylist() != null && data.getCategorylist().size() > 0) {
            // 分类
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-100, -1, getString(R.string.common_categories)));
            flattenCategories(-100, rootList, data.getCategorylist());
        }
        // 类型
        if (isHomeMode() && data.getType() != null && data.getType().size() > 0) {
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-106, -1, getString(R.string.search_type)));
            flattenTypeCategories(-106, rootList, data.getType());
        }
        if (data.getGenderlist() != null && data.getGenderlist().size() > 0) {
            // 性别
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-101, -1, getString(R.string.search_department)));
            for (SearchMenuBean.DataBean.GenderlistBean gender : data.getGenderlist()) {
                SearchMenuBean.DataBean.CategorylistBean categoryItem = new SearchMenuBean.DataBean.CategorylistBean(gender.getId() + genderIdOffset, -101, gender.getName());
                // Gender is matched by name rather than id: genderId "1" ticks the row whose name
                // equals the men string, and "2" ticks the women row, ignoring case.
                if (genderId.equals("1") && categoryItem.getName().equalsIgnoreCase(getString(R.string.common_men))) {
                    categoryItem.setSelected(true);
                } else if (genderId.equals("2") && categoryItem.getName().equalsIgnoreCase(getString(R.string.common_women))) {
                    categoryItem.setSelected(true);
                }
                rootList.add(categoryItem);
            }
        }
        if (data.getBrand_list() != null && data.getBrand_list().size() > 0) {
            // 品牌
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-102, -1, getString(R.string.search_brands)));
            for (HomeBean.DataBean.BrandslistBean item : data.getBrand_list()) {
                rootList.add(new SearchMenuBean.DataBean.CategorylistBean(item.getId() + brandIdOffset, -102, item.getName()));
            }
        }
        if (data.getSeries_list() != null && data.getSeries_list().size() > 0) {
            // 系列
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-105, -1, getString(R.string.search_collections)));
            for (BrandSeriesBean.DataBean item : data.getSeries_list()) {
                rootList.add(new SearchMenuBean.DataBean.CategorylistBean(item.getId().intValue() + seriesIdOffset, -105, item.getName()));
            }
        }
        if (data.getColorlist() != null && data.getColorlist().size() > 0) {
            // 颜色
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-103, -1, getString(R.string.common_color)));
            for (SearchMenuBean.DataBean.ColorlistBean item : data.getColorlist()) {
                rootList.add(new SearchMenuBean.DataBean.CategorylistBean(item.getId() + colorIdOffset, -103, item.getName()));
            }
        }
        // Rating rows exist only for stars with a nonzero count. The id is star_rating + 4000, and
        // the label is the count in brackets, for example "(12)" for star 5 gives node 4005.
        if (data.getRating_count() != null) {
            // 评分
            rootList.add(new SearchMenuBean.DataBean.CategorylistBean(-104, -1, getString(R.string.search_ratings)));
            for (SearchMenuBean.DataBean.RatingCountBean item : data.getRating_count()) {
                if (item.getCount() > 0) {
                    SearchMenuBean.DataBean.CategorylistBean rating = new SearchMenuBean.DataBean.CategorylistBean(item.getStar_rating().intValue() + ratingIdOffset, -104, "(" + item.getCount() + ")");
                    rating.setStar(true);
                    rootList.add(rating);
                }
            }
        }
        // 清空子节点并设置展开图标
        for (SearchMenuBean.DataBean.CategorylistBean item : rootList) {
            // Children are cleared and expand icons set on every row, both headers and options,
            // before CategoryUtils orders the list.
            if (item.getChildren() != null) {
                item.getChildren().clear();
            }
            item.setIconExpand(R.mipmap.search_sub);
            item.setIconNoExpand(R.mipmap.search_add);
        }

        // categoryList is the full ordered list, and filteredCategoryList is the visible subset;
        // both are handed to FilterMenuAdapter in showFilterDialog.
        categoryList = CategoryUtils.getSortedNodes(rootList, 0);
        filteredCategoryList = CategoryUtils.filterVisibleNodes(categoryList);
        // The sort list and the dialog are views, so they are filled on the UI thread after the
        // lists are ready.
        runOnUiThread(() -> onMenuDataReady(data));
    }

    /**
     * Each present extra overwrites its field. Title setting follows the order goods_type_name,
     * then type, then keyword, so the last present one wins the title.
     */
    private void readIntentExtras(Intent intent) {
        if (intent.hasExtra("goods_type_id")) goodsTypeId = intent.getStringExtra("goods_type_id");
        if (intent.hasExtra("goods_type_name")) {
            goodsTypeName = intent.getStringExtra("goods_type_name");
            binding.titleBar.setTitleName(goodsTypeName);
        }
        if (intent.hasExtra("gender_id")) genderId = intent.getStringExtra("gender_id");
        if (intent.hasExtra("category_id")) categoryId = intent.getStringExtra("category_id");
        if (intent.hasExtra("type")) {
            typeName = intent.getStringExtra("type");
            binding.titleBar.setTitleName(typeName);
        }
        if (intent.hasExtra("from")) {
            fromSource = intent.getStringExtra("from");
            // A from extra is the only case that registers the event bus, which onEventMainThread
            // relies on.
            registerEventBus();
        }
        if (intent.hasExtra("keyword")) {
            keyword = intent.getStringExtra("keyword");
            String titleStr = keyword;
            // Long keywords are cut for the title. For example, "running shoes men" (17 chars)
            // shows as "running sh...".
            if (keyword != null && keyword.length() > 10) {
                titleStr = keyword.substring(0, 10) + "...";
            }
            binding.titleBar.setTitleName(titleStr);
        }
    }

    private void setupSearchList() {
        // Each sort row shows its name and a selection mark that is on only for selectedSortIndex.
        // Tapping toggles the choice and restarts the search from page 1.
        sortAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.SortbylistBean>(this, R.layout.activity_search_lv_item, sortOptions) {
            @Override
            protected void convert(ViewHolder holder, SearchMenuBean.DataBean.SortbylistBean item, int position) {
                holder.setText(R.id.tv_content, item.getName());
                if (position == selectedSortIndex) {
                    holder.setSelected(R.id.img_select, true);
                } else {
                    holder.setSelected(R.id.img_select, false);
                }
                holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row again clears the sort, so the next request has
                        // no order_by.
                        if (selectedSortIndex == position) {
                            selectedSortIndex = -1; // 取消选择
                        } else {
                            selectedSortIndex = position;
                        }
                        sortAdapter.notifyDataSetChanged();
                        resetTabStyles();
                        // 刷新列表
                        pageNo = 1;
                        searchFromFirstPage();
                    }
                });
            }
        };
        binding.sortListView.setAdapter(sortAdapter);

        goodsAdapter = new SearchResultAdapter(activityContext, goodsList);
        goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                resetTabStyles();
                // The position counts the type header, when there is one.
                if (headerAdapter.isHeader(0)) position--;
                // Guards against clicks on the footer or out-of-range positions after the header
                // shift.
                if (position < 0 || position > goodsList.size() - 1) return;
                Intent intent = new Intent(activityContext, GoodsDetailActivity.class);
                intent.putExtra("id", goodsList.get(position).getId());
                intent.putExtra("from_type", "home");
                activityContext.startActivity(intent);
            }
        });
        // The recycler is given the wrapper, not goodsAdapter, so positions seen by listeners
        // include any header.
        headerAdapter = new WrapperAdapter(goodsAdapter);
        gridLayoutManager = new GridLayoutManager(activityContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows span both grid columns, while product cards take one
                // column each.
                boolean isHeaderOrFooter = headerAdapter.isHeader(position) || headerAdapter.isFooter(position);
                return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        binding.resultRecycler.setAdapter(headerAdapter);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        binding.resultRecycler.setHasFixedSize(true);
        binding.resultRecycler.setLayoutManager(gridLayoutManager);
        binding.resultRecycler.addOnScrollListener(loadMoreListener);
        // 设置 Header 视图
        if (!typeName.isEmpty()) {
            SearchHeaderBinding headerBinding = SearchHeaderBinding.inflate(getLayoutInflater());
            int typeImageId = R.mipmap.ic_launcher;
            // Only three type names, compared with localized strings, set an image and a typeCode;
            // any other name keeps the launcher image and an empty typeCode.
            if (typeName.equals(getString(R.string.search_type_new))) {
                typeImageId = R.mipmap.search_new;
                typeCode = "1";
            } else if (typeName.equals(getString(R.string.common_hot))) {
                typeImageId = R.mipmap.search_hot;
                typeCode = "2";
            } else if (typeName.equals(getString(R.string.search_type_special))) {
                typeImageId = R.mipmap.search_special;
                typeCode = "3";
            }
            headerBinding.headerImage.setImageResource(typeImageId);
            // The header view is passed to EmptyViewHelper.attach with the results recycler.
            EmptyViewHelper.attach(binding.resultRecycler, headerBinding.getRoot());
        }
        // Item animations are turned off, since the whole list is refreshed with
        // notifyDataSetChanged.
        binding.resultRecycler.setItemAnimator(null);
    }

    /**
     * Fires on scroll to the end. A footer already in Loading blocks a second request for the same
     * page.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (activityContext == null || isFinishing()) return;
            State state = LoadingFooterHelper.getState(binding.resultRecycler);
            if (state == State.Loading) {
                Log.d("@Jordan", "the state is Loading, just wait..");
                return;
            }
            // pageNo is only incremented after a non-empty page arrives, so it is the next page to
            // fetch. totalPages of 1 after an empty page makes this show TheEnd.
            if (pageNo < totalPages) {
                LoadingFooterHelper.setState((Activity) activityContext, binding.resultRecycler, State.Loading, null);
                requestSearchResults(keyword, goodsTypeId, categoryId, styleParam, genderId, extraParam, sortField);
            } else {
                LoadingFooterHelper.setState((Activity) activityContext, binding.resultRecycler, State.TheEnd, null);
            }
        }
    };

    /**
     * Merges the brand list off the UI thread; buildFilterMenu then posts its UI work back.
     */
    private void loadBrandsInBackground(SearchMenuBean menu, List<HomeBean.DataBean.BrandslistBean> brandsList) {
        new Thread(() -> applyBrandList(brandsList, menu)).start();
    }

    /**
     * Same as loadBrandsInBackground, but for a brand's series.
     */
    private void loadSeriesInBackground(SearchMenuBean menu, BrandDetailBean data) {
        new Thread(() -> applySeriesList(data, menu)).start();
    }

    private void showFilterDialog() {
        // A new Dialog, binding and adapter are made on each call, and the fields are replaced.
        // The dialog is full height and wrap width, pinned to the right, with slide animations.
        filterDialog = new Dialog(this, R.style.CustomDialog);
        filterBinding = FilterDialogBinding.inflate(getLayoutInflater());
        filterDialog.setContentView(filterBinding.getRoot());
        Window window = filterDialog.getWindow();
        // Without a window the dialog is not laid out and no buttons or adapter are wired, so
        // categoryTreeAdapter stays as before.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.rightIn_rightOut);
        filterDialog.setCancelable(true);
        filterBinding.cancelButton.setOnClickListener(v -> onDialogCancel(v));
        filterBinding.confirmButton.setOnClickListener(v -> onDialogApply(v));
        filterBinding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only unticks nodes in the dialog. No search runs until the confirm button
                // is tapped.
                for (SearchMenuBean.DataBean.CategorylistBean item : categoryList) {
                    item.setSelected(false);
                }
                categoryTreeAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filterBinding.categoryRecycler.setLayoutManager(layoutManager);
        // The adapter is given the full and visible lists built in buildFilterMenu, and two view
        // delegates.
        categoryTreeAdapter = new FilterMenuAdapter(this, filterBinding.categoryRecycler, categoryList, filteredCategoryList, 0);
        categoryTreeAdapter.setOnTreeNodeClickListener(new TreeNodeAdapter.OnTreeNodeClickListener() {
            @Override
            public void onNodeClick(SearchMenuBean.DataBean.CategorylistBean node, int position) {

            }
        });
        categoryTreeAdapter.addItemViewDelegate(new CategoryExpandDelegate(categoryTreeAdapter));
        categoryTreeAdapter.addItemViewDelegate(new FilterItemDelegate(categoryTreeAdapter));
        filterBinding.categoryRecycler.setAdapter(categoryTreeAdapter);
    }

    // 初始化搜索菜单，如果没有数据就请求下
    private void withSearchMenu(MenuCallback callback) {
        // Reuses the menu cached in MainActivity when it has data; otherwise it fetches it and
        // calls back only on success.
        if (MainActivity.searchMenu == null || MainActivity.searchMenu.getData() == null) {
            fetchSearchMenu(callback);
        } else {
            SearchMenuBean res = MainActivity.searchMenu;
            SearchMenuBean.DataBean data = res.getData();
            // Clears the shared cached menu's brand and series lists in place, so
            // loadBrandsThenFilter refills them for this screen's mode.
            if (data.getSeries_list() != null) data.getSeries_list().clear();
            if (data.getBrand_list() != null) data.getBrand_list().clear();
            if (callback != null) callback.onMenuLoaded(res);
        }
    }

    private void onMenuDataReady(SearchMenuBean.DataBean data) {
        // Replaces the sort options with the menu's list. The adapter holds the same list object,
        // so a notify is enough.
        sortOptions.clear();
        sortOptions.addAll(data.getSortbylist());
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
        // Creating the dialog here means it exists only after the menu and brands or series are
        // loaded; until then, onFilterTabClicked does nothing.
        showFilterDialog();
    }

    /**
     * Runs on a worker thread. It copies the brands into the menu's own brand list and rebuilds
     * the filter menu.
     */
    private void applyBrandList(List<HomeBean.DataBean.BrandslistBean> brandsList, SearchMenuBean menu) {
        if (activityContext == null) return;
        if (brandsList == null) return;
        if (menu == null || menu.getData() == null) return;
        menu.getData().getBrand_list().clear();
        menu.getData().getBrand_list().addAll(brandsList);
        buildFilterMenu(menu);
    }

    /**
     * Opens the dialog if it has been built, and bolds the filter tab while the sort tab goes back
     * to normal weight.
     */
    private void onFilterTabClicked(View view) {
        if (filterDialog != null) {
            filterDialog.show();
        }
        binding.filterTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Shows the sort panel with its divider and both masks; tapping either mask hides them again.
     */
    private void onSortTabClicked(View view) {
        binding.sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.filterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        binding.sortPanel.setVisibility(View.VISIBLE);
        binding.sortDivider.setVisibility(View.VISIBLE);
        binding.topMask.setVisibility(View.VISIBLE);
        binding.bottomMask.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the sort panel and masks when the top mask is tapped.
     */
    private void hideTabIndicators(View view) {
        binding.topMask.setVisibility(View.GONE);
        binding.sortPanel.setVisibility(View.INVISIBLE);
        binding.sortDivider.setVisibility(View.INVISIBLE);
        binding.bottomMask.setVisibility(View.GONE);
    }

    /**
     * Same hiding as hideTabIndicators, used for the bottom mask.
     */
    private void hideTabIndicatorsAgain(View view) {
        binding.topMask.setVisibility(View.GONE);
        binding.sortPanel.setVisibility(View.INVISIBLE);
        binding.sortDivider.setVisibility(View.INVISIBLE);
        binding.bottomMask.setVisibility(View.GONE);
    }

    /**
     * Receives the search menu once it is available, either from the cache or from the network.
     */
    interface MenuCallback {
        void onMenuLoaded(SearchMenuBean data);
    }

    /**
     * Runs on a worker thread; it stops if the activity is going away or the response has no
     * series.
     */
    private void applySeriesList(BrandDetailBean data, SearchMenuBean menu) {
        if (activityContext == null || isFinishing()) return;
        if (data == null) return;
        if (data.getSeries() == null) return;
        // The old list is emptied before the menu points at the response's series list.
        menu.getData().getSeries_list().clear();
        menu.getData().setSeries_list(data.getSeries());
        // 刷新分类列表
        buildFilterMenu(menu);
    }

    /**
     * Closes the dialog and keeps the ticked nodes, which are read at the next apply or search.
     */
    private void onDialogCancel(View view) {
        filterDialog.dismiss();
    }

    /**
     * The ids are decoded before the search starts, so the request sees the new filter strings.
     */
    private void onDialogApply(View view) {
        collectFilterIds();
        filterDialog.dismiss();
        pageNo = 1;
        searchFromFirstPage();
    }

    /**
     * Reads the launch extras before building the list, because setupSearchList uses typeName to
     * choose the header and typeCode.
     */
    @Override
    protected void initViews() {
        readIntentExtras(getIntent());
        setupSearchList();
    }

    /**
     * Starts the menu and brand loading and the first result request at the same time; the first
     * search does not wait for the filter menu.
     */
    @Override
    protected void initData() {
        binding.filterTab.setOnClickListener(this::onFilterTabClicked);
        binding.sortTab.setOnClickListener(this::onSortTabClicked);
        binding.topMask.setOnClickListener(this::hideTabIndicators);
        binding.bottomMask.setOnClickListener(this::hideTabIndicatorsAgain);
        withSearchMenu(this::loadBrandsThenFilter);
        // 初始化结果数据
        refreshResults(true);
    }

    /**
     * Calls back only from onSuccess, so a failed fetch leaves no menu and no dialog.
     */
    private void fetchSearchMenu(MenuCallback callback) {
        ApiClient.getInstance().getSearchMenu(activityContext, new ApiCallback<SearchMenuBean>() {
            @Override
            public void onSuccess(SearchMenuBean data) {
                if (callback != null)
                    callback.onMenuLoaded(data);
            }
        });
    }

    /**
     * In brand mode, the filter shows the series of the current brand. Otherwise, it shows the
     * brand list, taken from MainActivity's cache or loaded from the home data.
     */
    private void loadBrandsThenFilter(SearchMenuBean menuRes) {
        // 按当前品牌读取系列，否则读取品牌列表
        if (isBrandMode()) {
            // The brand id comes from AppState.webInfo; it is empty when that is null.
            String searchBrandId = AppState.webInfo == null ? "" : AppState.webInfo.getBrand_id();
            ApiClient.getInstance().getBrandInfo(activityContext, searchBrandId, new SearchCallback<BrandDetailBean>() {
                @Override
                protected void onSuccess(BrandDetailBean data) {
                    loadSeriesInBackground(menuRes, data);
                }
            });
        } else if (MainActivity.brandsList != null && MainActivity.brandsList.size() > 0) {
            loadBrandsInBackground(menuRes, MainActivity.brandsList);
        } else {
            ApiClient.getInstance().getHomeDefault(activityContext, "200", new ApiCallback<HomeBean>() {
                @Override
                public void onSuccess(HomeBean data) {
                    if (data != null && data.getData() != null && data.getData().getBrandslist() != null) {
                        // Refills the shared brand cache before using it, so later screens take
                        // the cached branch.
                        MainActivity.brandsList.clear();
                        MainActivity.brandsList.addAll(data.getData().getBrandslist());
                        loadBrandsInBackground(menuRes, MainActivity.brandsList);
                    }
                }
            });
        }
    }

    /**
     * Closes the sort panel and masks and returns both tabs to normal weight. It does nothing once
     * the activity is finishing.
     */
    private void resetTabStyles() {
        if (activityContext == null || isFinishing()) return;
        binding.sortPanel.setVisibility(View.INVISIBLE);
        binding.sortDivider.setVisibility(View.INVISIBLE);
        // setPaintFlags replaces all paint flags, so only anti-aliasing stays on both tabs.
        binding.sortTab.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        binding.filterTab.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        binding.topMask.setVisibility(View.GONE);
        binding.filterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        binding.sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        binding.bottomMask.setVisibility(View.GONE);
    }

    /**
     * Callers set pageNo to 1 first. The sort value comes from the selected option's getFiled().
     * The page bound goes back to 30, as the new search starts.
     */
    private void searchFromFirstPage() {
        totalPages = 30;
        sortField = "";
        // Filters are decoded again here, so a sort change also picks up the dialog's current
        // ticks.
        collectFilterIds();
        if (selectedSortIndex != -1) {
            sortField = sortOptions.get(selectedSortIndex).getFiled() + "";
        }
        requestSearchResults(keyword, goodsTypeId, categoryId, styleParam, genderId, extraParam, sortField);
    }

    /**
     * Builds the query from the decoded filter id fields, the keyword and goods type, the sort and
     * typeCode, and pageNo. The callback appends or replaces goodsList and moves pageNo forward.
     */
    private void requestSearchResults(final String keyword, final String goodsTypeId, final String categoryId, final String styleParam, final String genderId, final String extraParam, String sortField) {
        if (pageNo == 1) {
            LoadingDialogs.showDefaultLoading();
        }
        // IdentityHashMap compares keys by reference, so it can hold entries under equal key text
        // when the key strings are distinct objects.
        Map<String, String> queryParams = new IdentityHashMap<>();
        CommonUtils.putArrayParam(queryParams, categoryIds, "category_id");
        CommonUtils.putArrayParam(queryParams, colorIds, "color_id");
        CommonUtils.putArrayParam(queryParams, genderIds, "gender_id");
        CommonUtils.putArrayParam(queryParams, brandIds, "brand_id");
        CommonUtils.putArrayParam(queryParams, ratingIds, "star_rating");
        CommonUtils.putArrayParam(queryParams, seriesIds, "series_id");
        CommonUtils.putArrayParam(queryParams, typeIds, "type_id");
        if (!keyword.isEmpty()) queryParams.put("keyword", keyword);
        if (!goodsTypeId.isEmpty()) queryParams.put("attr_id", goodsTypeId);
        // mark is always sent with the same fixed value.
        queryParams.put("mark", "shoe_heel_type");
        if (!sortField.isEmpty()) queryParams.put("order_by", sortField);
        if (!typeCode.isEmpty()) queryParams.put("type", typeCode);

        queryParams.put("page", pageNo + "");
        // Pages hold 8 items; the server page is pageNo.
        queryParams.put("page_size", "8");
        ApiClient.getInstance().searchProducts(activityContext, queryParams, new SearchCallback<SearchResultBean>() {
            @Override
            public void onFinish() {
                // Clears the footer and the loading dialog. On page 1, this also switches to the
                // empty layout, which onSuccess reverses on a non-empty first page.
                LoadingFooterHelper.setState(binding.resultRecycler, State.Normal);
                LoadingDialogs.dismissLoading();
                if (pageNo == 1) {
                    binding.resultRecycler.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(SearchResultBean resultData) {
                if (resultData == null || resultData.getData() == null || resultData.getData().size() == 0) {
                    // An empty or missing result stops load-more for this search, because
                    // totalPages 1 is not greater than pageNo.
                    totalPages = 1;
                    LoadingDialogs.dismissLoading();
                    // Check if this is first page
                    if (pageNo == 1) {
                        binding.resultRecycler.setVisibility(View.GONE);
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        LoadingFooterHelper.setState((Activity) activityContext, binding.resultRecycler, State.TheEnd, null);
                    }
                    return;
                }
                // A first page replaces the list; later pages append. pageNo then points at the
                // next page, for example 1 becomes 2 after the first page.
                if (pageNo == 1) {
                    goodsList.clear();
                }
                pageNo++;
                goodsList.addAll(resultData.getData());
                LoadingFooterHelper.setState(binding.resultRecycler, State.Normal);
                goodsAdapter.notifyDataSetChanged();
                resetTabStyles();
                // 只有第2页才触发滚动
                if (pageNo == 2) {
                    if (goodsList == null || goodsList.size() == 0) {
                        binding.resultRecycler.setVisibility(View.GONE);
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // pageNo is 2 only right after a first page has loaded, so a new search
                    // scrolls back to the top and shows the list.
                    binding.resultRecycler.smoothScrollToPosition(0);
                    binding.resultRecycler.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the sort and filter ids like searchFromFirstPage. With fromInit, it overwrites
     * genderIds and categoryIds with the launch extras; for example, genderId "1" and categoryId
     * "" give genderIds "1" and categoryIds "".
     */
    private void refreshResults(boolean fromInit) {
        sortField = "";
        collectFilterIds();
        if (selectedSortIndex != -1) {
            sortField = sortOptions.get(selectedSortIndex).getFiled() + "";
        }
        if (fromInit) {
            genderIds = "" + genderId;
            categoryIds = "" + categoryId;
        }
        requestSearchResults(keyword, goodsTypeId, categoryId, styleParam, genderId, extraParam, sortField);
    }

    /**
     * Opens the search with only a category_id extra.
     */
    public static void startWithCategoryOnly(Context context, String categoryId, String goodsTypeId) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.putExtra("category_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * Inflates the view binding that every binding.* reference in this activity uses.
     */
    @Override
    protected SearchActivityBinding inflateBinding() {
        return SearchActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs on the main thread for MessageEvent posts while registered, which happens only when a
     * from extra was given. The body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent message) {
    }
}
