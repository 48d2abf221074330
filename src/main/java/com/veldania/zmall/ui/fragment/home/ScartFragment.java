/*
 * Shows the shopping-cart H5 page from a fixed URL instead of the url argument.
 */
package com.veldania.zmall.ui.fragment.home;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.WebPageFragment;

/**
 * 购物车 (H5)
 */
public class ScartFragment extends WebPageFragment {
    @Override
    protected String getUrl() {
        return UrlConfig.H5_CART;
    }
}
