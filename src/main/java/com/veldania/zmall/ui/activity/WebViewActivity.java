/*
 * Hosts a web page in the base web view activity. onCreate loads the URL from the intent, by POST
 * with UTF-8 parameters when a post string is given and by GET otherwise. For goods URLs it
 * replaces the toolbar with its own back button. The menu icon comes from the intent, and a click
 * on it opens address editing, returns to the main screen, or shares the goods that loadData
 * fetched. onActivityResult maps returned request codes to JavaScript callbacks, reloads or
 * follow-up screens, then passes the result on to the sharing SSO handler.
 */
package com.veldania.zmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.android.volley.Response;
import com.umeng.socialize.sso.UMSsoHandler;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.componet.CustomWebViewClient;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.home.ScartFragment;
import com.veldania.zmall.utils.UmengShare;

import org.apache.http.util.EncodingUtils;

public class WebViewActivity extends BaseWebViewActivity implements CustomWebViewClient.WebViewCallBackListener, View.OnClickListener {
    public static final String URL_EXTRA = "URL_EXTRA";
    public static final String POST_URL = "postUrl";
    /**
     * When this extra is absent, getIntentMenuIcon reads 0 and the base class icon is kept.
     */
    public static final String MENU_ICON = "menuIcon";
    @InjectView(R.id.btn_back)
    Button mBtnBack;
    /**
     * Set only in loadData's response handler; the share menu does nothing while it is null.
     */
    Goods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(URL_EXTRA);
        String postParameters = getIntent().getStringExtra(POST_URL);
        // Example: a URL containing page/goods shows the in-page back button and hides the
        // toolbar.
        if (url != null && (url.contains("page/goods")||url.contains("goods/scarebuy"))) {//channel页商品界面
            mBtnBack.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(postParameters)) {
            mWebview.postUrl(url, EncodingUtils.getBytes(postParameters, "utf-8"));//key是请求地址，value是请求参数
        } else {
            mWebview.loadUrl(url);
        }
        mBtnBack.setOnClickListener(this);
    }

    /**
     * The context is cast to Activity to start for a result with request code 0, so callers must
     * pass an Activity.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    public static void launch(Context context, String url, boolean isShow) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra("show_toolbar", isShow);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    public static void launch(Context context, String url, int icon) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(MENU_ICON, icon);
        intent.putExtra(URL_EXTRA, url);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    public static void launch(Activity activity, String url, int icon, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(MENU_ICON, icon);
        intent.putExtra(URL_EXTRA, url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other launch methods this one uses startActivity, so no result comes back and any
     * Context works.
     */
    public static void launch(Context context, String url, int icon, String post) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(POST_URL, post);
        intent.putExtra(MENU_ICON, icon);
        context.startActivity(intent);
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getMenuIco() {
        // Example: launched with R.drawable.icon_share, that id is returned as the menu icon; with
        // no extra the value is 0 and the parent's icon is used.
        switch (getIntentMenuIcon()) {
            case 0:
                return super.getMenuIco();
            default:
                return getIntentMenuIcon();
        }
    }

    private int getIntentMenuIcon() {
        return getIntent().getIntExtra(MENU_ICON, 0);
    }

    @Override
    protected void onMenuIcoClick(int resId) {
        // Dispatches on the icon given at launch, not on resId.
        switch (getIntentMenuIcon()) {
            case R.drawable.address_add_button_selector://新建地址
                // Opens the address editor in a new instance with request code 1004; its 2000
                // result reloads this page.
                launch(this, String.format(UrlConfig.H5_ADDRESS_EDIT, 0), 0, 1004);
                break;
            case R.drawable.close_button_selector://退出h5页面
                MainActivity.launch(context, 4);
                finish();
                break;
            case R.drawable.icon_share://h5狂抢上的分享按钮
                if (goods!=null){
                    // The share image is the goods image URL with a suffix, and the link is built
                    // from the host and the goods id.
                    new UmengShare((Activity) context).addCustomPlatforms().setShareContent(goods.getGd_name(), "我在悦商城发现了个很不错的商品,推荐给我的好朋友们", goods.getGd_img()+"!136",UrlConfig.HOST+"/ptmall/yuemall/m/goods/"+goods.getGd_id());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // In the handled cases 2000 means success. For 1003 a successful login opens the cart for
        // request 1002, and when the cart returns, goodsCallBack runs in the page.
        switch (requestCode) {
            case 1001:
                if (resultCode == 2000) {
                    String id = intent.getStringExtra("addressid");
                    mWebview.loadUrl("javascript:redirectAddressListCallBack("+id+")");
                }
                break;
            case 1002://购物车
                mWebview.loadUrl("javascript:goodsCallBack()");
                break;
            case 1003://登录后结算
                if (resultCode == 2000) {
                    CommonActivity.launch((Activity) context, ScartFragment.class, false, 1002);
                }
                break;
            case 1004://新建收货地址
                if (resultCode == 2000) {
                    mWebview.reload();//重新加载页面
                }
                break;
            case 1007://交易中分享
                if (resultCode == 2000) {
                    launch(context, intent.getStringExtra(URL_EXTRA));
                }
                break;
        }
        // A 2001 result reloads the page whatever the request code.
        if (resultCode==2001){
            mWebview.reload();
        }
        // The result also goes to the sharing SSO handler registered for this request code, if
        // there is one, so its authorization flow can finish.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
            Log.d("", "#### ssoHandler.authorizeCallBack");
        }

    }

    public void loadData(String url) {
        // Keeps the response body for the share menu; errors go to the shared error listener.
        executeRequest(url, Goods.class, new Response.Listener<Goods>() {
            @Override
            public void onResponse(Goods response) {
                goods = response.getBody();
            }
        }, errorListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }
}
