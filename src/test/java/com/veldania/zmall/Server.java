package com.veldania.zmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/**
 * Test helper: the server stand-in, started once for the JVM, and a wait for Volley's answers.
 */
public final class Server {

    /** Starts the stand-in unless it runs already and points zmall.host (UrlConfig.HOST) at it. */
    public static void start() {
        if (System.getProperty("zmall.host") == null) {
            System.setProperty("zmall.host", MallServer.start(0).getHost());
        }
    }

    /** Runs the main looper until done answers true; fails after ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
