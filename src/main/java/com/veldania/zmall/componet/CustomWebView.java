/*
 * Both constructors end in the two-argument one, so every instance gets JavaScript and DOM storage
 * on, a CustomWebViewClient with no listener, and a JavascriptInterfaceImpl bound to this view.
 */
package com.veldania.zmall.componet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

/** A WebView with JavaScript on and the app's JS bridge under the name JS_NAME. */
public class CustomWebView extends WebView {
    public static final String JS_NAME = "zmall";

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // With a null listener the client only keeps navigation in this view and makes no
        // goods-detail callback; a caller that needs one must set its own client.
        setWebViewClient(new CustomWebViewClient(null));
        addJavascriptInterface(new JavascriptInterfaceImpl(this), JS_NAME);
    }
}
