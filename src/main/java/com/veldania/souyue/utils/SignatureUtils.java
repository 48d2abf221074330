/*
 * Passes the signature from ActivityUtils to the native method b and returns its result.
 */
package com.veldania.souyue.utils;

import com.veldania.zmall.utils.ActivityUtils;

/**
 * 签名辅助类
 */
public class SignatureUtils {

    public static native String b(final String signature);
    
    public static String getSignatureHash()
    {
        return b(ActivityUtils.getSignature());
    }
}
