/*
 * Logs at info level under one fixed tag. String.valueOf turns a null message into "null".
 */
package com.veldania.zmall.utils;

import android.util.Log;

/** Log helper. */
public class Lg {
    private static final String TAG = "zmall";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
