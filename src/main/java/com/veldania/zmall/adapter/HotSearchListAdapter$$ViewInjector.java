/*
 * Binds HotSearchListAdapter's mCateName to the R.id.cate_name view found in source, and reset
 * sets it back to null. findRequiredView fails with the field description when that view is
 * absent.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class HotSearchListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotSearchListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cate_name, "field 'mCateName'");
    target.mCateName = (TextView) view;
  }

  public static void reset(HotSearchListAdapter target) {
    target.mCateName = null;
  }
}
