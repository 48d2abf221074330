/*
 * Native bridge that a CustomWebView's page calls from JavaScript: each annotated method turns one
 * page request into a screen launch, an activity result, a toast, a share sheet or a phone call.
 * Most methods work on the web view's context, casting it to Activity, WebViewActivity or
 * BaseActivity when they need results, finishing or a title, so those calls expect that kind of
 * host. Several entries check login first and otherwise send the user to LoginActivity with a
 * request code. onJSClick is the only path that writes back into the page, and it and
 * jsOpenWebView limit themselves to mall-host pages through isMallPage.
 */
package com.veldania.zmall.ui.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.JSClick;
import com.veldania.zmall.componet.CustomWebView;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.ImageViewActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.MoreServiceActivity;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.StoreActivity;
import com.veldania.zmall.ui.activity.StoreListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.comment.CommentFrag;
import com.veldania.zmall.ui.fragment.comment.CommodityDetailFragment;
import com.veldania.zmall.ui.fragment.goods.BackGoodsFragment;
import com.veldania.zmall.ui.fragment.home.ScartFragment;
import com.veldania.zmall.ui.fragment.other.HelpCenterFragment;
import com.veldania.zmall.ui.fragment.other.WaitGoodsFragment;
import com.veldania.zmall.ui.fragment.other.WaitPayFragment;
import com.veldania.zmall.ui.fragment.setting.FeedBackFragment;
import com.veldania.zmall.ui.fragment.setting.MyFavFragment;
import com.veldania.zmall.ui.fragment.store.NLimitTimeBuyingFragment;
import com.veldania.zmall.ui.fragment.store.NoticesListFragment;
import com.veldania.zmall.utils.IntentUtils;
import com.veldania.zmall.utils.Lg;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.UmengShare;
import com.veldania.zmall.utils.UrlUtils;
import com.veldania.zmall.utils.Utils;

import java.io.Serializable;

public class JavascriptInterfaceImpl implements JavascriptInterface, Serializable {
    /**
     * Static, so the value from the latest goods-detail call is visible across the app until the
     * next such call replaces it.
     */
    public static boolean ISSLIDE2TOP = false;
    /**
     * Only back2CheckPage assigns this, each call replacing the previous intent.
     */
    private Intent intent;
    Context context;
    private final CustomWebView webView;


    public JavascriptInterfaceImpl(CustomWebView webView) {
        // The context is fixed at construction. Methods that cast it to an Activity type throw
        // ClassCastException if the web view was built with another kind of context.
        context = webView.getContext();
        this.webView = webView;
    }

    /** Whether url is a page of the mall's own server, the only pages the bridge answers. */
    private static boolean isMallPage(String url) {
        // The slash after HOST makes a host that merely begins with the same text fail. E.g. HOST
        // + "/a" passes, HOST + "x.com/a" does not, and null returns false.
        return url != null && url.startsWith(UrlConfig.HOST + "/");
    }


    /**
     * 联系商家
     *
     * @param phone
     */
    @Override
    @android.webkit.JavascriptInterface
    public void contactShop(String phone) {
        // The phone string is handed to Utils.call unchanged.
        Utils.call(context, phone);
    }


    @Override
    @android.webkit.JavascriptInterface
    public void redirectShop(int shop_id) {
        StoreActivity.launch(context, shop_id);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCommentList(String gd_id) {
        CommonActivity.launch(context, "商品评价", CommentFrag.class, gd_id);
    }


    /**
     * 商品详情
     *
     * @param gd_id
     * @param isSlide2Top 标识是否从下至上滑动展示
     */
    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoodsDetail(String gd_id, boolean isSlide2Top) {
        // The flag is written before the launch so it is already set when the detail screen
        // starts.
        ISSLIDE2TOP = isSlide2Top;
        CommonActivity.launch(context, CommodityDetailFragment.class, gd_id);
    }


    /**
     * 购物车
     */
    @Override
    @android.webkit.JavascriptInterface
    public void redirectCart() {
        // When logged in, the cart opens for result with request code 1002, which needs an
        // Activity context; otherwise login opens with 1003.
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch((Activity) context, ScartFragment.class, false, 1002);
        } else {
            LoginActivity.launch(context, new int[]{1003});
        }


    }

    @Override
    @android.webkit.JavascriptInterface
    public void showImagesAndIndex(String img, int clickPosition) {
        Gson gson = new Gson();
        // img must be a JSON array of strings; e.g. ["a.jpg","b.jpg"] with clickPosition 1 opens
        // the viewer on the second image.
        String[] json = gson.fromJson(img, String[].class);
        ImageViewActivity.launch(context, json, clickPosition);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectShopList() {
        StoreListActivity.launch(context);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoods(int gd_id) {


        // Opens the goods id as an H5 detail page with a share icon, the same target the
        // limit-time list's item click uses.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gd_id), R.drawable.icon_share);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoodsList(int sub_id) {

        SearchListActivity.launch(context, sub_id);
    }


    @Override
    @android.webkit.JavascriptInterface
    public void redirectMoreModule() {
        Intent intent = new Intent(context, MoreServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectScarebuyList() {
        CommonActivity.launch(context, "限时抢购", NLimitTimeBuyingFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectShelfList() {
        MainActivity.launch(context, 1);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoodsDetailWithFlag(String gd_id, String flag) {
        // Only the exact string "1" selects the slide-up entry; any other flag gives the default
        // transition.
        ISSLIDE2TOP = flag.equals("1");
        if (ISSLIDE2TOP) {
            // The transition override follows the launch at once, as Android applies it to the
            // activity just started; the new screen slides up while this one stays still.
            CommonActivity.launch(context, CommodityDetailFragment.class, gd_id);
            ((Activity) context).overridePendingTransition(R.anim.activity_bottom2top,R.anim.activity_no_change);
        } else {
            CommonActivity.launch(context, CommodityDetailFragment.class, gd_id);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void changeTitle(String title) {
        // A host that is not a BaseActivity raises ClassCastException here, which is only printed,
        // so the title stays unchanged.
        try {
            ((BaseActivity) context).setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void showToast(String message) {
        ToastUtils.showLong(message);
    }

    @android.webkit.JavascriptInterface
    public void redirectCheckPage(String data) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_SUBMIT_ORDERS, data));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void editAddress(String addressId) {
        // Request codes 1004 here and 1001 in redirectAddressList let the host tell the two
        // address flows apart in its result handler.
        WebViewActivity.launch((Activity) context, String.format(UrlConfig.H5_ADDRESS_EDIT, addressId), 0, 1004);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectAddressList(String type) {
        WebViewActivity.launch((Activity) context, String.format(UrlConfig.H5_ADDRESS_MANAGER, type), 0, 1001);
    }

    /**
     * Returns result code 2000 without data, whereas back2CheckPage returns 2000 with the chosen
     * address under "addressid"; both close the current WebViewActivity.
     */
    @Override
    @android.webkit.JavascriptInterface
    public void back2AddressList() {
        ((WebViewActivity) context).setResult(2000);
        ((WebViewActivity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void back2CheckPage(String addressStr) {
        intent = new Intent();
        intent.putExtra("addressid", addressStr);
        ((WebViewActivity) context).setResult(2000, intent);
        ((WebViewActivity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCreateOrderSuccess(String data) {
        // The success page opens with data appended as an "&data=" query part, then the current
        // page finishes so going back does not return to it.
        WebViewActivity.launch(
                context,
                UrlConfig.H5_SUBMIT_ORDERS_SUCCESS,
                R.drawable.close_button_selector,
                "&data=" + data);
        ((WebViewActivity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectFavoriteGoodsList() {
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch(context, "我的收藏", MyFavFragment.class);
        } else {
            LoginActivity.launch(context);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectNoticeList() {
        CommonActivity.launch(context, "商城快讯", NoticesListFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectHelpList() {
        CommonActivity.launch(context, "帮助中心", HelpCenterFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectFeedback() {
        CommonActivity.launch(context, "意见反馈", FeedBackFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void onJSClick(String s) {
        // Expects a JSON object for JSClick, whose init runs before its flags are read. The
        // encrypt branch returns the page's content encrypted, the getUser branch returns the
        // stored user string encrypted, and any other request gets no reply. Any exception, such
        // as bad JSON, is only printed.
        try {

            Lg.i("==>s%" + s);
            final JSClick jsc = new Gson().fromJson(s, JSClick.class);
            if (jsc != null) {

                jsc.init();
                Log.v("jsd调用", "js String:" + s);
                if (jsc.isEncrypt()) {
                    //加密接口
                    Log.v("jsd调用", "js调用的content：" + jsc.getContent());
                    final String en = UrlUtils.encrypt(jsc.getContent());
                    // Bridge methods run off the UI thread while the WebView must be driven on it,
                    // so the reply is posted. The host check runs inside, at reply time, because
                    // the page may have changed in between.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isMallPage(webView.getUrl())) {
                                // The reply is one quoted string argument to the callback the page
                                // named; e.g. callback cb and value abc give javascript:cb('abc').
                                webView.loadUrl("javascript:" + jsc.getCallback() + "('" + en + "')");
                            }
                        }
                    });

                } else if (jsc.isGetUser()) {
                    //该接口将本地保存的用户信息加密后返回
                    final String en = UrlUtils.encrypt(PreferenceUtils.getPrefString(context, AppControler.USER_KEY, null));
                    // With no stored user, the preference lookup defaults to null, and that is
                    // what was passed to encrypt above.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isMallPage(webView.getUrl())) {
                                webView.loadUrl("javascript:" + jsc.getCallback() + "('" + en + "')");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectWaitPayOrderList() {
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch(context, "待付款订单", WaitPayFragment.class);
        } else {
            LoginActivity.launch(context);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectUserCenter() {
        MainActivity.launch(context, 4);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void back2Cart() {

        MainActivity.launch(context, 3);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectHomepage() {
        MainActivity.launch(context, 0);
    }

    /**
     * The boolean argument is ignored; the host activity always ends with result code 2001.
     */
    @Override
    @android.webkit.JavascriptInterface
    public void jsCloseWebView(boolean jsCloseWebView) {
        ((Activity) context).setResult(2001);
        ((Activity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectReturnOrderItems(String data) {
        CommonActivity.launch(context, "退货-订单列表", BackGoodsFragment.class, data);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectHelpDetail(String show_id) {

        // show_id must parse as a long; a non-numeric id throws NumberFormatException out of this
        // call.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_HELP_DETAIL, Long.valueOf(show_id)));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectNoticeDetail(String show_id) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_NOTICES_DETAIL, show_id));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void jsOpenWebView(String urlString) {
        // Mall-host links stay in the app's web view and so keep this bridge; any other URL goes
        // to ACTION_VIEW.
        if (isMallPage(urlString)) {
            WebViewActivity.launch(context, urlString);
        } else {
            // An outside page opens in the browser, away from this bridge.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCheckGoodsList(String data) {
        WebViewActivity.launch(context, String.format(UrlConfig.API_GOODS_LIST, data));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void recharge() {
        IntentUtils.charge(context);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void jsLogout() {
        AppControler.getContext().loginOut();
        // Local login state is cleared before the login screen opens with request code 1000.
        LoginActivity.launch(context, new int[]{1000});


    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectToPay(String data) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_COMMIT, data), R.drawable.close_button_selector);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void buyNow(String gd_id, long status) {
        // The URL is built first so that, when the user is not logged in, it rides to the login
        // screen under URL_EXTRA with request code 1007.
        String url = String.format(UrlConfig.H5_LIMITTIMEBUYING_COMMIT, gd_id, status);
        if (AppControler.getContext().isLogin(context)) {
            WebViewActivity.launch(context, url);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(WebViewActivity.URL_EXTRA, url);
            LoginActivity.launch(context, intent, new int[]{1007});
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectToExpress(String orderId) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_WULIU_QUERY, orderId), false);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectShare(String data) {
        // data is JSON for Goods; the share sheet is built on the UI thread, with a link made from
        // HOST, a fixed path and the goods id.
        final Goods goods = new Gson().fromJson(data, Goods.class);
        if (goods != null) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new UmengShare((Activity) context)
                            .addCustomPlatforms()
                            .setShareContent(goods.getGd_name(), "我在悦商城发现了个很不错的商品,推荐给我的好朋友们", goods.getGd_img(), UrlConfig.HOST + "/ptmall/yuemall/m/goods/" + goods.getGd_id());
                }
            });
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectWaitReceiveOrderList() {
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch(context, "待收货订单", WaitGoodsFragment.class);
        } else {
            LoginActivity.launch(context);
        }
    }
}
