/*
 * Shows a themed listing page for the "type" passed by start: new, hot or special items. The page
 * has an ad banner, a brand or series carousel, a category grid, two goods carousels and a
 * recommended goods grid. initViews reads the type into the goodsType and adType request keys and
 * creates every adapter over empty lists. initData then fires the requests, and each success
 * handler refills its list and tells its adapter. isBrandMode decides whether the carousel shows
 * brand series or brands, and isHomeMode hides the category section. The banner follows the
 * activity lifecycle through onResume, onPause and onDestroy.
 */
package com.norvotia.mmm.activity;

import app.common.CommonUtils;
import app.common.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.ClassifyBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeAdBean;
import com.norvotia.mmm.entity.HomeBean;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GridSpacingDecoration;
import app.adapter.GuessGoodsAdapter;
import app.adapter.HomeBannerAdapter;
import app.adapter.HomeGoodsAdapter;
import app.adapter.PagedGridAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityGenderVpRvBrandItemBinding;
import app.binding.FragmentHome2ClassifyGvItemBinding;
import app.binding.NshBinding;

public class NSHActivity extends BaseActivity<NshBinding> {

    /**
     * Feeds the recommended grid from newGoodsList.
     */
    private GuessGoodsAdapter goodsGridAdapter;
    private PagedGridAdapter<HomeBean.DataBean.BrandslistBean, ActivityGenderVpRvBrandItemBinding> brandAdapter;
    /**
     * Only one of brandAdapter and brandSeriesAdapter is created, depending on isBrandMode, and
     * the other stays null.
     */
    private PagedGridAdapter<BrandSeriesBean.DataBean, ActivityGenderVpRvBrandItemBinding> brandSeriesAdapter;
    private PagedGridAdapter<ClassifyBean.DataBean, FragmentHome2ClassifyGvItemBinding> classifyAdapter;
    private HomeGoodsAdapter goodsAdapterTop;
    private HomeGoodsAdapter goodsAdapterBottom;

    private final List<HomeAdBean.DataBean.AdListBean> adList = new ArrayList<>();

    private final List<HomeBean.DataBean.BrandslistBean> brandList = new ArrayList<>();

    private final List<BrandSeriesBean.DataBean> brandSeriesList = new ArrayList<>();

    private final List<ClassifyBean.DataBean> classifyList = new ArrayList<>();

    private final List<HomeGoodsData.GoodsListBean> newGoodsList = new ArrayList<>();

    /**
     * Backs goodsAdapterTop and is filled by the goods request with "1" as its first argument.
     */
    private List<HomeGoodsData.GoodsListBean> topGoodsList = new ArrayList<>();

    /**
     * Backs goodsAdapterBottom and is filled by the goods request with "2" as its first argument.
     */
    private List<HomeGoodsData.GoodsListBean> bottomGoodsList = new ArrayList<>();

    /**
     * Both are set in initViews from the type extra and stay null when the extra is missing or
     * matches none of the three known titles.
     */
    private String goodsType, adType;
    /**
     * Passed as the column count to the brand, series and category paged grids.
     */
    private int brandSpanCount = 4;
    private int goodsSpanCount = 2;

    /**
     * The raw type extra; it is also passed on to the search screens so they keep the same theme.
     */
    private String type;

    @Override
    protected NshBinding inflateBinding() {
        return NshBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // The request matches the carousel that setupAdapters built, so the result always goes to
        // a list that has an adapter.
        if (isBrandMode()) {
            ApiClient.getInstance().getBrandSeries(activityContext, "", "", new ApiCallback<BrandSeriesBean>() {
                @Override
                protected void onSuccess(BrandSeriesBean brandSeriesBean) {
                    super.onSuccess(brandSeriesBean);
                    // An empty or missing series list hides the whole brand section instead of
                    // showing an empty carousel.
                    if (brandSeriesBean == null || brandSeriesBean.getData() == null || brandSeriesBean.getData().size() == 0) {
                        binding.llBrand.setVisibility(View.GONE);
                        return;
                    }

                    brandSeriesList.clear();
                    brandSeriesList.addAll(brandSeriesBean.getData());
                    // The null check covers the case where this callback arrives without the
                    // series adapter having been built.
                    if (brandSeriesAdapter != null) {
                        brandSeriesAdapter.rebuildIndicators();
                    }
                }
            });
        } else {
            ApiClient.getInstance().getHomeByMark(activityContext, goodsType, new ApiCallback<HomeBean>() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    // Here the section is hidden when the response or its data is missing, or when
                    // the brand list is empty.
                    if (homeBean == null || homeBean.getData() == null || homeBean.getData().getBrandslist().size() == 0) {
                        binding.llBrand.setVisibility(View.GONE);
                        return;
                    }

                    brandList.clear();
                    brandList.addAll(homeBean.getData().getBrandslist());
                    if (brandAdapter != null) {
                        brandAdapter.rebuildIndicators();
                    }
                }
            });
        }

        // An empty or missing ad response returns early, leaving the banner as initBanner first
        // set it up with an empty list.
        ApiClient.getInstance().getHomeAdsSilently(activityContext, adType, new ApiCallback<HomeAdBean>() {
            @Override
            protected void onSuccess(HomeAdBean homeAdBean) {
                if (homeAdBean == null || homeAdBean.getData() == null || homeAdBean.getData().getData() == null || homeAdBean.getData().getData().size() == 0)
                    return;

                adList.clear();
                adList.addAll(homeAdBean.getData().getData());
                // Builds a new banner adapter over the now-filled adList rather than notifying the
                // first one.
                initBanner();
            }
        });

        // Both loaders rely on goodsType and on the adapters from initViews, so initViews must
        // have run first.
        loadGoods();
        loadClassify();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
            binding.rlTitle.setTitleName(type);

            String menTitle, womenTitle, brandTitle;
            // Matches the extra against localized strings. For example, the "hot" title selects ad
            // type "2" and goods key "hot", and the brand heading depends on isBrandMode.
            if (type.equals(getString(R.string.search_type_new))) {
                menTitle = getString(R.string.gender_for_men);
                womenTitle = getString(R.string.gender_for_women);
                brandTitle = isBrandMode() ? getString(R.string.gender_in_collections) : getString(R.string.gender_in_designers);

                adType = "4";
                goodsType = "new";
            } else  if (type.equals(getString(R.string.common_hot))) {
                menTitle = getString(R.string.gender_hot_for_men);
                womenTitle = getString(R.string.gender_hot_for_women);
                brandTitle = isBrandMode() ? getString(R.string.gender_hot_in_collections) : getString(R.string.gender_hot_in_designers);

                adType = "2";
                goodsType = "hot";
            } else if (type.equals(getString(R.string.search_type_special))) {
                menTitle = getString(R.string.gender_special_for_men);
                womenTitle = getString(R.string.gender_special_for_women);
                brandTitle = isBrandMode() ? getString(R.string.gender_special_in_collections) : getString(R.string.gender_special_in_designers);

                adType = "5";
                goodsType = "sale";
            } else {
                // For an unknown type the three headings are blank and the request keys are left
                // unset.
                menTitle = "";
                womenTitle = "";
                brandTitle = "";
            }

            binding.tvForMen.setText(menTitle);
            binding.tvForWomen.setText(womenTitle);
            binding.tvBrand.setText(brandTitle);
        }

        // Sets up the banner with the still-empty adList; the ads request calls this again once
        // data arrives.
        initBanner();
        setupAdapters();

        // The "show more" text opens search filtered by the same type.
        binding.tvRecommendShow.setOnClickListener(this::openSearch);
    }

    private void setupAdapters() {
        // All adapters are created over the shared lists, so later requests only refill those
        // lists and notify or rebuild.
        goodsGridAdapter = new GuessGoodsAdapter(activityContext, newGoodsList);
        binding.rvRecommend.setLayoutManager(new GridLayoutManager(activityContext, goodsSpanCount));
        // The recommended grid gets its spacing decoration once, here, because setupAdapters runs
        // a single time per activity.
        binding.rvRecommend.addItemDecoration(new GridSpacingDecoration(activityContext, false));
        binding.rvRecommend.setAdapter(goodsGridAdapter);

        if (isBrandMode()) {
            //系列轮播
            brandSeriesAdapter = new PagedGridAdapter<BrandSeriesBean.DataBean, ActivityGenderVpRvBrandItemBinding>(activityContext, binding.vpBrand, brandSeriesList, brandSpanCount, binding.llBrandPoints, 4) {

                private void openSeries(BrandSeriesBean.DataBean item, View view) {
                    // A series tile opens the brand detail screen in series mode with the series
                    // id and name.
                    BrandDetailActivity.startSeries(activityContext, item.getId(), item.getName());
                }

                @Override
                protected void bindItem(ActivityGenderVpRvBrandItemBinding itemBinding, BrandSeriesBean.DataBean item, int position) {
                    ImageLoader.loadImage(activityContext, item.getImage(), itemBinding.imgBrand);
                    // A blank name leaves the tile's text as the layout set it.
                    if (CommonUtils.isNotEmpty(item.getName())) {
                        itemBinding.tvBrand.setText(item.getName());
                    }

                    itemBinding.getRoot().setOnClickListener(view -> openSeries(item,view ));
                }

                @Override
                protected ActivityGenderVpRvBrandItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return ActivityGenderVpRvBrandItemBinding.inflate(inflater, parent, false);
                }
            };
        } else {
            //品牌轮播
            brandAdapter = new PagedGridAdapter<HomeBean.DataBean.BrandslistBean, ActivityGenderVpRvBrandItemBinding>(activityContext, binding.vpBrand, brandList, brandSpanCount, binding.llBrandPoints, 4) {

                private void openBrand(HomeBean.DataBean.BrandslistBean item, View view) {
                    // A brand tile opens the same detail screen in brand mode with the brand id
                    // and logo name.
                    BrandDetailActivity.startBrand(activityContext, item.getId(), item.getName());
                }

                @Override
                protected void bindItem(ActivityGenderVpRvBrandItemBinding itemBinding, HomeBean.DataBean.BrandslistBean item, int position) {
                    ImageLoader.loadImage(activityContext, item.getLogo(), itemBinding.imgBrand);
                    if (CommonUtils.isNotEmpty(item.getName())) {
                        itemBinding.tvBrand.setText(item.getName());
                    }

                    itemBinding.getRoot().setOnClickListener(view -> openBrand(item,view ));
                }

                @Override
                protected ActivityGenderVpRvBrandItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return ActivityGenderVpRvBrandItemBinding.inflate(inflater, parent, false);
                }
            };
        }

        //商品分类展示
        classifyAdapter = new PagedGridAdapter<ClassifyBean.DataBean, FragmentHome2ClassifyGvItemBinding>(activityContext, binding.vpClassify, classifyList, brandSpanCount, binding.llClassifyPoints, 4) {

            private void openClassify(ClassifyBean.DataBean item, View view) {
                // A category tile opens search with the category and the current page type.
                SearchActivity2.startWithTypeAndFrom(activityContext, item.getId(), item.getName(), type);
            }

            @Override
            protected void bindItem(FragmentHome2ClassifyGvItemBinding itemBinding, ClassifyBean.DataBean item, int position) {
                itemBinding.proName.setText(item.getName());
                ImageLoader.loadImage(activityContext, item.getLogo(), itemBinding.imgUrl);

                itemBinding.getRoot().setOnClickListener(view -> openClassify(item, view));
            }

            @Override
            protected FragmentHome2ClassifyGvItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                return FragmentHome2ClassifyGvItemBinding.inflate(inflater, parent, false);
            }
        };

        //男生商品推荐
        goodsAdapterTop = new HomeGoodsAdapter(activityContext, binding.vpMen, topGoodsList, binding.llMenPoints);
        //女生
        goodsAdapterBottom = new HomeGoodsAdapter(activityContext, binding.vpWomen, bottomGoodsList, binding.llWomenPoints);
    }

    /**
     * The adapter is not kept in a field; each call makes a new one over adList and the banner
     * view.
     */
    private void initBanner() {
        new HomeBannerAdapter(activityContext, binding.bannerGender, adList, new RectangleIndicator(activityContext));
    }

    private void loadClassify() {
        // In home mode the category section is hidden and no category request is sent.
        if (isHomeMode()) {
            binding.rlClassify.setVisibility(View.GONE);
        } else {
            ApiClient.getInstance().getClassify(activityContext, 0, "", new ApiCallback<ClassifyBean>() {
                @Override
                public void onSuccess(ClassifyBean classifyBean) {
                    // An empty category list hides the section; otherwise the list is refilled and
                    // the paged grid rebuilt.
                    if (classifyBean == null || activityContext == null || classifyBean.getData().size() == 0) {
                        binding.rlClassify.setVisibility(View.GONE);
                    } else {
                        classifyList.clear();
                        classifyList.addAll(classifyBean.getData());
                        classifyAdapter.rebuildIndicators();
                    }
                }
            });
        }
    }

    private void loadGoods() {
        // Fills the recommended grid. A missing or empty list hides both the grid and its "show
        // more" text.
        ApiClient.getInstance().getHomeGoodsByMark(activityContext, goodsType, new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                if (response == null || response.getData() == null || response.getData().getGoods_list() == null || response.getData().getGoods_list().size() <= 0) {
                    binding.rvRecommend.setVisibility(View.GONE);
                    binding.tvRecommendShow.setVisibility(View.GONE);
                    return;
                }

                newGoodsList.clear();
                newGoodsList.addAll(response.getData().getGoods_list());
                goodsGridAdapter.notifyDataSetChanged();
            }
        });

        // Each goods carousel handles a failure itself by hiding its section, and onFailure skips
        // the view change when the activity is finishing.
        ApiClient.getInstance().getHomeGoods(activityContext, "1", goodsType, "8", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            protected void onFailure() {
                super.onFailure();
                if (isFinishing() || activityContext == null) return;
                binding.llForMen.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // The lambda passed here hides only the men's section when the response has no
                // goods list.
                if (hasGoodsData(response, () -> binding.llForMen.setVisibility(View.GONE))) {
                    topGoodsList.clear();
                    topGoodsList.addAll(response.getData().getGoods_list());
                    goodsAdapterTop.rebuildIndicators();
                }
            }
        });

        ApiClient.getInstance().getHomeGoods(activityContext, "2", goodsType, "8", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            protected void onFailure() {
                super.onFailure();
                if (isFinishing() || activityContext == null) return;
                binding.llForWomen.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // The same check as above, but it hides the women's section instead.
                if (hasGoodsData(response, () -> binding.llForWomen.setVisibility(View.GONE))) {
                    bottomGoodsList.clear();
                    bottomGoodsList.addAll(response.getData().getGoods_list());
                    goodsAdapterBottom.rebuildIndicators();
                }
            }
        });
    }

    /***************************************** utilities for gender activity *******************************/

    private boolean hasGoodsData(DataResponse<HomeGoodsData> dataB, GenderActivity.EmptyCallback emptyCallback) {
        // When the activity is finishing it returns false without calling the callback, so the
        // section is neither filled nor hidden.
        if (isFinishing() || activityContext == null) {
            return false;
        }

        // 检查数据有效性
        if (dataB == null || dataB.getData() == null || dataB.getData().getGoods_list() == null) {
            if (emptyCallback != null) {
                emptyCallback.onEmpty(); // 统一调用
            }
            return false;
        }
        return true;
    }

    private void openSearch(View view) {
        // Opens search with only the page type and no category.
        SearchActivity2.startWithTypeOnly(activityContext, type);
    }

    /**************************************  nsh for banner(life cycle) **************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner after the base teardown; binding is still referenced here, so it
        // must not be cleared first.
        binding.bannerGender.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's auto-scroll while the page is not visible; onResume starts it again.
        binding.bannerGender.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.bannerGender.start();
    }

    /***************************************** static nsh function **************************************/
    public static void start(Context context, String type) {
        // The type passed here must equal one of the localized titles checked in initViews, or the
        // page keeps blank headings and no request keys.
        Intent intent = new Intent(context, NSHActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
