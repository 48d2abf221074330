/*
 * Runs the app's launcher activity once under Robolectric against a locally started MallServer and
 * prints what its first screen shows. main starts the server, puts its host in the zmall.host
 * system property, then runs this class's launch test through JUnitCore. The property is set
 * before the run, so it is already in place when the activity is built. launch resolves the
 * launcher activity, builds it through its lifecycle and passes the window's decor view to print,
 * which walks the visible views depth-first.
 */
package com.veldania.zmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import mallserver.MallServer;

/**
 * Starts the app as it runs here: the mall's server stand-in on a free 127.0.0.1 port, then the
 * manifest's launcher activity under Robolectric (the host) with zmall.host pointed at the server.
 * Prints what the first screen shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        MallServer server = MallServer.start(0);
        System.setProperty("zmall.host", server.getHost());
        System.out.println("server stand-in: " + server.getHost());
        // Runs launch in this process; failures are collected in result instead of thrown, so
        // their traces are printed below.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // Exit status 0 when launch passed, 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Limiting the launcher intent to the app's own package keeps resolveActivity from
        // matching another package's launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when the manifest declares no launcher activity, and reading
        // activityInfo then throws.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        // setup() runs create, start, postCreate, resume and visible, so the views are attached
        // and shown before print checks isShown.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
                .setup().get();
        System.out.println("activity: " + name);
        System.out.println("title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden group skips
        // all its children too.
        if (!view.isShown()) {
            return;
        }
        // A TextView with empty text is not a ViewGroup either, so it prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            // Robolectric's WebView renders no page, so the shadow reports the URL last passed to
            // loadUrl.
            System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
