/*
 * Lays out a ViewPager whose pages are child fragments from getFragment, one per title from
 * getTitles, with each title shown above its page. The loading view is hidden at once, since this
 * fragment loads nothing itself.
 */
package com.veldania.zmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veldania.zmall.R;

/**
 * Child fragments in a ViewPager under a title strip, one page a title.
 */
public abstract class TabPageFragment extends BaseFragment {

    protected abstract Fragment getFragment(int position);

    public abstract String[] getTitles();

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_tab_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPbHelper.goneLoading();
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager makes this fragment, not the activity, own the pages. The
        // adapter asks getFragment only for positions it has no fragment for yet.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public int getCount() {
                // getTitles is asked on every count and title query. Its length sets the page
                // count, so getFragment must handle each index below it.
                return getTitles().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTitles()[position];
            }
        });
    }
}
