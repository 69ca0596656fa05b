/*
 * Shows one product's detail screen. It reads the goods id and launch extras from the intent,
 * fetches the product detail, and binds it to several parts of the page: the banner, the
 * same-group variant strip, spec groups, parameters, a one-review preview, the HTML description,
 * the size guide and the wishlist icon. Recommended goods and unclaimed coupons load alongside.
 * The user picks specs in a bottom buy dialog backed by a flattened specs list and two group maps,
 * and refreshSpecSummary checks that every group has a pick before add-to-cart or checkout may
 * proceed. initViews must build the adapters, the description web view and the buy dialog before
 * bindGoodsDetail runs, because binding writes into all of them.
 */
package com.norvotia.mmm.activity;

import app.common.ApiUrls;
import app.common.CommonUtils;
import app.common.HtmlContentParser;
import app.common.HtmlHelper;
import app.common.ImageLoader;
import app.common.ImagePreviewDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiClient;

import binding.BuyDialogBinding;
import binding.CouponItemBinding;
import app.binding.GoodsDetailBinding;
import binding.SpecItemBinding;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.RecommendGoodsAdapter;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.norvotia.mmm.entity.AddCartBean;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.CheckUpBean;
import com.norvotia.mmm.entity.CollectEvent;
import com.norvotia.mmm.entity.CouponsGetBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.GoodsDetailBean;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.widget.GridView4ScrollView;
import com.norvotia.mmm.widget.LanguagesWebView;
import com.norvotia.mmm.widget.MyWebview;
import com.norvotia.mmm.widget.Scroll4Listview;
import com.norvotia.mmm.widget.SimpleRatingBar;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.SimpleListAdapter;
import app.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.CartEvent;
import app.event.MessageEvent;

/**
 * 商品详情页
 * */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailBinding> {

    /**
     * Static, so every instance of this activity shares one list. initCoupons clears and refills
     * it from MainActivity.couponList, and receiveCoupon removes entries by adapter position, so
     * its order must match the coupon rows shown.
     */
    public static List<CouponsGetBean.DataBean.CouponListBean> unreceivedCoupons = new ArrayList<>();
    private SimpleListAdapter<GoodsDetailBean.DataBean.SameGroupBean> sameGroupAdapter;
    private SimpleListAdapter<GoodsDetailBean.DataBean.CommentListBean.CommentDataBean> commentAdapter;
    private RecommendGoodsAdapter guessAdapter;
    private SimpleListAdapter<GoodsDetailBean.DataBean.ParameterBean> parameterAdapter;
    private BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding> couponAdapter;
    private GoodsDetailBean.DataBean goodsDetail;
    private MyWebview descWebView;
    private LanguagesWebView sizeGuideWebView;
    private Dialog sizeGuideDialog;
    private Dialog buyDialog;
    private BuyDialogBinding buyDialogBinding;
    private BaseRecyclerAdapter<GoodsDetailBean.DataBean.OptionsBean.SpecsBean, SpecItemBinding> specAdapter;
    /**
     * Position in sameGroups of the entry whose id equals the shown goods id, set by
     * bindGoodsDetail. A tap on that same position is ignored, so no reload happens. Before any
     * binding it is -1, so every tap loads.
     */
    private int selectedGroupIndex = -1;
    private int selectedOptionIndex = -1;
    private final List<String> bannerImages = new ArrayList<>();
    private final List<GoodsDetailBean.DataBean.SameGroupBean> sameGroups = new ArrayList<>();
    private final List<GoodsDetailBean.DataBean.OptionsBean> options = new ArrayList<>();
    /**
     * Flattened list backing specAdapter. For each option group it holds a header entry with an
     * empty spec name, followed by that group's specs tagged with the group name.
     */
    private final List<GoodsDetailBean.DataBean.OptionsBean.SpecsBean> specs = new ArrayList<>();
    /**
     * Maps a group name to the index in specs of its selected entry. refreshSpecSummary fills it,
     * and only bindGoodsDetail clears it, so a new pick in a group overwrites the earlier index.
     */
    private final HashMap<String, Integer> selectedSpecByGroup = new HashMap<>();
    /**
     * Maps each group that has specs to the number of spec entries, headers not counted, added
     * before it. Its key set decides which groups refreshSpecSummary requires, and its value is
     * the scroll target validateSpecs uses for an unpicked group.
     */
    private final HashMap<String, Integer> firstSpecIndexByGroup = new HashMap<>();
    private final List<GoodsDetailBean.DataBean.CommentListBean.CommentDataBean> previewComments = new ArrayList<>();
    private final List<GoodsDetailBean.DataBean.CommentListBean.CommentDataBean> comments = new ArrayList<>();
    private final List<HomeGoodsData.GoodsListBean> guessGoods = new ArrayList<>();
    private final List<GoodsDetailBean.DataBean.ParameterBean> parameters = new ArrayList<>();
    private boolean showPrice = true;
    private boolean showStock = true;
    private boolean logisticsExpanded = false;
    private boolean serviceExpanded = false;
    private boolean ratingsLoaded = false;
    private boolean descriptionExpanded = true;
    /**
     * Page counter for recommended goods. While it is 1, the next response replaces guessGoods
     * instead of appending to it.
     */
    private int pageNo = 1;
    /**
     * Stays 0 when the intent has no "id" extra. It is sent as the product id for detail, cart and
     * checkout requests.
     */
    private int goodsId = 0;
    private String fromType = "";
    private String extraTag = "";
    /**
     * List position supplied by the launcher and echoed back in a CollectEvent when fromType is
     * "home". It is read only when a "from_type" extra is present, so it otherwise stays -1.
     */
    private int position = -1;
    /**
     * -1 means the server's collect flag decides the wishlist icon. 1 or 0 come from an
     * "isCollect" intent extra and override the server value during binding.
     */
    private Integer collectState = -1;

    /**
     * Returns true only when the user is logged in, the detail has loaded and every spec group has
     * a pick. refreshSpecSummary returns -2 in that case, hence the "< -1" test. A non-negative
     * result is the scroll target for an unpicked group, and -1 shows the toast without scrolling.
     */
    private boolean validateSpecs() {
        // A true result from checkLoginOrRedirect ends validation with false.
        if (MainActivity.checkLoginOrRedirect(activityContext)) {
            return false;
        }
        if (goodsDetail == null) {
            ToastUtils.showShort(getString(R.string.common_error));
            return false;
        }
        int missingSpecIndex = refreshSpecSummary();
        boolean specsSelected = missingSpecIndex < -1;
        if (!specsSelected) {
            ToastUtils.showLong(getString(R.string.goods_select_specification));
            if (missingSpecIndex >= 0) {
                // The dialog is opened first so the scroll lands in a visible list. For example, a
                // second group preceded by two specs gives 2, and row 2 is scrolled to the top.
                if (buyDialog != null && !buyDialog.isShowing()) {
                    buyDialog.show();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) buyDialogBinding.specList.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(missingSpecIndex, 0);
                }
            }
        }
        return specsSelected;
    }

    /**
     * Blanks the description page, drops its children and history, destroys it and detaches it
     * from llWebview. Setting the field to null lets a second call do nothing.
     */
    private void releaseWebView() {
        if (descWebView != null) {
            descWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            descWebView.removeAllViews();
            descWebView.clearHistory();
            descWebView.destroy();
            descWebView = null;
            binding.llWebview.removeAllViews();
        }
    }

    /**
     * Claims the coupon at an adapter position. index is captured at click time and used again
     * when the response arrives, both to remove the entry from unreceivedCoupons and to animate
     * its row away.
     */
    private void receiveCoupon(int index) {
        String id = unreceivedCoupons.get(index).getId().toString();

        ApiClient.getInstance().claimCoupon(activityContext, id, new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                ToastUtils.showLong(bean.getMsg());
                unreceivedCoupons.get(index).setIs_receive(true);
                unreceivedCoupons.remove(index);
                // Claiming the last coupon hides the whole coupon strip rather than leaving an
                // empty list.
                if (unreceivedCoupons.size() == 0) {
                    binding.llCoupon.setVisibility(View.GONE);
                } else {
                    couponAdapter.notifyItemRemoved(index);
                }
            }
        });
    }

    /**
     * Requests recommended goods with a limit argument of "4". A null payload or a failed request
     * hides the section. On page 1 the list is cleared first, and a non-empty response advances
     * pageNo. For example, six items on page 1 clear the list, add items 0 to 3, and set pageNo to
     * 2.
     */
    private void loadGuessGoods() {
        ApiClient.getInstance().getHomeGoods(activityContext, "", "home", "4", new ApiCallback<DataResponse<HomeGoodsData>>() {
            @Override
            public void onSuccess(DataResponse<HomeGoodsData> dataB) {
                if (dataB == null || dataB.getData() == null || dataB.getData().getGoods_list() == null) {
                    binding.rlRecommend.setVisibility(View.GONE);
                    return;
                }
                if (pageNo == 1) {
                    guessGoods.clear();
                    // An empty first page hides the section, but the adapter is still notified
                    // below.
                    if (dataB.getData().getGoods_list().size() == 0) {
                        binding.rlRecommend.setVisibility(View.GONE);
                    }
                }
                if (dataB.getData().getGoods_list().size() != 0) {
                    pageNo++;
                    // Caps the visible recommendations at four, even if the server returns more.
                    if (dataB.getData().getGoods_list().size()>4){
                        guessGoods.addAll(dataB.getData().getGoods_list().subList(0,4));
                    }else {
                        guessGoods.addAll(dataB.getData().getGoods_list());
                    }
                }
                guessAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                binding.rlRecommend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns every selected entry in the flattened specs list, in list order, into a group name
     * plus a spec id and name pair for the cart or order request.
     */
    private List<AddCartBean.SpecificationsBean> buildSpecifications(GoodsDetailBean.DataBean data) {
        List<AddCartBean.SpecificationsBean> specifications = new ArrayList<>();
        for (GoodsDetailBean.DataBean.OptionsBean.SpecsBean specsBean : specs) {
            if (specsBean.isSelected()) {
                specifications.add(new AddCartBean.SpecificationsBean(specsBean.getGroup_name(),
                        new AddCartBean.SpecificationsBean.SpecBean(specsBean.getSpec_id().toString(), specsBean.getSpec_name())
                ));
            }
        }
        return specifications;
    }

    /**
     * Binds a detail response to the whole screen. It returns silently when the response or its
     * data is null, leaving the previous goods shown. It rebuilds specs and both group maps, so
     * any spec picked for earlier goods is discarded.
     */
    private void bindGoodsDetail(GoodsDetailBean data) {
        if (data == null) return;
        if (data.getData() == null) return;
        goodsDetail = data.getData();
        // Logistics and service blocks are hidden when empty. Otherwise their HTML is parsed by
        // HtmlContentParser into displayable text.
        if (TextUtils.isEmpty(goodsDetail.getLogistics())) {
            binding.conLogistics.setVisibility(View.GONE);
        } else {
            binding.tvLogisticsContent.setText(HtmlContentParser.INSTANCE.parse(goodsDetail.getLogistics()));
            binding.conLogistics.setVisibility(View.VISIBLE);
        }

        // The title changes only when a brand name exists. In brand mode it shows
        // CommonUtils.firstWords of the goods name with 4, otherwise the brand name.
        if (CommonUtils.isNotEmpty(goodsDetail.getBrands_name())) {
            if (isBrandMode()){
                binding.rlTitle.setTitleName(CommonUtils.firstWords(goodsDetail.getName(),4));
            }else {
                binding.rlTitle.setTitleName(goodsDetail.getBrands_name());

            }
        }


        if (TextUtils.isEmpty(goodsDetail.getService())) {
            binding.conService.setVisibility(View.GONE);
        } else {
            binding.tvServiceContent.setText(HtmlContentParser.INSTANCE.parse(goodsDetail.getService()));
            binding.conService.setVisibility(View.VISIBLE);
        }

        comments.clear();
        if (goodsDetail.getComment_list() != null) {
            if (goodsDetail.getComment_list().getData() != null) {
                comments.addAll(goodsDetail.getComment_list().getData());
            }
        }

        // Marks the same-group entry whose id equals this goods id as selected and every other
        // entry as unselected. The strip then highlights the current goods, and selectedGroupIndex
        // blocks a reload when that entry is tapped.
        if (goodsDetail.getSame_group() != null) {
            for (int i = 0; i < goodsDetail.getSame_group().size(); i++) {
                if (goodsDetail.getSame_group().get(i).getId().equals(goodsDetail.getId())) {
                    goodsDetail.getSame_group().get(i)
                            .setSelected(true);
                    selectedGroupIndex = i;
                    binding.tvColorValue
                            .setText(goodsDetail.getSame_group().get(i).getAttr_name());
                } else {
                    goodsDetail.getSame_group().get(i)
                            .setSelected(false);
                }
            }
            if (CommonUtils.isNotEmpty(goodsDetail.getSpecification_group_label())) {
                // In right-to-left layouts the colon is placed before the label instead of after
                // it.
                if (CommonUtils.isRtl()) {
                    binding.tvColor.setText(" :"+goodsDetail.getSpecification_group_label());
                } else {
                    binding.tvColor.setText(goodsDetail.getSpecification_group_label()+": ");
                }
            }
            sameGroups.clear();
            sameGroups.addAll(goodsDetail.getSame_group());
            sameGroupAdapter.notifyDataSetChanged();
        } else {
            // Without same-group data the whole variant row is hidden.
            binding.rlColor.setVisibility(View.GONE);
        }

        options.clear();
        specs.clear();
        selectedSpecByGroup.clear();
        firstSpecIndexByGroup.clear();
        options.addAll(goodsDetail.getOptions());
        selectedOptionIndex = 0;
        if (options.size() == 0) {
            // With no option groups, the dialog's spec list is hidden and specs stays empty, so
            // refreshSpecSummary finds nothing required and validation passes on login alone.
            buyDialogBinding.specList.setVisibility(View.GONE);
        } else {
            binding.tvSelect.setText("");
            String key = "";
            int index = 0;
            // Builds header-then-items per group and records each group's start count. For
            // example, Color with Red, Blue and Size with S, M, L gives specs [Color header, Red,
            // Blue, Size header, S, M, L], firstSpecIndexByGroup {Color=0, Size=2} and key
            // "Color,Size,".
            for (GoodsDetailBean.DataBean.OptionsBean option : options) {
                String groupName = option.getName();
                key = key + groupName + ",";
                // A group with null specs adds no header and no map entry, so it is never
                // required, but its name still goes into the hint key.
                if (option.getSpecs() != null) {
                    firstSpecIndexByGroup.put(groupName, index);
                    specs.add(new GoodsDetailBean.DataBean.OptionsBean.SpecsBean(groupName, "", 0));
                    // A group with a single spec has that spec picked up front, so the user never
                    // has to choose it.
                    if (option.getSpecs().size() == 1) {
                        option.getSpecs().get(0).setSelected(true);
                        option.setSelected_postion(0);
                    }
                    for (GoodsDetailBean.DataBean.OptionsBean.SpecsBean item : option.getSpecs()) {
                        item.setGroup_name(groupName);
                        specs.add(item);
                        index++;
                    }
                }
            }
            // Only a product with exactly one group holding one spec gets its summary filled at
            // once. In every other case tvSelect stays empty and shows the hint until
            // refreshSpecSummary writes a summary.
            if (options.size()==1&&options.get(0).getSpecs()!=null&&options.get(0).getSpecs().size()==1){
                GoodsDetailBean.DataBean.OptionsBean selectOption = options.get(0);
                if (selectOption.getSpecs()!=null){
                    if (selectOption.getSpecs().size() == 1) {
                        if (CommonUtils.isRtl()){
                            binding.tvSelect.setText(selectOption.getSpecs()
                                    .get(0)
                                    .getSpec_name() +" : "+selectOption.getName());
                        }else {
                            binding.tvSelect.setText(
                                    selectOption.getName() +" : "+ selectOption.getSpecs()
                                    .get(0)
                                    .getSpec_name()
                                    );
                        }

                    }
                }
            }
            // The trailing comma is cut before formatting the hint, so "Color,Size," becomes
            // "Color,Size".
            if (CommonUtils.isNotEmpty(key)) {
                binding.tvSelect.setHint(
                        String.format(getString(R.string.goods_select_), key.substring(0, key.length() - 1)));
            }
            specAdapter.notifyDataSetChanged();
            // Only prepares or reloads the size guide dialog. It is shown later from the link in
            // the first header row.
            if (!TextUtils.isEmpty(goodsDetail.getSize_desc())) {
                showSizeGuide(goodsDetail.getSize_desc());
            }
        }

        // Null images leave the banner with its earlier pictures.
        if (goodsDetail.getImages() != null) {
            bannerImages.clear();
            bannerImages.addAll(goodsDetail.getImages());
            initBanner();
        }

        // With no intent override, the server's collect flag picks the icon. With an override, the
        // flag is written into goodsDetail so onCollectClick toggles from the same state.
        if (collectState == -1) {
            if (goodsDetail.getCollect()) {
                binding.imgCollect.setImageResource(R.mipmap.goods_collect_selected);
            } else {
                binding.imgCollect.setImageResource(R.mipmap.goods_collect_unselected);
            }
        } else {
            goodsDetail.setCollect(collectState == 1);
            binding.imgCollect.setImageResource(
                    collectState == 1 ? R.mipmap.goods_collect_selected : R.mipmap.goods_collect_unselected);
        }
        binding.tvGoodsTitle.setText(goodsDetail.getGoods_name());
        binding.tvRate.setText(goodsDetail.getRate());
        binding.tvSalesNum
                .setText(String.format(getString(R.string.goods_total_order), goodsDetail.getOrder_total()));

        parameters.clear();
        if (goodsDetail.getParameter() != null&&goodsDetail.getParameter().size()>0){
            parameters.addAll(goodsDetail.getParameter());

            // Walks from the last entry down to index 2. The first two parameters are always kept,
            // and later ones with no values or a null first value are removed. Going downward
            // keeps the indices still to visit valid after each removal. For example, five entries
            // where index 3 has no values end as four.
            for (int i=parameters.size()-1;i>1;i--){
                GoodsDetailBean.DataBean.ParameterBean bean = parameters.get(i);
                if (bean.getValues()==null||bean.getValues().size()==0){
                    parameters.remove(bean);
                }else {
                    if ( bean.getValues().get(0).getValue() ==null){
                        parameters.remove(bean);
                    }
                }
            }
        }
        parameterAdapter.notifyDataSetChanged();
        // Only the first comment goes to the preview list. The full list is opened through
        // openScore.
        if (comments.size() == 0) {
            binding.conRatings.setVisibility(View.GONE);
            binding.srbGoods.setVisibility(View.GONE);
            binding.tvGoodsReviews.setVisibility(View.GONE);
        } else {
            previewComments.clear();
            previewComments.add(comments.get(0));
            binding.conRatings.setVisibility(View.VISIBLE);
            binding.srbGoods.setVisibility(View.VISIBLE);
            binding.tvGoodsReviews.setVisibility(View.VISIBLE);
            binding.tvGoodsReviews.setText(getString(R.string.goods_reviews, data.getData().getRating_count()));
            String ratingAvg = data.getData().getRating_avg();
            // The rating is applied only when it parses as a positive number. Otherwise both star
            // bars keep their current value.
            if (CommonUtils.isPositiveNumber(ratingAvg)) {
                float ratingValue = Float.parseFloat(ratingAvg);
                binding.srbGoods.setRating(ratingValue);
                binding.srbRatings.setRating(ratingValue);
            }
            ratingsLoaded = true;
            commentAdapter.notifyDataSetChanged();
            binding.tvRatings.setText(getString(R.string.goods_ratings_and_reviews) + "（" + data.getData().getRating_count() + "）");
        }
        // Description HTML is rewritten by HtmlHelper.scaleImagesToWidth and loaded with
        // ApiUrls.localImageBase as its base URL, so relative resource paths resolve against that
        // base.
        descWebView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.scaleImagesToWidth(goodsDetail.getDescription()), "text/html", "utf-8", null);

        if (!TextUtils.isEmpty(goodsDetail.getBrief())) {
            binding.tvBriefContent.setText(goodsDetail.getBrief());
            binding.conBrief.setVisibility(View.VISIBLE);
        } else {
            binding.conBrief.setVisibility(View.GONE);
        }
        // Replaces the price placeholders that initData set before the response arrived.
        binding.tvPrice.setText(CommonUtils.formatPrice(goodsDetail.getSales_price()));
        binding.tvOriginalPrice.setText(CommonUtils.formatPrice(goodsDetail.getOriginal_price()));
    }

    /**
     * Creates every list adapter this screen uses. specAdapter must exist before initBuyDialog
     * attaches it to the dialog's list.
     */
    private void initAdapters() {
        sameGroupAdapter = new SimpleListAdapter<GoodsDetailBean.DataBean.SameGroupBean>(activityContext, R.layout.activity_goods_detail_rv_item_color2, sameGroups) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.SameGroupBean item, int position) {
                ImageLoader.loadImage(context,item.getGoods_image(), holder.getView(R.id.img_content));
                TextView price = holder.getView(R.id.tv_price);
                if(item.getPrice()!=null){
                    price.setText(CommonUtils.formatPrice(item.getPrice()));
                }
                // The current variant gets an outlined background and a bold price. The others get
                // a plain fill and normal weight.
                if (item.isSelected()) {
                    holder.setBackgroundResource(R.id.rl_content, R.drawable.rect_f0f0f0_line_1dp);
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.setBackgroundResource(R.id.rl_content, R.color.color_F0F0F0);
                }
            }
        };
        binding.gvColor.setAdapter(sameGroupAdapter);
        binding.gvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping another variant switches goodsId at once, before the response, then
                // reloads and rebinds the page for that id. collectState is reset so the new goods
                // uses its server flag.
                if (selectedGroupIndex != position) {
                    goodsId = sameGroups.get(position).getId();
                    ApiClient.getInstance().getGoodsDetail(activityContext, goodsId + "", new ApiCallback<GoodsDetailBean>() {
                        @Override
                        public void onSuccess(GoodsDetailBean response) {
                            collectState = -1;
                            bindGoodsDetail(response);
                        }
                    });
                }
            }
        });
        initComments();
        guessAdapter = new RecommendGoodsAdapter(activityContext,guessGoods);
        binding.gvRecommend.setOnItemClickListener(this::onGuessItemClick);
        binding.gvRecommend.setAdapter(guessAdapter);
        parameterAdapter = new SimpleListAdapter<GoodsDetailBean.DataBean.ParameterBean>(activityContext, R.layout.activity_goods_detail_lv_paratemer_item, parameters) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.ParameterBean item, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                StringBuilder value = new StringBuilder();
                // Values are joined one per line, so "Cotton" and "Linen" show as "Cotton\nLinen".
                // With no values the text is empty.
                if (item.getValues()!=null&&item.getValues().size()>0){
                    value.append(item.getValues().get(0).getValue());

                    for (int i=1;i<item.getValues().size();i++){
                        value.append("\n");
                        value.append(item.getValues().get(i).getValue());
                    }
                }
                holder.setText(R.id.tv_value,value.toString());

                tvName.setText(item.getKey());
            }
        };
        binding.lvParameter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            }
        });
        binding.lvParameter.setAdapter(parameterAdapter);
        // One adapter draws two row kinds from specs. Entries with a spec name are selectable spec
        // chips, and entries without one are group headers.
        specAdapter = new BaseRecyclerAdapter<GoodsDetailBean.DataBean.OptionsBean.SpecsBean, SpecItemBinding>(activityContext,specs) {

            private void onSizeGuideClick(View v) {
                showSizeGuideDialog();
            }

            @Override
            protected SpecItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return SpecItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(SpecItemBinding b, GoodsDetailBean.DataBean.OptionsBean.SpecsBean item, int position) {
                if (CommonUtils.isNotEmpty(item.getSpec_name())) {
                    if (item.isSelected()) {
                        b.specName.setBackgroundResource(R.drawable.rect_f0f0f0_3dp_selected);
                    } else {
                        b.specName.setBackgroundResource(R.drawable.rect_f0f0f0_3dp);
                    }
                    b.specLayout.setVisibility(View.VISIBLE);
                    b.groupLayout.setVisibility(View.GONE);
                    b.specName.setText(item.getSpec_name());
                    b.specPrice.setText(CommonUtils.formatPrice(item.getSpecs_price()));
                    b.specLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a spec that is already selected does nothing, so the user
                            // can change a group's pick but never clear it.
                            if (item.isSelected()) {
                                return;
                            }
                            // If the group had no earlier selection, previousIndex stays 0. Row 0 is
                            // always the first group's header, so the extra redraw only rebinds
                            // that header.
                            int previousIndex = 0;
                            // Clears any selection another spec in the same group holds.
                            // previousIndex keeps the last such match so that row is redrawn
                            // unselected.
                            for (int i = 0; i < specs.size(); i++) {
                                if (item.getGroup_name().equals(specs.get(i).getGroup_name()) && specs.get(i).isSelected()) {
                                    specs.get(i).setSelected(false);
                                    previousIndex = i;
                                }
                            }
                            item.setSelected(true);
                            specAdapter
                                    .notifyItemChanged(previousIndex);
                            specAdapter
                                    .notifyItemChanged(position);
                            // Rebuilds the summary after each pick. Its return value is not needed
                            // here.
                            refreshSpecSummary();
                        }
                    });
                } else {
                    b.specLayout.setVisibility(View.GONE);
                    b.groupLayout.setVisibility(View.VISIBLE);
                    b.groupName.setText(item.getGroup_name());
                    // The size guide link appears only on row 0, the first group's header, and
                    // only when size_desc is non-empty.
                    if (!TextUtils.isEmpty(goodsDetail.getSize_desc()) && position == 0) {
                        b.sizeGuideText.setVisibility(View.VISIBLE);
                        b.sizeGuideText.setPaintFlags(b.sizeGuideText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        b.sizeGuideText.setOnClickListener(v -> onSizeGuideClick(v));
                    } else {
                        b.sizeGuideText.setVisibility(View.GONE);
                    }
                }
            }
        };
        initCoupons();
    }

    private void initBanner() {
        // Each image is stretched to fill the banner frame, and a circle indicator tracks the
        // page.
        binding.banner.setAdapter(new BannerImageAdapter<String>(bannerImages) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.loadImage(activityContext,data,holder.imageView);
                }

            })
            .setIndicator(new CircleIndicator(activityContext))
            .start();
    }

    /**
     * Shows the coupon strip only when MainActivity.isLaunchHandled is true and couponList has
     * entries, keeping only coupons not yet received. When none remain the strip is hidden and
     * couponAdapter stays unset.
     */
    private void initCoupons() {
        unreceivedCoupons.clear();
        if (!MainActivity.isLaunchHandled||MainActivity.couponList==null||MainActivity.couponList.size()==0){
            binding.llCoupon.setVisibility(View.GONE);
            return;
        }
        for (CouponsGetBean.DataBean.CouponListBean bean : MainActivity.couponList) {
            if (!bean.getIs_receive()) {
                unreceivedCoupons.add(bean);
            }
        }
        if (unreceivedCoupons.size() == 0) {
            binding.llCoupon.setVisibility(View.GONE);
            return;
        }
        binding.llCoupon.setVisibility(View.VISIBLE);

        couponAdapter = new BaseRecyclerAdapter<CouponsGetBean.DataBean.CouponListBean, CouponItemBinding>(activityContext,unreceivedCoupons) {

            @Override
            protected CouponItemBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
                return CouponItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bindView(CouponItemBinding itemBinding, CouponsGetBean.DataBean.CouponListBean item, int position) {
                if (CommonUtils.isNotEmpty(item.getPrice())) {
                    String coupon = item.getPrice();
                    // Percent values drop a ".00" or ".0" before the sign, so "15.00%" shows as
                    // "15%" over "OFF". Values already containing MainActivity.currencySymbol are
                    // kept as given, and any other value goes through CommonUtils.formatPrice.
                    if (coupon.contains("%")) {
                        coupon = coupon.replace(".00%", "%").replace(".0%", "%") + "\nOFF";
                    } else if (coupon.contains(MainActivity.currencySymbol)) {
                        coupon += "\nOFF";
                    } else {
                        coupon = CommonUtils.formatPrice(coupon) + "\nOFF";
                    }
                    itemBinding.priceText.setText(coupon);
                }
                // The last card hides its divider, so dividers appear only between cards.
                if (position == unreceivedCoupons.size() - 1) {
                    itemBinding.dividerView.setVisibility(View.GONE);
                } else {
                    itemBinding.dividerView.setVisibility(View.VISIBLE);
                }
                itemBinding.couponNameText.setText(item.getCoupon_name());
            }
        };
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.HORIZONTAL, false));
        binding.rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                receiveCoupon(position);
            }
        });
    }

    /**
     * The first call builds a full-width dialog anchored to the bottom and loads the guide HTML
     * after HtmlHelper.applyTableFontSize. Later calls reuse the dialog and only reload its web
     * view with the new description.
     */
    private void showSizeGuide(String desc) {
        if (sizeGuideDialog != null) {
            sizeGuideWebView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.applyTableFontSize(desc), "text/html", "utf-8", null);
        } else {
            sizeGuideDialog = new Dialog(this, R.style.CustomDialog);
            sizeGuideDialog.setContentView(R.layout.activity_goods_detail_size_guide_dialog);

            Window window = sizeGuideDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // Dynamic height
            window.setWindowAnimations(R.style.advertising_dialog_anim);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            sizeGuideDialog.setCancelable(true);
            sizeGuideWebView = sizeGuideDialog.findViewById(R.id.wb_guide);
            WebSettings webSettings = sizeGuideWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDatabaseEnabled(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (sizeGuideWebView != null) {
                sizeGuideWebView.loadDataWithBaseURL(ApiUrls.localImageBase, HtmlHelper.applyTableFontSize(desc), "text/html", "utf-8", null);
            }
        }
    }

    private void initComments() {
        // Backs the review preview with previewComments, which bindGoodsDetail fills with at most
        // one comment.
        commentAdapter = new SimpleListAdapter<GoodsDetailBean.DataBean.CommentListBean.CommentDataBean>(activityContext,
                R.layout.activity_goods_detail_rv_item_ratings, previewComments) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.CommentListBean.CommentDataBean item, int position) {
                ImageLoader.loadImageWithPlaceholder(context,item.getAvatar(), holder.getView(R.id.img_head),R.mipmap.img_avatar_user_default);
                SimpleRatingBar ratingBar = holder.getView(R.id.srb_comment);
                ratingBar.setEnabled(false);
                // A missing score shows as five stars, and the bar is disabled so users cannot
                // change it.
                if (item.getScore() != null) {
                    ratingBar.setRating(item.getScore());
                } else {
                    ratingBar.setRating(5);
                }
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_name, item.getUser_name());
                holder.setText(R.id.tv_time, item.getCreate_time());
                // A comment with null images returns here, before its image grid and reply list
                // are set up.
                if (item.getImages() == null) {
                    return;
                }
                // The copy is shared by the grid adapter and the preview dialog, so a tapped grid
                // index opens the same image.
                List<String> imgs = new ArrayList<>(item.getImages());
                GridView4ScrollView gridView = holder.getView(R.id.gv_pic);
                gridView.setSelector(new ColorDrawable(0));
                if (imgs.size() == 0) {
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    SimpleListAdapter<String> adapter = new SimpleListAdapter<String>(context, R.layout.activity_score_rv_itemt_gv_item, imgs) {
                        @Override
                        protected void convert(ViewHolder holder, String item, int position) {
                            ImageLoader.loadImage(context,item, holder.getView(R.id.img_content));
                        }
                    };
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            ImagePreviewDialog dialog = new ImagePreviewDialog(GoodsDetailActivity.this,imgs ,i);
                            dialog.show();
                        }
                    });
                    gridView.setAdapter(adapter);
                }
                Scroll4Listview listView = holder.getView(R.id.lv_reply);
                if (item.getReply() == null || item.getReply().size() == 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    List<GoodsDetailBean.DataBean.CommentListBean.CommentDataBean.ReplyBean> replies =
                            new ArrayList<>(item.getReply());
                    listView.setVisibility(View.VISIBLE);
                    gridView.setSelector(new ColorDrawable(0));
                    listView.setAdapter(new SimpleListAdapter<GoodsDetailBean.DataBean.CommentListBean.CommentDataBean.ReplyBean>(context,
                            R.layout.activity_score_rv_item_lv_item, replies) {
                        @Override
                        protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.CommentListBean.CommentDataBean.ReplyBean item, int i) {
                            TextView tvReply = holder.getView(R.id.tv_reply_content);
                            // Each reply line is the bold user name followed by the goods_replay
                            // format filled with the reply text.
                            SpanUtils.with(tvReply).append(item.getUser_name()).setBold()
                                    .append(String.format(GoodsDetailActivity.this.getString(R.string.goods_replay), item.getContent()))
                                    .create();
                        }
                    });
                }
            }
        };
        binding.gvRatings.setAdapter(commentAdapter);
    }

    /**
     * Builds the bottom buy dialog once. It hosts the spec list, quantity buttons, add-to-cart and
     * buy-now actions, and the dialog and its binding are reused for every later binding of
     * details.
     */
    private void initBuyDialog() {
        buyDialog = new Dialog(this, R.style.CustomDialog);
        buyDialogBinding = BuyDialogBinding.inflate(getLayoutInflater());
        buyDialog.setContentView(buyDialogBinding.getRoot());

        Window window = buyDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.advertising_dialog_anim);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        buyDialog.setCancelable(true);
        buyDialogBinding.closeButton.setOnClickListener(v -> dismissBuyDialog(v));
        buyDialogBinding.specList.setAdapter(specAdapter);
        buyDialogBinding.specList.setLayoutManager(new LinearLayoutManager(activityContext));
        buyDialogBinding.increaseButton.setOnClickListener(v -> increaseQuantity(v));
        buyDialogBinding.decreaseButton.setOnClickListener(v -> decreaseQuantity(v));
        buyDialogBinding.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateSpecs()){

                    // The cart request body is the product id and the selected specs, serialized
                    // with Gson. On a non-null success response a toast shows the message and
                    // CartEvent(true) is posted on EventBus.
                    AddCartBean addCartBean = new AddCartBean();
                    addCartBean.setProduct_id(goodsId+"");

                    addCartBean.setSpecifications(buildSpecifications(goodsDetail));
                    ApiClient.getInstance().addToCart(activityContext, new Gson().toJson(addCartBean), new ApiCallback<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            if (bean==null){
                                return;
                            }
                            ToastUtils.showShort(bean.getMsg());
                            EventBus.getDefault().post(new CartEvent(true));
                        }
                    });
                }
            }
        });
        buyDialogBinding.buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateSpecs()) {
                    CheckUpBean bean = new CheckUpBean();
                    bean.setProduct_id(goodsId+"");
                    // Checkout uses type "2". The quantity comes from the dialog field and falls
                    // back to 1 when the text is not a positive number.
                    bean.setCheckout_type("2");
                    String quan = buyDialogBinding.quantityText.getText().toString();
                    if (CommonUtils.isPositiveNumber(quan)) {
                        bean.setNumber(Integer.parseInt(quan));
                    } else {
                        bean.setNumber(1);
                    }
                    bean.setSpecs(buildSpecifications(goodsDetail));
                    ConfirmOrderActivity.startFromGoods(activityContext, bean);
                }
            }
        });
    }

    /**
     * Configures the description view for single-column HTML with JavaScript and DOM storage on
     * and no caching.
     */
    private void initWebView() {
        WebSettings webSettings = descWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        descWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Link taps load in this same view, and returning true stops any other app from
                // handling them.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d("statusCode" + errorResponse.getStatusCode());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Only super is called, and its default behaviour cancels a load that hits a
                // certificate error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Height drops to 0 when a page starts and returns to WRAP_CONTENT when it
                // finishes. The view then sizes to the new page instead of keeping the old page's
                // height.
                ViewGroup.LayoutParams layoutParams = descWebView.getLayoutParams();
                layoutParams.height = 0;
                descWebView.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ViewGroup.LayoutParams layoutParams = descWebView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                descWebView.setLayoutParams(layoutParams);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                LogUtils.d("onGetWebContentHeight,oldscale" + oldScale + ":" + newScale);
                super.onScaleChanged(view, oldScale, newScale);
            }
        });
    }

    /**
     * Opens another instance of this screen for the tapped recommendation with from_type
     * "current_guess" and no position extra, so that instance keeps position -1.
     */
    final private void onGuessItemClick(AdapterView parent,View view,int position,long id){
        Intent intent = new Intent(activityContext, GoodsDetailActivity.class);
        intent.putExtra("id",guessGoods.get(position).getId());
        intent.putExtra("from_type","current_guess");
        activityContext.startActivity(intent);
    }

    /**
     * Toggles the wishlist state based on goodsDetail's collect flag, changing local state and the
     * icon only after a successful response. Both branches post CollectEvent(true), and when
     * opened from "home" a second event carries the list position and the new state.
     */
    private void onCollectClick(View v) {
        if (MainActivity.checkLoginOrRedirect(activityContext)) return;
        if (goodsDetail == null) return;
        if (!goodsDetail.getCollect()) {
            ApiClient.getInstance().addToWishlist(activityContext, goodsDetail.getId()+"", new ApiCallback<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean bean) {
                    goodsDetail.setCollect(true);
                    binding.imgCollect.setImageResource(R.mipmap.goods_collect_selected);
                    EventBus.getDefault().post(new CollectEvent(true));
                    ToastUtils.showShort(bean.getMsg());
                    if (fromType!=null&&fromType.equals("home")){
                        EventBus.getDefault().post(new CollectEvent(true,position,true));
                    }
                }
            });
        }else {
            ApiClient.getInstance().removeFromWishlist(activityContext, goodsDetail.getId()+"", new ApiCallback<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean bean) {
                    ToastUtils.showShort(bean.getMsg());
                    goodsDetail.setCollect(false);
                    binding.imgCollect.setImageResource(R.mipmap.goods_collect_unselected);
                    EventBus.getDefault().post(new CollectEvent(true));
                    ToastUtils.showShort(bean.getMsg());
                    if (fromType!=null&&fromType.equals("home")){
                        EventBus.getDefault().post(new CollectEvent(true,position,false));
                    }
                }
            });

        }
    }

    /**
     * Tapping the spec summary line opens the buy dialog once initBuyDialog has created it.
     */
    private void onBuyButtonClick(View v) {
        if (buyDialog!=null){
            buyDialog.show();
        }
    }

    /**
     * The brief section starts expanded, unlike logistics and service.
     */
    private void toggleDescription(View v) {
        descriptionExpanded = !descriptionExpanded;
        binding.imgBriefNext.setImageResource(descriptionExpanded ? R.mipmap.search_sub : R.mipmap.search_add);
        binding.tvBriefContent.setVisibility(descriptionExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the logistics section, which starts collapsed.
     */
    private void toggleLogistics(View v) {
        logisticsExpanded = !logisticsExpanded;
        binding.imgLogisticsNext.setImageResource(logisticsExpanded ? R.mipmap.search_sub : R.mipmap.search_add);
        binding.tvLogisticsContent.setVisibility(logisticsExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the service section, which starts collapsed.
     */
    private void toggleService(View v) {
        serviceExpanded = !serviceExpanded;
        binding.imgServiceNext.setImageResource(serviceExpanded ? R.mipmap.search_sub : R.mipmap.search_add);
        binding.tvServiceContent.setVisibility(serviceExpanded ? View.VISIBLE : View.GONE);
    }

    private void openScore(View v) {
        ScoreActivity.start(activityContext, goodsId);
    }

    /**
     * Same checkout as the dialog's buy-now button, but started from the page. It still reads the
     * quantity from the dialog's field, so an untouched field gives that field's current text.
     */
    private void checkoutNow(View v) {
        if (validateSpecs()) {
            CheckUpBean bean = new CheckUpBean();
            bean.setProduct_id(goodsId+"");
            bean.setCheckout_type("2");
            String quan = buyDialogBinding.quantityText.getText().toString();
            if (CommonUtils.isPositiveNumber(quan)) {
                bean.setNumber(Integer.parseInt(quan));
            } else {
                bean.setNumber(1);
            }
            bean.setSpecs(buildSpecifications(goodsDetail));
            ConfirmOrderActivity.startFromGoods(activityContext, bean);
        }
    }

    private void dismissBuyDialog(View v) {
        buyDialog.dismiss();
    }

    /**
     * Keeps the quantity at 999 or below. Non-numeric or non-positive text is left unchanged.
     */
    private void increaseQuantity(View v) {
        String qty = buyDialogBinding.quantityText.getText().toString();
        if (CommonUtils.isPositiveNumber(qty) && Integer.parseInt(qty) < 999) {
            buyDialogBinding.quantityText.setText(String.valueOf(Integer.parseInt(qty) + 1));
        }
    }

    /**
     * Keeps the quantity at 1 or above, using the same numeric check as increaseQuantity.
     */
    private void decreaseQuantity(View v) {
        String qty = buyDialogBinding.quantityText.getText().toString();
        if (CommonUtils.isPositiveNumber(qty) && Integer.parseInt(qty) > 1) {
            buyDialogBinding.quantityText.setText(String.valueOf(Integer.parseInt(qty) - 1));
        }
    }

    /**
     * Records each group's selected index and builds the "group : spec" summary into tvSelect. It
     * returns -2 when every required group has a pick. Otherwise it returns the first unpicked
     * group's start count, or -1 if none is stored, and leaves tvSelect unchanged.
     */
    private int refreshSpecSummary() {
        for (int index = 0; index < specs.size(); index++) {
            GoodsDetailBean.DataBean.OptionsBean.SpecsBean item = specs.get(index);
            if (item.isSelected()) {
                selectedSpecByGroup.put(item.getGroup_name(), index);
            }
        }
        String summary = "";
        // Groups are visited in HashMap key order, not in option order, so both the reported
        // missing group and the order of summary parts follow that iteration.
        for (String groupName : firstSpecIndexByGroup.keySet()) {
            Integer selectedIndex = selectedSpecByGroup.get(groupName);
            if (selectedIndex == null || selectedIndex == -1) {
                Integer firstIndex = firstSpecIndexByGroup.get(groupName);
                return firstIndex != null ? firstIndex : -1;
            }
            if (specs.size() >= selectedIndex) {
                if (CommonUtils.isRtl()){
                    summary = summary + ", " +specs.get(selectedIndex).getSpec_name()
                            +" : "+groupName;

                }else {
                    summary = summary + ", " + groupName + " : " + specs.get(selectedIndex).getSpec_name();
                }
            }
        }
        // Only the comma is cut, so ", Color : Red, Size : M" becomes " Color : Red, Size : M"
        // with its leading space kept.
        if (summary.startsWith(",")) {
            summary = summary.substring(1);
        }
        binding.tvSelect.setText(summary);
        return -2;
    }

    /**
     * Does nothing until showSizeGuide has built the dialog from a non-empty size_desc.
     */
    private void showSizeGuideDialog() {
        if (sizeGuideDialog != null) {
            sizeGuideDialog.show();
        }
    }

    /**
     * Launches this screen with a goods id, a source type and a list position. The source type
     * "home" makes wishlist changes echo that position back.
     */
    public static void startWithPosition(Context activity, Integer goodsId, String fromType, Integer position) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("from_type", fromType);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * Launches with only a goods id, so fromType stays empty and position stays -1.
     */
    public static void startWithId(Context activity, int goodsId){
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("id", goodsId);
        activity.startActivity(intent);
    }

    /**
     * Wires the page's click handlers. The page's add-to-cart button repeats the dialog's request,
     * and tvBuy goes through checkoutNow.
     */
    @Override
    protected void onViewReady() {
        binding.clickBrief.setOnClickListener(v -> toggleDescription(v));
        binding.clickLogistics.setOnClickListener(v -> toggleLogistics(v));
        binding.clickService.setOnClickListener(v -> toggleService(v));
        binding.tvViewAll.setOnClickListener(v -> openScore(v));
        binding.tvBuy.setOnClickListener(v -> checkoutNow(v));
        binding.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateSpecs()){

                    AddCartBean addCartBean = new AddCartBean();
                    addCartBean.setProduct_id(goodsId+"");

                    addCartBean.setSpecifications(buildSpecifications(goodsDetail));
                    ApiClient.getInstance().addToCart(activityContext, new Gson().toJson(addCartBean), new ApiCallback<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            if (bean==null){
                                return;
                            }
                            ToastUtils.showShort(bean.getMsg());
                            EventBus.getDefault().post(new CartEvent(true));
                        }
                    });
                }
            }
        });
        binding.imgCollect.setOnClickListener(v -> onCollectClick(v));
        binding.tvSelect.setOnClickListener(v -> onBuyButtonClick(v));
    }

    /**
     * Shows placeholder prices, discount and order count, then starts the detail and
     * recommendation requests. Their responses arrive independently and may come back in either
     * order.
     */
    @Override
    protected void initData() {
        binding.tvPrice.setText(getString(R.string.goods_price_init));
        binding.tvOriginalPrice.setText(getString(R.string.goods_price_init));
        binding.tvRate.setText(getString(R.string.goods_discount_init));
        binding.tvSalesNum.setText(String.format(getString(R.string.goods_total_order), "0"));
        ApiClient.getInstance().getGoodsDetail(activityContext, goodsId+"", new ApiCallback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean response) {
                bindGoodsDetail(response);
            }
        });
        loadGuessGoods();
    }

    @Override
    protected void initViews() {

        // Applies the initial expand flags, so logistics and service start collapsed and the brief
        // starts open.
        binding.imgLogisticsNext.setImageResource(logisticsExpanded ? R.mipmap.search_sub : R.mipmap.search_add);
        binding.tvLogisticsContent.setVisibility(logisticsExpanded ? View.VISIBLE : View.GONE);
        binding.imgServiceNext.setImageResource(serviceExpanded ? R.mipmap.search_sub : R.mipmap.search_add);
        binding.tvServiceContent.setVisibility(serviceExpanded ? View.VISIBLE : View.GONE);
        binding.imgBriefNext.setImageResource(!descriptionExpanded ? R.mipmap.search_add : R.mipmap.search_sub);
        binding.tvBriefContent.setVisibility(descriptionExpanded ? View.VISIBLE : View.GONE);
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener(){
            @Override
           public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The banner stops auto-play once scrolled past its own height and restarts when
                // scrolled back.
                if(scrollY>binding.banner.getHeight()) {
                    binding.banner.stop();
                }else {
                    binding.banner.start();
                }
            }
        });
        registerEventBus();

        Intent intent = getIntent();
        // Extras are read before any request. initData sends goodsId, so it must already hold the
        // intent value.
        if (intent.hasExtra("id")) {
            goodsId = intent.getIntExtra("id", -1);
        }

        if (intent.hasExtra("from_type")){
            fromType = intent.getStringExtra("from_type");
            position = intent.getIntExtra("position",-1);
        }
        if (intent.hasExtra("isCollect")) {
            collectState = intent.getBooleanExtra("isCollect", false) ? 1 : 0;
        }
        binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The description view is created in code and added to llWebview, and releaseWebView later
        // removes it. It must exist before initWebView configures it and bindGoodsDetail loads
        // into it.
        descWebView = new MyWebview(activityContext);
        binding.llWebview.addView(descWebView);
        // Order matters: initAdapters creates specAdapter, which initBuyDialog then attaches to
        // the dialog's spec list.
        initAdapters();
        initWebView();
        initBuyDialog();

    }

    @Override
    protected void onDestroy() {
        // The description view is released before super.onDestroy, and the banner is destroyed
        // afterwards.
        releaseWebView();
        super.onDestroy();
        binding.banner.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play runs only while the screen is in the foreground.
        binding.banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.banner.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected GoodsDetailBinding inflateBinding() {
        return GoodsDetailBinding.inflate(getLayoutInflater());
    }


}
