/*
 * Turns a Volley error into a localised message. It checks for a timeout first, then any HTTP
 * response, then connection and parse failures, and falls back to a generic text.
 */
package com.veldania.zmall.utils;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;

public class VolleyErrorHelper {

    /** A user-readable message for error. */
    public static String getMessage(VolleyError error, Context context) {
        // A null context falls back to the application context.
        Context c = context != null ? context : AppControler.getContext();
        if (error instanceof TimeoutError) {
            return c.getString(R.string.err_timeout);
        } else if (error != null && error.networkResponse != null) {
            // The status code fills the err_server format; for example, a 401 answer gives that
            // text with 401 in it.
            return c.getString(R.string.err_server, error.networkResponse.statusCode);
        } else if (error instanceof NetworkError) {
            return c.getString(R.string.err_no_connection);
        } else if (error instanceof ParseError) {
            return c.getString(R.string.err_parse);
        }
        // A null error, or one of no listed kind that has no response, ends here.
        return c.getString(R.string.err_unknown);
    }
}
