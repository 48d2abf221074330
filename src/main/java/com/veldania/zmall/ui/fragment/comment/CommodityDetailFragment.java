package com.veldania.zmall.ui.fragment.comment;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.WebPageFragment;

/**
 * 商品详情 (H5), goods id from the activity's "gdId" extra
 */
public class CommodityDetailFragment extends WebPageFragment {
    @Override
    protected String getUrl() {
        return String.format(UrlConfig.H5_COMMODITY_DETAIL, getActivity().getIntent().getStringExtra("gdId"));
    }
}
