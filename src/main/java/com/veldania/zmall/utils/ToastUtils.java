/*
 * Shows toasts on the application context from any thread. The public methods pick a length and
 * pass through show, which toasts directly on the main thread and otherwise posts itself to the
 * main looper.
 */
package com.veldania.zmall.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.veldania.zmall.application.AppControler;

/** Toasts on the application context; callers off the main thread (the JS bridge) are posted to it. */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(AppControler.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence msg, final int duration) {
        // On any other thread the same call is repeated from the main looper, where this check
        // then passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppControler.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration);
                }
            });
        }
    }
}
