package com.veldania.zmall.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /** URL-encodes s as UTF-8; null gives "". */
    public static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JS bridge's "encrypt" answer. No key exists, so it is a reversible encoding: URL-safe
     * Base64 of the UTF-8 bytes without line breaks. Null gives null.
     */
    public static String encrypt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Base64.encodeToString(s.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
