/*
 * Holds the server endpoint addresses as static strings built from one base address, which is read
 * from the system property shop.baseUrl or else from a fixed fallback. All values are computed
 * once, in declaration order, when the class is first loaded. Most paths hang directly off
 * baseUrl, and a few hang off apiUrl. Other classes read these fields directly; for example,
 * ImageLoader joins uploadUrl and localImageBase with image paths.
 */
package app.common;

public final class ApiUrls {
    /**
     * Although baseUrl is not final, changing it after the class has loaded updates none of the
     * URLs below, because they were already concatenated. A different host must be set as the
     * system property before first use.
     */
    public static String baseUrl = System.getProperty("shop.baseUrl", "https://shop.example");

    /**
     * Starts empty; ImageLoader prepends it to image paths that begin with /public or /storage.
     */
    public static String localImageBase = "";


    /**
     * The script entry point. homeIndexUrl, orderReturnedUrl and evaluateUrl append route paths
     * after it, so homeIndexUrl is baseUrl + "/api.php/home/v1.index/index".
     */
    public static String apiUrl = baseUrl + "/api.php";
    /**
     * Ends with a slash, so ImageLoader can append a bare file name: "a.jpg" becomes baseUrl +
     * "/upload/a.jpg".
     */
    public static String uploadUrl = baseUrl + "/upload/";
    /**
     * Paths follow several styles (/api/..., /api.v2.x/..., /api/user/v2/...), so no single prefix
     * can be factored out of them; each string is kept whole.
     */
    public static final String registerUrl = baseUrl + "/api/user/register";
    public static final String loginUrl = baseUrl + "/api/user/login";
    public static final String brandsUrl = baseUrl + "/api/home/brands";
    public static final String homeIndexUrl = apiUrl + "/home/v1.index/index";
    public static final String productsUrl = baseUrl + "/api/home/products";
    public static final String recommendUrl = baseUrl + "/api/home/recommend";
    public static final String adUrl = baseUrl + "/api/home/ad";
    public static final String forgetPasswordUrl = baseUrl + "/api/user/forgetpassword";
    public static final String resetPasswordUrl = baseUrl + "/api/user/resetpassword";
    public static final String updateAvatarUrl = baseUrl + "/api/user/update_avatar";
    public static final String logoutUrl = baseUrl + "/api/user/logout";
    public static final String productDetailUrl = baseUrl + "/api/home/ProductDetail";
    public static final String cartListUrl = baseUrl + "/api/cart/list";
    public static final String cartAddUrl = baseUrl + "/api/cart/add";
    public static final String cartRemoveUrl = baseUrl + "/api/cart/remove";
    public static final String cartUpdateUrl = baseUrl + "/api/cart/update";
    public static final String cartUpdateChoiceUrl = baseUrl + "/api/cart/update_choice";
    public static final String accessUploadUrl = baseUrl + "/api/AccessRestrictions/upload";
    public static final String categoryUrl = baseUrl + "/api/home/category";
    public static final String singleCategoryUrl = baseUrl + "/api/category/single";
    public static final String clothingSubclassUrl = baseUrl + "/api/home/clothingSubclass";
    public static final String categoryProductsUrl = baseUrl + "/api/category/products";
    public static final String wishListUrl = baseUrl + "/api/wish/list";
    public static final String accessInfoUrl = baseUrl + "/api/AccessRestrictions/info";
    public static final String wishAddUrl = baseUrl + "/api/wish/add";
    public static final String wishRemoveUrl = baseUrl + "/api/wish/remove";
    public static final String genderInitUrl = baseUrl + "/api.v2.category/gender_ini";
    public static final String searchCategoryUrl = baseUrl + "/api/search/category";
    public static final String searchComprehensiveUrl = baseUrl + "/api/search/comprehensive";
    public static final String searchBrandsUrl = baseUrl + "/api/search/brands";
    public static final String searchSeriesUrl = baseUrl + "/api/search/series";
    public static final String searchProductListUrl = baseUrl + "/api/search/productlist";
    public static final String countryListUrl = baseUrl + "/api/address/CountryList";
    public static final String stateListUrl = baseUrl + "/api/address/StateList";
    public static final String addressAddUrl = baseUrl + "/api/address/add";
    public static final String addressRemoveUrl = baseUrl + "/api/address/remove";
    public static final String orderListUrl = baseUrl + "/api/user/orderlist";
    public static final String confirmOrderGoodsUrl = baseUrl + "/api/user/confirm_order_goods";
    public static final String orderUpdateStatusUrl = baseUrl + "/api/user/order_update_status";
    public static final String orderDeleteUrl = baseUrl + "/api/user/order_delete";
    public static final String orderReturnedUrl = apiUrl + "/user/v1.order/returned";
    public static final String orderDetailUrl = baseUrl + "/api/user/orderdetail";
    public static final String checkoutUrl = baseUrl + "/api/settlement/checkout";
    public static final String addressListUrl = baseUrl + "/api/address/list";
    public static final String payListUrl = baseUrl + "/api/settlement/paylist";
    public static final String paymentUrl = baseUrl + "/api.v2.order/payment";
    /**
     * A second host with its own system property and fallback, kept apart from baseUrl. It is not
     * joined with payPath anywhere in this class.
     */
    public static String paymentBaseUrl = System.getProperty("shop.paymentBaseUrl", "https://pay.example");
    /**
     * A bare path with no host. Like paymentBaseUrl and repaymentUrl, it is non-final and can be
     * reassigned at run time, but repaymentUrl is still built from baseUrl's value at class load.
     */
    public static String payPath = "/api/pay/pay";
    public static String repaymentUrl = baseUrl + "/api/pay/Repayment";
    public static final String userInfoUrl = baseUrl + "/api/user/userinfo";
    public static final String updateNameUrl = baseUrl + "/api/user/update_name";
    public static final String updateEmailUrl = baseUrl + "/api/user/update_email";
    public static final String emailCodeUrl = baseUrl + "/api/AccessRestrictions/EmailCode";
    public static final String codeUrl = baseUrl + "/api/AccessRestrictions/code";
    public static final String userViewUrl = baseUrl + "/api/user/view";
    public static final String couponListUrl = baseUrl + "/api/user/couponlist";
    public static final String positionAdUrl = baseUrl + "/api.v2.web/postion_ad";
    public static final String aboutUsUrl = baseUrl + "/api/user/v2/about_us";
    public static final String privacyPolicyUrl = baseUrl + "/api.v2.web/PrivacyPolicy";
    public static final String commentsUrl = baseUrl + "/api/user/comments";
    public static final String evaluateUrl = apiUrl + "/user/v1.order/evaluate";
    public static final String qaUrl = baseUrl + "/api/user/qa";
    public static final String qaCategoryUrl = baseUrl + "/api/user/qa_category";
    public static final String qaDetailUrl = baseUrl + "/api/user/qa_detail";
    public static final String claimCouponsUrl = baseUrl + "/api/home/ClaimCoupons";
    public static final String receiveUrl = baseUrl + "/api/user/receive";
    public static final String suggestionUrl = baseUrl + "/api/home/suggestion";
    /**
     * The only address here that already carries a query string (p=android), so any further
     * parameter must be joined with & rather than ?.
     */
    public static final String customerServiceUrl = baseUrl + "/Customer?p=android";
    public static final String deliveryListUrl = baseUrl + "/api/settlement/deliverylist";
    public static final String logisticsInquiryUrl = baseUrl + "/api/user/LogisticsInquiry";
    public static final String noticeUrl = baseUrl + "/api/home/notice";
    /**
     * Sits outside the /api tree, directly under the base host, as customerServiceUrl does.
     */
    public static final String payWookUrl = baseUrl + "/paywook/pay";
    public static final String downloadRecordsUrl = baseUrl + "/api/AccessRestrictions/downloadrecords";
    public static final String brandDetailUrl = baseUrl + "/api/home/BrandsDetail";
    public static final String seriesDetailUrl = baseUrl + "/api/home/seriesDetail";
    public static final String seriesUrl = baseUrl + "/api/home/series";
    public static final String seriesTreeUrl = baseUrl + "/api/home/seriesTree";
    public static final String infoCategoryUrl = baseUrl + "/api/home/infoCategory";
    public static final String infoUrl = baseUrl + "/api/home/info";
    public static final String infoDetailUrl = baseUrl + "/api/home/infoDetail";
    public static final String commentListUrl = baseUrl + "/api/home/commentList";
    public static final String productCommentUrl = baseUrl + "/api/home/ProductComment";
    public static final String userDisabledUrl = baseUrl + "/api/user/disabled";
    public static final String countryCurrencyUrl = baseUrl + "/api/AccessRestrictions/country_currency";
}
