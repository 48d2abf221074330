package com.veldania.zmall.utils;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

/** Opens the share panel of the Umeng SDK (the stand-in hands it to Android's share chooser). */
public class UmengShare {
    private final Activity activity;
    private final UMSocialService mController = new UMSocialService();

    public UmengShare(Activity activity) {
        this.activity = activity;
    }

    /** The real SDK registered the WeChat/QQ platforms here; the chooser needs none. */
    public UmengShare addCustomPlatforms() {
        return this;
    }

    /** imageUrl is not passed on: a plain-text share carries no remote image. */
    public void setShareContent(String title, String text, String imageUrl, String targetUrl) {
        mController.setShareContent(text);
        mController.setTitle(title);
        mController.setTargetUrl(targetUrl);
        mController.openShare(activity, false);
    }
}
