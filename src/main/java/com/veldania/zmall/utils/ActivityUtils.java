package com.veldania.zmall.utils;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.veldania.zmall.application.AppControler;

public class ActivityUtils {

    /** The app's first signing signature as a string, "" when the package manager has none. */
    public static String getSignature() {
        AppControler app = AppControler.getContext();
        try {
            Signature[] signatures = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures[0].toCharsString();
        } catch (Exception e) {
            return "";
        }
    }
}
