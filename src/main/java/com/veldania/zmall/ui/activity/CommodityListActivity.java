package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.CommodityListFragment;

/**
 * A shop's goods, paged; the toolbar icon switches one and two columns.
 */
public class CommodityListActivity extends BaseActivity {

    public static void launch(Context context, String title, int shopId) {
        context.startActivity(new Intent(context, CommodityListActivity.class)
                .putExtra("title", title).putExtra("shopId", shopId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CommodityListFragment()).commit();
        }
    }

    /** The URL of a page of the list. */
    public String getUrl(int page) {
        return String.format(UrlConfig.API_SHOP_GOODS, getIntent().getIntExtra("shopId", 0), page);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }

    @Override
    protected int getMenuIco() {
        return android.R.drawable.ic_menu_view;
    }

    @Override
    protected void onMenuIcoClick(int resId) {
        ((CommodityListFragment) getSupportFragmentManager().findFragmentById(R.id.container)).switchColums();
    }
}
