package com.veldania.zmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.componet.GsonRequest;
import com.veldania.zmall.ui.view.ProgressBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the fragments: the view is the content layout with a ProgressBarHelper (ll_loading) laid
 * over it, showing loading until goneLoading().
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected ProgressBarHelper mPbHelper;

    protected abstract int getContentViewResId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getContentViewResId(), root, false));
        mPbHelper = new ProgressBarHelper(inflater.getContext(), null);
        mPbHelper.setId(R.id.ll_loading);
        mPbHelper.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                clickRefresh();
            }
        });
        root.addView(mPbHelper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPbHelper.showLoading();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppControler.getContext().getRequestQueue().cancelAll(this);
        ButterKnife.reset(this);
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

    /** The method of the paged requests: POST. */
    protected int getMethod() {
        return Request.Method.POST;
    }

    /** The "username" of the logged-in user; empty when nobody is logged in. */
    protected Map<String, String> getParamMap() {
        Map<String, String> map = new HashMap<>();
        UserInfo user = AppControler.getContext().getUserInfo();
        if (user != null) {
            map.put("username", user.getUserName());
        }
        return map;
    }

    /** Called by a tap on the net-error view; subclasses reload after calling super. */
    public void clickRefresh() {
        if (mPbHelper != null) {
            mPbHelper.showLoading();
        }
    }

    protected void onMenuIcoClick(int resId) {
    }

    /** Lets the host activity (CommonActivity) pass its menu icon click on. */
    public void performMenuIcoClick(int resId) {
        onMenuIcoClick(resId);
    }
}
