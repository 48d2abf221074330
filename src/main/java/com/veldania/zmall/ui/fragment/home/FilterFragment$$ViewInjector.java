/*
 * Binds FilterFragment's view fields to the views in its layout, and clears them again. inject
 * first lets the BaseFragment binder fill the inherited fields, then looks up each id under
 * source. reset mirrors this: it clears the base fields, then these five, so the fragment holds no
 * views once its layout is gone.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class FilterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.home.FilterFragment target, Object source) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // A required lookup fails when the id is missing from the layout, and the quoted text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.shelfCatList, "field 'mShelfCatList'");
    target.mShelfCatList = (ListView) view;
    view = finder.findRequiredView(source, R.id.shelfDetailList, "field 'mShelfDetailList'");
    target.mShelfDetailList = (GridView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = (ProgressBar) view;
    // The loading container is optional, so mLlLoading is null when the layout has no ll_loading.
    view = finder.findOptionalView(source, R.id.ll_loading);
    target.mLlLoading = view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.home.FilterFragment target) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.reset(target);
    target.mShelfCatList = null;
    target.mShelfDetailList = null;
    target.mEmpty = null;
    target.mPbLoading = null;
    target.mLlLoading = null;
  }
}
