/*
 * Shortcuts that open app screens; charge opens the recharge H5 page in a WebViewActivity.
 */
package com.veldania.zmall.utils;

import android.content.Context;

import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;

public class IntentUtils {

    /** Opens the recharge H5 page. */
    public static void charge(Context context) {
        WebViewActivity.launch(context, UrlConfig.H5_RECHARGE);
    }
}
