/*
 * Runs a product search screen with a keyword box, four dropdown filter lists (category, color, a
 * gender list shown under the "Materia" row, and sort), a side dialog for walking nested
 * categories, and a two-column result grid that loads more pages as it scrolls. The filter menus
 * come from MainActivity.searchMenu when it already holds data, otherwise from requestSearchMenu,
 * and intent extras preselect entries in them. Each selection change sets pageNumber to 1 and
 * calls applySearchFilters, which turns the selected positions into id strings and hands them to
 * loadSearchResults. If the first category has children, the Categories row opens the dialog;
 * otherwise it opens the dropdown list, where a category with children shows its subcategories in
 * gvRight.
 */
package com.norvotia.mmm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.adapter.LoadingFooterHelper;
import com.norvotia.mmm.adapter.LoadingFooter;
import com.norvotia.mmm.entity.SearchMenuBean;
import com.norvotia.mmm.entity.SearchResultBean;
import com.norvotia.mmm.widget.GridView4ScrollView;

import recycler.CategoryItemDelegate;
import recycler.CategoryTitleDelegate;
import app.adapter.LoadMoreListener;
import app.adapter.WrapperAdapter;

import databinding.DialogCategoryFilterBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import event.ParameterEvent;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.SearchCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.baseadapter.CommentAdapter;
import app.baseadapter.ItemClickHelper;

import app.viewholder.CommentViewHolder;

import app.view.ViewInjector;

import app.common.ActivityStack;
import com.blankj.utilcode.util.ActivityUtils;
import config.AppConfig;
import app.common.ImageLoader;
import app.common.LoadingDialogs;
import app.common.CommonUtils;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_Categonries)
    RelativeLayout rlCategonries;
    @BindView(R.id.tv_Categonries)
    TextView tvCategonries;
    @BindView(R.id.img_Categonries)
    ImageView imgCategonries;
    @BindView(R.id.lv_Categonries)
    ListView lvCategonries;
    @BindView(R.id.tv_Color)
    TextView tvColor;
    @BindView(R.id.img_color)
    ImageView imgColor;
    @BindView(R.id.lv_color)
    ListView lvColor;
    @BindView(R.id.tv_Materia)
    TextView tvMateria;
    @BindView(R.id.img_Materia)
    ImageView imgMateria;
    @BindView(R.id.lv_Materia)
    ListView lvMateria;
    @BindView(R.id.tv_Sort_by)
    TextView tvSortBy;
    @BindView(R.id.img_Sort_by)
    ImageView imgSortBy;
    @BindView(R.id.lv_Sort_by)
    ListView lvSortBy;
    @BindView(R.id.gv_right)
    GridView4ScrollView gvRight;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;



    /**
     * Holds AppConfig.soundMode as it was before initViews replaced it; onDestroy writes it back,
     * so the global value is changed only while this screen exists.
     */
    private int savedSoundMode;
    private GridLayoutManager layoutManager;
    /**
     * Wraps resultAdapter to add header and footer rows; it is the adapter set on rvSearch, it is
     * the one notified when results change, and the span lookup asks it which positions are header
     * or footer.
     */
    private WrapperAdapter headerAdapter;

    /**
     * Each dropdown adapter is built over the list field of the same type below and keeps that
     * list object, so the lists are refilled in place with clear and addAll and never reassigned.
     */
    private SimpleListAdapter<SearchMenuBean.DataBean.CategorylistBean> categoryAdapter;
    private SimpleListAdapter<SearchMenuBean.DataBean.ColorlistBean> colorAdapter;
    private SimpleListAdapter<SearchMenuBean.DataBean.GenderlistBean> genderAdapter;
    @BindView(R.id.view_rv_bg)
    View viewRvBg;
    private SimpleListAdapter<SearchMenuBean.DataBean.SortbylistBean> sortByAdapter;
    private SimpleListAdapter<SearchMenuBean.DataBean.CategorylistBean> subCategoryAdapter;


    /**
     * Filled from SearchMenuBean by initData or requestSearchMenu; subCategoryList is instead
     * refilled while categoryAdapter draws the highlighted category.
     */
    private List<SearchMenuBean.DataBean.CategorylistBean> categoryList = new ArrayList<>();
    private List<SearchMenuBean.DataBean.ColorlistBean> colorList = new ArrayList<>();
    private List<SearchMenuBean.DataBean.GenderlistBean> genderList = new ArrayList<>();
    private List<SearchMenuBean.DataBean.SortbylistBean> sortByList = new ArrayList<>();
    private List<SearchMenuBean.DataBean.CategorylistBean> subCategoryList = new ArrayList<>();


    /**
     * Shared with resultAdapter: page 1 replaces its contents when the answer arrives, and each
     * later page is appended.
     */
    private List<SearchResultBean.DataBean> resultList = new ArrayList<>();

    private CommentAdapter<SearchResultBean.DataBean> resultAdapter;


    /**
     * Selected row in each list, with -1 for none. A second tap on the same row sets it back to
     * -1. categoryPosition indexes categoryList when chosen from the dropdown or matched at
     * launch, and categoryItems when chosen in the dialog.
     */
    private int categoryPosition = -1;
    private int colorPosition = -1;
    private int genderPosition = -1;
    private int sortByPosition = -1;
    private int subCategoryPosition = -1;

    /**
     * Records which dropdown is open so that a second tap on the same header closes it instead of
     * opening it again.
     */
    private boolean categoryExpanded = false;
    private boolean colorExpanded = false;
    private boolean materiaExpanded = false;
    private boolean sortByExpanded = false;
    private boolean filterExpanded = false;


    private String keyword = "";
    /**
     * Used as the last page number rather than a count of items: scrolling asks for more while
     * pageNumber is below it, and an empty page sets pageNumber to it to stop paging. pageNumber
     * is 1-based and is sent as "page".
     */
    private int pageSize = 30;
    private int pageOffset = 0;
    private int pageNumber = 1;

    /**
     * Values sent to the search. applySearchFilters empties categoryId, colorId, genderId and
     * sortId and rebuilds them from the selected positions before every request, so only
     * goodsTypeId and brandId keep their launch values across requests, and goodsTypeId only until
     * a category is chosen.
     */
    private String goodsTypeId = "";
    private String categoryId = "";
    private String colorId = "";
    private String genderId = "";
    private String brandId = "";
    /**
     * Label put on the Categories header when the dialog is in use; the dialog's confirm button
     * sets the header back to the default string.
     */
    private String categoryName="";

    private String sortId = "";
    /**
     * Set to "1" by applySearchFilters when classifyType equals the hot-sale or recommend string,
     * and emptied before each request.
     */
    private String hotSaleFlag = "";
    private String recommendFlag = "";
    /**
     * Name from the "materia_id" extra, compared with gender names ignoring case; it stays null
     * when the extra is absent.
     */
    private String materiaId;

    /**
     * The "type" extra. It selects a category by exact name when no goodsTypeId is given and sets
     * the flag fields, and every filter tap sets it to null so it no longer applies.
     */
    private String classifyType = null;
    /**
     * The "from" extra; only the value "parameter" makes onEventMainThread close the activities
     * above this one.
     */
    private String fromSource = "";
    private Dialog filterDialog;
    private DialogCategoryFilterBinding dialogBinding;
    /**
     * Flat list shown in the dialog grid: a title item followed by one item per category of a
     * level, repeated for each level opened. Each category item carries its index path in getDeep,
     * for example "0-2-".
     */
    private List<SearchMenuBean.DataBean.CategorylistBean> categoryItems = new LinkedList<>();

    /**
     * Inflates the layout and binds the ButterKnife fields to it here, so every view field is set
     * before initViews runs; the returned lambda supplies that root as the binding's getRoot.
     */
    @Override
    protected ViewBinding inflateBinding() {
        View root = View.inflate(this, R.layout.activity_search, null);
        ButterKnife.bind(this, root);
        return () -> root;
    }

    @Override
    protected void initData() {

        // Uses the menu MainActivity already loaded when it has data; otherwise requestSearchMenu
        // fetches it, and the preselection below happens in that callback instead.
        if (MainActivity.searchMenu == null || MainActivity.searchMenu.getData() == null) {
            requestSearchMenu();
        } else {

            SearchMenuBean bean = MainActivity.searchMenu;

            categoryList.clear();
            colorList.clear();
            genderList.clear();
            sortByList.clear();
            subCategoryList.clear();

            categoryList.addAll(bean.getData().getCategorylist());
            colorList.addAll(bean.getData().getColorlist());
            genderList.addAll(bean.getData().getGenderlist());
            sortByList.addAll(bean.getData().getSortbylist());

            // When the first category has children the categories are shown through the dialog, so
            // the dropdown adapter is not redrawn; the same test appears in resetSelections,
            // onViewClicked and requestSearchMenu.
            if (categoryList.size() > 0 && categoryList.get(0).getChildren() != null && categoryList.get(0).getChildren().size() > 0){

            }else {
                categoryAdapter.notifyDataSetChanged();
            }
            colorAdapter.notifyDataSetChanged();
            genderAdapter.notifyDataSetChanged();
            sortByAdapter.notifyDataSetChanged();
            // This and the adapters above exist only after initViews has run setupAdapters and
            // setupFilterDialog.
            dialogCategoryAdapter.notifyDataSetChanged();

            // Matches the launch ids against the menu: goodsTypeId is compared with each id turned
            // into a string, so "12" matches a category whose id is 12; without it, the type extra
            // must equal a category name exactly. The first match wins.
            if (!TextUtils.isEmpty(goodsTypeId)) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (goodsTypeId.equals("" + categoryList.get(i).getId())) {
                        categoryPosition = i;
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(classifyType)) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (classifyType.equals(categoryList.get(i).getName())) {
                        categoryPosition = i;
                        break;
                    }
                }
            }

            // Gender names match materiaId ignoring case. In addition, the exact value "ladies"
            // matches a name equal to "women" in any case; requestSearchMenu has only the first
            // rule.
            if (!TextUtils.isEmpty(materiaId)) {
                for (int i = 0; i < genderList.size(); i++) {
                    String materia = genderList.get(i).getName();
                    if (materiaId.equalsIgnoreCase(materia)) {
                        genderPosition = i;
                        break;
                    } else if (materiaId.equals("ladies") && materia.equalsIgnoreCase("women")) {
                        genderPosition = i;
                        break;
                    }
                }
            }

            // In dialog mode the header shows the launch category name in the highlight colour,
            // and the dialog list is rebuilt from a "Categories" title and the top-level
            // categories with no item selected.
            if (categoryList.size() > 0 && categoryList.get(0).getChildren() != null && categoryList.get(0).getChildren().size() > 0){

                if (!categoryName.isEmpty()){
                    tvCategonries.setText(categoryName);
                    tvCategonries.setTextColor(0xffffecb2);
                }

                if (categoryList != null && categoryList.size() > 0) {
                    categoryItems.clear();
                    categoryItems.add(new SearchMenuBean.DataBean.CategorylistBean("Categories", true));
                    appendCategoryItems(-1, categoryList);
                }
            }
        }

        // Runs on both branches. When the menu is still being requested, the positions are all -1
        // here, so this first search sends only launch values such as goodsTypeId and brandId plus
        // the search box text.
        applySearchFilters();


        // Runs once. When the menu is being requested, categoryList is still empty at this point,
        // so the row is hidden whenever AppConfig.categoryScope is non-empty.
        if (!TextUtils.isEmpty(AppConfig.categoryScope) && categoryList.size() == 0) {
            rlCategonries.setVisibility(View.GONE);
        } else {
            rlCategonries.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans categoryItems from the end down to index 1, skipping the leading title, and returns
     * the id of the last selected item, or -1 if none is. The dialog's click handler keeps at most
     * one selected item per level, so the last one is the deepest choice: for [title, A selected,
     * B, title "A", A1 selected] it returns A1's id.
     */
    private int getSelectedCategoryId() {
        for (int i = categoryItems.size() - 1; i > 0; i--) {
            SearchMenuBean.DataBean.CategorylistBean item = categoryItems.get(i);
            if (item.isSelected()) {
                return item.getId();
            }
        }
        return -1;
    }



    @Override
    protected void initViews() {
        // The dialog is built before the adapters because dialogCategoryAdapter is notified in
        // initData and requestSearchMenu.
        setupFilterDialog();
        // Every dropdown and the subcategory grid start hidden; onViewClicked opens them.
        gvRight.setVisibility(View.INVISIBLE);
        lvCategonries.setVisibility(View.INVISIBLE);
        lvSortBy.setVisibility(View.INVISIBLE);
        lvMateria.setVisibility(View.INVISIBLE);
        lvColor.setVisibility(View.INVISIBLE);
        // The value 2 stays in AppConfig.soundMode until onDestroy restores the saved one.
        savedSoundMode = AppConfig.soundMode;
        AppConfig.soundMode = 2;

        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // Stores the launch extras that the preselection in initData and requestSearchMenu reads;
        // etSearch is already bound by inflateBinding, so the keyword can be put into it here.
        readIntentExtras(getIntent());
        setupAdapters();
    }

    @Override
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                hideFilterLists();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only extras that are present overwrite the field defaults. registerEventBus runs as soon
     * as "from" is read, before the keyword extra is applied. The keyword is also copied into the
     * search box, which applySearchFilters reads.
     */
    private void readIntentExtras(Intent intent) {
        if (intent.hasExtra("goods_type_id")) {
            this.goodsTypeId = intent.getStringExtra("goods_type_id");
        }
        if (intent.hasExtra("category_id")) {
            this.categoryId = intent.getStringExtra("category_id");
        }
        if (intent.hasExtra("category_name")) {
            this.categoryName = intent.getStringExtra("category_name");
        }
        if (intent.hasExtra("color_id")) {
            this.colorId = intent.getStringExtra("color_id");
        }
        if (intent.hasExtra("materia_id")) {
            this.materiaId = intent.getStringExtra("materia_id");
        }
        if (intent.hasExtra("brand_id")) {
            this.brandId = intent.getStringExtra("brand_id");
        }
        if (intent.hasExtra("sort_id")) {
            this.sortId = intent.getStringExtra("sort_id");
        }
        if (intent.hasExtra("type")) {
            this.classifyType = intent.getStringExtra("type");
        }
        if(intent.hasExtra("from")) {
            this.fromSource = intent.getStringExtra("from");
            // Event bus registration happens only for screens opened with a "from" extra, so only
            // those receive ParameterEvent in onEventMainThread.
            registerEventBus();
        }
        if (intent.hasExtra("keyword")) {
            this.keyword = intent.getStringExtra("keyword");
            etSearch.setText(keyword);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAdapters() {
        categoryAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.CategorylistBean>(this, R.layout.activity_search_lv_item, categoryList) {
            @Override
            protected void convert(ViewHolder holder, SearchMenuBean.DataBean.CategorylistBean bean, final int position) {
                ViewInjector.inject(holder.getConvertView());
                holder.setText(R.id.tv_content, bean.getName());
                // Drawing the highlighted category also refills subCategoryList with its children
                // and redraws the grid, so the subcategory grid follows whichever category is
                // shown as selected.
                if (categoryPosition == position) {
                    holder.setTextColor(R.id.tv_content, 0xffffecb2);

                    if (bean.getChildren() != null && bean.getChildren().size() != 0){
                        subCategoryList.clear();
                        subCategoryList.addAll(bean.getChildren());
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // -1 as an ARGB int is opaque white, the colour for rows that are not
                    // selected.
                    holder.setTextColor(R.id.tv_content, -1);
                }


                holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The launch type stops applying once the user picks anything, so
                        // applySearchFilters sets neither flag from it again.
                        classifyType = null;
                        if (categoryPosition == position) {
                            categoryPosition = -1;
                        } else {
                            categoryPosition = position;
                        }
                        categoryAdapter.notifyDataSetChanged();

                        // Any category tap clears the subcategory choice, which also keeps
                        // onViewClicked from reopening the grid for the old pair.
                        subCategoryPosition = -1;

                        // A category with children only shows or hides its subcategory grid and
                        // leaves the search to a subcategory tap; a category without children
                        // closes the lists and searches at once with the new categoryPosition.
                        if (categoryList.get(position).getChildren() != null && categoryList.get(position).getChildren().size() != 0){
                            if (categoryPosition == -1){
                                gvRight.setVisibility(View.GONE);
                            }else {
                                // Clears the subcategory remembered on the newly chosen category,
                                // so no cell is highlighted when the grid appears.
                                categoryList.get(categoryPosition).setCurrentPosition(-1);
                                subCategoryAdapter.notifyDataSetChanged();
                                gvRight.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hideFilterLists();
                            pageNumber = 1;
                            applySearchFilters();
                        }
                    }
                });
            }
        };

        subCategoryAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.CategorylistBean>(this, R.layout.activity_search_lv_item, subCategoryList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchMenuBean.DataBean.CategorylistBean bean, final int position) {
                viewHolder.setText(R.id.tv_content, bean.getName());

                // When categoryPosition lies past the end of categoryList, as it can after a
                // choice made in the dialog, the cell shows only its name, with no colour change
                // and no click listener.
                if (categoryList.size() <= categoryPosition)
                    return;
                // A subcategory is highlighted only if it is the one remembered in the chosen
                // category's currentPosition.
                if (categoryPosition == -1 || categoryList.get(categoryPosition).getCurrentPosition() != position) {
                    viewHolder.setTextColor(R.id.tv_content, -1);
                } else {
                    viewHolder.setTextColor(R.id.tv_content, 0xffffecb2);
                }


                viewHolder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        classifyType = null;
                        subCategoryPosition = position;
                        // The choice is kept on the category bean, so it is still highlighted when
                        // the same category is opened again.
                        categoryList.get(categoryPosition).setCurrentPosition(position);

                        hideFilterLists();
                        subCategoryAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        applySearchFilters();

                        // Clears the remembered subcategory on every other category, so at most
                        // one category keeps a subcategory choice.
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryPosition != i) {
                                categoryList.get(i).setCurrentPosition(-1);
                            }
                        }
                    }
                });
            }
        };
        gvRight.setAdapter(subCategoryAdapter);

        // The colour, gender and sort adapters share one pattern: the highlighted row follows the
        // position field, and a tap toggles it, closes every list, redraws and searches from page
        // 1.
        colorAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.ColorlistBean>(this, R.layout.activity_search_lv_item, colorList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchMenuBean.DataBean.ColorlistBean t, final int position) {
                ViewInjector.inject(viewHolder.getConvertView());
                viewHolder.setText(R.id.tv_content, t.getName());
                if (colorPosition == position) {
                    viewHolder.setTextColor(R.id.tv_content, 0xffffecb2);
                } else {
                    viewHolder.setTextColor(R.id.tv_content, -1);
                }
                viewHolder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        classifyType = null;
                        if (colorPosition == position) {
                            colorPosition = -1;
                        } else {
                            colorPosition = position;
                        }
                        hideFilterLists();
                        colorAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        applySearchFilters();
                    }
                });
            }
        };

        // The gender list is shown in lvMateria under the "Materia" header, and its position
        // becomes genderId in applySearchFilters.
        genderAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.GenderlistBean>(this, R.layout.activity_search_lv_item, genderList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchMenuBean.DataBean.GenderlistBean t, final int position) {
                ViewInjector.inject(viewHolder.getConvertView());
                viewHolder.setText(R.id.tv_content, t.getName());
                if (genderPosition == position) {
                    viewHolder.setTextColor(R.id.tv_content, 0xffffecb2);
                } else {
                    viewHolder.setTextColor(R.id.tv_content, -1);
                }
                viewHolder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        classifyType = null;
                        if (genderPosition == position) {
                            genderPosition = -1;
                        } else {
                            genderPosition = position;
                        }
                        hideFilterLists();
                        genderAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        applySearchFilters();
                    }
                });
            }
        };

        // The chosen sort row is sent through its getFiled value as "order_by".
        sortByAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.SortbylistBean>(this, R.layout.activity_search_lv_item, sortByList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchMenuBean.DataBean.SortbylistBean t, final int position) {
                ViewInjector.inject(viewHolder.getConvertView());
                viewHolder.setText(R.id.tv_content, t.getName());
                if (sortByPosition == position) {
                    viewHolder.setTextColor(R.id.tv_content, 0xffffecb2);
                } else {
                    viewHolder.setTextColor(R.id.tv_content, -1);
                }
                viewHolder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        classifyType = null;
                        if (sortByPosition == position) {
                            sortByPosition = -1;
                        } else {
                            sortByPosition = position;
                        }

                        hideFilterLists();
                        sortByAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        applySearchFilters();
                    }
                });
            }
        };

        lvCategonries.setAdapter(categoryAdapter);
        lvColor.setAdapter(colorAdapter);
        lvMateria.setAdapter(genderAdapter);
        lvSortBy.setAdapter(sortByAdapter);

        resultAdapter = new CommentAdapter<SearchResultBean.DataBean>(this, R.layout.activity_search_rv_item, resultList) {
            @Override
            protected void convert(CommentViewHolder viewHolder, SearchResultBean.DataBean bean, int position) {
                ViewInjector.inject(viewHolder.getConvertView());
                // Fills a result cell: image, name, the currency symbol MainActivity holds, the
                // sale price as text and the original price formatted by CommonUtils.
                ImageLoader.loadImage(mContext, bean.getImage(), viewHolder.getView(R.id.img_goods));
                viewHolder.setText(R.id.tv_des, bean.getProduct_name());
                viewHolder.setText(R.id.tv_unit, MainActivity.currencySymbol);
                viewHolder.setText(R.id.tv_money, bean.getSales_price().toString());
                viewHolder.setText(R.id.tv_old, CommonUtils.formatPrice(bean.getOriginal_price()));
                TextView textView = viewHolder.getView(R.id.tv_old);
                // setPaintFlags replaces all the view's paint flags, so the old price is drawn
                // with strike-through and anti-aliasing and nothing else.
                textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        };

        resultAdapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Any tap on a result closes open filter lists first; positions outside resultList
                // are then ignored, and otherwise the goods detail screen opens with the item id
                // and a from_type of "home".
                hideFilterLists();
                if (position < 0 || position > resultList.size() - 1)
                    return;
                Intent intent = new Intent(activityContext, GoodsDetailActivity.class);
                intent.putExtra("id", resultList.get(position).getId());
                intent.putExtra("from_type", "home");
                activityContext.startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        headerAdapter = new WrapperAdapter(resultAdapter);
        // Two columns for results; the lookup below lets header and footer rows span both.
        layoutManager = new GridLayoutManager(activityContext, 2);

        // Header and footer rows take the full width of the grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return headerAdapter.isHeader(position) || headerAdapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        rvSearch.setAdapter(headerAdapter);

        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvSearch.setHasFixedSize(true);
        rvSearch.setLayoutManager(layoutManager);

        // loadMoreListener asks for the next page as the grid scrolls.
        rvSearch.addOnScrollListener(loadMoreListener);
        // With no item animator, results added or replaced by notifyDataSetChanged appear without
        // change animations.
        rvSearch.setItemAnimator(null);
    }

    /**
     * Clears the four dropdown selections before a new keyword search, so the keyword is searched
     * without them. subCategoryPosition and the dialog's selected items are left as they are, and
     * categoryAdapter is skipped in dialog mode as in initData.
     */
    private void resetSelections() {
        categoryPosition = -1;
        colorPosition = -1;
        genderPosition = -1;
        sortByPosition = -1;
        if (categoryList.size() > 0 && categoryList.get(0).getChildren() != null && categoryList.get(0).getChildren().size() > 0){

        }else {
            categoryAdapter.notifyDataSetChanged();
        }
        colorAdapter.notifyDataSetChanged();
        genderAdapter.notifyDataSetChanged();
        sortByAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter for categoryItems in the dialog grid; it is built in setupFilterDialog and notified
     * again whenever initData or requestSearchMenu rebuilds categoryItems.
     */
    private ItemClickHelper<SearchMenuBean.DataBean.CategorylistBean> dialogCategoryAdapter;

    /**
     * Builds the category dialog as a full-height panel sized to its content, placed on the right
     * edge with a slide animation, and wires its buttons and grid. If the dialog has no window,
     * the method returns before creating dialogCategoryAdapter.
     */
    private void setupFilterDialog() {
        filterDialog = new Dialog(this, R.style.CustomDialog);
        dialogBinding = DialogCategoryFilterBinding.inflate(getLayoutInflater());
        filterDialog.setContentView(dialogBinding.getRoot());
        Window window = filterDialog.getWindow();
        if (window == null)
            return;

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.rightIn_rightOut);
        filterDialog.setCancelable(true);

        // Close only dismisses; the selections made in the dialog stay in categoryItems and are
        // not searched.
        dialogBinding.btnClose.setOnClickListener(this::dismissFilterDialog);
        dialogBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvCategonries.setText(SearchActivity.this.getString(R.string.categonries));
                tvCategonries.setTextColor(Color.WHITE);
                // getSelectedCategoryId gives -1 when nothing is selected, so categoryId becomes
                // "-1" here; applySearchFilters then rebuilds categoryId from categoryPosition.
                categoryId = "" + getSelectedCategoryId();
                pageNumber = 1;
                applySearchFilters();
                filterDialog.dismiss();
            }
        });
        // Three category cells per row, with title items spanning the whole row.
        final GridLayoutManager dialogLayoutManager = new GridLayoutManager(this, 3);
        dialogBinding.rvCategory.setLayoutManager(dialogLayoutManager);
        dialogLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (categoryItems.get(position).isTitle()) {
                    return dialogLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        dialogCategoryAdapter = new ItemClickHelper<>(activityContext, categoryItems);

        dialogCategoryAdapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                SearchMenuBean.DataBean.CategorylistBean itemBean = categoryItems.get(position);
                // Tapping a title or the item already selected does nothing, so a level is rebuilt
                // only when the choice changes.
                if (itemBean.isSelected() || itemBean.isTitle())
                    return;

                // This index refers to categoryItems; applySearchFilters recognises that because
                // the item there is selected.
                categoryPosition = position;
                itemBean.setSelected(true);

                // Clears selection on the rest of the tapped item's level, stopping at the next
                // title, and counts those items so the deeper levels after them can be cut off.
                int addCount = 0;
                for (int i = position + 1; i < categoryItems.size(); i++) {
                    SearchMenuBean.DataBean.CategorylistBean bean = categoryItems.get(i);
                    if (bean.isTitle()) {
                        break;
                    }
                    categoryItems.get(i).setSelected(false);
                    addCount++;
                }

                int removeCount = 0;
                // Clears selection on the earlier items of the same level, stopping at its title
                // or before index 0, so one item per level stays selected.
                for (int i = position - 1; i > 0; i--) {
                    SearchMenuBean.DataBean.CategorylistBean bean = categoryItems.get(i);
                    if (bean.isTitle()) {
                        break;
                    }
                    categoryItems.get(i).setSelected(false);
                    removeCount++;
                }

                LinkedList<SearchMenuBean.DataBean.CategorylistBean> toDestroyCategories = new LinkedList<>();
                // Everything after the tapped level belongs to deeper levels opened from an
                // earlier choice. For [T, A, B, C, T "B", B1, B2] with A tapped at 1, addCount is
                // 2 and items from index 4 on are removed.
                for (int i = position + addCount + 1; i < categoryItems.size(); i++) {
                    toDestroyCategories.add(categoryItems.get(i));
                }
                categoryItems.removeAll(toDestroyCategories);

                // deep holds the index path of the item, e.g. "0-2-"; walk it to find the children
                String deep = itemBean.getDeep();
                List<SearchMenuBean.DataBean.CategorylistBean> items = null;

                if (deep.contains("-")) {
                    // split drops trailing empty strings, so a "0" is appended to keep the last
                    // segment. "1-" becomes "1-0" with 2 parts, giving categoryList[1]'s children;
                    // "0-2-" becomes "0-2-0" with 3 parts, giving categoryList[0].children[2]'s
                    // children. A path deeper than four indexes matches no case, items stays null,
                    // and no level is added.
                    String[] d = (deep + "0").split("-");
                    switch (d.length) {
                        case 2: {
                            int i1 = Integer.parseInt(d[0]);
                            items = categoryList.get(i1).getChildren();
                            break;
                        }
                        case 3: {

                            int i1 = Integer.parseInt(d[0]);
                            int i2 = Integer.parseInt(d[1]);
                            items = categoryList.get(i1).getChildren().get(i2).getChildren();
                            break;
                        }
                        case 4: {
                            int i1 = Integer.parseInt(d[0]);
                            int i2 = Integer.parseInt(d[1]);
                            int i3 = Integer.parseInt(d[2]);
                            items = categoryList.get(i1).getChildren().get(i2).getChildren().get(i3).getChildren();
                            break;
                        }

                        case 5: {
                            int i1 = Integer.parseInt(d[0]);
                            int i2 = Integer.parseInt(d[1]);
                            int i3 = Integer.parseInt(d[2]);
                            int i4 = Integer.parseInt(d[3]);
                            items = categoryList.get(i1).getChildren().get(i2).getChildren().get(i3).getChildren().get(i4).getChildren();
                            break;
                        }

                        default:

                            break;

                    }
                }


                // Opens the next level: a title with the tapped name, then one item per child
                // whose path extends the parent's, so child 1 of "0-2-" gets "0-2-1-". The third
                // constructor argument is true for indexes 0, 3, 6 and so on, as for the top
                // level.
                if (items != null && items.size() > 0) {
                    categoryItems.add(new SearchMenuBean.DataBean.CategorylistBean(itemBean.getName(), true));
                    for (int i = 0; i < items.size(); i++) {
                        SearchMenuBean.DataBean.CategorylistBean bean = items.get(i);
                        categoryItems.add(new SearchMenuBean.DataBean.CategorylistBean(bean.getName(), false, i % 3 == 0, bean.getId(), itemBean.getDeep() + i + "-"));
                    }
                }

                // Refreshes every item: selections were cleared, deeper levels removed and a new
                // level appended, so the item count may have changed.
                dialogCategoryAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dialogCategoryAdapter.addItemViewDelegate(new CategoryTitleDelegate());
        dialogCategoryAdapter.addItemViewDelegate(new CategoryItemDelegate());
        dialogBinding.rvCategory.setAdapter(dialogCategoryAdapter);
        dialogBinding.rvCategory.setItemAnimator(null);
    }

    private void dismissFilterDialog(View view) {
        filterDialog.dismiss();
    }

    /**
     * Requests the next page while scrolling. It returns while the screen is finishing or while
     * the footer already shows Loading, so one page request runs at a time. It sends the search
     * box text and the ids from the last applySearchFilters; with pageSize 30 it asks for pages up
     * to 29, then marks the end.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);

            if(activityContext == null || isFinishing())
                return;
            LoadingFooter.State state = LoadingFooterHelper.getState(rvSearch);

            if (state == LoadingFooter.State.Loading) {
                Log.d("@Morgan", "the state is Loading, just wait..");
                return;
            }

            if (pageNumber < pageSize) {
                LoadingFooterHelper.setState((Activity) activityContext, rvSearch, LoadingFooter.State.Loading, null);
                loadSearchResults(etSearch.getText().toString(), goodsTypeId, categoryId, colorId, genderId, brandId, sortId);
            } else {
                LoadingFooterHelper.setState((Activity) activityContext, rvSearch, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Acts only on the keyboard's search action with non-blank text; the typed text becomes
     * keyword, the dropdown selections are cleared and page 1 is searched. It returns true for
     * every action, so the editor treats each as handled.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                classifyType = null;
                keyword = etSearch.getText().toString();
                resetSelections();
                pageNumber = 1;
                applySearchFilters();
            }
        }
        return true;
    }


    @OnClick({R.id.rl_Categonries, R.id.rl_Color, R.id.rl_Materia, R.id.rl_sort_by, R.id.view_rv_bg})
    public void onViewClicked(View view) {
        // Each header toggles its own dropdown and hides the other three. The backdrop view_rv_bg
        // is shown behind an open list, and tapping it closes every list and hides it again.
        switch (view.getId()) {
            case R.id.rl_Categonries:
                // In dialog mode the Categories row opens the side dialog, creating it first if it
                // is null, instead of the dropdown.
                if (categoryList.size() > 0 && categoryList.get(0).getChildren() != null && categoryList.get(0).getChildren().size() > 0){
                    if(filterDialog == null)
                        setupFilterDialog();
                    filterDialog.show();
                    break;
                }else {

                    // Closes everything but keeps categoryExpanded as it was, so the toggle below
                    // can tell an open list from a closed one.
                    setFilterState(categoryExpanded, false, false, false);
                    if(categoryExpanded) {
                        lvCategonries.setVisibility(View.INVISIBLE);
                        tvCategonries.setTextColor(Color.WHITE);
                        imgCategonries.setImageResource(R.mipmap.search_down);
                        categoryExpanded = false;
                    } else {
                        tvCategonries.setTextColor(0xffffecb2);
                        imgCategonries.setImageResource(R.mipmap.search_down_selected);
                        lvCategonries.setVisibility(View.VISIBLE);
                        categoryExpanded = true;

                        // Reopening the dropdown shows the subcategory grid again only when both a
                        // category and one of its subcategories are chosen.
                        if (categoryPosition != -1 && subCategoryPosition != -1){
                            gvRight.setVisibility(View.VISIBLE);
                        }

                    }
                    lvColor.setVisibility(View.INVISIBLE);
                    lvMateria.setVisibility(View.INVISIBLE);
                    lvSortBy.setVisibility(View.INVISIBLE);
                    viewRvBg.setVisibility(View.VISIBLE);
                    break;
                    }
            case R.id.rl_Color:
                setFilterState(false, colorExpanded, false, false);
                if(colorExpanded) {
                    lvColor.setVisibility(View.INVISIBLE);
                    tvColor.setTextColor(Color.WHITE);
                    imgColor.setImageResource(R.mipmap.search_down);
                    colorExpanded = false;
                } else {
                    tvColor.setTextColor(0xffffecb2);
                    imgColor.setImageResource(R.mipmap.search_down_selected);
                    lvColor.setVisibility(View.VISIBLE);
                    colorExpanded = true;
                }
                lvCategonries.setVisibility(View.INVISIBLE);
                lvMateria.setVisibility(View.INVISIBLE);
                lvSortBy.setVisibility(View.INVISIBLE);
                viewRvBg.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_Materia:
                setFilterState(false, false, materiaExpanded, false);
                if(materiaExpanded) {
                    lvMateria.setVisibility(View.INVISIBLE);
                    tvMateria.setTextColor(Color.WHITE);
                    imgMateria.setImageResource(R.mipmap.search_down);
                    materiaExpanded = false;
                } else {
                    tvMateria.setTextColor(0xffffecb2);
                    imgMateria.setImageResource(R.mipmap.search_down_selected);
                    lvMateria.setVisibility(View.VISIBLE);
                    materiaExpanded = true;
                }
                lvCategonries.setVisibility(View.INVISIBLE);
                lvColor.setVisibility(View.INVISIBLE);
                lvSortBy.setVisibility(View.INVISIBLE);
                viewRvBg.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_sort_by:
                setFilterState(false, false, false, sortByExpanded);
                if(sortByExpanded) {
                    lvSortBy.setVisibility(View.INVISIBLE);
                    tvSortBy.setTextColor(Color.WHITE);
                    imgSortBy.setImageResource(R.mipmap.search_down);
                    sortByExpanded = false;
                } else {
                    tvSortBy.setTextColor(0xffffecb2);
                    imgSortBy.setImageResource(R.mipmap.search_down_selected);
                    lvSortBy.setVisibility(View.VISIBLE);
                    sortByExpanded = true;
                }
                lvCategonries.setVisibility(View.INVISIBLE);
                lvColor.setVisibility(View.INVISIBLE);
                lvMateria.setVisibility(View.INVISIBLE);
                viewRvBg.setVisibility(View.VISIBLE);
                break;
            case R.id.view_rv_bg:
                hideFilterLists();
                viewRvBg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the filter menu when MainActivity has none. A failure leaves every list empty. On
     * success it refills the lists, preselects from the launch ids as initData does but with no
     * "ladies" rule, and rebuilds the dialog list from the top level with paths "0-", "1-" and so
     * on. It starts no search, so the preselected positions take effect on the next
     * applySearchFilters call.
     */
    private void requestSearchMenu() {
        ApiClient.getInstance().getSearchMenu(activityContext, new ApiCallback<SearchMenuBean>() {


            @Override
            public void onFailure() {

            }


            @Override
            public void onSuccess(SearchMenuBean data) {

                if (!(activityContext == null || isFinishing())) {
                    categoryList.clear();
                    colorList.clear();
                    genderList.clear();
                    sortByList.clear();
                    subCategoryList.clear();

                    categoryList.addAll(data.getData().getCategorylist());
                    colorList.addAll(data.getData().getColorlist());
                    genderList.addAll(data.getData().getGenderlist());
                    sortByList.addAll(data.getData().getSortbylist());

                    if (!TextUtils.isEmpty(goodsTypeId)) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (goodsTypeId.equals("" + categoryList.get(i).getId())) {
                                categoryPosition = i;
                                break;
                            }
                        }
                    } else if (!TextUtils.isEmpty(classifyType)) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (classifyType.equals(categoryList.get(i).getName())) {
                                categoryPosition = i;
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(materiaId)) {
                        for (int i = 0; i < genderList.size(); i++) {
                            if (materiaId.equalsIgnoreCase(genderList.get(i).getName())) {
                                genderPosition = i;
                                break;
                            }
                        }
                    }

                    if (categoryList != null && categoryList.size() > 0) {
                        categoryItems.clear();
                        // The title text comes from the categonries string resource, and every
                        // top-level item starts unselected.
                        categoryItems.add(new SearchMenuBean.DataBean.CategorylistBean(SearchActivity.this.getString(R.string.categonries), true));
                        for (int i = 0; i < categoryList.size(); i++) {
                            SearchMenuBean.DataBean.CategorylistBean bean = categoryList.get(i);
                            categoryItems.add(new SearchMenuBean.DataBean.CategorylistBean(bean.getName(), false, i % 3 == 0, bean.getId(), i + "-"));
                        }
                    }


                    if (activityContext == null || isFinishing())
                        return;


                    if (categoryList.size() > 0 && categoryList.get(0).getChildren() != null && categoryList.get(0).getChildren().size() > 0){

                    }else {
                        categoryAdapter.notifyDataSetChanged();
                    }
                    colorAdapter.notifyDataSetChanged();
                    genderAdapter.notifyDataSetChanged();
                    sortByAdapter.notifyDataSetChanged();
                    dialogCategoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Closes every dropdown and the subcategory grid, clears the open flags and sets all headers
     * back to white with the down arrow. It does nothing while the screen is finishing and leaves
     * the backdrop view_rv_bg as it is.
     */
    private void hideFilterLists() {
        if(activityContext == null || isFinishing())
            return;
        lvCategonries.setVisibility(View.INVISIBLE);
        lvColor.setVisibility(View.INVISIBLE);
        lvMateria.setVisibility(View.INVISIBLE);
        lvSortBy.setVisibility(View.INVISIBLE);
        gvRight.setVisibility(View.INVISIBLE);
        categoryExpanded = false;
        colorExpanded = false;
        materiaExpanded = false;
        sortByExpanded = false;
        filterExpanded = false;

        tvCategonries.setTextColor(Color.WHITE);
        tvColor.setTextColor(Color.WHITE);
        tvMateria.setTextColor(Color.WHITE);
        tvSortBy.setTextColor(Color.WHITE);

        imgCategonries.setImageResource(R.mipmap.search_down);
        imgColor.setImageResource(R.mipmap.search_down);
        imgMateria.setImageResource(R.mipmap.search_down);
        imgSortBy.setImageResource(R.mipmap.search_down);
    }

    /**
     * Does the same closing as hideFilterLists but sets the open flags from its arguments. Callers
     * pass the tapped row's current flag and false for the others, so that row's toggle still sees
     * whether it was open.
     */
    private void setFilterState(boolean showCategory, boolean showColor,
                               boolean showMateria, boolean showSortBy) {
        lvCategonries.setVisibility(View.INVISIBLE);
        lvColor.setVisibility(View.INVISIBLE);
        lvMateria.setVisibility(View.INVISIBLE);
        lvSortBy.setVisibility(View.INVISIBLE);
        gvRight.setVisibility(View.INVISIBLE);
        categoryExpanded = showCategory;
        colorExpanded = showColor;
        materiaExpanded = showMateria;
        sortByExpanded = showSortBy;
        filterExpanded = false;

        tvCategonries.setTextColor(Color.WHITE);
        tvColor.setTextColor(Color.WHITE);
        tvMateria.setTextColor(Color.WHITE);
        tvSortBy.setTextColor(Color.WHITE);

        imgCategonries.setImageResource(R.mipmap.search_down);
        imgColor.setImageResource(R.mipmap.search_down);
        imgMateria.setImageResource(R.mipmap.search_down);
        imgSortBy.setImageResource(R.mipmap.search_down);
    }



    /**
     * Appends one dialog item per category to categoryItems, with paths "0-", "1-" and so on; the
     * caller clears the list and adds the title first. The item at selectedPosition is marked
     * selected and its name returned, so 2 on five categories selects the third; -1 or an index
     * past the end selects none and returns "".
     */
    private String appendCategoryItems(int selectedPosition, List<SearchMenuBean.DataBean.CategorylistBean> categories) {
        String selectedTitle = "";
        for (int i = 0; i < categories.size(); i++) {
            SearchMenuBean.DataBean.CategorylistBean bean = categories.get(i);
            SearchMenuBean.DataBean.CategorylistBean newBean = new SearchMenuBean.DataBean.CategorylistBean(bean.getName(), false, i % 3 == 0, bean.getId(), i + "-");
            if (selectedPosition != -1 && selectedPosition < categories.size() && selectedPosition == i) {
                newBean.setSelected(true);
                selectedTitle = newBean.getName();
            }
            categoryItems.add(newBean);
        }
        return selectedTitle;
    }

    /**
     * Asks the product search for page pageNumber of the goods matching the given values, the sort
     * sent as order_by. Page 1 replaces the results; a later page is appended to them. A page with
     * goods moves pageNumber on; an empty one sets it to pageSize, so scrolling asks no further
     * page. Every answer closes the loading dialog.
     */
    private void loadSearchResults(final String keyword, final String goodsTypeId,
                                   final String categoryId, final String colorId,
                                   final String genderId, final String brandId, String sortId) {

        // Only the first page shows the loading dialog; later pages show their state in the list
        // footer.
        if(pageNumber == 1) {
            LoadingDialogs.showDefaultLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("attr_id", goodsTypeId);
        params.put("category_id", categoryId);
        params.put("color_id", colorId);
        params.put("gender_id", genderId);
        params.put("brand_id", brandId);
        params.put("order_by", sortId);
        params.put("page", pageNumber + "");
        ApiClient.getInstance().searchProducts(activityContext, params, new SearchCallback<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean data) {
                // The old results are cleared only when the answer for page 1 arrives, so they
                // stay visible while it loads.
                if (pageNumber == 1) {
                    resultList.clear();
                }
                if (data == null || data.getData() == null || data.getData().isEmpty()) {
                    // An empty page stops paging by setting pageNumber to pageSize, which
                    // loadMoreListener and onFinish read as the end.
                    pageNumber = pageSize;
                } else {
                    resultList.addAll(data.getData());
                    pageNumber++;
                }
                headerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                LoadingDialogs.dismissLoading();
                // After page 3 returns goods, pageNumber is 4, below 30, so the footer returns to
                // Normal; after an empty page it shows TheEnd.
                LoadingFooterHelper.setState(rvSearch, pageNumber < pageSize ? LoadingFooter.State.Normal : LoadingFooter.State.TheEnd);
            }
        });
    }

    /**
     * Rebuilds the request values from the current selections and starts a search. The id fields
     * and flags are emptied first, so a list with no selection (-1) sends an empty value; the
     * query is read from the search box, not from the keyword field.
     */
    private void applySearchFilters() {
        categoryId = "";
        colorId = "";
        genderId = "";
        sortId = "";
        recommendFlag = "";
        hotSaleFlag = "";

        if (classifyType != null) {
            // classifyType is compared with the localised recommend and hot-sale strings, so the
            // "type" extra must carry exactly those strings to set a flag.
            if (classifyType.equals(getString(R.string.classify_recommend))) {
                recommendFlag = "1";
            } else if (classifyType.equals(getString(R.string.classify_hot_sale))) {
                hotSaleFlag = "1";
            }
        }

        // categoryPosition indexes categoryItems when the dialog chose it (its item is selected
        // there), else categoryList (the dropdown list or the launch match). Choosing a category
        // clears goodsTypeId, so the explicit choice replaces the type the screen was opened with.
        if (categoryPosition != -1) {
            categoryId = "" + (categoryPosition < categoryItems.size() && categoryItems.get(categoryPosition).isSelected() ? categoryItems : categoryList).get(categoryPosition).getId();
            goodsTypeId = "";
        }

        if (colorPosition != -1) {
            // Colour and gender send the id of the row at their position; sort sends its getFiled
            // value.
            colorId = "" + colorList.get(colorPosition).getId();
        }

        if (genderPosition != -1) {
            genderId = "" + genderList.get(genderPosition).getId();
        }

        if (sortByPosition != -1) {
            sortId = "" + sortByList.get(sortByPosition).getFiled();
        }

        loadSearchResults(etSearch.getText().toString(), goodsTypeId, categoryId, colorId, genderId, brandId, sortId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the sound mode that initViews replaced.
        AppConfig.soundMode = savedSoundMode;
    }

    /**
     * Opens the search screen for a type and id. The type is always passed as "type"; the id goes
     * as "category_id" for the recommend and hot-sale strings and as "materia_id" otherwise, where
     * it is matched against gender names. type must not be null, since equals is called on it.
     */
    public static void start(Context context, String type, String id){
        Intent intent = new Intent(context, SearchActivity.class);
        if (type.equals(context.getString(R.string.classify_recommend)) || type.equals(context.getString(R.string.classify_hot_sale))){
            intent.putExtra("type", type);
            intent.putExtra("category_id", id);
        }else {
            intent.putExtra("type", type);
            intent.putExtra("materia_id", id);
        }
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParameterEvent params) {

        // Only for screens opened with "from" set to "parameter": when a ParameterEvent arrives on
        // the main thread, activities are finished from the top until a SearchActivity is on top
        // again.
        if(fromSource.equals("parameter")) {
            // Close activities until this screen is on top
            while (!ActivityUtils.getTopActivity().getClass().equals(SearchActivity.class)) {
                ActivityStack.finishTopActivity();
            }
        }
    }

}
