/*
 * Binds WaitPayFragment's footer bar, select-all check box and pay-now row from source, after the
 * base list bindings. reset undoes them in the same order. initEvent and showOtherView use these
 * fields, so inject must run before them.
 */
package com.veldania.zmall.ui.fragment.other;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BasePageListFragment$$ViewInjector;

public class WaitPayFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final WaitPayFragment target, Object source)
    {
        BasePageListFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rl_footer, "field 'mRlFooter'");
        target.mRlFooter = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.all_cb_select, "field 'mCbAllSelected'");
        target.mCbAllSelected = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.ll_pay_now, "field 'mLlPayNow'");
        target.mLlPayNow = (LinearLayout) view;
    }

    public static void reset(WaitPayFragment target)
    {
        // After reset, a call to setCheckStatus would throw NullPointerException, because
        // mCbAllSelected is null.
        BasePageListFragment$$ViewInjector.reset(target);
        target.mRlFooter = null;
        target.mCbAllSelected = null;
        target.mLlPayNow = null;
    }
}
