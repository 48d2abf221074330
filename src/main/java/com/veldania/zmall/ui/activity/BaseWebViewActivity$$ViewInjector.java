package com.veldania.zmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebView;

public class BaseWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (CustomWebView) view;
  }

  public static void reset(BaseWebViewActivity target) {
    target.mWebview = null;
  }
}
