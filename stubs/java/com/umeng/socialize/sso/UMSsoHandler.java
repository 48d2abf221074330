// Stand-in for the Umeng share SDK's com.umeng.socialize.sso.UMSsoHandler (the SDK is not served).
package com.umeng.socialize.sso;

import android.content.Intent;

/** A platform's sign-in handler; the stand-in registers none. */
public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
