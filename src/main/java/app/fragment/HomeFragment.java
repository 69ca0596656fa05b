/*
 * Builds the home screen of the shop. Depending on isBrandMode and isHomeMode it shows either
 * paged brand-series and category grids or a brand logo grid with a paged category grid. Around
 * these it adds banners, ad sections, a rolling notice bar, news, new arrivals, reviews and a
 * promo coupon dialog. initData wires the views, adapters and click handlers, and loadInitialData
 * then starts the mode-specific first request, notices, cached ad images, home goods and the
 * dialog. Goods loading chains into loadBrandsAndClassify, which starts loadAdSections for ad
 * sections 6, 8 and 3 and the news banner. Coupons live in the shared MainActivity.couponList,
 * which couponAdapter shows and which login events and coupon claims update.
 */
package app.fragment;

import app.common.AdClickHandler;
import app.common.ApiUrls;
import app.common.AppState;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.NetworkChecker;
import app.common.PrefStore;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvotia.mmm.activity.BrandDetailActivity;
import com.norvotia.mmm.activity.BrandListActivity;
import com.norvotia.mmm.activity.GoodsDetailActivity;
import com.norvotia.mmm.activity.LoginActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.activity.NSHActivity;
import com.norvotia.mmm.activity.NewsDetailActivity;
import com.norvotia.mmm.activity.NewsListActivity;
import com.norvotia.mmm.activity.SearchActivity2;
import com.norvotia.mmm.activity.SpecialSearchActivity;
import com.norvotia.mmm.activity.WebviewUrlActivity;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.BrandDetailBean;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.ClassifyBean;
import com.norvotia.mmm.entity.CommentBean;
import com.norvotia.mmm.entity.CouponsGetBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.HomeAdBean;
import com.norvotia.mmm.entity.HomeBean;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.NewsBean;
import com.norvotia.mmm.entity.NoticeBean;
import com.norvotia.mmm.widget.CouponDialog;
import com.norvotia.mmm.widget.RollView;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.HomeBannerAdapter;
import app.adapter.HomeGoodsAdapter;
import app.adapter.PagedGridAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.SearchCallback;
import app.binding.CollectionItemBinding;
import app.binding.DialogCouponsBinding;
import app.binding.FragmentHome2ClassifyBBinding;
import app.binding.FragmentHome2ClassifyGvItemBinding;
import app.binding.HomeFragmentBinding;
import app.binding.CouponItemBinding;
import app.binding.ItemGoodsBinding;
import app.binding.NoticeItemBinding;
import app.binding.RecommendItemBinding;

import org.greenrobot.eventbus.ThreadMode;

import app.event.CouponEvent;
import app.event.LoginEvent;
import app.event.ClassifyDataEvent;
import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

/**
 * binding, context, isViewGone, isBrandMode, isHomeMode, registerEventBus, initTopBar and
 * startActivityByClass are not declared here, so they come from the superclass chain; every view
 * access below goes through binding.
 */
public class HomeFragment extends BaseBindingFragment<HomeFragmentBinding> {

    // Adapters
    private SimpleListAdapter<HomeBean.DataBean.BrandslistBean>                             brandGridAdapter;
    /**
     * Shows promoAdList, which loadAdSections fills with at most the first ad of section 6, in
     * rvRecommend.
     */
    private BaseRecyclerAdapter<HomeAdBean.DataBean.AdListBean, RecommendItemBinding>        bannerAdapter;
    /**
     * Backs the gvFashionTrends grid with goodsList, the goods that loadGoodsData fetches for the
     * "home" mark.
     */
    private SimpleListAdapter<HomeGoodsData.GoodsListBean>                                  goodsAdapter;
    /**
     * Built on the static MainActivity.couponList, so any change that loadPromoCoupons or
     * collectCoupon makes to that shared list appears here only after a notify call on this
     * adapter.
     */
    private BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding> couponAdapter;

    /**
     * Created only outside brand mode, so it stays null in brand mode; loadBrandsAndClassify
     * checks for null before calling rebuildIndicators.
     */
    private PagedGridAdapter<ClassifyBean.DataBean,FragmentHome2ClassifyGvItemBinding> classifyGridAdapter;
    /**
     * Pages newGoodsList into vpNew, with its page points in llNewPoints; loadNewArrivals refills
     * the list and calls rebuildIndicators.
     */
    private HomeGoodsAdapter                                                           newGoodsAdapter;
    /**
     * Pages commentList into vpReviews using the goods card layout, with its points in
     * llReviewsPoints.
     */
    private PagedGridAdapter<CommentBean.DataBean,ItemGoodsBinding>                        commentAdapter;
    /**
     * Created only in brand mode, over brandSeriesList; it is null in other modes, hence the null
     * check in loadBrandsAndClassify.
     */
    private PagedGridAdapter<BrandSeriesBean.DataBean,CollectionItemBinding>                    brandSeriesAdapter;
    /**
     * Created only in brand mode, over classifyListSource, which the brand branch of
     * loadInitialData fills.
     */
    private PagedGridAdapter<ClassifyBean.DataBean,FragmentHome2ClassifyBBinding>               classifyPagerAdapter;

    // Coupon dialog
    private CouponDialog<DialogCouponsBinding> collectDialog;
    /**
     * Taken from the newest collectDialog. It is shared by the coupon prompt and the notice
     * details, so each caller sets the title, message and coupon list visibility it needs before
     * show.
     */
    private DialogCouponsBinding collectDialogBinding;

    // Data lists
    private List<HomeBean.DataBean.BrandslistBean>   brandList   = new ArrayList<>();
    /**
     * Every adapter receives one of these list objects at construction, so the lists are cleared
     * and refilled in place and never reassigned; a new list object would leave its adapter
     * showing the old one.
     */
    private List<HomeAdBean.DataBean.AdListBean> bannerAdList      = new ArrayList<>();
    private List<HomeAdBean.DataBean.AdListBean> promoAdList       = new ArrayList<>();
    private List<HomeGoodsData.GoodsListBean> newGoodsList   = new ArrayList<>();
    private List<CommentBean.DataBean>  commentList    = new ArrayList<>();
    private List<HomeGoodsData.GoodsListBean> goodsList      = new ArrayList<>();
    private List<ClassifyBean.DataBean> classifyList   = new ArrayList<>();
    /**
     * Its size decides the flipping of rollView: loadNotices, onPause and onResume start or stop
     * flipping only when there is more than one notice.
     */
    private List<NoticeBean.DataBean.NoticeListBean>  noticeList   = new ArrayList<>();

    // Page and column counts
    private int    currentPage        = 0;
    private int    classifyColumnCount = 4;
    private int commentColumnCount     = 2;

    // Last shown ad image URLs
    private String lastBrandAdImage;
    /**
     * The fields map to views as follows: brand to imgBrand, middle to imgNew, top to imgHot and
     * bottom to imgFeatured, each with the PrefStore getter and setter of the same view.
     */
    private String lastMiddleAdImage;
    private String lastTopAdImage;
    private String lastBottomAdImage;

    // News list (for the news banner)
    private List<NewsBean.DataBean> newsList = new ArrayList<>();

    // Brand mode data
    private List<BrandSeriesBean.DataBean> brandSeriesList = new ArrayList<>();
    /**
     * Brand-mode categories from the getClassify call in loadInitialData, shown by
     * classifyPagerAdapter.
     */
    private List<ClassifyBean.DataBean>    classifyListSource = new ArrayList<>();
    private List<BrandSeriesBean.DataBean> seriesListSource = new ArrayList<>();

    // Promo ad state
    private HomeAdBean.DataBean.AdListBean promoAd;
    /**
     * Stays -1 until loadPromoCoupons receives a non-empty coupon list, then becomes 0, so a tap
     * on conCoupon always claims the first coupon; an empty result hides conCoupon rather than
     * resetting this value.
     */
    private int selectedCouponPosition = -1;

    // Featured ad (second ad of section 3)
    private HomeAdBean.DataBean.AdListBean brandAd;

    /**
     * Inflates with attachToParent false; the container only supplies layout parameters, and the
     * fragment machinery adds the root view.
     */
    @Override
    protected HomeFragmentBinding createBinding(LayoutInflater inflater,
                                               ViewGroup container) {
        return HomeFragmentBinding.inflate(inflater, container, false);
    }

    // ─── Data Loading ────────────────────────────────────────────────────────

    @Override
    public void loadInitialData() {
        // The first request depends on the mode. Brand mode loads the category list for the B
        // pager, and other modes load the home default data with "6" as the limit argument; both
        // go on to new arrivals, comments and the top banner only from onSuccess.
        if (isBrandMode()) {
            // Brand mode: load category list for B-style grid
            ApiClient.getInstance().getClassify(context, 0, "",
                    new ApiCallback<ClassifyBean>() {
                        @Override
                        public void onFinish() {
                            // onFinish only stops the pull-to-refresh spinner, and returns first
                            // when the view is gone because binding would be unusable.
                            if (isViewGone()) return;
                            binding.srfHome.finishRefresh();
                        }

                        @Override
                        public void onSuccess(ClassifyBean response) {
                            // A null response ends here, so new arrivals, comments and the banner
                            // are not requested for this refresh.
                            if (response == null) return;
                            classifyListSource.clear();
                            classifyListSource.addAll(response.getData());
                            // rebuildIndicators runs after the shared list is refilled, so the
                            // pager pages and points match the new item count.
                            if (classifyPagerAdapter != null) classifyPagerAdapter.rebuildIndicators();
                            // Subscribers elsewhere receive the raw category response; in brand
                            // mode this is the only place that posts category data from
                            // getClassify.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyDataEvent(true, response));
                            loadNewArrivals();
                            loadComments();
                            loadBannerAd();
                        }
                    });
        } else {
            ApiClient.getInstance().getHomeDefault(context, "6",
                    new ApiCallback<HomeBean>() {
                        @Override
                        public void onFinish() {
                            if (isViewGone()) return;
                            binding.srfHome.finishRefresh();
                        }

                        @Override
                        public void onSuccess(HomeBean response) {
                            // A missing brand list stops the whole chain for this mode, including
                            // new arrivals, comments and the banner.
                            if (response == null || response.getData() == null
                                    || response.getData().getBrandslist() == null
                                    || isViewGone()) return;
                            brandList.clear();
                            // At most six brands are kept. For example, 9 brands give subList(0,
                            // 6), which copies indices 0 to 5, while 4 brands are copied as they
                            // are.
                            if (response.getData().getBrandslist().size() > 6) {
                                brandList.addAll(response.getData().getBrandslist().subList(0, 6));
                            } else {
                                brandList.addAll(response.getData().getBrandslist());
                            }
                            brandGridAdapter.notifyDataSetChanged();

                            // Home mode publishes the home data here. The remaining non-brand mode
                            // publishes its category response later, from loadBrandsAndClassify.
                            if (isHomeMode()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyDataEvent(true, response.getData()));
                            }

                            loadNewArrivals();
                            loadComments();
                            loadBannerAd();
                        }
                    });
        }

        // These calls start straight after the mode request without waiting for it, so their
        // callbacks can arrive in any order relative to it.
        loadNotices();
        // Cached images are drawn before the ad sections load, so that the ad callbacks can skip
        // reloading any image whose URL is unchanged.
        restoreCachedAdImages();
        loadGoodsData();
        // A new dialog and dialog binding are built on every loadInitialData, including pull-to-refresh.
        // Handlers always read the current collectDialog and collectDialogBinding fields.
        initCollectDialog();
    }

    @Override
    public void initData() {
        // Registration lets onEventMainThread receive LoginEvent; it happens before any request so
        // that a login during loading is not missed.
        registerEventBus();
        initTopBar();

        // Mode-based visibility
        if (isBrandMode()) {
            // Brand mode shows the collection pager and its header and hides the classify area and
            // brand grid; the other modes do the reverse, and loadBrandsAndClassify hides
            // rlClassify again in home mode.
            binding.llBrandCollections.setVisibility(View.VISIBLE);
            binding.vpCollectionsB.setVisibility(View.VISIBLE);
            binding.rlClassify.setVisibility(View.GONE);
            binding.gvBrand.setVisibility(View.GONE);
        } else {
            binding.llBrandCollections.setVisibility(View.GONE);
            binding.vpCollectionsB.setVisibility(View.GONE);
            binding.rlClassify.setVisibility(View.VISIBLE);
            binding.gvBrand.setVisibility(View.VISIBLE);
        }

        // Refresh layout
        binding.srfHome.setEnableLoadMore(false);
        // A pull with no network ends the refresh at once and sends nothing. Otherwise a
        // ClassifyDataEvent without data is posted before the full reload, and load-more stays
        // disabled, so this is the only gesture.
        binding.srfHome.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                if (!NetworkChecker.checkNetwork(context)) {
                    binding.srfHome.finishRefresh();
                    return;
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyDataEvent(true));
                loadInitialData();
            }
        });

        // Adapters
        initAdapters();

        // Click listeners
        binding.imgSearch.setOnClickListener(this::onSearchClick);
        binding.imgMessage.setOnClickListener(this::onContactClick);
        binding.imgHide.setOnClickListener(this::hideNotice);

        // Coupon dialog button
        binding.tvCouponMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until section 8 has supplied promoAd and initCollectDialog has
                // built the dialog binding.
                if (promoAd == null || collectDialogBinding == null) return;
                // When MainActivity.isLaunchHandled is true, the home_collect_logined text is
                // shown and the coupon list is revealed if couponList has entries. Otherwise a
                // three-part message is built whose middle part is bold and clickable: it
                // dismisses the dialog and opens LoginActivity.
                if (MainActivity.isLaunchHandled) {
                    collectDialogBinding.messageText.setText(getString(R.string.home_collect_logined));
                    if (MainActivity.couponList.size() > 0) {
                        collectDialogBinding.couponRecycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    String please = getString(R.string.home_please);
                    String login = getString(R.string.common_login);
                    String notLogin = getString(R.string.home_collect);
                    SpanUtils.with(collectDialogBinding.messageText)
                            .append(please)
                            .append(login).setBold().setClickSpan(context.getColor(R.color.color_323232), true,
                                    newView -> {
                                        collectDialog.dismiss();
                                        startActivityByClass(LoginActivity.class);
                                    })
                            .append(notLogin).create();
                }
                // The title is set on both paths because the notice tap in loadNotices reuses this
                // dialog with its own title.
                collectDialogBinding.titleText.setText(getString(R.string.home_collect_title));
                collectDialog.show();
            }
        });

        // Collect the first coupon
        binding.conCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLoginOrRedirect returning true ends the tap here.
                if (MainActivity.checkLoginOrRedirect(context)) return;
                // -1 means no coupon list has loaded yet, so the tap does nothing.
                if (selectedCouponPosition != -1) {
                    collectCoupon(selectedCouponPosition);
                }
            }
        });

        // Featured ad image click
        binding.imgFeatured.setOnClickListener(this::onAdClick);

        // Category/arrival links
        binding.tvHotType.setOnClickListener(this::onCommonHotClick);
        binding.tvNewType.setOnClickListener(this::onNewArrivalsClick);

        // News
        binding.tvNewsCenter.setOnClickListener(this::onNewsMoreClick);
    }

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Banners are destroyed only if a binding is still held, so a fragment whose view was
        // never bound can be destroyed without a crash.
        if (binding == null) return;
        binding.bannerHome.destroy();
        binding.bannerNews.destroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // Coupons are reloaded only on login. Their receive state depends on the user, and
        // loadPromoCoupons still needs AppState.promoCouponIds from ad section 8.
        if (loginEvent.isLoggedIn()) {
            loadPromoCoupons();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play stops while paused. The notice roller is stopped only when it could
        // have been flipping, which needs more than one notice.
        binding.bannerNews.stop();
        binding.bannerHome.stop();
        if (noticeList.size() > 1) {
            binding.rollView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.bannerNews.start();
        binding.bannerHome.start();
        // isFlipping prevents a second start on a roller that is already running, and the size
        // check keeps a single notice still.
        if (!binding.rollView.isFlipping() && noticeList.size() > 1) {
            binding.rollView.startFlipping();
        }
    }

    // ─── Adapter Setup ───────────────────────────────────────────────────────

    private void initAdapters() {
        // Classify/brand grid adapter: depends on mode
        if (isBrandMode()) {
            // B style: brand series pager
            brandSeriesAdapter = new PagedGridAdapter<BrandSeriesBean.DataBean, CollectionItemBinding>(context, binding.vpCollectionsB, brandSeriesList, 6, binding.llCollectionsBPoints, 3) {
                // The brand series pager gets vpCollectionsB, brandSeriesList and
                // llCollectionsBPoints; it inflates one CollectionItemBinding per series.
                @Override
                protected CollectionItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return CollectionItemBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bindItem(CollectionItemBinding binding, BrandSeriesBean.DataBean item, int index) {
                    binding.proName.setText(item.getName());
                    // A missing or failing series image falls back to the launcher icon.
                    ImageLoader.loadImageWithPlaceholder(context, item.getImage(), binding.imageUrl, R.mipmap.ic_launcher);
                    // A series tap opens the series detail by id and name. The brand grid in other
                    // modes uses startBrand instead.
                    binding.getRoot().setOnClickListener(v -> BrandDetailActivity.startSeries(context, item.getId(), item.getName()));
                }
            };
            // B style: category pager
            classifyPagerAdapter = new PagedGridAdapter<ClassifyBean.DataBean, FragmentHome2ClassifyBBinding>(context, binding.vpClassifyB, classifyListSource, 5, binding.llClassifyBPoints, 5) {
                // The brand-mode category pager gets vpClassifyB, classifyListSource and
                // llClassifyBPoints.
                @Override
                protected FragmentHome2ClassifyBBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return FragmentHome2ClassifyBBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bindItem(FragmentHome2ClassifyBBinding binding, ClassifyBean.DataBean item, int index) {
                    // A category tap opens SearchActivity2 filtered only by that category id and
                    // name; classifyGridAdapter in the other modes does the same.
                    binding.proName.setText(item.getName());
                    ImageLoader.loadImageWithPlaceholder(context, item.getLogo(), binding.imgUrl, R.mipmap.ic_launcher);
                    binding.getRoot().setOnClickListener(v -> SearchActivity2.startWithCategoryOnly(context, item.getId(), item.getName()));
                }
            };
        } else {
            // Other modes: brand logo grid
            brandGridAdapter = new SimpleListAdapter<HomeBean.DataBean.BrandslistBean>(context,
                    R.layout.fragment_home2_brand_gv_item, brandList) {
                // Each grid cell shows a brand logo and name. Taps go through onBrandItemClick,
                // which reads brandList by the clicked position.
                @Override
                protected void convert(ViewHolder holder, HomeBean.DataBean.BrandslistBean brand, int position) {
                    ImageLoader.loadImage(context, brand.getLogo(),
                            holder.getView(R.id.img_brand));
                    holder.setText(R.id.tv_brand, brand.getName());
                }
            };
            binding.gvBrand.setOnItemClickListener(this::onBrandItemClick);
            binding.gvBrand.setAdapter(brandGridAdapter);

            // Classify grid (PagedGridAdapter)
            classifyGridAdapter = new PagedGridAdapter<ClassifyBean.DataBean, FragmentHome2ClassifyGvItemBinding>(context, binding.vpClassify, classifyList, classifyColumnCount, binding.llClassifyPoints, 4) {

                // The category grid for non-brand modes uses classifyList, with
                // classifyColumnCount as one of its size arguments and llClassifyPoints for its
                // page points.
                @Override
                protected FragmentHome2ClassifyGvItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                    return FragmentHome2ClassifyGvItemBinding.inflate(inflater, parent, false);
                }

                @Override
                protected void bindItem(FragmentHome2ClassifyGvItemBinding binding, ClassifyBean.DataBean item, int index) {
                    binding.proName.setText(item.getName());
                    ImageLoader.loadImage(context, item.getLogo(), binding.imgUrl);
                    binding.getRoot().setOnClickListener(v -> SearchActivity2.startWithCategoryOnly(context, item.getId(), item.getName()));
                }
            };
        }

        // Recommend/promo banner
        bannerAdapter = new BaseRecyclerAdapter<HomeAdBean.DataBean.AdListBean, RecommendItemBinding>(context, promoAdList) {
            // The recommend row takes at most one item, the first ad of section 6.
            @Override
            protected RecommendItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return RecommendItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(RecommendItemBinding binding, HomeAdBean.DataBean.AdListBean item, int index) {
                // Anchor text and title are set only when non-null, so a null keeps whatever text
                // the row already shows.
                ImageLoader.loadImage(context, item.getAd_image(), binding.img);
                if (item.getAd_anchor_text() != null) {
                    binding.tvDes.setText(item.getAd_anchor_text());
                }
                if (item.getAd_title() != null) {
                    binding.tvTitle.setText(item.getAd_title());
                }
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdClickHandler decides where the ad leads. Every ad click in this class
                        // passes 0 as the last argument.
                        AdClickHandler.handleAdClick(context, item, 0);
                    }
                });
            }
        };
        binding.rvRecommend.setAdapter(bannerAdapter);
        binding.rvRecommend.setLayoutManager(new LinearLayoutManager(context));

        // Goods grid (simple list)
        goodsAdapter = new SimpleListAdapter<HomeGoodsData.GoodsListBean>(context,
                R.layout.fragment_home_goods_rv_item, goodsList) {
            // Label and rate tags are hidden when their text is empty or null, so a recycled cell
            // never shows another item's tag.
            @Override
            protected void convert(ViewHolder holder, HomeGoodsData.GoodsListBean goodsBean, int position) {
                if (TextUtils.isEmpty(goodsBean.getLabel())) {
                    holder.setVisible(R.id.tv_type1, false);
                } else {
                    holder.setVisible(R.id.tv_type1, true);
                    holder.setText(R.id.tv_type1, goodsBean.getLabel());
                }
                if (TextUtils.isEmpty(goodsBean.getRate())) {
                    holder.setVisible(R.id.tv_type2, false);
                } else {
                    holder.setVisible(R.id.tv_type2, true);
                    holder.setText(R.id.tv_type2, goodsBean.getRate());
                }
                holder.setText(R.id.tv_name, goodsBean.getGoods_name());
                // Both prices are passed to CommonUtils.formatPrice with a leading space added to
                // the raw value.
                holder.setText(R.id.tv_money, CommonUtils.formatPrice(" " + goodsBean.getSales_price()));
                holder.setText(R.id.tv_old, CommonUtils.formatPrice(" " + goodsBean.getOriginal_price()));
                ((TextView) holder.getView(R.id.tv_old)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                ImageLoader.loadImage(context, goodsBean.getImage(), holder.getView(R.id.img_goods));
                // The detail screen gets the goods id, the source "home" and the grid position,
                // and AppState.lastActionTime is stamped with the current time once the activity
                // starts.
                holder.getConvertView().setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id", goodsBean.getId());
                    intent.putExtra("from_type", "home");
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    AppState.lastActionTime = System.currentTimeMillis();
                });
            }
        };

        // Coupon list adapter
        couponAdapter = new BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding>(context, MainActivity.couponList) {

            // Coupon rows in the collect dialog, bound straight to MainActivity.couponList.
            @Override
            protected CouponItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return CouponItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(CouponItemBinding itemBinding, CouponsGetBean.DataBean.CouponListBean item, int index) {
                // A price with "%" hides the currency view and strips the percent signs. When
                // CommonUtils.isPositiveNumber accepts the remainder, it is parsed and truncated
                // to an int before the sign is added back, so "12.5%" becomes "12%". Other prices
                // show MainActivity.currencySymbol in its own view, and any copy of it inside the
                // price text is removed.
                if (CommonUtils.isNotEmpty(item.getPrice())) {
                    String price = item.getPrice();
                    if (price.contains("%")) {
                        itemBinding.tvCurrency.setVisibility(View.GONE);
                        price = price.replaceAll("%", "");
                        if (CommonUtils.isPositiveNumber(price)) {
                            price = (int) Double.parseDouble(price) + "%";
                        }
                    } else {
                        itemBinding.tvCurrency.setVisibility(View.VISIBLE);
                        itemBinding.tvCurrency.setText(MainActivity.currencySymbol);
                        if (price.contains(MainActivity.currencySymbol)) {
                            price = price.replace(MainActivity.currencySymbol, "");
                        }
                    }
                    itemBinding.tvPrice.setText(price);
                }

                // The action text follows the receive flag, which collectCoupon sets to true after
                // a successful claim.
                if (item.getIs_receive()) {
                    itemBinding.tvAction.setText(getString(R.string.coupons_use_now));
                } else {
                    itemBinding.tvAction.setText(getString(R.string.coupons_collect_now));
                }
                itemBinding.tvExpiration.setText(item.getExpiration_date());
                itemBinding.tvName.setText(item.getCoupon_name());
                itemBinding.tvComment.setText(item.getComment());

                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The receive state is read from couponList at tap time. A received coupon
                        // closes the dialog and posts CouponEvent(true, 3); an unreceived one is
                        // claimed through collectCoupon at the same index.
                        if (MainActivity.couponList.get(index).getIs_receive()) {
                            collectDialog.dismiss();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CouponEvent(true, 3));
                        } else {
                            collectCoupon(index);
                        }
                    }
                });
            }
        };

        // Set goods adapter on the gridview
        binding.gvFashionTrends.setAdapter(goodsAdapter);

        // VP2 comment adapter
        commentAdapter = new PagedGridAdapter<CommentBean.DataBean, ItemGoodsBinding>(context, binding.vpReviews, commentList, commentColumnCount, binding.llReviewsPoints, 2) {
            // Review cards reuse the goods card layout, with the review text in the name field.
            @Override
            protected ItemGoodsBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
                return ItemGoodsBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindItem(ItemGoodsBinding itemBinding, CommentBean.DataBean item, int index) {
                // Review cards always hide the label, the rate and both prices of the goods card.
                itemBinding.tvLabel.setVisibility(View.GONE);
                itemBinding.tvRate.setVisibility(View.GONE);
                itemBinding.tvPrice.setVisibility(View.GONE);
                itemBinding.tvOriginalPrice.setVisibility(View.GONE);

                if (CommonUtils.isNotEmpty(item.getContent())) {
                    itemBinding.tvName.setText(item.getContent());
                }

                // The image is the first comment image, converted with toString, when there is
                // one. Otherwise the product image is used if it is non-empty, and with neither
                // the view keeps its current image.
                if (item.getComment_images() != null && item.getComment_images().size() > 0) {
                    ImageLoader.loadImage(context, item.getComment_images().get(0).toString(), itemBinding.imgGoods);
                } else {
                    if (CommonUtils.isNotEmpty(item.getProduct_image())) {
                        ImageLoader.loadImage(context, item.getProduct_image(), itemBinding.imgGoods);
                    }
                }

                // A tap opens the reviewed product, with source "home" and position 0.
                itemBinding.getRoot().setOnClickListener(v -> GoodsDetailActivity.startWithPosition(context, item.getProduct_id(), "home", 0));
            }
        };

        // VP2 new arrivals adapter
        newGoodsAdapter = new HomeGoodsAdapter(context, binding.vpNew, newGoodsList, binding.llNewPoints);
    }

    // ─── Banner Methods ──────────────────────────────────────────────────────

    private void loadBannerAd() {
        // Ad section "1" feeds the top banner. A missing or empty list leaves bannerAdList and the
        // banner as they were.
        ApiClient.getInstance().getHomeAds(context, "1", new ApiCallback<HomeAdBean>() {
            @Override
            public void onSuccess(HomeAdBean response) {
                if (isViewGone()) return;
                if (response != null && response.getData() != null && response.getData().getData() != null
                        && response.getData().getData().size() != 0) {
                    bannerAdList.clear();
                    bannerAdList.addAll(response.getData().getData());
                    setupBannerIndicator();
                }
            }
        });
    }

    /**
     * A new HomeBannerAdapter with a new CircleIndicator is built over bannerHome on every
     * successful load; the instance is not stored, so only its constructor is relied on here.
     */
    private void setupBannerIndicator() {
        new HomeBannerAdapter(context, binding.bannerHome, bannerAdList, new CircleIndicator(context));
    }

    // ─── Ad Loading ──────────────────────────────────────────────────────────

    private void restoreCachedAdImages() {
        // These fields hold the URLs from the last run. The ad callbacks compare against them and
        // reload and save an image only when its URL has changed. The fields themselves are
        // refreshed here on each loadInitialData.
        lastBrandAdImage = PrefStore.getBrandPic(context);
        if (CommonUtils.isNotEmpty(lastBrandAdImage)) {
            ImageLoader.loadImageWithPlaceholder(context, lastBrandAdImage, binding.imgBrand, R.mipmap.common);
        }

        lastMiddleAdImage = PrefStore.getNewPic(context);
        if (CommonUtils.isNotEmpty(lastMiddleAdImage)) {
            ImageLoader.loadImageWithPlaceholder(context, lastMiddleAdImage, binding.imgNew, R.mipmap.common);
        }

        lastTopAdImage = PrefStore.getHotPic(context);
        if (CommonUtils.isNotEmpty(lastTopAdImage)) {
            ImageLoader.loadImageWithPlaceholder(context, lastTopAdImage, binding.imgHot, R.mipmap.common);
        }

        lastBottomAdImage = PrefStore.getFeaturedPic(context);
        if (CommonUtils.isNotEmpty(lastBottomAdImage)) {
            ImageLoader.loadImageWithPlaceholder(context, lastBottomAdImage, binding.imgFeatured, R.mipmap.common);
        }
    }

    // ─── Sequential Loading Chain ────────────────────────────────────────────
    // Ad sections: 6 (recommend, hot, new), 8 (coupon promo), 3 (brand, featured), then news

    private void loadAdSections() {
        // Load ad section 6 (recommend + hot + new images)
        ApiClient.getInstance().getHomeAds(context, "6", new ApiCallback<HomeAdBean>() {
            // Section 6 fills three areas by list index: 0 is the recommend row, 1 the hot image
            // and 2 the new image. For example, a list of 2 ads shows the recommend row and hot,
            // and hides conNew.
            @Override
            protected void onSuccess(HomeAdBean response) {
                if (response == null || isViewGone()) return;

                // Promo recommendation area
                if (response.getData() != null && response.getData().getData() != null) {
                    promoAdList.clear();
                    List<HomeAdBean.DataBean.AdListBean> list = response.getData().getData();

                    // Only the first ad is added, and promoAdList was cleared first, so the
                    // recommend list holds at most one item.
                    if (list.size() > 0) {
                        promoAdList.add(list.get(0));
                        bannerAdapter.notifyDataSetChanged();
                        binding.rvRecommend.setVisibility(View.VISIBLE);
                    } else {
                        binding.rvRecommend.setVisibility(View.GONE);
                    }

                    // Hot image (index 1)
                    if (list.size() > 1) {
                        HomeAdBean.DataBean.AdListBean bean = list.get(1);
                        // The hot image is reloaded and saved only when the cached URL is null or
                        // differs; an equal URL was already drawn by restoreCachedAdImages.
                        if (lastTopAdImage == null || !lastTopAdImage.equals(bean.getAd_image())) {
                            ImageLoader.loadImageWithPlaceholder(context, bean.getAd_image(), binding.imgHot, R.mipmap.common);
                            PrefStore.setHotPic(context, bean.getAd_image());
                        }
                        binding.conHot.setVisibility(View.VISIBLE);
                        binding.tvHotTitle.setText(bean.getAd_title());

                        // The title row and the image lead to the same ad.
                        binding.llAdHot.setOnClickListener(v -> onHotAdClick(bean, v));
                        binding.imgHot.setOnClickListener(v -> onHotImageClick(bean, v));
                    } else {
                        binding.conHot.setVisibility(View.GONE);
                    }

                    // New image (index 2)
                    if (list.size() > 2) {
                        HomeAdBean.DataBean.AdListBean bean = list.get(2);
                        // This follows the same rule as the hot image, against lastMiddleAdImage
                        // and the new-pic preference.
                        if (lastMiddleAdImage == null || !lastMiddleAdImage.equals(bean.getAd_image())) {
                            ImageLoader.loadImageWithPlaceholder(context, bean.getAd_image(), binding.imgNew, R.mipmap.common);
                            PrefStore.setNewPic(context, bean.getAd_image());
                        }
                        binding.conNew.setVisibility(View.VISIBLE);
                        binding.tvNewTitle.setText(bean.getAd_title());

                        binding.llAdNew.setOnClickListener(v -> onNewAdClick(bean, v));
                        binding.imgNew.setOnClickListener(v -> onNewImageClick(bean, v));
                    } else {
                        binding.conNew.setVisibility(View.GONE);
                    }
                }
            }

            // The four helpers below all forward the captured ad bean to AdClickHandler with the
            // same arguments.
            private void onHotAdClick(HomeAdBean.DataBean.AdListBean bean, View v) {
                AdClickHandler.handleAdClick(context, bean, 0);
            }

            private void onHotImageClick(HomeAdBean.DataBean.AdListBean bean, View v) {
                AdClickHandler.handleAdClick(context, bean, 0);
            }

            private void onNewAdClick(HomeAdBean.DataBean.AdListBean bean, View v) {
                AdClickHandler.handleAdClick(context, bean, 0);
            }

            private void onNewImageClick(HomeAdBean.DataBean.AdListBean bean, View v) {
                AdClickHandler.handleAdClick(context, bean, 0);
            }
        });

        // Load ad section 8 (coupon promo)
        ApiClient.getInstance().getHomeAds(context, "8", new ApiCallback<HomeAdBean>() {
            @Override
            protected void onSuccess(HomeAdBean response) {
                // Section 8 drives the coupon promo block, and only its first ad is used.
                if (response == null || isViewGone()) return;
                if (hasAdData(response)) {
                    promoAd = response.getData().getData().get(0);
                    binding.tvCouponTitle.setText(promoAd.getAd_title());
                    binding.tvCouponCopywriting.setText(promoAd.getAd_copywriting());
                    binding.tvCouponAnchorText.setText(promoAd.getAd_anchor_text());
                    binding.conCoupon.setVisibility(View.VISIBLE);

                    // The ad link is stored as AppState.promoCouponIds, which loadPromoCoupons sends as
                    // the coupon request id. It has to be set before the call below, because
                    // loadPromoCoupons returns when it is empty.
                    AppState.promoCouponIds = promoAd.getAd_link();

                    loadPromoCoupons();
                } else {
                    // With no ad, the block hides, while promoAd and AppState.promoCouponIds keep
                    // any earlier values.
                    binding.conCoupon.setVisibility(View.GONE);
                }
            }
        });

        // Load ad section 3 (brand image + featured)
        ApiClient.getInstance().getHomeAds(context, "3", new ApiCallback<HomeAdBean>() {
            @Override
            protected void onSuccess(HomeAdBean response) {
                // There is no separate null check here, because hasAdData and the index-1 check
                // below both handle a null response.
                if (isViewGone()) return;
                if (hasAdData(response)) {
                    HomeAdBean.DataBean.AdListBean bean = response.getData().getData().get(0);
                    if (lastBrandAdImage == null || !lastBrandAdImage.equals(bean.getAd_image())) {
                        // The brand image is loaded only when its URL changed, with the launcher
                        // icon as placeholder here, whereas restoreCachedAdImages uses
                        // R.mipmap.common.
                        ImageLoader.loadImageWithPlaceholder(context, bean.getAd_image(), binding.imgBrand, R.mipmap.ic_launcher);
                        PrefStore.setBrandPic(context, bean.getAd_image());
                    }
                    binding.conBrand.setVisibility(View.VISIBLE);
                    binding.tvBrandTitle.setText(bean.getAd_title());
                    binding.tvBrandDes.setText(bean.getAd_copywriting());

                    // The "go" text opens the full brand list, and the image opens its own ad.
                    binding.tvBrandGo.setOnClickListener(v -> onBrandMoreClick(v));
                    binding.imgBrand.setOnClickListener(v -> onBrandAdClick(bean, v));
                } else {
                    binding.conBrand.setVisibility(View.GONE);
                }

                // Index 1 is the featured ad, kept in brandAd for onAdClick. For example, a list
                // with one ad shows the brand block but hides imgFeatured, and brandAd keeps its
                // previous value.
                if (response != null && response.getData() != null && response.getData().getData() != null
                        && response.getData().getData().size() > 1) {
                    brandAd = response.getData().getData().get(1);
                    binding.imgFeatured.setVisibility(View.VISIBLE);
                    if (lastBottomAdImage == null || !lastBottomAdImage.equals(brandAd.getAd_image())) {
                        ImageLoader.loadImageWithPlaceholder(context, brandAd.getAd_image(), binding.imgFeatured, R.mipmap.ic_launcher);
                        PrefStore.setFeaturedPic(context, brandAd.getAd_image());
                    }
                } else {
                    binding.imgFeatured.setVisibility(View.GONE);
                }
            }

            private void onBrandMoreClick(View v) {
                startActivityByClass(BrandListActivity.class);
            }

            private void onBrandAdClick(HomeAdBean.DataBean.AdListBean bean, View v) {
                AdClickHandler.handleAdClick(context, bean, 0);
            }
        });

        // Load news
        ApiClient.getInstance().getLatestNews(context, new SearchCallback<NewsBean>() {
            @Override
            protected void onSuccess(NewsBean response) {
                // The news block shows only when the latest-news list is non-empty, and then the
                // banner is rebuilt from newsList.
                if (response == null || isViewGone()) return;
                if (response.getData() != null && response.getData().size() > 0) {
                    binding.conNews.setVisibility(View.VISIBLE);
                    newsList.clear();
                    newsList.addAll(response.getData());
                    setupNewsBanner();
                } else {
                    binding.conNews.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True only when the response, its data and the inner ad list are all non-null and the list
     * has at least one ad, which makes get(0) safe.
     */
    private boolean hasAdData(HomeAdBean response) {
        return response != null && response.getData() != null
                && response.getData().getData() != null
                && response.getData().getData().size() > 0;
    }

    // ─── Category Classify ───────────────────────────────────────────────────

    private void loadBrandsAndClassify() {
        if (isBrandMode()) {
            // The brand id comes from AppState.webInfo, and an empty string is sent when that is
            // null.
            String brandId = AppState.webInfo != null ? AppState.webInfo.getBrand_id() : "";
            ApiClient.getInstance().getBrandInfo(context, brandId,
                    new SearchCallback<BrandDetailBean>() {
                        @Override
                        protected void onSuccess(BrandDetailBean response) {
                            // A response without series ends the chain here, so loadAdSections and
                            // the delayed refresh finish do not run.
                            if (response == null || response.getSeries() == null || isViewGone()) return;
                            brandSeriesList.clear();
                            brandSeriesList.addAll(response.getSeries());
                            if (brandSeriesAdapter != null) brandSeriesAdapter.rebuildIndicators();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyDataEvent(true, response));
                            goodsAdapter.notifyDataSetChanged();
                            loadAdSections();
                            // finishRefresh(1000) ends the spinner after a 1000 ms delay.
                            binding.srfHome.finishRefresh(1000);
                        }
                    });
        } else if (isHomeMode()) {
            // Home mode makes no category request; it hides the classify and collection areas and
            // goes straight on to the ad sections.
            binding.rlClassify.setVisibility(View.GONE);
            binding.llBrandCollections.setVisibility(View.GONE);

            loadAdSections();
            binding.srfHome.finishRefresh(1000);
        } else {
            // The remaining mode loads categories for classifyGridAdapter. The ad sections start
            // after any non-null response, even one without category data.
            ApiClient.getInstance().getClassify(context, 0, "",
                    new ApiCallback<ClassifyBean>() {
                        @Override
                        public void onSuccess(ClassifyBean classifyBean) {
                            if (classifyBean == null || isViewGone()) return;

                            if (classifyBean.getData() != null) {
                                classifyList.clear();
                                classifyList.addAll(classifyBean.getData());
                                if (classifyGridAdapter != null) {
                                    classifyGridAdapter.rebuildIndicators();
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ClassifyDataEvent(true, classifyBean));
                            }

                            goodsAdapter.notifyDataSetChanged();

                            loadAdSections();
                            binding.srfHome.finishRefresh(1000);
                        }
                    });
        }
    }

    // ─── Goods Data ──────────────────────────────────────────────────────────

    private void loadGoodsData() {
        // The goods for the "home" mark feed gvFashionTrends, and both callbacks continue the
        // chain into loadBrandsAndClassify.
        ApiClient.getInstance().getHomeGoodsByMark(context, "home",
                new ApiCallback<DataResponse<HomeGoodsData>>() {
                    @Override
                    protected void onFinish() {
                        // After the base onFinish runs, the spinner is stopped and the
                        // brand/category step is started from here as well.
                        super.onFinish();
                        if (isViewGone()) return;
                        binding.srfHome.finishRefresh();
                        loadBrandsAndClassify();
                    }

                    @Override
                    public void onSuccess(DataResponse<HomeGoodsData> response) {
                        // A null response or null data skips the list update, leaving onFinish to
                        // continue the chain.
                        if (response == null || response.getData() == null) return;
                        if (isViewGone()) return;
                        goodsList.clear();
                        // The shared goodsList is replaced in place and then the grid is notified.
                        goodsList.addAll(response.getData().getGoods_list());
                        goodsAdapter.notifyDataSetChanged();
                        loadBrandsAndClassify();
                    }
                });
    }

    // ─── Coupons ─────────────────────────────────────────────────────────────

    private void loadPromoCoupons() {
        // Nothing is requested until ad section 8 has set AppState.promoCouponIds.
        if (!CommonUtils.isNotEmpty(AppState.promoCouponIds)) return;
        // The ids from ad section 8 are sent with both flags false, and the result replaces the
        // shared coupon list.
        ApiClient.getInstance().receiveCoupons(context, AppState.promoCouponIds, false, false,
                new ApiCallback<CouponsGetBean>() {
                    @Override
                    public void onSuccess(CouponsGetBean response) {
                        if (response == null || response.getData() == null
                                || response.getData().getCoupon_list() == null || isViewGone()) return;
                        // The static list is cleared and refilled in place, so couponAdapter,
                        // which holds the same list, only needs a notify.
                        MainActivity.couponList.clear();
                        MainActivity.couponList.addAll(response.getData().getCoupon_list());
                        if (MainActivity.couponList != null && MainActivity.couponList.size() > 0) {
                            couponAdapter.notifyDataSetChanged();
                            binding.conCoupon.setVisibility(View.VISIBLE);
                            // The first coupon becomes the target of the conCoupon tap.
                            selectedCouponPosition = 0;
                        } else {
                            binding.conCoupon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void collectCoupon(int position) {
        // The coupon id is read from the shared list at the given position and converted with
        // toString for the claim request.
        String promoId = MainActivity.couponList.get(position).getId().toString();
        ApiClient.getInstance().claimCoupon(context, promoId, new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // On success the server message is shown as a toast. Only the local copy is marked
                // received, and only that row is redrawn, which switches its action text to the
                // use-now label.
                if (response == null) return;
                ToastUtils.showLong(response.getMsg());
                MainActivity.couponList.get(position).setIs_receive(true);
                couponAdapter.notifyItemChanged(position);
            }
        });
    }

    // ─── Dialogs ─────────────────────────────────────────────────────────────

    private void initCollectDialog() {
        // A CouponDialog is built whose view binding holds the coupon recycler, close button,
        // title and message.
        collectDialog = new CouponDialog<DialogCouponsBinding>(context) {
            @Override
            protected DialogCouponsBinding createBinding() {
                return DialogCouponsBinding.inflate(getLayoutInflater());
            }

            @Override
            protected void setupViews() {
                // This depends on couponAdapter, which initAdapters creates from initData before
                // loadInitialData runs.
                binding.couponRecycler.setAdapter(couponAdapter);
                binding.couponRecycler.setLayoutManager(new LinearLayoutManager(context));
                binding.closeButton.setOnClickListener(view -> onCancelClick(view));

                // The recycler is made visible only if coupons were already loaded when the dialog
                // was set up; tvCouponMore reveals it later when coupons arrive afterwards.
                if (MainActivity.couponList.size() != 0) {
                    binding.couponRecycler.setVisibility(View.VISIBLE);
                }
            }

            // Closing only dismisses the dialog, so it can be shown again with the same binding.
            private void onCancelClick(View view) {
                dismiss();
            }
        };
        // The binding is kept so that click handlers can set the title and message before show.
        collectDialogBinding = collectDialog.getBinding();
    }

    // ─── Notices ─────────────────────────────────────────────────────────────

    private void loadNotices() {
        // The notice bar is hidden when the list is empty and otherwise rebuilt with one text view
        // per notice.
        ApiClient.getInstance().getPublicNotice(context, new ApiCallback<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean response) {
                if (response == null || response.getData() == null || isViewGone()) return;
                // An empty or missing list hides the bar but leaves noticeList unchanged, so
                // onResume still uses the old size.
                if (response.getData().getData() == null || response.getData().getData().size() <= 0) {
                    binding.rlRoll.setVisibility(View.GONE);
                    return;
                }
                noticeList.clear();
                noticeList.addAll(response.getData().getData());
                binding.rlRoll.setVisibility(View.VISIBLE);

                // Each notice gets its own inflated NoticeItemBinding root, created without a
                // parent so that rollView can adopt it.
                List<View> noticeViews = new ArrayList<>(noticeList.size());
                for (NoticeBean.DataBean.NoticeListBean bean : noticeList) {
                    NoticeItemBinding itemNoticeBinding = NoticeItemBinding.inflate(getLayoutInflater());
                    itemNoticeBinding.noticeText.setText(bean.getTitle());
                    noticeViews.add(itemNoticeBinding.getRoot());
                }

                // A tap shows that notice's title and content in the shared collect dialog, with
                // the coupon list hidden.
                binding.rollView.setOnItemClickListener(new RollView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        if (collectDialogBinding != null) {
                            collectDialogBinding.couponRecycler.setVisibility(View.GONE);
                            collectDialogBinding.titleText.setText(noticeList.get(position).getTitle());
                            collectDialogBinding.messageText.setText(noticeList.get(position).getContent());
                            collectDialog.show();
                        }
                    }
                });
                binding.rollView.setViews(noticeViews);

                // A single notice stays still; flipping needs at least two views.
                if (noticeList.size() > 1) {
                    binding.rollView.startFlipping();
                } else {
                    binding.rollView.stopFlipping();
                }
            }
        });
    }

    // ─── News Banner ─────────────────────────────────────────────────────────

    private void setupNewsBanner() {
        // With no news the block hides. Otherwise the caption starts at the first title, and
        // onPageSelected keeps it in step with the banner.
        if (newsList == null || newsList.size() == 0) {
            binding.conNews.setVisibility(View.GONE);
            return;
        } else {
            binding.tvNews.setText(newsList.get(0).getTitle());
        }

        // Thumbnails are center-cropped into the banner's image holders, with a circle indicator
        // under them.
        binding.bannerNews.setAdapter(new BannerImageAdapter<NewsBean.DataBean>(newsList) {
            @Override
            public void onBindView(BannerImageHolder holder, NewsBean.DataBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(context, data.getThumbnail_url(), holder.imageView);
            }
        }).setIndicator(new CircleIndicator(context)).setOnBannerListener((data, position) -> onNewsBannerClick(data, position))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The page index is checked against newsList before reading it, so the
                        // title is changed only for an existing item.
                        if (isViewGone()) return;
                        if (newsList.size() > position) {
                            binding.tvNews.setText(newsList.get(position).getTitle());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }).start();
    }

    // ─── VP2 Adapters (Comments, New Arrivals) ─────────────────────────────

    private void loadNewArrivals() {
        // New arrivals use the "new" goods mark; an empty list hides the whole llNew section.
        ApiClient.getInstance().getHomeGoodsByMark(context, "new",
                new ApiCallback<DataResponse<HomeGoodsData>>() {
                    @Override
                    public void onSuccess(DataResponse<HomeGoodsData> response) {
                        if (response == null || response.getData() == null || isViewGone()) return;
                        if (response.getData().getGoods_list().size() > 0) {
                            binding.llNew.setVisibility(View.VISIBLE);
                            newGoodsList.clear();
                            newGoodsList.addAll(response.getData().getGoods_list());
                            newGoodsAdapter.rebuildIndicators();
                        } else {
                            binding.llNew.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The latest comments fill the review pager. A null data list leaves the section as it was,
     * and an empty one hides it.
     */
    private void loadComments() {
        ApiClient.getInstance().getLatestComments(context, new SearchCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean response) {
                if (response == null || isViewGone()) return;
                if (response.getData() != null) {
                    if (response.getData().size() > 0) {
                        binding.llReviews.setVisibility(View.VISIBLE);
                        commentList.clear();
                        commentList.addAll(response.getData());
                        commentAdapter.rebuildIndicators();
                    } else {
                        binding.llReviews.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // ─── Click Handlers ──────────────────────────────────────────────────────

    private void onBrandItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes brandList directly, which holds at most six brands.
        BrandDetailActivity.startBrand(context, brandList.get(position).getId(),
                brandList.get(position).getName());
    }

    /**
     * The banner's data argument is ignored; the news id is read from newsList by position.
     */
    private void onNewsBannerClick(Object data, int position) {
        NewsDetailActivity.start(context, newsList.get(position).getId());
    }

    /**
     * The search screen opens with a shared-element transition from imgSearch.
     */
    private void onSearchClick(View v) {
        startActivity(new Intent(context, SpecialSearchActivity.class),
                searchTransitionBundle());
    }

    /**
     * A web page opens with ApiUrls.customerServiceUrl and the contact title string.
     */
    private void onContactClick(View v) {
        WebviewUrlActivity.startWithUrlAndTitle(context, ApiUrls.customerServiceUrl,
                getString(R.string.about_contact));
    }

    /**
     * The bar stays hidden only until loadNotices next finds notices and sets it visible again.
     */
    private void hideNotice(View v) {
        binding.rlRoll.setVisibility(View.GONE);
    }

    /**
     * brandAd comes from index 1 of ad section 3; before that loads, the tap does nothing.
     */
    private void onAdClick(View view) {
        if (brandAd != null) {
            AdClickHandler.handleAdClick(context, brandAd, 0);
        }
    }

    /**
     * Both type links open NSHActivity, which takes only a title string, here the hot label or the
     * new label.
     */
    private void onCommonHotClick(View v) {
        NSHActivity.start(context, getString(R.string.common_hot));
    }

    private void onNewArrivalsClick(View v) {
        NSHActivity.start(context, getString(R.string.search_type_new));
    }

    private void onNewsMoreClick(View v) {
        NewsListActivity.start(context);
    }

    /**
     * Returns null when the fragment is detached, and startActivity then opens the search screen
     * without the transition. Otherwise imgSearch is paired with the transition name "search".
     */
    private Bundle searchTransitionBundle() {
        if (getActivity() == null) return null;
        androidx.core.util.Pair<View, String> pair = new androidx.core.util.Pair<>(binding.imgSearch, "search");
        return ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair)
                .toBundle();
    }

}
