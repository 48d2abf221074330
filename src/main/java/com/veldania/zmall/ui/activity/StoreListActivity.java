/*
 * Opens the shop-list H5 page: launch starts this activity with no extras, and onCreate, after the
 * base setup, sets the title and loads UrlConfig.H5_SHOP_LIST into the inherited web view.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;

/**
 * 店铺列表 (H5).
 */
public class StoreListActivity extends BaseWebViewActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StoreListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.store_list_title);
        mWebview.loadUrl(UrlConfig.H5_SHOP_LIST);
    }
}
