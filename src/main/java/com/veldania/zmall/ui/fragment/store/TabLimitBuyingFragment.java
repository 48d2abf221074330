/*
 * Two tabs, each a limit-time fragment given its tab position as type, so the first tab runs mode
 * 0 and the second mode 1.
 */
package com.veldania.zmall.ui.fragment.store;

import android.support.v4.app.Fragment;

import com.veldania.zmall.ui.fragment.TabPageFragment;

/**
 * 限时抢购
 */
@Deprecated
public class TabLimitBuyingFragment extends TabPageFragment {


    @Override
    protected Fragment getFragment(int position) {
        return NLimitTimeBuyingFragment.newInstance(position);
    }

    @Override
    public String[] getTitles() {
        return new String[]{"正在抢购", "即将开始"};
    }




}
