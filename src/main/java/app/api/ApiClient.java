/*
 * Wraps the app's server calls behind one lazily created shared instance. Each public method picks
 * an endpoint from ApiUrls, adds form parameters or a JSON string body, builds the request and
 * executes it with an anonymous RequestCallback subclass that carries the response type and the
 * caller's callback. Optional parameters follow one pattern: when isBlank holds for the value, the
 * key passed to addParam becomes the empty string instead of the field name. AppState and ApiUrls
 * values are read at call time, so they must be set first. Many methods only fix arguments and
 * delegate to a sibling.
 */
package app.api;

import app.common.ApiUrls;
import app.common.AppState;
import app.common.CommonUtils;
import app.common.JsonUtils;
import app.common.LoadingDialogs;

import android.content.Context;

import builder.FormRequestBuilder;
import builder.StringRequestBuilder;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hss01248.dialog.R;
import com.norvotia.mmm.entity.AboutBean;
import com.norvotia.mmm.entity.AddressBean;
import com.norvotia.mmm.entity.BaseBean;
import com.norvotia.mmm.entity.BrandDetailBean;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.CategoryBean;
import com.norvotia.mmm.entity.CheckInfoBean;
import com.norvotia.mmm.entity.ClassifyBean;
import com.norvotia.mmm.entity.CodeImgBean;
import com.norvotia.mmm.entity.CommentBean;
import com.norvotia.mmm.entity.CountryZoneBean;
import com.norvotia.mmm.entity.CouponBean;
import com.norvotia.mmm.entity.CouponsGetBean;
import com.norvotia.mmm.entity.DataResponse;
import com.norvotia.mmm.entity.DeliveryTypeBean;
import com.norvotia.mmm.entity.FAQCategory;
import com.norvotia.mmm.entity.FAQDetailBean;
import com.norvotia.mmm.entity.GetCarListBean;
import com.norvotia.mmm.entity.GoodsDetailBean;
import com.norvotia.mmm.entity.HomeAdBean;
import com.norvotia.mmm.entity.HomeBean;
import com.norvotia.mmm.entity.HomeGoodsData;
import com.norvotia.mmm.entity.LanguageCurrencyData;
import com.norvotia.mmm.entity.LoginBean;
import com.norvotia.mmm.entity.LogisticsBean;
import com.norvotia.mmm.entity.NewsBean;
import com.norvotia.mmm.entity.NewsListBean;
import com.norvotia.mmm.entity.NoticeBean;
import com.norvotia.mmm.entity.OrderBean;
import com.norvotia.mmm.entity.OrderDetailBean;
import com.norvotia.mmm.entity.PayBean;
import com.norvotia.mmm.entity.PayTypeBean;
import com.norvotia.mmm.entity.ProductCommentBean;
import com.norvotia.mmm.entity.QABean;
import com.norvotia.mmm.entity.RePayBean;
import com.norvotia.mmm.entity.RegisterBean;
import com.norvotia.mmm.entity.SearchMenuBean;
import com.norvotia.mmm.entity.SearchResultBean;
import com.norvotia.mmm.entity.SpecialSearchBean;
import com.norvotia.mmm.entity.UploadBean;
import com.norvotia.mmm.entity.UserBean;
import com.norvotia.mmm.entity.ViewsBean;
import com.norvotia.mmm.entity.WebInfoBean;
import com.norvotia.mmm.entity.WishBean;

import java.io.File;
import java.util.Map;

import network.HttpManager;
import okhttp3.MediaType;
import okhttp3.Request;

// 负责所有接口请求
public class ApiClient {
    /**
     * Shared instance, set on the first getInstance call and returned unchanged by every later
     * call; being public, other code can also read or replace it directly.
     */
    public static volatile ApiClient instance;

    /**
     * Private so that outside code obtains the object only through getInstance.
     */
    private ApiClient() {
    }

    /**
     * Creates the instance only when the field is still null, so repeated calls reuse one object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Starting point for every form-encoded request in this class; callers chain addParam,
     * addHeader, build and execute onto the returned builder.
     */
    private FormRequestBuilder getRequest(String url) {
        return HttpManager.form().url(url);
    }

    /**
     * Starting point for calls whose body is a JSON string prepared by the caller; the media type
     * is fixed to JSON with UTF-8, and the body is supplied later through content.
     */
    private StringRequestBuilder getJsonPostRequest(String url) {
        return HttpManager.text().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * Only null and the exact empty string count as blank: a value of " " is not blank and keeps
     * its real key. The optional-parameter key choices throughout this class depend on this test.
     */
    private boolean isBlank(String value) {
        return value == null || value.equals("");
    }

    /**
     * The caller's map is sent as is, so its keys must already be the server's field names; the
     * whole map is also written to the debug log before sending.
     */
    public void searchProducts(Context context, Map<String, String> params, SearchCallback<SearchResultBean> callback) {
        LogUtils.d("OOOOOOOOOOO", params.toString());
        getRequest(ApiUrls.searchProductListUrl)
                .addParams(params)
                .build()
                .execute(new RequestCallback<SearchResultBean>(context, callback, false) {});
    }

    /**
     * The first and last key choices test the literal "shoe_heel_type" rather than an argument, so
     * they resolve the same way on every call: categoryType goes under attr_id, and mark is sent
     * with the value shoe_heel_type. Page size is fixed at 8. For example, a null brandId makes
     * the brand key the empty string, while a seriesId of "12" is sent as series_id=12.
     */
    public void searchByFilter(Context context, String categoryType, String brandId, String page, String seriesId, SearchCallback<SearchResultBean> callback) {
        getRequest(ApiUrls.searchProductListUrl)
                .addParam(isBlank("shoe_heel_type") ? "product_type_id" : "attr_id", categoryType)
                .addParam(isBlank(brandId) ? "" : "brand_id", brandId)
                .addParam(isBlank(seriesId) ? "" : "series_id", seriesId)
                .addParam("page", page)
                .addParam("page_size", "8")
                .addParam(!isBlank("shoe_heel_type") ? "mark" : "", "shoe_heel_type")
                .build()
                .execute(new RequestCallback<SearchResultBean>(context, callback, false, false, false) {});
    }

    /**
     * Sends the keyword with a fixed page size of 10 and no page number; all three callback flags
     * are false.
     */
    public void searchSpecial(Context context, String keyword, SearchCallback<SpecialSearchBean> callback) {
        getRequest(ApiUrls.searchComprehensiveUrl)
                .addParam("keyword", keyword)
                .addParam("page_size", "10")
                .build()
                .execute(new RequestCallback<SpecialSearchBean>(context, callback, false, false, false) {});
    }

    /**
     * Because the tested value is a non-empty literal, the mark key is always used, so every call
     * sends mark=shoe_heel_type.
     */
    public void getSearchMenu(Context context, ApiCallback<SearchMenuBean> callback) {
        getRequest(ApiUrls.searchCategoryUrl)
                .addParam(isBlank("shoe_heel_type") ? "" : "mark", "shoe_heel_type")
                .build()
                .execute(new RequestCallback<SearchMenuBean>(context, callback, false, false, false) {});
    }

    /**
     * params must already be a serialized JSON document; it is sent as the body unchanged. The
     * first callback flag is forced to true, while the second comes from the caller.
     */
    public void getCheckInfo(Context context, String params, boolean showError, ApiCallback<DataResponse<CheckInfoBean>> callback) {
        getJsonPostRequest(ApiUrls.checkoutUrl)
                .content(params)
                .build()
                .execute(new RequestCallback<DataResponse<CheckInfoBean>>(context, callback, true, showError, false) {});
    }

    /**
     * No parameters; the server decides which payment types to return.
     */
    public void getPayTypes(Context context, ApiCallback<PayTypeBean> callback) {
        getRequest(ApiUrls.payListUrl)
                .build()
                .execute(new RequestCallback<PayTypeBean>(context, callback, false) {});
    }

    /**
     * page and order_status are always sent, even when empty; the first flag is the caller's
     * showProgress and the second is fixed to true.
     */
    public void getOrders(Context context, String status, String page, boolean showProgress, ApiCallback<OrderBean> callback) {
        getRequest(ApiUrls.orderListUrl)
                .addParam("page", page)
                .addParam("order_status", status)
                .build()
                .execute(new RequestCallback<OrderBean>(context, callback, showProgress, true, false) {});
    }

    /**
     * Uses the two-argument RequestCallback constructor, unlike getAddressList, which hits the
     * same endpoint but passes false as the first flag.
     */
    public void getAddresses(Context context, ApiCallback<AddressBean> callback) {
        getRequest(ApiUrls.addressListUrl)
                .build()
                .execute(new RequestCallback<AddressBean>(context, callback) {});
    }

    /**
     * Same endpoint and parameter as fetchOrderDetail; the two differ only in which
     * RequestCallback constructor and flags they use.
     */
    public void getOrderDetail(Context context, String orderId, ApiCallback<OrderDetailBean> callback) {
        getRequest(ApiUrls.orderDetailUrl)
                .addParam("id", orderId)
                .build()
                .execute(new RequestCallback<OrderDetailBean>(context, callback) {});
    }

    /**
     * Passes false, true, false as the flags, so whatever the first flag controls is turned off
     * compared with getOrderDetail.
     */
    public void fetchOrderDetail(Context context, String orderId, ApiCallback<OrderDetailBean> callback) {
        getRequest(ApiUrls.orderDetailUrl)
                .addParam("id", orderId)
                .build()
                .execute(new RequestCallback<OrderDetailBean>(context, callback, false, true, false) {});
    }

    /**
     * Each filter is keyed only when non-blank: brandId under brands_id and parentId under
     * product_type_id. With both blank, two empty-keyed parameters are added.
     */
    public void getBrandSeries(Context context, String brandId, String parentId, ApiCallback<BrandSeriesBean> callback) {
        getRequest(ApiUrls.seriesUrl)
                .addParam(isBlank(brandId) ? "" : "brands_id", brandId)
                .addParam(!isBlank(parentId) ? "product_type_id" : "", parentId)
                .build()
                .execute(new RequestCallback<BrandSeriesBean>(context, callback, false, false, false) {});
    }

    /**
     * Only parentId is sent, under parent_id, and it is sent even when blank.
     */
    public void getSeriesByParent(Context context, String parentId, String currentModel, ApiCallback<BrandSeriesBean> callback) {
        getRequest(ApiUrls.seriesTreeUrl)
                .addParam("parent_id", parentId)
                .build()
                .execute(new RequestCallback<BrandSeriesBean>(context, callback, false, false, false) {});
    }

    /**
     * No parameters; the server returns the cart for the current session.
     */
    public void getCartList(Context context, ApiCallback<GetCarListBean> callback) {
        getRequest(ApiUrls.cartListUrl)
                .build()
                .execute(new RequestCallback<GetCarListBean>(context, callback, false) {});
    }

    /**
     * Removes a single cart entry identified by cart_id.
     */
    public void removeCartItem(Context context, String cartId, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.cartRemoveUrl)
                .addParam("cart_id", cartId)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * The boolean is sent as "1" for selected and "0" otherwise; quantity is passed through as the
     * string under number without any range check.
     */
    public void updateCartItem(Context context, String cartId, String quantity, boolean selected, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.cartUpdateUrl)
                .addParam("cart_id", cartId)
                .addParam("number", quantity)
                .addParam("is_select", selected ? "1" : "0")
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false) {});
    }

    /**
     * cartIds goes as one string under ids, so the caller decides how several ids are joined;
     * every listed item gets the same is_select value.
     */
    public void selectCartItems(Context context, String cartIds, boolean selected, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.cartUpdateChoiceUrl)
                .addParam("ids", cartIds)
                .addParam("is_select", selected ? "1" : "0")
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false) {});
    }

    /**
     * Always requests page 1 with page_size set to limit. productType and homePage are keyed only
     * when non-blank, so getHome(ctx, "", "8", "", ...) sends just page_size=8 and page=1 plus two
     * empty-keyed entries.
     */
    public void getHome(Context context, String productType, String limit, String homePage, boolean showProgress, boolean showError, ApiCallback<HomeBean> callback) {
        getRequest(ApiUrls.homeIndexUrl)
                .addParam(isBlank(productType) ? "" : "product_gender_id", productType)
                .addParam("page_size", limit)
                .addParam("page", "1")
                .addParam(!isBlank(homePage) ? "mark" : "", homePage)
                .build()
                .execute(new RequestCallback<HomeBean>(context, callback, showProgress, showError) {});
    }

    /**
     * The only call here that passes true as the third flag while the first two stay false.
     */
    public void getCaptcha(Context context, ApiCallback<CodeImgBean> callback) {
        getRequest(ApiUrls.codeUrl)
                .build()
                .execute(new RequestCallback<CodeImgBean>(context, callback, false, false, true) {});
    }

    /**
     * Argument names and wire names differ: lastName goes under title, referrer under app,
     * category under country_id and model under system. Anyone renaming fields must keep this
     * mapping.
     */
    public void submitContactForm(Context context,
                                  String firstName,
                                  String lastName,
                                  String email,
                                  String phone,
                                  String message,
                                  String referrer,
                                  String category,
                                  String model,
                                  ApiCallback<BaseBean> callback) {
        // Every field is sent even when empty; no field is dropped when blank in this request.
        getRequest(ApiUrls.suggestionUrl)
                .addParam("name", firstName)
                .addParam("title", lastName)
                .addParam("email", email)
                .addParam("phone", phone)
                .addParam("content", message)
                .addParam("app", referrer)
                .addParam("country_id", category)
                .addParam("system", model)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Always requests page 1 of the given ad position, using the single-flag callback constructor.
     */
    public void getHomeAds(Context context, String position, ApiCallback<HomeAdBean> callback) {
        getRequest(ApiUrls.adUrl)
                .addParam("ad_position", position)
                .addParam("page", "1")
                .build()
                .execute(new RequestCallback<HomeAdBean>(context, callback, false) {});
    }

    /**
     * Same request as getHomeAds; only the callback differs, here the two-flag constructor with
     * both flags false.
     */
    public void getHomeAdsSilently(Context context, String position, ApiCallback<HomeAdBean> callback) {
        getRequest(ApiUrls.adUrl)
                .addParam("ad_position", position)
                .addParam("page", "1")
                .build()
                .execute(new RequestCallback<HomeAdBean>(context, callback, false, false) {});
    }

    /**
     * Builds the form request directly rather than through getRequest. The file always goes in the
     * part named image with the fixed file name images_01.jpg, whatever the file on disk is
     * called, and folder is sent as fileFolder.
     */
    public void uploadImage(Context context, File file, String folder, ApiCallback<DataResponse<UploadBean>> callback) {
        HttpManager.form().url(ApiUrls.accessUploadUrl)
                .addFile("image", "images_01.jpg", file)
                .addParam("fileFolder", folder)
                .build().execute(new RequestCallback<DataResponse<UploadBean>>(context, callback) {});
    }

    /**
     * No parameters; the result is delivered through a SearchCallback rather than an ApiCallback.
     */
    public void getLanguageCurrency(Context context, SearchCallback<LanguageCurrencyData> callback) {
        getRequest(ApiUrls.countryCurrencyUrl)
                .build()
                .execute(new RequestCallback<LanguageCurrencyData>(context, callback) {});
    }

    /**
     * Looks up the states or zones of one country by its id.
     */
    public void getStateZones(Context context, String countryId, ApiCallback<CountryZoneBean> callback) {
        getRequest(ApiUrls.stateListUrl)
                .addParam("country_id", countryId)
                .build()
                .execute(new RequestCallback<CountryZoneBean>(context, callback, false) {});
    }

    /**
     * zone is sent as state_id and postcode as post; isDefault is passed through as a string, so
     * the caller supplies the server's expected encoding.
     */
    public void saveAddress(Context context,
                            String addressId,
                            String firstName,
                            String lastName,
                            String country,
                            String zone,
                            String city,
                            String detailAddress,
                            String postcode,
                            String phone,
                            String isDefault,
                            ApiCallback<BaseBean> callback) {
        // addressId is always sent under id, even when empty; no branch here separates creating an
        // address from editing one.
        getRequest(ApiUrls.addressAddUrl)
                .addParam("id", addressId)
                .addParam("first_name", firstName)
                .addParam("last_name", lastName)
                .addParam("country_id", country)
                .addParam("state_id", zone)
                .addParam("city", city)
                .addParam("address", detailAddress)
                .addParam("post", postcode)
                .addParam("phone", phone)
                .addParam("is_default", isDefault)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false) {});
    }

    /**
     * Same endpoint as getCountryZonesAll; this variant uses the two-argument callback
     * constructor.
     */
    public void getCountryZones(Context context, ApiCallback<CountryZoneBean> callback) {
        getRequest(ApiUrls.countryListUrl)
                .build()
                .execute(new RequestCallback<CountryZoneBean>(context, callback) {});
    }

    /**
     * payInfo is sent verbatim as the JSON body; the first flag is forced to true and the second
     * follows showError.
     */
    public void getRePay(Context context, String payInfo, boolean showError, ApiCallback<RePayBean> callback) {
        getJsonPostRequest(ApiUrls.repaymentUrl)
                .content(payInfo)
                .build()
                .execute(new RequestCallback<RePayBean>(context, callback, true, showError, false) {});
    }

    /**
     * The URL joins ApiUrls.paymentBaseUrl with payPath, while domain reports ApiUrls.baseUrl.
     * device_language is the system locale's language code, for example "en", and source_url is
     * always empty.
     */
    public void payOrder(Context context, String checkId, String orderId, String message, boolean showProgress, ApiCallback<PayBean> callback) {
        getRequest(ApiUrls.paymentBaseUrl + ApiUrls.payPath)
                .addParam("check_id", checkId)
                .addParam("order_id", orderId)
                .addParam("domain", ApiUrls.baseUrl)
                .addParam("system", "android")
                .addParam("browser", AppState.browser)
                .addParam("device_language", LanguageUtils.getSystemLanguage().getLanguage())
                .addParam("source_url", "")
                .build()
                .execute(new RequestCallback<PayBean>(context, showProgress, true, false) {
                    // The loading dialog is shown on every call: message when it is not null,
                    // otherwise the default dialog.
                    @Override
                    public void onBefore(Request request, int urlId) {
                        if (message != null) {
                            LoadingDialogs.showLoading(message);
                        } else {
                            LoadingDialogs.showDefaultLoading();
                        }
                    }

                    // Every string that reaches this override is parsed with JsonUtils into a
                    // PayBean and handed to onSuccess; this override has no branch for an error
                    // result.
                    @Override
                    public void onResponse(String result, int urlId) {
                        callback.onSuccess(JsonUtils.fromJson(result, PayBean.class));
                    }
                });
    }

    /**
     * Unlike payOrder, the URL is built from ApiUrls.baseUrl plus payPath, and checkId and orderId
     * are keyed only when non-blank. For example, checkId "" with orderId "99" sends order_id=99
     * and an empty-keyed entry.
     */
    public void checkPayment(Context context, String checkId, String orderId, String message, boolean showProgress, ApiCallback<PayBean> callback) {
        String payUrl = ApiUrls.baseUrl + ApiUrls.payPath;
        getRequest(payUrl)
                .addParam(isBlank(checkId) ? "" : "check_id", checkId)
                .addParam(isBlank(orderId) ? "" : "order_id", orderId)
                .addParam("domain", ApiUrls.baseUrl)
                .addParam("system", "android")
                .addParam("browser", AppState.browser)
                .addParam("device_language", LanguageUtils.getSystemLanguage().getLanguage())
                .addParam("source_url", "")
                .build()
                .execute(new RequestCallback<PayBean>(context, showProgress, true, false) {
                    // Nothing is shown unless showProgress is true; then the dialog uses message
                    // when it is not null, otherwise the default dialog.
                    @Override
                    public void onBefore(Request request, int urlId) {
                        if (showProgress) {
                            if (message != null) {
                                LoadingDialogs.showLoading(message);
                            } else {
                                LoadingDialogs.showDefaultLoading();
                            }
                        }
                    }

                    // Parses the raw response into a PayBean and passes it to onSuccess, the same
                    // as payOrder.
                    @Override
                    public void onResponse(String result, int urlId) {
                        callback.onSuccess(JsonUtils.fromJson(result, PayBean.class));
                    }
                });
    }

    /**
     * Identifies the order by order_number, not by the numeric id used by getOrderDetail.
     */
    public void confirmReceipt(Context context, String orderNumber, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.confirmOrderGoodsUrl)
                .addParam("order_number", orderNumber)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Cancelling posts the fixed status "cancel" to the generic status-update endpoint.
     */
    public void cancelOrder(Context context, String orderNumber, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.orderUpdateStatusUrl)
                .addParam("order_number", orderNumber)
                .addParam("status", "cancel")
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Deletion is keyed by order_number like the other order actions.
     */
    public void deleteOrder(Context context, String orderNumber, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.orderDeleteUrl)
                .addParam("order_number", orderNumber)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * The captcha goes under the key cpatcha, the same key login uses, and the systeminfo header
     * is read from AppState at call time.
     */
    public void register(Context context,
                         String firstName,
                         String lastName,
                         String email,
                         String password,
                         String confirmPassword,
                         String captcha,
                         ApiCallback<RegisterBean> callback) {
        getRequest(ApiUrls.registerUrl)
                .addParam("first_name", firstName)
                .addParam("last_name", lastName)
                .addParam("email", email)
                .addParam("password", password)
                .addParam("password_confirm", confirmPassword)
                .addParam("cpatcha", captcha)
                .addHeader("systeminfo", AppState.systemInfo)
                .build()
                .execute(new RequestCallback<RegisterBean>(context, callback) {});
    }

    /**
     * account is sent under email; like register, the call adds the systeminfo header from
     * AppState.
     */
    public void login(Context context, String account, String password, String captcha, ApiCallback<LoginBean> callback) {
        getRequest(ApiUrls.loginUrl)
                .addParam("email", account)
                .addParam("password", password)
                .addParam("cpatcha", captcha)
                .addHeader("systeminfo", AppState.systemInfo)
                .build()
                .execute(new RequestCallback<LoginBean>(context, callback) {});
    }

    /**
     * No parameters; the current session is identified by whatever the shared HTTP client
     * attaches.
     */
    public void logout(Context context, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.logoutUrl)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Shared by the three notice wrappers below, which differ only in the mark value; all callback
     * flags are false.
     */
    public void getNotice(Context context, String key, ApiCallback<NoticeBean> callback) {
        getRequest(ApiUrls.noticeUrl)
                .addParam("mark", key)
                .build()
                .execute(new RequestCallback<NoticeBean>(context, callback, false, false, false) {});
    }

    /**
     * Fixed key checkout-notice.
     */
    public void getCheckoutNotice(Context context, ApiCallback<NoticeBean> callback) {
        getNotice(context, "checkout-notice", callback);
    }

    /**
     * Fixed key shipping-notice.
     */
    public void getShippingNotice(Context context, ApiCallback<NoticeBean> callback) {
        getNotice(context, "shipping-notice", callback);
    }

    /**
     * Fixed key public-notice.
     */
    public void getPublicNotice(Context context, ApiCallback<NoticeBean> callback) {
        getNotice(context, "public-notice", callback);
    }

    public void submitAppInstall(Context context, String channelId, String userId, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.downloadRecordsUrl)
                .addParam("app_name", context.getString(R.string.app_name))
                .addParam("app_package_name", context.getPackageName())
                .addParam("system", "android " + DeviceUtils.getSDKVersionName())
                .addParam("domain", "https://shop.example".replace("https://", ""))
                .addParam("version", "1.1.31")
                .addParam("install_time", CommonUtils.formatDateAfterDays(0, "yyyy-MM-dd HH:mm:ss"))
                .addParam("device_lang", LanguageUtils.getSystemLanguage().getLanguage())
                .addParam("time_zone", AppState.timeZone)
                .addParam("pt_user", userId)
                .addParam("pt_channels", channelId)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false, false, false) {});
    }

    /**
     * params must be the serialized JSON for the item being added; it is posted as the body
     * unchanged.
     */
    public void addToCart(Context context, String params, ApiCallback<BaseBean> callback) {
        getJsonPostRequest(ApiUrls.cartAddUrl)
                .content(params)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * The three booleans are forwarded to the callback in the order showProgress, showError,
     * showLoading, and the caller's map is sent unchanged.
     */
    public void getAboutPage(Context context, Map<String, String> params, boolean showProgress, boolean showError, boolean showLoading, ApiCallback<AboutBean> callback) {
        getRequest(ApiUrls.aboutUsUrl)
                .addParams(params)
                .build()
                .execute(new RequestCallback<AboutBean>(context, callback, showProgress, showError, showLoading) {});
    }

    /**
     * Same endpoint as searchQa; a blank category yields an empty key instead of category_id.
     */
    public void getQaByCategory(Context context, String category, SearchCallback<QABean> callback) {
        getRequest(ApiUrls.qaUrl)
                .addParam(isBlank(category) ? "" : "category_id", category)
                .build()
                .execute(new RequestCallback<QABean>(context, callback) {});
    }

    /**
     * Filters the FAQ list by keyword instead of by category.
     */
    public void searchQa(Context context, String keyword, SearchCallback<QABean> callback) {
        getRequest(ApiUrls.qaUrl)
                .addParam("keyword", keyword)
                .build()
                .execute(new RequestCallback<QABean>(context, callback) {});
    }

    /**
     * No parameters; returns the FAQ category list.
     */
    public void getFaqCategories(Context context, SearchCallback<FAQCategory> callback) {
        getRequest(ApiUrls.qaCategoryUrl)
                .build()
                .execute(new RequestCallback<FAQCategory>(context, callback) {});
    }

    /**
     * The int id is turned into text by concatenation, so 42 is sent as "42".
     */
    public void getFaqDetail(Context context, int id, SearchCallback<FAQDetailBean> callback) {
        getRequest(ApiUrls.qaDetailUrl)
                .addParam("id", id + "")
                .build()
                .execute(new RequestCallback<FAQDetailBean>(context, callback) {});
    }

    /**
     * Delegates with both flags false.
     */
    public void getWebInfo(Context context, ApiCallback<WebInfoBean> callback) {
        requestWebInfo(context, false, false, callback);
    }

    /**
     * showLoading goes in the first flag position and showError in the second.
     */
    public void requestWebInfo(Context context, boolean showLoading, boolean showError, ApiCallback<WebInfoBean> callback) {
        getRequest(ApiUrls.accessInfoUrl)
                .build()
                .execute(new RequestCallback<WebInfoBean>(context, callback, showLoading, showError) {});
    }

    /**
     * Uses seriesDetailUrl, while getBrandInfo sends the same id parameter to brandDetailUrl; the
     * two are not interchangeable.
     */
    public void getBrandDetail(Context context, String brandId, SearchCallback<BrandDetailBean> callback) {
        getRequest(ApiUrls.seriesDetailUrl)
                .addParam("id", brandId)
                .build()
                .execute(new RequestCallback<BrandDetailBean>(context, callback, false, false) {});
    }

    /**
     * Uses the single-flag constructor with false.
     */
    public void getUserInfo(Context context, ApiCallback<UserBean> callback) {
        getRequest(ApiUrls.userInfoUrl)
                .build()
                .execute(new RequestCallback<UserBean>(context, callback, false) {});
    }

    public void updateProfile(Context context,
                              String firstName,
                              String lastName,
                              String phone,
                              String sex,
                              ApiCallback<BaseBean> callback) {
        // All four fields are sent even when empty, so a blank argument is passed to the server as
        // an empty value.
        getRequest(ApiUrls.updateNameUrl)
                .addParam("first_name", firstName)
                .addParam("last_name", lastName)
                .addParam("phone", phone)
                .addParam("sex", sex)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    public void changePassword(Context context,
                               String oldPassword,
                               String newPassword,
                               String confirmPassword,
                               ApiCallback<BaseBean> callback) {
        // The old password is sent as original_password, and the new one is sent twice, as
        // password and password_confirm.
        getRequest(ApiUrls.resetPasswordUrl)
                .addParam("original_password", oldPassword)
                .addParam("password", newPassword)
                .addParam("password_confirm", confirmPassword)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    public void changeEmail(Context context,
                            String oldEmail,
                            String newEmail,
                            String code,
                            ApiCallback<BaseBean> callback) {
        // The verification code goes under code; both the old and the new address are sent.
        getRequest(ApiUrls.updateEmailUrl)
                .addParam("original_email", oldEmail)
                .addParam("new_email", newEmail)
                .addParam("code", code)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Despite returning NewsListBean, this call hits the info category endpoint.
     */
    public void getNewsListAll(Context context, ApiCallback<NewsListBean> callback) {
        getRequest(ApiUrls.infoCategoryUrl)
                .build()
                .execute(new RequestCallback<NewsListBean>(context, callback, false) {});
    }

    /**
     * Fetches the given page with 8 items, filtered by categoryId.
     */
    public void getNewsByCategory(Context context, String page, String categoryId, boolean showLoading, SearchCallback<NewsBean> callback) {
        // The showLoading argument becomes requestNewsPage's showProgress, and a blank categoryId
        // sends no category_id key.
        requestNewsPage(context, page, "8", categoryId, showLoading, callback);
    }

    /**
     * Shared by getNewsByCategory and getLatestNews; pageSize and page are always sent, and the
     * category is keyed only when non-blank.
     */
    private void requestNewsPage(Context context,
                                 String page,
                                 String pageSize,
                                 String categoryId,
                                 boolean showProgress,
                                 SearchCallback<NewsBean> callback) {
        getRequest(ApiUrls.infoUrl)
                .addParam("page_size", pageSize)
                .addParam("page", page)
                .addParam(isBlank(categoryId) ? "" : "category_id", categoryId)
                .build()
                .execute(new RequestCallback<NewsBean>(context, callback, showProgress) {});
    }

    /**
     * Fixed to page 1 with 3 items and an empty category, so the category parameter gets an empty
     * key.
     */
    public void getLatestNews(Context context, SearchCallback<NewsBean> callback) {
        requestNewsPage(context, "1", "3", "", false, callback);
    }

    /**
     * The response is parsed straight into the nested DataBean, and the single flag is true.
     */
    public void getNewsDetail(Context context, int id, SearchCallback<NewsBean.DataBean> callback) {
        getRequest(ApiUrls.infoDetailUrl)
                .addParam("id", id + "")
                .build()
                .execute(new RequestCallback<NewsBean.DataBean>(context, callback, true) {});
    }

    /**
     * Delegates with both flags true.
     */
    public void getCoupons(Context context, String couponType, ApiCallback<CouponBean> callback) {
        getCouponList(context, couponType, true, true, callback);
    }

    /**
     * Sends no parameters; only the two flags reach the callback.
     */
    public void getCouponList(Context context, String couponType, boolean showProgress, boolean showError, ApiCallback<CouponBean> callback) {
        getRequest(ApiUrls.couponListUrl)
                .build()
                .execute(new RequestCallback<CouponBean>(context, callback, showProgress, showError) {});
    }

    /**
     * couponIds travels as one string under ids to the bulk claim endpoint.
     */
    public void receiveCoupons(Context context, String couponIds, boolean showProgress, boolean showError, ApiCallback<CouponsGetBean> callback) {
        getRequest(ApiUrls.claimCouponsUrl)
                .addParam("ids", couponIds)
                .build()
                .execute(new RequestCallback<CouponsGetBean>(context, callback, showProgress, showError) {});
    }

    /**
     * Claims a single coupon by id through a different endpoint than receiveCoupons.
     */
    public void claimCoupon(Context context, String couponId, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.receiveUrl)
                .addParam("id", couponId)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Always page 1 with 8 items and sort set to "1".
     */
    public void getLatestComments(Context context, SearchCallback<CommentBean> callback) {
        getRequest(ApiUrls.commentListUrl)
                .addParam("page_size", "8")
                .addParam("page", "1")
                .addParam("sort", "1")
                .build()
                .execute(new RequestCallback<CommentBean>(context, callback, false) {});
    }

    /**
     * The product id is sent as given under id.
     */
    public void getGoodsDetail(Context context, String id, ApiCallback<GoodsDetailBean> callback) {
        getRequest(ApiUrls.productDetailUrl)
                .addParam("id", id)
                .build()
                .execute(new RequestCallback<GoodsDetailBean>(context, callback) {});
    }

    /**
     * Page size is fixed at 6, and star is passed under rating, so the caller's string sets the
     * rating filter.
     */
    public void getProductComments(Context context, String productId, String page, String star, SearchCallback<ProductCommentBean> callback) {
        getRequest(ApiUrls.productCommentUrl)
                .addParam("page_size", "6")
                .addParam("page", page)
                .addParam("id", productId)
                .addParam("rating", star)
                .build()
                .execute(new RequestCallback<ProductCommentBean>(context, callback, false) {});
    }

    /**
     * Sends the caller's map unchanged to the comments endpoint; the keys must match the server's
     * field names.
     */
    public void postFormData(Context context, Map<String, String> params, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.commentsUrl)
                .addParams(params)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false) {});
    }

    /**
     * The currency-symbol header carries AppState.currencyId. gender 0 empties the key, while
     * gender 2 sends product_gender_id=2. mark=shoe_heel_type is sent on every call because the
     * tested value is a literal.
     */
    public void getCategories(Context context, int gender, String categoryType, ApiCallback<CategoryBean> callback) {
        getRequest(ApiUrls.categoryUrl)
                .addHeader("currency-symbol", AppState.currencyId)
                .addParam("page", "1")
                .addParam("page_size", "20")
                .addParam(gender == 0 ? "" : "product_gender_id", gender + "")
                .addParam(!isBlank("shoe_heel_type") ? "mark" : "", "shoe_heel_type")
                .build()
                .execute(new RequestCallback<CategoryBean>(context, callback, false, false) {});
    }

    /**
     * categoryId goes under brands_id when non-blank; the gender and mark handling matches
     * getCategories, but no currency header is added.
     */
    public void getClassify(Context context, int gender, String categoryId, ApiCallback<ClassifyBean> callback) {
        getRequest(ApiUrls.categoryUrl)
                .addParam("page", "1")
                .addParam("page_size", "20")
                .addParam(isBlank(categoryId) ? "" : "brands_id", categoryId)
                .addParam(gender == 0 ? "" : "product_gender_id", gender + "")
                .addParam(!isBlank("shoe_heel_type") ? "mark" : "", "shoe_heel_type")
                .build()
                .execute(new RequestCallback<ClassifyBean>(context, callback, false, false) {});
    }

    /**
     * Same endpoint as getAddresses, with false as the single flag.
     */
    public void getAddressList(Context context, ApiCallback<AddressBean> callback) {
        getRequest(ApiUrls.addressListUrl)
                .build()
                .execute(new RequestCallback<AddressBean>(context, callback, false) {});
    }

    /**
     * address must not be null, because its id is read and turned into text before the request is
     * built.
     */
    public void deleteAddress(Context context, AddressBean.AddresslistBean address, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.addressRemoveUrl)
                .addParam("address_id", address.getId() + "")
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false) {});
    }

    /**
     * Removes one product from the wishlist by product_id.
     */
    public void removeFromWishlist(Context context, String goodsId, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.wishRemoveUrl)
                .addParam("product_id", goodsId)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * The wishlist is paged; the flags are false, true, false.
     */
    public void getWishList(Context context, String page, ApiCallback<DataResponse<WishBean>> callback) {
        getRequest(ApiUrls.wishListUrl)
                .addParam("page", page)
                .build()
                .execute(new RequestCallback<DataResponse<WishBean>>(context, callback, false, true, false) {});
    }

    /**
     * Adds one product to the wishlist by product_id.
     */
    public void addToWishlist(Context context, String goodsId, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.wishAddUrl)
                .addParam("product_id", goodsId)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * The first flag follows showProgress and the second is fixed to true.
     */
    public void getRecentViews(Context context, String page, boolean showProgress, ApiCallback<DataResponse<ViewsBean>> callback) {
        getRequest(ApiUrls.userViewUrl)
                .addParam("page", page)
                .build()
                .execute(new RequestCallback<DataResponse<ViewsBean>>(context, callback, showProgress, true, false) {});
    }

    /**
     * No parameters; the session decides which account is disabled.
     */
    public void deleteAccount(Context context, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.userDisabledUrl)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback, false) {});
    }

    /**
     * No gender filter, 8 items, the given mark and no dialogs or errors shown.
     */
    public void getHomeByMark(Context context, String mark, ApiCallback<HomeBean> callback) {
        getHome(context, "", "8", mark, false, false, callback);
    }

    /**
     * The parameter order is productType, homePage, limit, which differs from getHome's
     * productType, limit, homePage. page is always 1, and blank productType or homePage gets an
     * empty key.
     */
    public void getHomeGoods(Context context, String productType, String homePage, String limit, ApiCallback<DataResponse<HomeGoodsData>> callback) {
        getRequest(ApiUrls.recommendUrl)
                .addParam("page", "1")
                .addParam("page_size", limit)
                .addParam(isBlank(productType) ? "" : "product_gender_id", productType)
                .addParam(!isBlank(homePage) ? "mark" : "", homePage)
                .build()
                .execute(new RequestCallback<DataResponse<HomeGoodsData>>(context, callback, false) {});
    }

    /**
     * Resolves to getHome with an empty product type and an empty mark, so only page and page_size
     * carry real keys.
     */
    public void getHomeDefault(Context context, String limit, ApiCallback<HomeBean> callback) {
        getHomeData(context, "", limit, false, false, callback);
    }

    /**
     * Fixes homePage to "", so the mark parameter is always empty-keyed.
     */
    public void getHomeData(Context context, String productType, String limit, boolean showProgress, boolean showError, ApiCallback<HomeBean> callback) {
        getHome(context, productType, limit, "", showProgress, showError, callback);
    }

    /**
     * Following getHomeGoods' argument order, this sends no gender, no mark and a limit of "10".
     */
    public void getDefaultHomeGoods(Context context, ApiCallback<DataResponse<HomeGoodsData>> callback) {
        getHomeGoods(context, "", "", "10", callback);
    }

    public void getHomeGoodsByMark(Context context, String homePage, ApiCallback<DataResponse<HomeGoodsData>> callback) {
        // Fixed at 6 items on page 1, with no gender filter.
        getRequest(ApiUrls.recommendUrl)
                .addParam("page", "1")
                .addParam("page_size", "6")
                .addParam(isBlank(homePage) ? "" : "mark", homePage)
                .build()
                .execute(new RequestCallback<DataResponse<HomeGoodsData>>(context, callback, false) {});
    }

    /**
     * Same shape as getBrandDetail but aimed at brandDetailUrl.
     */
    public void getBrandInfo(Context context, String brandId, SearchCallback<BrandDetailBean> callback) {
        getRequest(ApiUrls.brandDetailUrl)
                .addParam("id", brandId)
                .build()
                .execute(new RequestCallback<BrandDetailBean>(context, callback, false, false) {});
    }

    /**
     * No parameters; lists the available delivery types.
     */
    public void getDeliveryTypes(Context context, ApiCallback<DeliveryTypeBean> callback) {
        getRequest(ApiUrls.deliveryListUrl)
                .build()
                .execute(new RequestCallback<DeliveryTypeBean>(context, callback, false) {});
    }

    /**
     * The callback is built without the ApiCallback and overrides onResponse itself.
     */
    public void getLogistics(Context context, String trackingNumber, ApiCallback<LogisticsBean> callback) {
        getRequest(ApiUrls.logisticsInquiryUrl)
                .addParam("tracking_number", trackingNumber)
                .build()
                .execute(new RequestCallback<LogisticsBean>(context, false, true, false) {
                    // A null result is skipped, so in that case the caller's callback is never
                    // invoked; any other string is parsed into a LogisticsBean.
                    @Override
                    public void onResponse(String result, int urlId) {
                        if (result != null) {
                            callback.onSuccess(JsonUtils.fromJson(result, LogisticsBean.class));
                        }
                    }
                });
    }

    /**
     * Same endpoint as getCountryZones, but all three flags are false.
     */
    public void getCountryZonesAll(Context context, ApiCallback<CountryZoneBean> callback) {
        getRequest(ApiUrls.countryListUrl)
                .build()
                .execute(new RequestCallback<CountryZoneBean>(context, callback, false, false, false) {});
    }

    /**
     * The verification code goes under captcha, spelled differently from the cpatcha key used by
     * register and login.
     */
    public void resetPassword(Context context, String email, String newPassword, String code, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.forgetPasswordUrl)
                .addParam("email", email)
                .addParam("new_password", newPassword)
                .addParam("captcha", code)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Only the email field is sent.
     */
    public void sendEmailCode(Context context, String captcha, String email, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.emailCodeUrl)
                .addParam("email", email)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }

    /**
     * Sends the chosen avatar's id under avatar_id.
     */
    public void updateAvatar(Context context, String avatarId, ApiCallback<BaseBean> callback) {
        getRequest(ApiUrls.updateAvatarUrl)
                .addParam("avatar_id", avatarId)
                .build()
                .execute(new RequestCallback<BaseBean>(context, callback) {});
    }
}
