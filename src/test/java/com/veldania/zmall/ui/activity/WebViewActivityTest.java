/*
 * Tests the web page screen. It covers how WebViewActivity loads its URL, what its menu icon does,
 * how it handles results from screens it started, and each method of the JavaScript bridge it
 * registers as "zmall". setUp starts the server, logs in user 1001 and opens the home page. The
 * helpers open a page, tap the menu and check the next screen started for a result. Each open
 * replaces web and js, so later calls act on the latest page.
 */
package com.veldania.zmall.ui.activity;

import static com.veldania.zmall.config.UrlConfig.*;
import static com.veldania.zmall.ui.activity.WebViewActivity.*;
import static java.lang.String.format;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldania.zmall.*;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.comment.*;
import com.veldania.zmall.ui.fragment.goods.BackGoodsFragment;
import com.veldania.zmall.ui.fragment.home.ScartFragment;
import com.veldania.zmall.ui.fragment.other.*;
import com.veldania.zmall.ui.fragment.setting.*;
import com.veldania.zmall.ui.fragment.store.*;
import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

/** The web page, its menu icons and results, and the JS bridge on its web view. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The page most recently opened by open.
     */
    private WebViewActivity web;
    /**
     * The bridge object registered on web's web view under the name zmall.
     */
    private JavascriptInterfaceImpl js;

    @Before
    public void setUp() {
        Server.start();
        AppControler.getContext().setUser(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"13800000000\"}", UserInfo.class));
        // Icon 0 means the page gets no menu icon.
        open(H5_HOME, 0);
    }

    private void open(Intent i) {
        web = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        // The shadow web view keeps what addJavascriptInterface registered, so the bridge can be
        // called directly.
        js = (JavascriptInterfaceImpl) page().getJavascriptInterface("zmall");
    }

    private void open(String url, int icon) {
        open(new Intent().putExtra(URL_EXTRA, url).putExtra(MENU_ICON, icon));
    }

    private ShadowWebView page() {
        return shadowOf(web.mWebview);
    }

    private void tap() {
        // The menu icon is the item with id Menu.FIRST.
        shadowOf(web).clickMenuItem(android.view.Menu.FIRST);
    }

    /** Runs call; the screen it starts (class of activity or fragment), extras and request code hold all of expect. */
    private IntentForResult go(Runnable call, Object... expect) {
        // The next screen must have been started for a result. Its class name, request code and
        // every extra value are gathered into one list, and each expected value must be found
        // there. So 1004 matches either a request code or an extra equal to 1004.
        call.run();
        IntentForResult r = shadowOf(web).getNextStartedActivityForResult();
        // An intent without extras returns null, so an empty bundle gives the loop no keys.
        Bundle b = r.intent.getExtras() == null ? new Bundle() : r.intent.getExtras();
        List<Object> got = new ArrayList<>(Arrays.asList(r.intent.getComponent().getClassName(), r.requestCode));
        for (String k : b.keySet()) got.add(b.get(k));
        // contains uses equals, so types must match: Integer 1 and String "1" differ, and classes
        // are compared by name.
        for (Object v : expect) assertTrue(v + " in " + got, got.contains(v instanceof Class ? ((Class<?>) v).getName() : v));
        return r;
    }

    @Implements(WebView.class)
    public static class Post extends ShadowWebView {
        String post;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            post = url + " " + new String(body);
        }
    }

    @Test
    @Config(shadows = Post.class)
    public void loadsByGetOrPostAndGoodsPagesShowBack() {
        assertEquals(H5_HOME, page().getLastLoadedUrl());
        // launch with post data starts the screen; opening that started intent makes the page post
        // "&data=1" to the URL.
        launch(web, H5_SUBMIT_ORDERS_SUCCESS, 0, "&data=1");
        open(shadowOf(web).getNextStartedActivity());
        assertEquals(H5_SUBMIT_ORDERS_SUCCESS + " &data=1", ((Post) Shadow.extract(web.mWebview)).post);
        // A flash-sale commit page hides the toolbar and uses its own back button, which finishes
        // the activity.
        open(format(H5_LIMITTIMEBUYING_COMMIT, 7, 1), 0);
        assertEquals(View.GONE, web.toolbar.getVisibility());
        web.mBtnBack.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void menuIconsAddressCloseShare() throws Exception {
        open(H5_HOME, R.drawable.address_add_button_selector);
        // With the add-address icon, the tap opens the address edit page for id 0 with request
        // code 1004.
        go(this::tap, format(H5_ADDRESS_EDIT, 0), 1004);
        open(H5_HOME, R.drawable.close_button_selector);
        // With the close icon, the tap opens MainActivity with 4, the user center tab, and
        // finishes the page.
        go(this::tap, MainActivity.class, 4);
        assertTrue(web.isFinishing());
        String goods = format(H5_COMMODITY_DETAIL, 101);
        open(goods, R.drawable.icon_share);
        assertEquals(View.VISIBLE, web.toolbar.getVisibility());
        // onPageFinished is called by hand because Robolectric renders nothing. For a goods page
        // this leads to the goods being fetched, which web.goods shows.
        page().getWebViewClient().onPageFinished(web.mWebview, goods);
        Server.await(() -> web.goods != null);
        tap();
        // Sharing goes through Android's chooser: its title is the goods name, and the wrapped
        // send intent's text ends with the goods link.
        Intent chooser = shadowOf(web).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("纯棉T恤 白色", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/goods/101"));
    }

    @Test
    public void resultsCallBackReloadOrOpenCart() {
        // Request 1001 with result 2000 calls the page's address list callback with the chosen
        // address id.
        web.onActivityResult(1001, 2000, new Intent().putExtra("addressid", "7"));
        assertEquals("javascript:redirectAddressListCallBack(7)", page().getLastLoadedUrl());
        // Request 1002 calls goodsCallBack even with result 0.
        web.onActivityResult(1002, 0, null);
        assertEquals("javascript:goodsCallBack()", page().getLastLoadedUrl());
        // Request 1003 with result 2000 opens the cart screen for request 1002.
        go(() -> web.onActivityResult(1003, 2000, null), ScartFragment.class, 1002);
        // Request 1004 with 2000, and any request with 2001, each reload the page, giving the two
        // reloads counted below.
        web.onActivityResult(1004, 2000, null);
        web.onActivityResult(0, 2001, null);
        assertEquals(2, page().getReloadInvocations());
    }

    @Test
    public void redirectsOpenTheirScreens() {
        go(() -> js.redirectShop(1), StoreActivity.class, 1);
        go(() -> js.redirectCommentList("7"), CommentFrag.class, "7");
        go(() -> js.redirectGoodsDetail("7", true), CommodityDetailFragment.class, "7");
        go(() -> js.redirectGoodsDetailWithFlag("8", "1"), CommodityDetailFragment.class, "8");
        // false is among the cart screen's extras, besides request code 1002.
        go(js::redirectCart, ScartFragment.class, false, 1002);
        go(js::redirectShopList, StoreListActivity.class);
        // redirectGoods opens a goods page with the share icon, like a row click in the shop.
        go(() -> js.redirectGoods(7), format(H5_COMMODITY_DETAIL, 7), R.drawable.icon_share);
        go(() -> js.redirectGoodsList(11), SearchListActivity.class, 11);
        go(js::redirectMoreModule, MoreServiceActivity.class);
        go(js::redirectScarebuyList, NLimitTimeBuyingFragment.class);
        // MainActivity indices follow the tab order checked in MainActivityTest: 0 home, 1 filter,
        // 3 cart, 4 user center.
        go(js::redirectShelfList, MainActivity.class, 1);
        go(() -> js.editAddress("5"), format(H5_ADDRESS_EDIT, 5), 1004);
        go(() -> js.redirectAddressList("1"), format(H5_ADDRESS_MANAGER, 1), 1001);
        go(() -> js.redirectCheckPage("d"), format(H5_SUBMIT_ORDERS, "d"));
        go(js::redirectFavoriteGoodsList, MyFavFragment.class);
        go(js::redirectNoticeList, NoticesListFragment.class);
        go(js::redirectHelpList, HelpCenterFragment.class);
        go(() -> js.redirectHelpDetail("3"), format(H5_HELP_DETAIL, 3));
        go(js::redirectFeedback, FeedBackFragment.class);
        go(js::redirectWaitPayOrderList, WaitPayFragment.class);
        go(js::redirectWaitReceiveOrderList, WaitGoodsFragment.class);
        go(js::redirectUserCenter, MainActivity.class, 4);
        go(js::back2Cart, MainActivity.class, 3);
        go(js::redirectHomepage, MainActivity.class, 0);
        go(() -> js.redirectReturnOrderItems("9"), BackGoodsFragment.class, "9");
        go(() -> js.redirectNoticeDetail("4"), format(H5_NOTICES_DETAIL, 4));
        go(() -> js.jsOpenWebView(H5_HOME), WebViewActivity.class, H5_HOME);
        js.jsOpenWebView("http://example.com/"); // an outside page goes to the browser
        assertEquals("http://example.com/", shadowOf(web).getNextStartedActivity().getDataString());
        go(() -> js.redirectCheckGoodsList("d"), format(API_GOODS_LIST, "d"));
        go(js::recharge, H5_RECHARGE);
        go(() -> js.redirectToPay("d"), format(H5_ORDER_COMMIT, "d"), R.drawable.close_button_selector);
        go(() -> js.buyNow("7", 1), format(H5_LIMITTIMEBUYING_COMMIT, 7, 1));
        // false is among the express page's extras.
        go(() -> js.redirectToExpress("7"), format(H5_WULIU_QUERY, 7), false);
        js.contactShop("123");
        assertEquals("tel:123", shadowOf(web).getNextStartedActivity().getDataString());
        // redirectShare takes goods JSON and opens the share chooser, like the share icon.
        js.redirectShare("{\"gd_id\":\"7\"}");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(web).getNextStartedActivity().getAction());
        // The order success page opens with "&data=d" as post data, and the current page finishes.
        go(() -> js.redirectCreateOrderSuccess("d"), H5_SUBMIT_ORDERS_SUCCESS, "&data=d");
        assertTrue(web.isFinishing());
    }

    /**
     * Fills the form, taps login and waits until the login screen finishes or a new toast appears.
     * After a successful login the returned latest toast may be an older one.
     */
    private String login(LoginActivity a, String user, String password) throws Exception {
        ((TextView) a.findViewById(R.id.et_username)).setText(user);
        ((TextView) a.findViewById(R.id.et_password)).setText(password);
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_login).performClick();
        Server.await(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void userPagesAskLoginAndBuyNowOpensAfterIt() throws Exception {
        // jsLogout logs the user out and opens login with request code 1000.
        go(js::jsLogout, LoginActivity.class, 1000);
        assertFalse(AppControler.getContext().isLogin(web));
        go(js::redirectFavoriteGoodsList, LoginActivity.class);
        go(js::redirectWaitPayOrderList, LoginActivity.class);
        go(js::redirectWaitReceiveOrderList, LoginActivity.class);
        // While logged out, user pages start login instead. The cart uses 1003, the code whose
        // result 2000 opens the cart.
        go(js::redirectCart, LoginActivity.class, 1003);
        String url = format(H5_LIMITTIMEBUYING_COMMIT, 7, 1);
        // buyNow passes its target URL to the login screen with request 1007.
        IntentForResult r = go(() -> js.buyNow("7", 1), LoginActivity.class, url, 1007);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, r.intent).setup().get();
        // A blank user name (here a space) or an empty password is refused with its own message. A
        // wrong password reaches the server, whose 401 gives the err_server text.
        assertEquals(a.getString(R.string.login_username_empty), login(a, " ", "1"));
        assertEquals(a.getString(R.string.login_password_empty), login(a, "13800000000", ""));
        assertEquals(a.getString(R.string.err_server, 401), login(a, "13800000000", "x"));
        login(a, "13800000000", "123456");
        assertEquals("1001", AppControler.getContext().getUserInfo().getUserId());
        // Hands the login screen's result back to the web page as the answer to request 1007.
        shadowOf(web).receiveResult(r.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // The call does nothing; go just reads the screen that the result opened, the buy page's
        // URL.
        go(() -> { }, WebViewActivity.class, url);
    }

    @Test
    public void imagesOpenAtPosition() {
        // A JSON list of three images with index 1 opens the image viewer on the second image.
        js.showImagesAndIndex("[\"a\",\"b\",\"c\"]", 1);
        ViewPager pager = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(web).getNextStartedActivity()).setup().get().findViewById(R.id.vp_images);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
