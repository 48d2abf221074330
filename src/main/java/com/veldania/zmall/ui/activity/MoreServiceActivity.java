/*
 * Shows the more-services H5 page: after the base activity's onCreate, it sets the title and loads
 * UrlConfig.H5_MORE_SERVICE into the inherited web view.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;

/**
 * 更多服务 (H5).
 */
public class MoreServiceActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.more_service_title);
        mWebview.loadUrl(UrlConfig.H5_MORE_SERVICE);
    }
}
