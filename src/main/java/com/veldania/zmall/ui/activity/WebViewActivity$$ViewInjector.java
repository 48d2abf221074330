/*
 * Butter Knife injector for WebViewActivity: inject first binds the parent activity's views, then
 * finds btn_back and stores it in mBtnBack; reset clears the parent's bindings and then that
 * field.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

// Generated code from Butter Knife. Do not modify!
public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.WebViewActivity target, Object source) {
    BaseWebViewActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = (Button) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.WebViewActivity target) {
    BaseWebViewActivity$$ViewInjector.reset(target);
    target.mBtnBack = null;
  }
}
