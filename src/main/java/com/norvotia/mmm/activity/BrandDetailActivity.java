/*
 * Shows the products of one brand or one series in a two-column grid, loaded eight per page, above
 * a header with the logo, description and a horizontal row of series. Filtering uses a tree dialog
 * built from the search menu, and sorting uses a drop-down panel. initData loads the menu, then
 * the series list and brand details; the series arrive on a worker thread, which rebuilds the
 * filter tree and then the sort list and filter dialog. Applying a filter or tapping a sort
 * rebuilds the comma-separated id fields and reloads from page 1, and scrolling fetches later
 * pages through loadMoreListener.
 */
package com.norvotia.mmm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.binding.BrandDetailHeaderBinding;
import app.binding.BrandDetailHeaderRvItemBinding;
import app.binding.FilterDialogBinding;
import app.binding.SearchActivityBinding;
import app.binding.SearchHeaderBinding;
import app.common.CategoryUtils;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.LoadingDialogs;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.adapter.LoadingFooter;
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

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

public class BrandDetailActivity extends BaseActivity<SearchActivityBinding> {

	// Offsets that keep the ids of each filter group apart in the filter tree
	private int genderIdBase = 1000;
	private int brandIdBase = 2000;
	private int colorIdBase = 3000;
	private int ratingIdBase = 4000;
	private int seriesIdBase = 5000;
	private int typeIdBase = 6000;

	/**
	 * Next page to request. fetchResults increments it only after a non-empty page, and a sort tap
	 * or filter confirm resets it to 1.
	 */
	private int pageNumber = 1;
	private String attrId = "";
	/**
	 * Set by reloadResults to the chosen sort's field, or left empty when no sort is selected.
	 */
	private String orderBy = "";
	private String colorId = "";
	private String genderId = "";
	private String styleId = "";
	private String categoryId = "";
	private String ratingId = "";

	/**
	 * Comma-separated ids with the group base subtracted, rebuilt by buildCategoryIds from the
	 * filter tree and read by fetchResults.
	 */
	private String categoryIds = "";
	private String genderIds = "";

	private String brandIds = "";
	private String colorIds = "";
	private String ratingIds = "";

	/**
	 * Starts null. buildCategoryIds sets it to a string once the filter adapter exists.
	 */
	private String seriesIds;
	private String typeIds = "";
	private String fromSource = "";

	/**
	 * Brand or series id from the "id" extra. It stays 0 when the extra is absent, and becomes -1
	 * when the extra is present but not an int.
	 */
	private int brandId;

	private String title = "";
	private String typeName = "";
	/**
	 * "1", "2" or "3" when typeName matches one of three known strings in setupViews; it is sent
	 * as the "type" parameter.
	 */
	private String typeFilterCode = "";
	private String keyword = "";

	/**
	 * Row of sortItems that is checked, or -1 for no sort. Tapping the checked row again brings it
	 * back to -1.
	 */
	private int selectedSortIndex = -1;
	private List<SearchMenuBean.DataBean.SortbylistBean> sortItems = new ArrayList<>();
	/**
	 * Nodes produced by CategoryUtils.getSortedNodes, holding selection state. The reset button
	 * clears them and buildCategoryIds reads them through the adapter.
	 */
	private List<SearchMenuBean.DataBean.CategorylistBean> categoryItems = new LinkedList<SearchMenuBean.DataBean.CategorylistBean>();
	private List<SearchMenuBean.DataBean.CategorylistBean> flatCategoryItems = new LinkedList<>();

	/**
	 * Upper bound for load-more. The first page comes from refreshFilters, and the listener then
	 * fetches only while pageNumber < totalPages. With 30 and 8 items per page, at most 29 pages
	 * (232 items) load.
	 * An empty page drops it to 1; a new search from page 1 sets it back to 30.
	 */
	private int totalPages = 30;
	/**
	 * Shared with resultAdapter. It is cleared when page 1 arrives and appended to for later
	 * pages.
	 */
	private List<SearchResultBean.DataBean> resultItems = new ArrayList<SearchResultBean.DataBean>();

	/**
	 * Backs the one seriesAdapter that both the header row and the empty-layout row display.
	 */
	private List<BrandSeriesBean.DataBean> seriesItems = new ArrayList<BrandSeriesBean.DataBean>();
	/**
	 * The same layout is inflated twice. One copy sits in the result list and the other in the
	 * empty layout, so brand info shows whether or not there are results.
	 */
	private BrandDetailHeaderBinding headerBinding;
	private BrandDetailHeaderBinding footerBinding;
	private BaseRecyclerAdapter<BrandSeriesBean.DataBean, BrandDetailHeaderRvItemBinding> seriesAdapter;

	private FilterMenuAdapter categoryAdapter;
	private FilterDialogBinding filterBinding;
	private Dialog filterDialog;

	private SimpleListAdapter<SearchMenuBean.DataBean.SortbylistBean> sortAdapter;
	private SearchResultAdapter resultAdapter;
	private WrapperAdapter wrapperAdapter;
	private GridLayoutManager gridLayoutManager;
	private int requestCount = 0;
	/**
	 * Selects the detail and series endpoints, and whether brandId is sent as series_id or as
	 * brand_id.
	 */
	private boolean isSeries = false;

	/**
	 * Opens the brand mode; isSeries stays false because its extra is not set.
	 */
	public static void startBrand(Context ctx, int id, String title) {
		Intent intent = new Intent(ctx, BrandDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		ctx.startActivity(intent);
	}

	/**
	 * Opens the series mode. Series taps in the header also use it, so each tap opens a new
	 * instance of this screen.
	 */
	public static void startSeries(Context ctx, int id, String title) {
		Intent intent = new Intent(ctx, BrandDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("isSeries", true);
		ctx.startActivity(intent);
	}

	@Override
	protected SearchActivityBinding inflateBinding() {
		return SearchActivityBinding.inflate(getLayoutInflater());
	}

	/**
	 * Wires the tabs, starts the menu load, and requests the first page at once without waiting
	 * for the menu. Results therefore come before the filter and sort menus exist.
	 */
	@Override
	protected void initData() {

		binding.filterTab.setOnClickListener(this::onFilterTabClick);
		binding.sortTab.setOnClickListener(this::onSortTabClick);
		binding.topMask.setOnClickListener(this::hideFilterTabs);
		binding.bottomMask.setOnClickListener(this::hideSortTabs);

		// Both loaders are started, but only one of them calls loadSeriesAsync: loadSeriesList in
		// series mode, loadBrandDetail in brand mode.
		loadMenuData(new SearchActivity2.MenuCallback() {
			@Override
			public void onMenuLoaded(SearchMenuBean menu) {
				loadSeriesList(menu);
				loadBrandDetail(menu);
			}
		});
		refreshFilters(true);
	}

	@Override
	protected void initViews() {
		// Extras are read before setupViews because setupViews checks typeName to decide on the
		// type header.
		readIntentExtras(getIntent());
		setupViews();
	}


	/**
	 * Flattens the category tree depth-first into dst. Each copy takes its own id plus base and
	 * the enclosing copy's id as its parent; top-level items take the group header id.
	 */
	private void appendCategories(int parentId, int base, List<SearchMenuBean.DataBean.CategorylistBean> dst, List<SearchMenuBean.DataBean.CategorylistBean> src) {
		for (SearchMenuBean.DataBean.CategorylistBean item : src) {
			// Example: with base 6000, type 3 under header -106 becomes 6003 with parent -106, and
			// its child 7 becomes 6007 with parent 6003.
			dst.add(new SearchMenuBean.DataBean.CategorylistBean(item.getId() + base, parentId, item.getName()));
			if (item.getChildren() != null && item.getChildren().size() > 0) {
				appendCategories(item.getId() + base, base, dst, item.getChildren());
			}
		}
	}

	/**
	 * Returns early while no filter dialog has been built, which leaves the fields as they were.
	 */
	private void buildCategoryIds() {
		if (categoryAdapter == null) return;

		categoryIds = "";

		genderIds = "";
		brandIds = "";
		ratingIds = "";
		colorIds = "";
		seriesIds = "";
		typeIds = "";

		for (SearchMenuBean.DataBean.CategorylistBean item : categoryAdapter.getSelectedNodes()) {
			// Group headers have negative ids and are not filters themselves.
			if (item.getId() <= 0) continue;

			// Each group covers 1000 ids above its base, and categories use base 0. Decoding
			// expects every raw id to be below 1000; a larger one would fall into the next group.
			if (item.getId() > 0 && item.getId() < genderIdBase) {
				// categories
				categoryIds = categoryIds + "," + item.getId();
				// Drops the parent if it was added before this child, so only the most specific
				// category is sent. The \b keeps ",12" from matching inside ",123". Top-level
				// categories have parent -100, which never appears in the list.
				if (item.getParent_id() != -1) {
					categoryIds = categoryIds.replaceAll("," + item.getParent_id() + "\\b", "");
				}
			} else if (item.getId() < brandIdBase) {
				// Example: a selected gender node 1002 adds ",2".
				genderIds = genderIds + "," + (item.getId() - genderIdBase);
			} else if (item.getId() < colorIdBase) {
				brandIds = brandIds + "," + (item.getId() - brandIdBase);
			} else if (item.getId() < ratingIdBase) {
				colorIds = colorIds + "," + (item.getId() - colorIdBase);
			} else if (item.getId() < seriesIdBase) {
				ratingIds = ratingIds + "," + (item.getId() - ratingIdBase);
			} else if (item.getId() < typeIdBase) {
				seriesIds = seriesIds + "," + (item.getId() - seriesIdBase);
			} else {
				typeIds = typeIds + "," + (item.getId() - typeIdBase);
			}
		}

		// Removes the leading comma: ",5,9" becomes "5,9", and an empty string stays empty.
		categoryIds = categoryIds.replaceFirst(",", "");
		genderIds = genderIds.replaceFirst(",", "");
		brandIds = brandIds.replaceFirst(",", "");
		colorIds = colorIds.replaceFirst(",", "");
		ratingIds = ratingIds.replaceFirst(",", "");
		seriesIds = seriesIds.replaceFirst(",", "");
		typeIds = typeIds.replaceFirst(",", "");
	}

	/**
	 * Called from handleSeriesResult on a worker thread. It builds a flat list in which each group
	 * header has a negative id and parent -1, with the encoded items below it, and hands the list
	 * to CategoryUtils.
	 */
	private void buildFilterMenu(SearchMenuBean menu) {
		SearchMenuBean.DataBean dataBean = menu.getData();
		if (dataBean == null) {
			return;
		}

		List<SearchMenuBean.DataBean.CategorylistBean> categories = new ArrayList<>();

		if (dataBean.getCategorylist() != null && dataBean.getCategorylist().size() > 0) {
			// Categories keep their own ids (base 0) and their nesting, which appendCategories
			// flattens.
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-100, -1, getString(R.string.common_categories)));
			appendCategories(-100, 0, categories, dataBean.getCategorylist());
		}

		// The type group is offered only when isHomeMode() returns true.
		if (isHomeMode() && dataBean.getType() != null && dataBean.getType().size() > 0) {
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-106, -1, getString(R.string.search_type)));
			appendCategories(-106, typeIdBase, categories, dataBean.getType());
		}

		// Genders, brands, collections and colors are one level deep under their headers.
		if (dataBean.getGenderlist() != null && dataBean.getGenderlist().size() > 0) {
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-101, -1, getString(R.string.search_department)));
			for (SearchMenuBean.DataBean.GenderlistBean gender : dataBean.getGenderlist()) {
				categories.add(new SearchMenuBean.DataBean.CategorylistBean(gender.getId() + genderIdBase, -101, gender.getName()));
			}
		}

		if (dataBean.getBrand_list() != null && dataBean.getBrand_list().size() > 0) {
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-102, -1, getString(R.string.search_brands)));
			for (HomeBean.DataBean.BrandslistBean brand : dataBean.getBrand_list()) {
				categories.add(new SearchMenuBean.DataBean.CategorylistBean(brand.getId() + brandIdBase, -102, brand.getName()));
			}
		}

		if (dataBean.getSeries_list() != null && dataBean.getSeries_list().size() > 0) {
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-105, -1, getString(R.string.search_collections)));
			for (BrandSeriesBean.DataBean series : dataBean.getSeries_list()) {
				categories.add(new SearchMenuBean.DataBean.CategorylistBean(series.getId() + seriesIdBase, -105, series.getName()));
			}
		}

		if (dataBean.getColorlist() != null && dataBean.getColorlist().size() > 0) {
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-103, -1, getString(R.string.common_color)));
			for (SearchMenuBean.DataBean.ColorlistBean color : dataBean.getColorlist()) {
				categories.add(new SearchMenuBean.DataBean.CategorylistBean(color.getId() + colorIdBase, -103, color.getName()));
			}
		}

		// Only star levels with a positive count get a row, labelled with that count. The header
		// is added whenever the list is non-null.
		if (dataBean.getRating_count() != null) {
			categories.add(new SearchMenuBean.DataBean.CategorylistBean(-104, -1, getString(R.string.search_ratings)));
			for (SearchMenuBean.DataBean.RatingCountBean rating : dataBean.getRating_count()) {
				if (rating.getCount() > 0) {
					SearchMenuBean.DataBean.CategorylistBean item = new SearchMenuBean.DataBean.CategorylistBean(rating.getStar_rating() + ratingIdBase, -104, "(" + rating.getCount() + ")");
					item.setStar(true);
					categories.add(item);
				}
			}
		}

		// Each node starts with an empty child list and the same expand and collapse icons.
		for (SearchMenuBean.DataBean.CategorylistBean item : categories) {
			if (item.getChildren() != null) {
				item.getChildren().clear();
			}
			item.setIconExpand(R.mipmap.search_sub);
			item.setIconNoExpand(R.mipmap.search_add);
		}

		// Both fields are replaced, not filled in place. showFilterDialog builds a new adapter
		// from them each time.
		categoryItems = CategoryUtils.getSortedNodes(categories, 0);
		flatCategoryItems = CategoryUtils.filterVisibleNodes(categoryItems);

		// Posted to the UI thread because this method runs on the worker thread, and
		// populateSortMenu touches views and creates the dialog.
		runOnUiThread(() -> {
			populateSortMenu(dataBean);
		});
	}

	private void readIntentExtras(Intent intent) {
		if (intent.hasExtra("id")) {
			brandId = intent.getIntExtra("id", -1);
		}

		// The title, type and keyword extras each overwrite the title bar in that order, so the
		// last one present wins. applyBrandDetail may later replace it with the brand name.
		if (intent.hasExtra("title")) {
			title = intent.getStringExtra("title");
			binding.titleBar.setTitleName(title);
		}

		if (intent.hasExtra("type")) {
			typeName = intent.getStringExtra("type");
			binding.titleBar.setTitleName(typeName);
		}

		if (intent.hasExtra("from")) {
			fromSource = intent.getStringExtra("from");
			// The event bus is registered only when a "from" extra is present.
			registerEventBus();
		}

		if (intent.hasExtra("keyword")) {
			keyword = intent.getStringExtra("keyword");
			String text = keyword;
			// Keywords longer than 10 characters are cut: "running shoes" shows as "running
			// sh...".
			if (text != null && text.length() > 10) {
				text = text.substring(0, 10) + "...";
			}
			binding.titleBar.setTitleName(text);
		}

		if (intent.hasExtra("isSeries")) {
			isSeries = intent.getBooleanExtra("isSeries", false);
		}
	}

	private void setupViews() {
		seriesAdapter = new BaseRecyclerAdapter<BrandSeriesBean.DataBean, BrandDetailHeaderRvItemBinding>(activityContext, seriesItems) {
			@Override
			protected void bindView(BrandDetailHeaderRvItemBinding binding, BrandSeriesBean.DataBean item, int position) {
				binding.brandName.setText(item.getName());
				ImageLoader.loadImage(context, item.getImage(), binding.brandImage);
				binding.getRoot().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Opens the tapped series as a new screen in series mode.
						startSeries(context, item.getId(), item.getName());
					}
				});
			}

			@Override
			protected BrandDetailHeaderRvItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
				return BrandDetailHeaderRvItemBinding.inflate(inflater, parent, false);
			}
		};

		sortAdapter = new SimpleListAdapter<SearchMenuBean.DataBean.SortbylistBean>(this, R.layout.activity_search_lv_item, sortItems) {
			@Override
			protected void convert(ViewHolder holder, SearchMenuBean.DataBean.SortbylistBean item, int position) {
				holder.setText(R.id.tv_content, item.getName());
				if (position == selectedSortIndex) {
					holder.setVisible(R.id.img_select, true);
				} else {
					holder.setVisible(R.id.img_select, false);
				}

				holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Toggles the row, then resets to page 1 so that fetchResults clears the
						// grid and shows the loading dialog.
						if (selectedSortIndex == position) {
							selectedSortIndex = -1;
						} else {
							selectedSortIndex = position;
						}
						sortAdapter.notifyDataSetChanged();
						resetTabStyles();
						pageNumber = 1;
						reloadResults();
					}
				});
			}
		};
		binding.sortListView.setAdapter(sortAdapter);

		resultAdapter = new SearchResultAdapter(this.activityContext, resultItems);
		resultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Positions count the wrapper's header row, so one is subtracted when a header is
				// present.
				if (wrapperAdapter.isHeader(0)) {
					position--;
				}
				resetTabStyles();

				// Rejects positions outside resultItems, such as a tap on the header or footer.
				if (!(position < 0 || position > resultItems.size() - 1)) {
					Intent intent = new Intent(activityContext, GoodsDetailActivity.class);
					intent.putExtra("id", resultItems.get(position).getId());
					intent.putExtra("from_type", "home");
					activityContext.startActivity(intent);
				}
			}
		});

		wrapperAdapter = new WrapperAdapter(resultAdapter);
		gridLayoutManager = new GridLayoutManager(activityContext, 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Header and footer rows span both columns; product cells take one of the two.
				boolean isSpecialItem = wrapperAdapter.isFooter(position) || wrapperAdapter.isHeader(position);
				return isSpecialItem ? gridLayoutManager.getSpanCount() : 1;
			}
		});

		binding.resultRecycler.setAdapter(wrapperAdapter);
		gridLayoutManager.setSmoothScrollbarEnabled(true);
		gridLayoutManager.setAutoMeasureEnabled(true);
		binding.resultRecycler.setHasFixedSize(true);
		binding.resultRecycler.setLayoutManager(gridLayoutManager);
		binding.resultRecycler.addOnScrollListener(loadMoreListener);
		if (!typeName.isEmpty()) {
			SearchHeaderBinding typeHeaderBinding = SearchHeaderBinding.inflate(getLayoutInflater());

			// When typeName matches none of the three strings, the launcher icon is used and
			// typeFilterCode stays empty.
			int imageRes = R.mipmap.ic_launcher;
			if (typeName.equals(getString(R.string.search_type_new))) {
				typeFilterCode = "1";
				imageRes = R.mipmap.search_new;
			} else if (typeName.equals(getString(R.string.common_hot))) {
				typeFilterCode = "2";
				imageRes = R.mipmap.search_hot;
			} else if (typeName.equals(getString(R.string.search_type_special))) {
				typeFilterCode = "3";
				imageRes = R.mipmap.search_special;
			}

			typeHeaderBinding.headerImage.setImageResource(imageRes);
			EmptyViewHelper.attach(binding.resultRecycler, typeHeaderBinding.getRoot());
		}

		binding.resultRecycler.setItemAnimator(null);
		// Inflated without attaching to its parent; the header goes into the result list and the
		// footer into emptyLayout.
		headerBinding = BrandDetailHeaderBinding.inflate(getLayoutInflater(), binding.resultRecycler, false);
		footerBinding = BrandDetailHeaderBinding.inflate(getLayoutInflater(), binding.emptyLayout, false);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		headerBinding.brandRecycler.setLayoutManager(layoutManager);
		headerBinding.brandRecycler.setAdapter(seriesAdapter);

		// Both rows share seriesAdapter, so a single notify refreshes the two.
		footerBinding.brandRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		footerBinding.brandRecycler.setAdapter(seriesAdapter);

		EmptyViewHelper.attach(binding.resultRecycler, headerBinding.getRoot());
		// Index 0 places the brand block at the top of the empty layout.
		binding.emptyLayout.addView(footerBinding.getRoot(), 0);
	}

	private LoadMoreListener loadMoreListener = new LoadMoreListener() {
		@Override
		public void onLoadMore(View view) {
			super.onLoadMore(view);
			// Skips loading once the screen is going away.
			if (activityContext == null || isFinishing()) return;

			// Ignores scroll events while a page request is already in progress.
			if (LoadingFooterHelper.getState(binding.resultRecycler) == LoadingFooter.State.Loading) {
				Log.d("@Cundong", "the state is Loading, just wait..");
				return;
			}

			if (pageNumber < totalPages) {
				// fetchResults sets the footer back to Normal on success or on failure, so the
				// next scroll can load again.
				LoadingFooterHelper.setState((Activity) activityContext, binding.resultRecycler, LoadingFooter.State.Loading, null);

				fetchResults(
						keyword,
						attrId,
						categoryId,
						styleId,
						genderId,
						colorId,
						orderBy
				);
			} else {
				LoadingFooterHelper.setState((Activity) activityContext, binding.resultRecycler, LoadingFooter.State.TheEnd, null);
			}
		}
	};

	/**
	 * handleSeriesResult runs on a new thread, and the view changes inside it are posted back with
	 * runOnUiThread.
	 */
	private void loadSeriesAsync(SearchMenuBean menu, List<BrandSeriesBean.DataBean> seriesList) {
		new Thread(() -> handleSeriesResult(seriesList, menu)).start();
	}

	/**
	 * Builds a new dialog each time the filter menu is rebuilt. It is a full-height panel on the
	 * right that slides in and out.
	 */
	private void showFilterDialog() {
		filterDialog = new Dialog(this, R.style.CustomDialog);
		filterBinding = FilterDialogBinding.inflate(getLayoutInflater());
		filterDialog.setContentView(filterBinding.getRoot());

		Window window = filterDialog.getWindow();
		// Without a window, the method stops before the buttons and categoryAdapter are set up.
		if (window == null) return;

		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.RIGHT;
		window.setAttributes(params);

		window.setWindowAnimations(R.style.rightIn_rightOut);


		filterDialog.setCancelable(true);
		filterBinding.cancelButton.setOnClickListener(this::onFilterCancel);
		filterBinding.confirmButton.setOnClickListener(this::onFilterConfirm);

		filterBinding.resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears selections only in the tree; the query changes when Confirm runs
				// buildCategoryIds.
				for (SearchMenuBean.DataBean.CategorylistBean item : categoryItems) {
					item.setSelected(false);
				}
				categoryAdapter.notifyDataSetChanged();
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		filterBinding.categoryRecycler.setLayoutManager(layoutManager);

		// Uses the lists most recently built by buildFilterMenu.
		categoryAdapter = new FilterMenuAdapter(this, filterBinding.categoryRecycler, categoryItems, flatCategoryItems, 0);
		categoryAdapter.setOnTreeNodeClickListener(new TreeNodeAdapter.OnTreeNodeClickListener() {
			@Override
			public void onNodeClick(SearchMenuBean.DataBean.CategorylistBean item, int position) {
			}
		});
		categoryAdapter.addItemViewDelegate(new CategoryExpandDelegate(categoryAdapter));
		categoryAdapter.addItemViewDelegate(new FilterItemDelegate(categoryAdapter));
		filterBinding.categoryRecycler.setAdapter(categoryAdapter);
	}

	private void loadMenuData(SearchActivity2.MenuCallback callback) {
		// Uses the menu cached on MainActivity when it has data, and fetches it otherwise.
		if (MainActivity.searchMenu == null || MainActivity.searchMenu.getData() == null) {
			fetchSearchMenu(callback);
		} else {
			SearchMenuBean menu = MainActivity.searchMenu;
			SearchMenuBean.DataBean dataBean = menu.getData();

			// Clears the series and brand lists in place on the shared cached menu, so other users
			// of MainActivity.searchMenu see them emptied too. Series are filled later by
			// handleSeriesResult.
			if (dataBean.getSeries_list() != null)
				dataBean.getSeries_list().clear();

			if (dataBean.getBrand_list() != null)
				dataBean.getBrand_list().clear();

			if (callback != null) {
				// Calls back at once on the calling thread when the cached menu is used.
				callback.onMenuLoaded(menu);
			}
		}
	}

	/**
	 * Runs on the UI thread after each filter rebuild. It refreshes the sort rows and then builds
	 * the filter dialog.
	 */
	private void populateSortMenu(SearchMenuBean.DataBean dataBean) {
		sortItems.clear();
		sortItems.addAll(dataBean.getSortbylist());

		if (sortAdapter != null) {
			sortAdapter.notifyDataSetChanged();
		}
		showFilterDialog();
	}

	private void onFilterTabClick(View view) {
		// Before the first series result, filterDialog is null and only the tab style changes.
		if (filterDialog != null) {
			filterDialog.show();
		}
		binding.filterTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		binding.sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	private void onSortTabClick(View view) {
		// The sort panel stays closed until populateSortMenu has filled sortItems.
		if (sortItems.size() == 0) return;

		binding.sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		binding.filterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		binding.sortPanel.setVisibility(View.VISIBLE);
		binding.sortDivider.setVisibility(View.VISIBLE);
		binding.topMask.setVisibility(View.VISIBLE);
		binding.bottomMask.setVisibility(View.VISIBLE);
	}

	private void hideFilterTabs(View view) {
		binding.topMask.setVisibility(View.GONE);
		binding.sortPanel.setVisibility(View.INVISIBLE);
		binding.sortDivider.setVisibility(View.INVISIBLE);
		binding.bottomMask.setVisibility(View.GONE);
	}

	private void hideSortTabs(View view) {
		binding.topMask.setVisibility(View.GONE);
		binding.sortPanel.setVisibility(View.INVISIBLE);
		binding.sortDivider.setVisibility(View.INVISIBLE);
		binding.bottomMask.setVisibility(View.GONE);
	}

	private void showSeriesList() {
		headerBinding.brandRecycler.setVisibility(View.VISIBLE);
		footerBinding.brandRecycler.setVisibility(View.VISIBLE);
		seriesAdapter.notifyDataSetChanged();
	}

	private void hideSeriesList() {
		headerBinding.brandRecycler.setVisibility(View.GONE);
		footerBinding.brandRecycler.setVisibility(View.GONE);
	}

	/**
	 * Runs on a worker thread. A non-null list replaces the menu's collections and clears its
	 * brand list, so the filter offers collections instead of brands. A null list only hides the
	 * series rows, and the filter dialog is not rebuilt.
	 */
	private void handleSeriesResult(List<BrandSeriesBean.DataBean> seriesList, SearchMenuBean menu) {
		if (isFinishing()) return;

		if (seriesList != null) {
			if (menu.getData().getBrand_list() != null)
				menu.getData().getBrand_list().clear();
			if (menu.getData().getSeries_list() != null)
				menu.getData().getSeries_list().clear();
			menu.getData().setSeries_list(seriesList);
			buildFilterMenu(menu);

			// seriesItems is changed here off the UI thread; the adapter is notified afterwards
			// through showSeriesList on the UI thread.
			seriesItems.clear();
			seriesItems.addAll(seriesList);
			runOnUiThread(this::showSeriesList);
		} else {
			runOnUiThread(this::hideSeriesList);
		}
	}

	private void onFilterCancel(View view) {
		filterDialog.dismiss();
	}

	/**
	 * Applies the tree's selections and loads page 1 with them.
	 */
	private void onFilterConfirm(View view) {
		buildCategoryIds();
		filterDialog.dismiss();
		pageNumber = 1;
		reloadResults();
	}

	private void fetchSearchMenu(SearchActivity2.MenuCallback callback) {
		// Only success is handled; if the request fails, no callback runs and no filter or sort
		// menu is built.
		ApiClient.getInstance().getSearchMenu(activityContext, new ApiCallback<SearchMenuBean>() {
			@Override
			public void onSuccess(SearchMenuBean info) {
				if (callback != null) {
					callback.onMenuLoaded(info);
				}
			}
		});
	}

	/**
	 * Puts the same logo and description into both the header and empty-layout copies, and shows
	 * the name in the title bar when one is present.
	 */
	private void applyBrandDetail(BrandDetailBean info) {
		if (isFinishing() || info == null) return;

		ImageLoader.loadImage(activityContext, info.getLocalUrl(), headerBinding.brandLogo);
		ImageLoader.loadImage(activityContext, info.getLocalUrl(), footerBinding.brandLogo);
		headerBinding.descText.setText(info.getDesc());
		footerBinding.descText.setText(info.getDesc());
		if (CommonUtils.isNotEmpty(info.getName())) {
			binding.titleBar.setTitleName(info.getName());
		}
	}

	private void loadBrandDetail(SearchMenuBean menu) {
		// No request is made for brandId -1.
		if (brandId == -1) return;

		if (isSeries) {
			ApiClient.getInstance().getBrandDetail(activityContext, "" + brandId, new SearchCallback<BrandDetailBean>() {
				@Override
				public void onSuccess(BrandDetailBean info) {
					applyBrandDetail(info);
				}
			});
		} else {
			ApiClient.getInstance().getBrandInfo(activityContext, "" + brandId, new SearchCallback<BrandDetailBean>() {
				@Override
				public void onSuccess(BrandDetailBean info) {
					applyBrandDetail(info);
					// In brand mode the series come from the brand info. A null info gives a null
					// list, which hides the series rows.
					loadSeriesAsync(menu, info == null ? null : info.getSeries());
				}
			});
		}
	}

	private void loadSeriesList(SearchMenuBean menu) {
		if (isSeries) {
			// A failure passes an empty list, which still goes down the non-null path: the filter
			// menu is rebuilt and the series row is shown empty.
			ApiClient.getInstance().getSeriesByParent(activityContext, "" + brandId, "", new ApiCallback<BrandSeriesBean>() {
				@Override
				protected void onFailure() {
					loadSeriesAsync(menu, new ArrayList<>());
				}

				@Override
				protected void onSuccess(BrandSeriesBean series) {
					loadSeriesAsync(menu, series == null ? null : series.getData());
				}
			});
		}
	}

	/**
	 * Closes the sort panel and masks and sets both tabs back to plain text. setPaintFlags
	 * replaces all paint flags with anti-aliasing only.
	 */
	private void resetTabStyles() {
		if (activityContext == null) return;
		if (isFinishing()) return;

		binding.sortPanel.setVisibility(View.INVISIBLE);
		binding.sortDivider.setVisibility(View.INVISIBLE);
		binding.sortTab.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.filterTab.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.topMask.setVisibility(View.GONE);
		binding.bottomMask.setVisibility(View.GONE);
		binding.filterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		binding.sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	/**
	 * Callers set pageNumber to 1 first. This restores the page limit, rebuilds the id fields and
	 * picks the sort field, e.g. index 0 whose field is "price" gives order_by=price.
	 */
	private void reloadResults() {
		totalPages = 30;
		orderBy = "";
		buildCategoryIds();

		if (selectedSortIndex != -1) {
			orderBy = sortItems.get(selectedSortIndex).getFiled() + "";
		}
		fetchResults(this.keyword, attrId, categoryId, styleId, genderId, colorId, orderBy);
	}

	private void fetchResults(String keyword, String attrId, String categoryId, String styleId, String genderId, String colorId, String orderBy) {
		if (pageNumber == 1) {
			// The full-screen loading dialog is shown only for page 1; later pages use the footer.
			LoadingDialogs.showDefaultLoading();
		}

		// IdentityHashMap compares keys by reference. Separate String objects with equal text can
		// therefore coexist as entries, while literal keys such as "page" are interned and map to
		// one entry.
		Map<String, String> params = new IdentityHashMap<>();

		CommonUtils.putArrayParam(params, categoryIds, "category_id");
		CommonUtils.putArrayParam(params, colorIds, "color_id");
		CommonUtils.putArrayParam(params, genderIds, "gender_id");
		CommonUtils.putArrayParam(params, typeIds, "type_id");

		// In series mode the selected collections are sent, or this screen's own id when none is
		// selected. In brand mode the selected series and the brand id are both sent.
		if (isSeries) {
			if (CommonUtils.isNotEmpty(seriesIds)) {
				CommonUtils.putArrayParam(params, seriesIds, "series_id");
			} else {
				CommonUtils.putArrayParam(params, "" + brandId, "series_id");
			}
		} else {
			CommonUtils.putArrayParam(params, seriesIds, "series_id");
			CommonUtils.putArrayParam(params, "" + brandId, "brand_id");
		}

		CommonUtils.putArrayParam(params, ratingIds, "star_rating");

		if (!keyword.isEmpty()) {
			params.put("keyword", keyword);
		}
		if (!attrId.isEmpty()) {
			params.put("attr_id", attrId);
		}
		params.put("mark", "shoe_heel_type");
		if (!orderBy.isEmpty()) {
			params.put("order_by", orderBy);
		}

		if (!typeFilterCode.isEmpty()) {
			params.put("type", typeFilterCode);
		}

		params.put("page", "" + pageNumber);
		// Page size 8 matches the per-page count assumed by the totalPages limit.
		params.put("page_size", 8 + "");

		ApiClient.getInstance().searchProducts(activityContext, params, new SearchCallback<SearchResultBean>() {
			@Override
			public void onSuccess(SearchResultBean info) {
				if (info == null || info.getData() == null || info.getData().size() == 0) {
					// An empty or missing page sets totalPages to 1. Since pageNumber is at least
					// 1, the load-more listener reports the end until a new search from page 1.
					totalPages = 1;
					LoadingDialogs.dismissLoading();
					if (pageNumber == 1) {
						binding.resultRecycler.setVisibility(View.GONE);
						binding.emptyLayout.setVisibility(View.VISIBLE);
					} else {
						LoadingFooterHelper.setState((Activity) activityContext, binding.resultRecycler, LoadingFooter.State.TheEnd, null);
					}
					return;
				}

				// Page 1 replaces earlier results, so a new sort or filter does not append to the
				// old grid.
				if (pageNumber == 1) {
					resultItems.clear();
				}

				// After the first page pageNumber becomes 2, so the check below runs only when
				// page 1 has just loaded.
				pageNumber++;
				resultItems.addAll(info.getData());
				LoadingFooterHelper.setState(binding.resultRecycler, LoadingFooter.State.Normal);
				resultAdapter.notifyDataSetChanged();
				LoadingDialogs.dismissLoading();
				resetTabStyles();

				if (pageNumber == 2) {
					if (resultItems == null || resultItems.size() == 0) {
						binding.resultRecycler.setVisibility(View.GONE);
						binding.emptyLayout.setVisibility(View.VISIBLE);
					} else {
						// After a new first page, the grid scrolls back to the top and replaces
						// the empty layout.
						binding.resultRecycler.smoothScrollToPosition(0);
						binding.resultRecycler.setVisibility(View.VISIBLE);
						binding.emptyLayout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure() {
				// pageNumber is not advanced on failure, so the next scroll asks for the same page
				// again.
				if (activityContext == null) return;
				LoadingFooterHelper.setState(binding.resultRecycler, LoadingFooter.State.Normal);
				LoadingDialogs.dismissLoading();
				if (pageNumber == 1) {
					binding.resultRecycler.setVisibility(View.GONE);
					binding.emptyLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * With fromFilter, the single genderId and categoryId values seed the list fields before the
	 * first request.
	 */
	private void refreshFilters(boolean fromFilter) {
		if (fromFilter) {
			genderIds = "" + genderId;
			categoryIds = "" + categoryId;
		}

		fetchResults(
				keyword,
				attrId,
				categoryId,
				styleId,
				genderId,
				colorId,
				orderBy
		);
	}
}
