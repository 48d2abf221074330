package com.veldania.zmall.ui.activity;

import android.os.Bundle;

import butterknife.InjectView;

import com.umeng.socialize.controller.UMSocialService;
import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebView;
import com.veldania.zmall.componet.CustomWebViewClient;

/**
 * An activity showing an H5 page in mWebview (layout activity_webview). An activity that
 * implements WebViewCallBackListener is told the goods API of a loaded commodity-detail page.
 */
public class BaseWebViewActivity extends BaseActivity {
    @InjectView(R.id.webview)
    protected CustomWebView mWebview;
    protected UMSocialService mController = new UMSocialService();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof CustomWebViewClient.WebViewCallBackListener) {
            mWebview.setWebViewClient(new CustomWebViewClient((CustomWebViewClient.WebViewCallBackListener) this));
        }
    }

    /** Goes back in the page history first. */
    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
