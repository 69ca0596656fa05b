/*
 * Builds a gender-specific shop page with a banner, ad list, brand or collection pager, three
 * goods pagers and a category grid. start() packs a title and id into the intent. initViews reads
 * the title as the gender, sets the section headings and builds every adapter around the final
 * lists held below. initData then fires the network requests, and each callback refills one of
 * those lists before refreshing its adapter. Because the adapters wrap the lists, setupViews must
 * run before any response arrives. The title compared with the men string selects the "1"/"2"
 * gender codes sent to the API, and an empty result hides the matching section.
 */
package com.norvotia.mmm.activity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.HomeBannerAdapter;
import app.adapter.HomeGoodsAdapter;
import app.adapter.PagedGridAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.ActivityGenderBinding;
import app.binding.ActivityGenderVpRvBrandItemBinding;
import app.binding.AdItemBinding;
import app.binding.FragmentHome2ClassifyGvItemBinding;
import app.common.AdClickHandler;
import app.common.CommonUtils;
import app.common.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.CategoryBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeAdBean;
import com.norvotia.mmm.entity.HomeBean;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

/**
 * 性别页面
 */

public class GenderActivity extends BaseActivity<ActivityGenderBinding> {
    /**
     * Adapters exist only for the layout chosen in setupViews: brandAdapter outside brand mode,
     * brandSeriesAdapter in it, classifyAdapter in home mode, categoryAdapter
     * otherwise. Code that touches them branches on the same flags or checks for null.
     */
    private SimpleListAdapter<CategoryBean.DataBean> classifyAdapter;
    /**
     * Vertical list under the banner; it shows bannerAdList, which holds the third and fourth ads.
     */
    private BaseRecyclerAdapter<HomeAdBean.DataBean.AdListBean, AdItemBinding> adAdapter;
    private PagedGridAdapter<HomeBean.DataBean.BrandslistBean, ActivityGenderVpRvBrandItemBinding> brandAdapter;
    private PagedGridAdapter<CategoryBean.DataBean, FragmentHome2ClassifyGvItemBinding> categoryAdapter;
    private PagedGridAdapter<BrandSeriesBean.DataBean, ActivityGenderVpRvBrandItemBinding> brandSeriesAdapter;
    /**
     * One pager each for the new, hot and sale goods sections, each wrapping the list of the same
     * name below.
     */
    private HomeGoodsAdapter newGoodsPager, hotGoodsPager, saleGoodsPager;
    /**
     * First two ads of the response; these drive the top banner, not adAdapter.
     */
    private final List<HomeAdBean.DataBean.AdListBean> adList = new ArrayList<>();
    private final List<HomeBean.DataBean.BrandslistBean> brandList = new ArrayList<>();
    private final List<CategoryBean.DataBean> categoryList = new ArrayList<>();
    private final List<BrandSeriesBean.DataBean> brandSeriesList = new ArrayList<>();
    private final List<CategoryBean.DataBean> classifyList = new ArrayList<>();
    private final List<HomeGoodsData.GoodsListBean> newGoodsList = new ArrayList<>();
    private final List<HomeGoodsData.GoodsListBean> hotGoodsList = new ArrayList<>();
    private final List<HomeGoodsData.GoodsListBean> saleGoodsList = new ArrayList<>();
    /**
     * Feeds adAdapter rather than the banner: at most the ads at index 2 and 3 of the response.
     */
    private final List<HomeAdBean.DataBean.AdListBean> bannerAdList = new ArrayList<>();
    /**
     * Column count passed to each paged grid adapter.
     */
    private int spanCount = 4;
    private int listSpan = 2;
    /**
     * Title extra from the intent. It is compared with the men and women string resources to pick
     * headings and gender codes.
     */
    private String gender;
    /**
     * Taken from the "id" extra, or left at 0 when the extra is absent.
     */
    private int categoryId;
    /**
     * Hook run by checkResponse when a goods response carries no goods list.
     */
    public interface EmptyCallback {
        void onEmpty();
    }

    /**
     * Returns false with no callback while the activity is finishing or has no context. It returns
     * false and runs the callback when the response, its data or its goods list is null. A
     * non-null but empty goods list still returns true.
     */
    private boolean checkResponse(DataResponse<HomeGoodsData> response, EmptyCallback callback) {
        if (isFinishing() || activityContext == null) {
            return false;
        }
        boolean hasGoods = true;
        if (response == null || response.getData() == null || response.getData().getGoods_list() == null) {
            hasGoods = false;
        }
        if (!hasGoods && callback != null) {
            callback.onEmpty();
        }
        return hasGoods;
    }

    /**
     * Builds all adapters and hooks them to their views. Which brand and category adapter gets
     * created depends on isBrandMode and isHomeMode, and the other stays null.
     */
    private void setupViews() {
        adAdapter = new BaseRecyclerAdapter<HomeAdBean.DataBean.AdListBean, AdItemBinding>(activityContext, bannerAdList) {
            @Override
            protected AdItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return AdItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(AdItemBinding binding, HomeAdBean.DataBean.AdListBean t, int position) {
                ImageLoader.loadImage(activityContext, t.getAd_image(), binding.ivAd);
                binding.getRoot().setOnClickListener(v -> AdClickHandler.handleAdClick(activityContext, t, 0));
            }
        };
        // The adapter and list are bound at once, with an empty bannerAdList, so initData only has
        // to fill the list and notify.
        binding.rvAdPic.setAdapter(adAdapter);
        binding.rvAdPic.setLayoutManager(new LinearLayoutManager(activityContext));
        // The brand pager shows the home brand list outside brand mode, and the brand
        // series (collections) that initData loads in brand mode.
        if (!isBrandMode()) {
            // Each brand tile loads its logo and sets its name only when the name is non-empty. A
            // tap opens BrandDetailActivity by brand id and name.
            brandAdapter = new PagedGridAdapter<HomeBean.DataBean.BrandslistBean, ActivityGenderVpRvBrandItemBinding>(activityContext, binding.vpBrand, brandList, spanCount, binding.llBrandPoints, 4) {
                @Override
                protected ActivityGenderVpRvBrandItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return ActivityGenderVpRvBrandItemBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bindItem(ActivityGenderVpRvBrandItemBinding binding, HomeBean.DataBean.BrandslistBean t, int position) {
                    ImageLoader.loadImage(activityContext, t.getLogo(), binding.imgBrand);
                    if (CommonUtils.isNotEmpty(t.getName())) {
                        binding.tvBrand.setText(t.getName());
                    }
                    binding.getRoot().setOnClickListener(v -> openBrandDetail(t, v));
                }

                private void openBrandDetail(HomeBean.DataBean.BrandslistBean data, View view) {
                    BrandDetailActivity.startBrand(activityContext, data.getId(), data.getName());
                }
            };
        } else {
            // Collection tiles set their name unconditionally, and a tap opens the series detail
            // instead of the brand detail.
            brandSeriesAdapter = new PagedGridAdapter<BrandSeriesBean.DataBean, ActivityGenderVpRvBrandItemBinding>(activityContext, binding.vpBrand, brandSeriesList, spanCount, binding.llBrandPoints, 4) {
                @Override
                protected ActivityGenderVpRvBrandItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return ActivityGenderVpRvBrandItemBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bindItem(ActivityGenderVpRvBrandItemBinding binding, BrandSeriesBean.DataBean t, int position) {
                    ImageLoader.loadImage(activityContext, t.getImage(), binding.imgBrand);
                    binding.tvBrand.setText(t.getName());
                    binding.getRoot().setOnClickListener(v -> BrandDetailActivity.startSeries(activityContext, t.getId(), t.getName()));
                }
            };
        }

        // Only the new-goods pager gets the "gender" source tag; the hot and sale pagers keep
        // their default.
        newGoodsPager = new HomeGoodsAdapter(activityContext, binding.vpNew, newGoodsList, binding.llNewPoints);
        newGoodsPager.setSourceTag("gender");
        hotGoodsPager = new HomeGoodsAdapter(activityContext, binding.vpBest, hotGoodsList, binding.llBestPoints);
        saleGoodsPager = new HomeGoodsAdapter(activityContext, binding.vpSpecial, saleGoodsList, binding.llSpecialPoints);
        // Home mode hides both category headers and uses the simple grid. loadCategories
        // returns early in this mode, so the null categoryAdapter is never reached.
        if (isHomeMode()) {
            binding.rlClassify.setVisibility(View.GONE);
            binding.llClassifyS.setVisibility(View.GONE);
            // The simple grid fills from classifyList. No code in this class adds to that list,
            // and its cells set no click handler.
            classifyAdapter = new SimpleListAdapter<CategoryBean.DataBean>(activityContext, R.layout.activity_gender_classify_s_gv_item, classifyList) {
                @Override
                protected void convert(ViewHolder holder, CategoryBean.DataBean item, int position) {
                    ImageLoader.loadImage(activityContext, item.getImage(), holder.getView(R.id.img_content));
                    holder.setText(R.id.tv_name, item.getName());
                }
            };
            binding.gvClassifyS.setAdapter(classifyAdapter);
        } else {
            binding.rlClassify.setVisibility(View.VISIBLE);
            binding.llClassifyS.setVisibility(View.GONE);
            categoryAdapter = new PagedGridAdapter<CategoryBean.DataBean, FragmentHome2ClassifyGvItemBinding>(activityContext, binding.vpClassify, categoryList, spanCount, binding.llClassifyPoints, 4) {
                @Override
                protected FragmentHome2ClassifyGvItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return FragmentHome2ClassifyGvItemBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bindItem(FragmentHome2ClassifyGvItemBinding binding, CategoryBean.DataBean t, int position) {
                    binding.proName.setText(t.getName());
                    ImageLoader.loadImage(activityContext, t.getImage(), binding.imgUrl);
                    binding.getRoot().setOnClickListener(v -> openSearch(t, v));
                }

                private void openSearch(CategoryBean.DataBean data, View view) {
                    // Sends "1" when the title equals the men string, ignoring case, and "2"
                    // otherwise. The other gender checks in this class compare with equals.
                    SearchActivity2.startWithCategory(activityContext, data.getId().toString(), data.getName(), gender.equalsIgnoreCase(getString(R.string.common_men)) ? "1" : "2");
                }
            };
        }
    }

    private void setupBanner() {
        // The adapter instance is not stored. Afterwards the banner is driven only through
        // binding.bannerGender in onPause, onResume and onDestroy.
        new HomeBannerAdapter(activityContext, binding.bannerGender, adList, new RectangleIndicator(activityContext));
    }
    /**
     * Skipped in home mode, where categoryAdapter is never created.
     */
    private void loadCategories() {
        if (isHomeMode()) {
            binding.rlClassify.setVisibility(View.GONE);
            return;
        }
        // Category type 1 for men, 2 for every other title, including titles that are neither men
        // nor women.
        int categoryType = gender.equals(getString(R.string.common_men)) ? 1 : 2;
        ApiClient.getInstance().getCategories(activityContext, categoryType, "", new ApiCallback<CategoryBean>() {
            @Override
            public void onSuccess(CategoryBean res) {
                // An empty or missing result hides the category row and keeps whatever
                // categoryList already held.
                if (res == null || activityContext == null || res.getData() == null || res.getData().size() == 0) {
                    binding.rlClassify.setVisibility(View.GONE);
                    return;
                }
                categoryList.clear();
                categoryList.addAll(res.getData());
                categoryAdapter.rebuildIndicators();
            }
        });
    }
    private void loadGoodsLists() {
        // Men sends "1", anything else sends "2". Each of the three
        // requests asks for 8 goods.
        String genderCode = gender.equals(getString(R.string.common_men)) ? "1" : "2";

        // 新品
        ApiClient.getInstance().getHomeGoods(activityContext, genderCode, "new", "8", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // this::hideLoading refers to this callback's own method, so an empty response
                // hides only the new-goods block.
                if (!checkResponse(response, this::hideLoading)) return;
                newGoodsList.clear();
                newGoodsList.addAll(response.getData().getGoods_list());
                newGoodsPager.rebuildIndicators();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                // A failure hides the section only while the activity is still alive, because
                // touching the binding after finish is pointless.
                if (activityContext != null && !isFinishing()) hideLoading();
            }

            private void hideLoading() {
                binding.llNew.setVisibility(View.GONE);
            }
        });

        // 热品
        ApiClient.getInstance().getHomeGoods(activityContext, genderCode, "hot", "8", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // Same flow as the new-goods request, hiding the best-sellers block when no goods
                // come back.
                if (!checkResponse(response, this::hideLoading)) return;
                hotGoodsList.clear();
                hotGoodsList.addAll(response.getData().getGoods_list());
                hotGoodsPager.rebuildIndicators();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                if (activityContext != null && !isFinishing()) hideLoading();
            }

            private void hideLoading() {
                binding.llBest.setVisibility(View.GONE);
            }
        });

        // 特价
        ApiClient.getInstance().getHomeGoods(activityContext, genderCode, "sale", "8", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> response) {
                // Same flow again for the sale section, hiding the special block.
                if (!checkResponse(response, this::hideLoading)) return;
                saleGoodsList.clear();
                saleGoodsList.addAll(response.getData().getGoods_list());
                saleGoodsPager.rebuildIndicators();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                if (activityContext != null && !isFinishing()) hideLoading();
            }

            private void hideLoading() {
                binding.llSpecial.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Bound to the "all new" link. It opens search with the new-goods type string and the gender
     * code from the same men test.
     */
    private void onSearchClick(View view) {
        String genderCode = gender.equals(getString(R.string.common_men)) ? "1" : "2";
        SearchActivity2.startWithTypeAndGender(activityContext, getString(R.string.search_type_new), genderCode);
    }
    /**
     * Writes the two extras, "title" and "id", that initViews reads back.
     */
    public static void start(Context context, String title, int id) {
        Intent intent = new Intent(context, GenderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected ActivityGenderBinding inflateBinding() {
        return ActivityGenderBinding.inflate(getLayoutInflater());
    }

    /**
     * Relies on initViews having set gender and built the adapters. Brand mode loads brand
     * series, otherwise the home brand list. Ads, goods and categories load in both modes.
     */
    @Override
    protected void initData() {
        if (isBrandMode()) {
            ApiClient.getInstance().getBrandSeries(activityContext, "", "", new ApiCallback<BrandSeriesBean>() {
                @Override
                protected void onSuccess(BrandSeriesBean res) {
                    super.onSuccess(res);
                    if (res == null || res.getData() == null || res.getData().size() == 0) {
                        binding.llBrand.setVisibility(View.GONE);
                        return;
                    }
                    brandSeriesList.clear();
                    brandSeriesList.addAll(res.getData());
                    if (brandSeriesAdapter != null) brandSeriesAdapter.rebuildIndicators();
                }
            });
        } else {
            // The gender code follows the usual men test; the remaining arguments are passed
            // through as shown.
            ApiClient.getInstance().getHomeData(activityContext, gender.equals(getString(R.string.common_men)) ? "1" : "2", "200",
                    false, false, new ApiCallback<HomeBean>() {
                        // Overridden with an empty body, so nothing the base callback does in
                        // onFinish runs for this request.
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(HomeBean result) {
                            // A missing or empty brand list hides the brand block.
                            if (result == null || result.getData() == null || result.getData().getBrandslist() == null || result.getData().getBrandslist().size() == 0) {
                                binding.llBrand.setVisibility(View.GONE);
                                return;
                            }
                            brandList.clear();
                            brandList.addAll(result.getData().getBrandslist());

                            // brandAdapter is null in brand mode, so the check guards this
                            // outside-brand path.
                            if (brandAdapter != null) {
                                brandAdapter.rebuildIndicators();
                            }
                        }
                    });
        }

        // The ad slot id is picked by the same men test. This request uses the silent variant of
        // the ad call.
        ApiClient.getInstance().getHomeAdsSilently(activityContext, gender.equals(getString(R.string.common_men)) ? "9" : "13", new ApiCallback<HomeAdBean>() {
            @Override
            protected void onSuccess(HomeAdBean response) {
                // An empty response returns before clearing, so ads already shown stay on screen.
                if (response == null || response.getData() == null || response.getData().getData() == null || response.getData().getData().size() == 0) {
                    return;
                }

                List<HomeAdBean.DataBean.AdListBean> data = response.getData().getData();
                adList.clear();
                bannerAdList.clear();

                // Example: with 5 ads, ads 0 and 1 go to the banner and ads 2 and 3 go to the
                // list, while the fifth is dropped. With a single ad both lists end up empty and
                // the banner is not built.
                if (data.size() >= 2) {
                    adList.addAll(data.subList(0, 2));
                    setupBanner();
                }
                if (data.size() >= 3) {
                    bannerAdList.add(data.get(2));
                }
                if (data.size() >= 4) {
                    bannerAdList.add(data.get(3));
                }
                // Runs even when no ad reached bannerAdList, so a cleared list is also redrawn as
                // empty.
                adAdapter.notifyDataSetChanged();
            }
        });

        // Goods and categories are requested after the brand and ad calls. Each request updates
        // its own list, so responses may arrive in any order.
        loadGoodsLists();
        loadCategories();
    }
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Both headings stay empty when the title matches neither gender string. They are also
        // left untouched when there is no title extra at all.
        if (intent.hasExtra("title")) {
            gender = intent.getStringExtra("title");
            binding.rlTitle.setTitleName(gender);

            String brandHeading = "";
            String bestHeading = "";
            // Headings are set only for an exact women or men title; any other title leaves both
            // empty. Brand mode says collections, otherwise brands, matching what initData
            // loads.
            if (gender.equals(getString(R.string.common_women))) {
                if (isBrandMode()) {
                    brandHeading = getString(R.string.gender_collections_for_women);
                } else {
                    brandHeading = getString(R.string.gender_brand_for_women);
                }
                bestHeading = getString(R.string.gender_best_in_women);
            } else if (gender.equals(getString(R.string.common_men))) {
                if (isBrandMode()) {
                    brandHeading = getString(R.string.gender_collections_for_men);
                } else {
                    brandHeading = getString(R.string.gender_brand_for);
                }
                bestHeading = getString(R.string.gender_best_in);
            }
            binding.tvBrand.setText(brandHeading);
            binding.tvBest.setText(bestHeading);
        }
        if (intent.hasExtra("id")) {
            categoryId = intent.getIntExtra("id", 0);
        }

        // Runs after gender is read, because the category click handler and the gender checks in
        // loadGoodsLists depend on it.
        setupViews();

        // Only the new-goods "all" link gets a search shortcut.
        binding.tvAllNew.setOnClickListener(this::onSearchClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed after super.onDestroy, matching the stop in onPause and the
        // start in onResume.
        binding.bannerGender.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.bannerGender.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.bannerGender.start();
    }
}
