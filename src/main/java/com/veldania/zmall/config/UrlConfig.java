package com.veldania.zmall.config;

import com.veldania.zmall.BuildConfig;

/**
 * Addresses of the mall's server. HOST is read from the system property "zmall.host" when it is
 * set (runs and tests point it at the local server stand-in), else it is the release host.
 */
public class UrlConfig {
    public static final String HOST = System.getProperty("zmall.host", "http://m.veldania.com");
    private static final String API = HOST + "/ptmall/" + BuildConfig.MALLID + "/api/";
    private static final String H5 = HOST + "/ptmall/" + BuildConfig.MALLID + "/m/";

    public static final String API_LOGIN = API + "login";
    public static final String API_LOGO = API + "logo.png";
    public static final String API_STORE = API + "shop?shop_id=%d&username=%s";
    public static final String API_STORE_COLLECTION = API + "shop/favorite/add?shop_id=%d";
    public static final String API_STORE_RECOLLECTION = API + "shop/favorite/remove?shop_id=%d";
    public static final String API_SHOP_GOODS = API + "shop/goods?shop_id=%d&pno=%d";
    public static final String API_SEARCH = API + "search?keyword=%s&pno=%d";
    public static final String API_SEARCH_SUB = API + "search?sub_id=%d&pno=%d";
    public static final String API_SEARCH_WORD_LIST = API + "hotwords";
    public static final String API_GOODS_DETAIL = API + "goods?gd_id=%s";
    public static final String API_GOODS_LIST = API + "goods/list?data=%s";
    public static final String SHOP_SHELF = API + "shelf?parent_id=";
    public static final String API_LIMIT_TIME_BUY_LIST = API + "scarebuy?type=%d&pno=%d";
    public static final String API_WAIT_PAY = API + "orders/unpaid";
    public static final String API_BACK_GOODS = API + "returns/goods?pno=%d&order_id=%s";
    public static final String API_BACK_MONEY = API + "returns/refunds?pno=%d";
    public static final String API_BACK_GOODS_PROG = API + "returns/progress?return_id=%s";
    public static final String API_COMMENT_LIST = API + "comments?gd_id=%s&pno=%d";
    public static final String API_MORE_COMMENT = API + "comments/replies?gd_id=%s&comment_id=%s";

    public static final String H5_HOME = H5 + "page/index";
    public static final String H5_USER_CENTER = H5 + "page/user";
    public static final String H5_CART = H5 + "page/cart";
    public static final String H5_COMMODITY_DETAIL = H5 + "goods/detail?gd_id=%s";
    public static final String H5_ADDRESS_EDIT = H5 + "page/address/edit?address_id=%s";
    public static final String H5_ADDRESS_MANAGER = H5 + "page/address/list?type=%s";
    public static final String H5_SUBMIT_ORDERS = H5 + "page/order/check?data=%s";
    public static final String H5_SUBMIT_ORDERS_SUCCESS = H5 + "page/order/success";
    public static final String H5_ORDER_COMMIT = H5 + "page/order/pay?data=%s";
    public static final String H5_ORDER_DETAIL = H5 + "page/order/detail?order_id=%s";
    public static final String H5_LIMITTIMEBUYING_COMMIT = H5 + "goods/scarebuy/commit?gd_id=%s&status=%s";
    public static final String H5_WULIU_QUERY = H5 + "page/express?order_id=%s";
    public static final String H5_HELP = H5 + "page/help";
    public static final String H5_HELP_DETAIL = H5 + "page/help/detail?show_id=%s";
    public static final String H5_NOTICES = H5 + "page/notice";
    public static final String H5_NOTICES_DETAIL = H5 + "page/notice/detail?show_id=%s";
    public static final String H5_MY_FAV = H5 + "page/favorite";
    public static final String H5_WAIT_GOODS = H5 + "page/order/receive";
    public static final String H5_FEEDBACK = H5 + "page/feedback";
    public static final String H5_SHOP_LIST = H5 + "page/shops";
    public static final String H5_MORE_SERVICE = H5 + "page/more";
    public static final String H5_RECHARGE = H5 + "page/recharge";
}
