package com.veldania.zmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.fragment.WebPageFragment;
import com.veldania.zmall.ui.fragment.home.FilterFragment;
import com.veldania.zmall.ui.fragment.home.LylHotAndRecentSearchFragment;
import com.veldania.zmall.ui.fragment.home.ScartFragment;

/**
 * The start: tabs 0 home, 1 shelves, 2 search, 3 cart, 4 user centre, switched by the tab bar or
 * by launch(context, index) (singleTop: a running instance gets onNewIntent).
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, RadioGroup.OnCheckedChangeListener {
    public static final String INDEX = "index";
    private static final int[] TABS = {R.id.tab_home, R.id.tab_shelf, R.id.tab_search, R.id.tab_cart, R.id.tab_user};
    private RadioGroup mTabs;

    public static void launch(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INDEX, index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabs = (RadioGroup) findViewById(R.id.rg_tabs);
        mTabs.setOnCheckedChangeListener(this);
        showTab(getIntent().getIntExtra(INDEX, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(intent.getIntExtra(INDEX, 0));
    }

    private void showTab(int index) {
        mTabs.check(TABS[index < 0 || index >= TABS.length ? 0 : index]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment;
        if (checkedId == R.id.tab_shelf) {
            fragment = new FilterFragment();
        } else if (checkedId == R.id.tab_search) {
            fragment = LylHotAndRecentSearchFragment.newInstance();
        } else if (checkedId == R.id.tab_cart) {
            fragment = new ScartFragment();
        } else if (checkedId == R.id.tab_user) {
            fragment = WebPageFragment.newInstance(UrlConfig.H5_USER_CENTER);
        } else {
            fragment = WebPageFragment.newInstance(UrlConfig.H5_HOME);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        setTitle(((RadioButton) group.findViewById(checkedId)).getText());
    }

    /**
     * Logins started by the pages of the H5 tabs: 1003 opens the cart, 1007 the URL that came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 2000)
            return;
        if (requestCode == 1003) {
            showTab(3);
        } else if (requestCode == 1007) {
            WebViewActivity.launch(this, data.getStringExtra(WebViewActivity.URL_EXTRA));
        }
    }
}
