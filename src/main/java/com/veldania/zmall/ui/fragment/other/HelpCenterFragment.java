/*
 * Shows the help-center H5 page from a fixed URL instead of the url argument.
 */
package com.veldania.zmall.ui.fragment.other;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.WebPageFragment;

/**
 * 帮助中心 (H5)
 */
public class HelpCenterFragment extends WebPageFragment {
    @Override
    protected String getUrl() {
        return UrlConfig.H5_HELP;
    }
}
