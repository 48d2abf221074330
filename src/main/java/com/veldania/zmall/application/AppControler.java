package com.veldania.zmall.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.utils.PreferenceUtils;

/**
 * The application: keeps the logged-in user (Gson JSON under preference "userinfo", which the JS
 * bridge reads too) and the one Volley queue shared by requests and images.
 */
public class AppControler extends Application {
    public static final String USER_KEY = "userinfo";
    private static AppControler instance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application. */
    public static AppControler getContext() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    public boolean isLogin(Context context) {
        return getUserInfo() != null;
    }

    /** The stored user, or null when nobody is logged in. */
    public UserInfo getUserInfo() {
        String json = PreferenceUtils.getPrefString(this, USER_KEY, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void setUser(UserInfo user) {
        PreferenceUtils.setPrefString(this, USER_KEY, user == null ? null : new Gson().toJson(user));
    }

    public void loginOut() {
        setUser(null);
    }
}
