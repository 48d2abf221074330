/*
 * Binds and unbinds the fragment's top button: inject first runs the parent fragment's binding,
 * then stores the required view with id btn_top in mTopbutton, and reset clears the parent's
 * bindings and then that field.
 */
package com.veldania.zmall.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class BasePageListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.BasePageListFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_top, "field 'mTopbutton'");
    target.mTopbutton = (Button) view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.BasePageListFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mTopbutton = null;
  }
}
