package com.veldania.zmall.componet;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldania.zmall.config.UrlConfig;

/**
 * Keeps navigation in the web view; when a commodity-detail page has loaded, asks the listener to
 * loadData the goods API of its gd_id.
 */
public class CustomWebViewClient extends WebViewClient {
    private static final String DETAIL = String.format(UrlConfig.H5_COMMODITY_DETAIL, "");
    private final WebViewCallBackListener listener;

    public interface WebViewCallBackListener {
        void loadData(String url);
    }

    public CustomWebViewClient(WebViewCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null && url != null && url.startsWith(DETAIL)) {
            String gdId = Uri.parse(url).getQueryParameter("gd_id");
            if (!TextUtils.isEmpty(gdId)) {
                listener.loadData(String.format(UrlConfig.API_GOODS_DETAIL, gdId));
            }
        }
    }
}
