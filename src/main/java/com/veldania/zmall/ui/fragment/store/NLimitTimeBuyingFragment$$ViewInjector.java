/*
 * Binds the limit-time fragment's header layout, status text and time text by id, and nulls them
 * again in reset. Each view is required, so a missing id fails with the quoted field name in the
 * message.
 */
package com.veldania.zmall.ui.fragment.store;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BasePageListFragment$$ViewInjector;

public class NLimitTimeBuyingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NLimitTimeBuyingFragment target, Object source) {
    // The base binder runs first in both methods, so inherited list views are bound and cleared
    // too.
    BasePageListFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
    target.mRlHeader = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvCommentTime'");
    target.mTvCommentTime = (TextView) view;
  }

  public static void reset(NLimitTimeBuyingFragment target) {
    BasePageListFragment$$ViewInjector.reset(target);

    target.mRlHeader = null;
    target.mTvStatus = null;
    target.mTvCommentTime = null;
  }
}
