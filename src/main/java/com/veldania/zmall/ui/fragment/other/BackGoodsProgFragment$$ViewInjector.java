/*
 * Binds BackGoodsProgFragment's view fields to views found in source, and clears them again.
 * inject first runs the BasePageListFragment binding and then looks up four required views by id,
 * casting each one to its field type. reset nulls the parent's fields first and then these four.
 */
package com.veldania.zmall.ui.fragment.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BasePageListFragment$$ViewInjector;

public class BackGoodsProgFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final BackGoodsProgFragment target, Object source)
    {
        // The base binding runs first, so the inherited list views are set before the subclass
        // fields. A missing id makes findRequiredView fail and report the quoted field name.
        BasePageListFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reson, "field 'mTvReson'");
        target.mTvReson = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.showronot, "field 'mLlShow'");
        target.mLlShow = (LinearLayout) view;
    }

    public static void reset(BackGoodsProgFragment target)
    {
        BasePageListFragment$$ViewInjector.reset(target);
        target.mTvState = null;
        target.mTvReson = null;
        target.mTvDesc = null;
        target.mLlShow = null;
    }
}
