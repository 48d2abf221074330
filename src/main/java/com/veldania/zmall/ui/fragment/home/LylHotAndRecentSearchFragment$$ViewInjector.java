/*
 * Binds the search fragment's views to its fields and clears them again. The inject method runs
 * the base fragment's bindings first. It then looks up each required view by id in the source,
 * casts it to the field's type, and assigns it to the fragment. The reset method also runs the
 * base fragment's version first, then sets every bound field back to null.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class LylHotAndRecentSearchFragment$$ViewInjector
{
    /**
     * Each lookup passes a label such as "field 'mHotSearchGird'", which ButterKnife puts in its
     * error when the id is missing. A view of the wrong type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.home.LylHotAndRecentSearchFragment target, Object source)
    {
        // Inject the superclass's views first.
        BaseFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // Inject:
        //   target.mHotSearchGird
        //   [cast to] GridView
        view = finder.findRequiredView(source, R.id.lyl_hotSearchGird, "field 'mHotSearchGird'");
        target.mHotSearchGird = (GridView)(view);
        // Inject:
        //   target.mRecentSearchGird
        //   [cast to] GridView
        view = finder.findRequiredView(source, R.id.lyl_recentSearchGird, "field 'mRecentSearchGird'");
        target.mRecentSearchGird = (GridView)(view);
        // Inject:
        //   target.mIvLogo
        //   [cast to] ImageView
        view = finder.findRequiredView(source, R.id.icon, "field 'mIvLogo'");
        target.mIvLogo = (ImageView)(view);
        // Inject:
        //   target.mEtSearch
        //   [cast to] EditText
        view = finder.findRequiredView(source, R.id.search, "field 'mEtSearch'");
        target.mEtSearch = (EditText)(view);
        // Inject:
        //   target.mTvClear
        //   [cast to] TextView
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear'");
        target.mTvClear = (TextView)(view);
    }
    /**
     * Nulls the fields so the fragment does not hold on to views from a destroyed layout.
     */
    public static void reset(com.veldania.zmall.ui.fragment.home.LylHotAndRecentSearchFragment target)
    {
        // Reset the superclass's views first.
        BaseFragment$$ViewInjector.reset(target);
        // Reset all @InjectView fields.
        target.mHotSearchGird = null;
        target.mRecentSearchGird = null;
        target.mIvLogo = null;
        target.mEtSearch = null;
        target.mTvClear = null;
    }
}
