/*
 * ButterKnife view binding for StoreActivity: inject looks up gv_store and toolbar in source and
 * assigns them to the activity's fields, and fails if either view is missing. reset sets both
 * fields to null again.
 */
package com.veldania.zmall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.view.GridViewWithHeaderAndFooter;

public class StoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_store, "field 'mGvGoods'");
    target.mGvGoods = (GridViewWithHeaderAndFooter) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(StoreActivity target) {
    target.mGvGoods = null;
    target.mToolbar = null;
  }
}
