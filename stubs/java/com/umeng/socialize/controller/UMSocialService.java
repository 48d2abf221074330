// Stand-in for the Umeng share SDK's com.umeng.socialize.controller.UMSocialService (the SDK is not
// served): sharing hands the title, text and link to Android's own share chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
    private String title;
    private String content;
    private String targetUrl;
    private final Config config = new Config();

    public static class Config {
        /** No sign-in handler is registered, so always null. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** Opens the chooser with an ACTION_SEND of the text and link, the title as subject. */
    public void openShare(Activity activity, boolean forceLogin) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content + " ") + (targetUrl == null ? "" : targetUrl));
        activity.startActivity(Intent.createChooser(send, title));
    }
}
