/*
 * Declares the calls H5 pages can make into the app. Most open native screens: shops, goods,
 * comments, cart, orders, addresses, help, notices, the user center and the homepage. Others act
 * on the page, such as changing the title, showing a toast, opening or closing a web view,
 * sharing, paying, recharging and logging out. Several take a single data string from the page,
 * whose content each implementation interprets.
 */
package com.veldania.zmall.ui.view.webview;

/** The JS bridge's methods (JavascriptInterfaceImpl, exposed to the H5 pages). */
public interface JavascriptInterface {
    void contactShop(String phone);
    void redirectShop(int shop_id);
    void redirectCommentList(String gd_id);
    void redirectGoodsDetail(String gd_id, boolean isSlide2Top);
    void redirectCart();
    void showImagesAndIndex(String img, int clickPosition);
    void redirectShopList();
    void redirectGoods(int gd_id);
    void redirectGoodsList(int sub_id);
    void redirectMoreModule();
    void redirectScarebuyList();
    void redirectShelfList();
    void redirectGoodsDetailWithFlag(String gd_id, String flag);
    void changeTitle(String title);
    void showToast(String message);
    void editAddress(String addressId);
    void redirectAddressList(String type);
    void back2AddressList();
    void back2CheckPage(String addressStr);
    void redirectCreateOrderSuccess(String data);
    void redirectFavoriteGoodsList();
    void redirectNoticeList();
    void redirectHelpList();
    void redirectFeedback();
    void onJSClick(String s);
    void redirectWaitPayOrderList();
    void redirectUserCenter();
    void back2Cart();
    void redirectHomepage();
    void jsCloseWebView(boolean jsCloseWebView);
    void redirectReturnOrderItems(String data);
    void redirectHelpDetail(String show_id);
    void redirectNoticeDetail(String show_id);
    void jsOpenWebView(String urlString);
    void redirectCheckGoodsList(String data);
    void recharge();
    void jsLogout();
    void redirectToPay(String data);
    void buyNow(String gd_id, long status);
    void redirectToExpress(String orderId);
    void redirectShare(String data);
    void redirectWaitReceiveOrderList();
}
