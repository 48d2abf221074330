/*
 * Starts the main screen against the test server and checks that it opens on the home page. It
 * then checks that MainActivity.launch with each tab index, delivered back as a new intent, shows
 * that tab.
 */
package com.veldania.zmall.ui.activity;

import static com.veldania.zmall.config.UrlConfig.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.veldania.zmall.*;
import com.veldania.zmall.ui.fragment.home.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tab's H5 page, else its fragment's class. */
    private static Object tab(MainActivity a) {
        // H5 tabs are told apart by the URL their web view last loaded and native tabs by fragment
        // class, because a native fragment's view has no R.id.webview.
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        WebView page = f.getView().findViewById(R.id.webview);
        return page == null ? f.getClass() : shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void startsHomeAndLaunchOpensEachTab() {
        Server.start();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertEquals(H5_HOME, tab(a));
        Object[] tabs = {FilterFragment.class, LylHotAndRecentSearchFragment.class, H5_CART, H5_USER_CENTER, H5_HOME};
        for (int i = 0; i < 5; i++) {
            // Indices run 1, 2, 3, 4, 0, so the last step returns home: i=4 gives (4+1)%5=0, which
            // matches H5_HOME in tabs.
            MainActivity.launch(a, (i + 1) % 5);
            // launch only starts an intent; feeding it back through newIntent and idling the
            // looper applies it to the same activity.
            c.newIntent(shadowOf(a).getNextStartedActivity());
            shadowOf(a.getMainLooper()).idle();
            assertEquals(tabs[i], tab(a));
        }
    }
}
