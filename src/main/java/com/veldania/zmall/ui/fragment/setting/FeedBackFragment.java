/*
 * Shows the feedback H5 page from a fixed URL instead of the url argument.
 */
package com.veldania.zmall.ui.fragment.setting;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.WebPageFragment;

/**
 * 意见反馈 (H5)
 */
public class FeedBackFragment extends WebPageFragment {
    @Override
    protected String getUrl() {
        return UrlConfig.H5_FEEDBACK;
    }
}
