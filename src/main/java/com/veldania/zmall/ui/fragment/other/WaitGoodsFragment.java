/*
 * Shows the awaiting-delivery orders H5 page from a fixed URL instead of the url argument.
 */
package com.veldania.zmall.ui.fragment.other;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.WebPageFragment;

/**
 * 待收货订单 (H5)
 */
public class WaitGoodsFragment extends WebPageFragment {
    @Override
    protected String getUrl() {
        return UrlConfig.H5_WAIT_GOODS;
    }
}
