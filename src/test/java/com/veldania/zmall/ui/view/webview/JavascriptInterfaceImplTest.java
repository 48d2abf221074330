/*
 * Robolectric tests of the JavaScript bridge of WebViewActivity. setUp opens the activity on the
 * user-center page and takes the bridge from the shadow web view by CustomWebView.JS_NAME. Each
 * call runs on a worker thread, as a page's call would, and then the main looper is idled so the
 * work the bridge posted runs. Answers are read back from the last loaded javascript: URL, whose
 * argument is URL-safe Base64 of UTF-8 text.
 */
package com.veldania.zmall.ui.view.webview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.componet.CustomWebView;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class JavascriptInterfaceImplTest {
    private WebViewActivity activity;
    private WebView web;
    private JavascriptInterfaceImpl js;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL_EXTRA, UrlConfig.H5_USER_CENTER);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web = (WebView) activity.findViewById(R.id.webview);
        // The tests call the same object a page would reach under that name.
        js = (JavascriptInterfaceImpl) shadowOf(web).getJavascriptInterface(CustomWebView.JS_NAME);
    }

    /** Calls the bridge from another thread, as the page does, then runs what it posted. */
    private void fromPage(Runnable call) throws InterruptedException {
        Thread t = new Thread(call);
        t.start();
        // join makes sure the call has posted its work before the looper runs it.
        t.join();
        shadowOf(getMainLooper()).idle();
    }

    /** The decoded answer of the callback the bridge last called. */
    private String answer(String callback) {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:" + callback + "('") && url.endsWith("')"));
        // 13 is the length of "javascript:" plus "('"; for callback onEn the encoded text starts
        // at index 17 and ends before the closing "')".
        String en = url.substring(callback.length() + 13, url.length() - 2);
        // The URL-safe decoder is used, so the answer must use - and _ rather than + and /.
        return new String(Base64.getUrlDecoder().decode(en), StandardCharsets.UTF_8);
    }

    @Test
    public void onJSClickCallsBackWithEncodedContentAndUser() throws Exception {
        fromPage(() -> js.onJSClick("{\"type\":\"encrypt\",\"content\":\"悦商城?>?\",\"callback\":\"onEn\"}"));
        assertEquals("悦商城?>?", answer("onEn"));

        AppControler.getContext().setUser(new Gson().fromJson(
                "{\"userId\":\"1001\",\"userName\":\"13800000000\"}", UserInfo.class));
        web.loadUrl(UrlConfig.H5_USER_CENTER); // Robolectric's getUrl() gives the last javascript: call
        fromPage(() -> js.onJSClick("{\"type\":\"getuser\",\"callback\":\"onUser\"}"));
        String user = answer("onUser");
        // The answer is the stored userinfo preference string itself, so setUser must have written
        // it there.
        assertEquals(PreferenceUtils.getPrefString(activity, "userinfo", null), user);
        assertEquals("1001", new Gson().fromJson(user, UserInfo.class).getUserId());

        web.loadUrl("http://example.com/"); // an outside page gets neither answer
        fromPage(() -> js.onJSClick("{\"type\":\"getuser\",\"callback\":\"onOut\"}"));
        fromPage(() -> js.onJSClick("{\"type\":\"encrypt\",\"content\":\"x\",\"callback\":\"onOut\"}"));
        // The outside page is still the last loaded URL, so neither call loaded a javascript:
        // answer.
        assertEquals("http://example.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void changeTitleShowToastAndCloseWebView() throws Exception {
        fromPage(() -> js.changeTitle("订单详情"));
        assertEquals("订单详情", activity.getTitle().toString());
        fromPage(() -> js.showToast("已加入购物车"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        fromPage(() -> js.jsCloseWebView(true));
        assertTrue(activity.isFinishing());
        // Closing with true finishes the activity with result code 2001.
        assertEquals(2001, shadowOf(activity).getResultCode());
    }
}
