/*
 * Shows the store news H5 page from a fixed URL instead of the url argument.
 */
package com.veldania.zmall.ui.fragment.store;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.WebPageFragment;

/**
 * 商城快讯 (H5)
 */
public class NoticesListFragment extends WebPageFragment {
    @Override
    protected String getUrl() {
        return UrlConfig.H5_NOTICES;
    }
}
