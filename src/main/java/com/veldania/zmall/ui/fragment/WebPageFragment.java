package com.veldania.zmall.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebView;

/**
 * Shows one H5 page in a CustomWebView, so the page's JS bridge works. Subclasses override
 * getUrl; newInstance gives the page by argument.
 */
public class WebPageFragment extends BaseFragment {
    private static final String URL = "url";

    public static WebPageFragment newInstance(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page to show; by default the "url" argument.
     */
    protected String getUrl() {
        return getArguments().getString(URL);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CustomWebView) view.findViewById(R.id.webview)).loadUrl(getUrl());
        if (mPbHelper != null)
            mPbHelper.goneLoading();
    }
}
