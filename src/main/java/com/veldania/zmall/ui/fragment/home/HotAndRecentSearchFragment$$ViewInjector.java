/*
 * Binds HotAndRecentSearchFragment's logo image and search box from its layout, after the
 * BaseFragment bindings; reset clears both along with the base fields. Both lookups are required,
 * so a layout missing either id makes inject fail with the field's name in the message.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class HotAndRecentSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.home.HotAndRecentSearchFragment target, Object source) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIvLogo'");
    target.mIvLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.home.HotAndRecentSearchFragment target) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.reset(target);
    // Cleared after the base reset so neither view outlives the layout.
    target.mIvLogo = null;
    target.mEtSearch = null;
  }
}
