/*
 * Collects a username and password, posts them to the login API and, on success, stores the
 * returned user in the application object and finishes with result RESULT_LOGIN. The result intent
 * copies every extra this activity was started with. A caller that launched it through
 * launch(context, intent, requestCodes) therefore gets its own extras back in onActivityResult,
 * under the first request code. An empty field stops at a toast before any request is made, and a
 * failed request goes to the base class's errorListener.
 */
package com.veldania.zmall.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录. A successful login stores the user and answers 2000 with the extras it was started with.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static final int RESULT_LOGIN = 2000;
    private EditText mEtUsername;
    private EditText mEtPassword;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Only requestCodes[0] is used, so the array must not be empty, and the context must be an
     * Activity or the cast in the three-argument launch fails.
     */
    public static void launch(Context context, int[] requestCodes) {
        launch(context, new Intent(context, LoginActivity.class), requestCodes);
    }

    /**
     * Starts the given intent (for LoginActivity) for a result with the first request code.
     */
    public static void launch(Context context, Intent intent, int[] requestCodes) {
        ((Activity) context).startActivityForResult(intent, requestCodes[0]);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_title);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The username is trimmed but the password is not, so a password is sent exactly as typed,
        // while a username of only spaces counts as empty.
        String username = mEtUsername.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(R.string.login_username_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.login_password_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        executeRequest(Request.Method.POST, UrlConfig.API_LOGIN, UserInfo.class, params, new Response.Listener<UserInfo>() {
            @Override
            public void onResponse(UserInfo user) {
                AppControler.getContext().setUser(user);
                setResult(RESULT_LOGIN, new Intent().putExtras(getIntent()));
                finish();
            }
        }, errorListener());
    }
}
