/*
 * Small helpers for screens: loading images through the shared image cache, hiding the soft
 * keyboard, and opening the dialer.
 */
package com.veldania.zmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.manager.ImageCacheManager;

public class Utils {

    /** Loads url into view, showing defaultRes meanwhile and on failure. */
    public static void loadImage(String url, ImageView view, int defaultRes) {
        // The same resource is passed as both the default and the error image of Volley's
        // listener.
        ImageCacheManager.getInstance().getImage(url, ImageLoader.getImageListener(view, defaultRes, defaultRes));
    }

    public static void hideSoft(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the dialer with phone filled in. */
    public static void call(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
