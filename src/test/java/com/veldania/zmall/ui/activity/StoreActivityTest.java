/*
 * Drives the shop screen and the shop's goods list against the test server. It covers loading a
 * shop by id, opening goods details and the more page, retrying after a failed load, toggling the
 * favourite for logged-in and logged-out users, and paging and column switching on the goods list.
 * Answers arrive asynchronously, so tests wait with Server.await for a view to change instead of
 * asserting right after setup.
 */
package com.veldania.zmall.ui.activity;

import static com.veldania.zmall.config.UrlConfig.H5_COMMODITY_DETAIL;
import static com.veldania.zmall.ui.activity.WebViewActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.veldania.zmall.*;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    {
        // The instance initializer runs for every test instance, so each test has the server;
        // start does nothing when it already runs.
        Server.start();
    }

    private static ActivityController<StoreActivity> shop(int id) {
        return Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra(StoreActivity.SHOP_ID, id)).setup();
    }

    /** The favourite button, once the shop has loaded. */
    private static Button fav(StoreActivity a) throws Exception {
        // A non-null mBtShare is taken as the sign that the shop answer has been applied.
        Server.await(() -> a.mBtShare != null);
        return a.mBtShare;
    }

    private static void opens(int gdId, int icon, Intent i) {
        // A goods detail opens as a web page whose URL is H5_COMMODITY_DETAIL filled with the
        // goods id; icon is its expected menu icon, 0 for none.
        assertEquals(String.format(H5_COMMODITY_DETAIL, gdId), i.getStringExtra(URL_EXTRA));
        assertEquals(icon, i.getIntExtra(MENU_ICON, 0));
    }

    @Test
    public void shopPageShowsGoodsAndOpensDetailAndMore() throws Exception {
        StoreActivity a = shop(1).get();
        fav(a);
        assertEquals("悦城旗舰店", ((TextView) a.findViewById(R.id.tv_store_name)).getText().toString());
        GridView gv = a.mGvGoods;
        // The grid's adapter is a wrapper, so the count is read from the wrapped adapter, which
        // holds the 13 goods alone.
        assertEquals(13, ((WrapperListAdapter) gv.getAdapter()).getWrappedAdapter().getCount());
        int p = 0;
        while (gv.getAdapter().getItem(p) == null) p++;
        gv.performItemClick(null, p, 0);
        opens(101, R.drawable.icon_share, shadowOf(a).getNextStartedActivity());
        gv.setSelection(gv.getCount() - 1);
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(R.id.btn_store_more).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals("悦城旗舰店", more.getStringExtra("title"));
        assertEquals(1, more.getIntExtra("shopId", 0));
    }

    @Test
    public void failedLoadRetriesOnTap() throws Exception {
        // Shop 99 gives a failed load shown as one toast. Tapping the helper view shows the
        // progress bar and asks again, which fails with a second toast.
        StoreActivity a = shop(99).get();
        Server.await(() -> ShadowToast.shownToastCount() == 1);
        a.mPbHelper.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.pb_loading).getVisibility());
        Server.await(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void favouriteAddsAndRemovesOrAsksLogin() throws Exception {
        AppControler.getContext().setUser(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"13800000000\"}", UserInfo.class));
        ActivityController<StoreActivity> c = shop(1);
        Button b = fav(c.get());
        // Each pass taps the button and waits for its selected state to follow. It then opens a
        // fresh shop screen to check that the server kept the state: first added, then removed.
        for (boolean on : new boolean[]{true, false}) {
            b.performClick();
            Server.await(() -> b.isSelected() == on);
            assertEquals(on, fav(shop(1).get()).isSelected());
        }
        AppControler.getContext().loginOut();
        // The screen goes through pause and resume after the logout, and the tap must then open
        // the login screen.
        c.pause().resume();
        b.performClick();
        assertTrue(shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void goodsListPagesSwitchesColumnsAndOpensDetail() throws Exception {
        CommodityListActivity a = Robolectric.buildActivity(CommodityListActivity.class, new Intent().putExtra("shopId", 1)).setup().get();
        ListView lv = a.findViewById(R.id.loadmore_lv);
        // The list shows 10 rows first; selecting row 9 asks the next page, bringing the count to
        // 13.
        Server.await(() -> lv.getCount() == 10);
        lv.setSelection(9);
        Server.await(() -> lv.getCount() == 13);
        lv.performItemClick(null, 12, 0);
        opens(113, R.drawable.icon_share, shadowOf(a).getNextStartedActivity());
        // The first menu item switches to two goods per row, so 13 goods fill 7 rows (ceil of
        // 13/2). The first picture of row 6 is then goods 113.
        shadowOf(a).clickMenuItem(android.view.Menu.FIRST);
        assertEquals(7, lv.getCount());
        lv.getAdapter().getView(6, null, lv).findViewById(R.id.ll_commodity_pic1).performClick();
        // Opened from a two-column row, the detail gets no menu icon, unlike the single-column row
        // click above.
        opens(113, 0, shadowOf(a).getNextStartedActivity());
    }
}
