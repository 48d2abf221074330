package com.veldania.zmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veldania.zmall.R;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * Hosts one fragment, given by class, under a title. The launch extras land in this activity's
 * intent, where the fragment reads them; extra "menuIcon" puts a toolbar icon whose click goes to
 * the fragment's onMenuIcoClick.
 */
public class CommonActivity extends BaseActivity implements OnFragmentInteractionListener {
    private static final String TITLE = "title";
    private static final String FRAGMENT = "fragment";

    public static void launch(Context context, String title, Class clazz) {
        launch(context, title, clazz, (Intent) null);
    }

    public static void launch(Context context, String title, Class clazz, Intent extras) {
        Intent intent = intent(context, title, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** gdId goes in extra "gdId". */
    public static void launch(Context context, String title, Class clazz, String gdId) {
        launch(context, title, clazz, new Intent().putExtra("gdId", gdId));
    }

    public static void launch(Context context, Class clazz, String gdId) {
        launch(context, null, clazz, gdId);
    }

    /** Started for a result; showToolbar goes in extra "show_toolbar". */
    public static void launch(Activity activity, Class clazz, boolean showToolbar, int requestCode) {
        activity.startActivityForResult(intent(activity, null, clazz).putExtra("show_toolbar", showToolbar), requestCode);
    }

    private static Intent intent(Context context, String title, Class clazz) {
        return new Intent(context, CommonActivity.class).putExtra(TITLE, title).putExtra(FRAGMENT, clazz.getName());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(TITLE);
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected int getMenuIco() {
        return getIntent().getIntExtra(WebViewActivity.MENU_ICON, 0);
    }

    @Override
    protected void onMenuIcoClick(int resId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).performMenuIcoClick(resId);
        }
    }
}
