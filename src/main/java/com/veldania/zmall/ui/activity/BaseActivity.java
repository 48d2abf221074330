package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.componet.GsonRequest;
import com.veldania.zmall.ui.view.ProgressBarHelper;

import java.util.Map;

/**
 * Base of the activities: layout with a toolbar (hidden when the intent has show_toolbar=false),
 * optional ProgressBarHelper (id ll_loading), requests and a menu icon.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int MENU_ICO_ID = Menu.FIRST;
    protected Context context;
    protected Toolbar toolbar;
    protected ProgressBarHelper mPbHelper;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutResource());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (!getIntent().getBooleanExtra("show_toolbar", true)) {
                toolbar.setVisibility(View.GONE);
            }
        }
        mPbHelper = (ProgressBarHelper) findViewById(R.id.ll_loading);
        if (mPbHelper != null) {
            mPbHelper.setOnRetryListener(new Runnable() {
                @Override
                public void run() {
                    clickRefresh();
                }
            });
        }
        ButterKnife.inject(this);
    }

    /** Runs on the main thread, so the JS bridge may call it. */
    @Override
    public void setTitle(final CharSequence title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.super.setTitle(title);
            }
        });
    }

    protected <T> void executeRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        executeRequest(Request.Method.GET, url, clazz, null, listener, errorListener);
    }

    protected <T> void executeRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        GsonRequest.send(this, method, url, clazz, params, listener, errorListener);
    }

    /** Shows the net-error view (when there is one) and a toast. */
    protected Response.ErrorListener errorListener() {
        return ProgressBarHelper.errorListener(mPbHelper, context);
    }

    /** Called by a tap on the net-error view; subclasses reload after calling super. */
    public void clickRefresh() {
        if (mPbHelper != null) {
            mPbHelper.showLoading();
        }
    }

    /** The toolbar menu icon's drawable, 0 for none. */
    protected int getMenuIco() {
        return 0;
    }

    protected void onMenuIcoClick(int resId) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuIco() != 0) {
            menu.add(Menu.NONE, MENU_ICO_ID, Menu.NONE, "").setIcon(getMenuIco())
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ICO_ID) {
            onMenuIcoClick(getMenuIco());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        AppControler.getContext().getRequestQueue().cancelAll(this);
        super.onDestroy();
    }
}
