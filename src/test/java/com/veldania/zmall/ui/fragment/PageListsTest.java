/*
 * Opens each paged list screen in CommonActivity, as the app does, with user 1001 logged in. It
 * checks the rows the test server answers, row clicks, and each screen's own controls: selecting
 * and paying orders, return records and progress, flash-sale countdowns, comment stars and
 * replies, and a recycler-based list. list waits until a ListView has the wanted count and has
 * laid out child views, so getChildAt can be read.
 */
package com.veldania.zmall.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.*;

import com.google.gson.Gson;
import com.veldania.zmall.*;
import com.veldania.zmall.adapter.*;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.*;
import com.veldania.zmall.componet.FrameSpan;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.*;
import com.veldania.zmall.ui.fragment.comment.CommentFrag;
import com.veldania.zmall.ui.fragment.goods.*;
import com.veldania.zmall.ui.fragment.other.*;
import com.veldania.zmall.ui.fragment.store.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The paged list screens, each in a CommonActivity as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PageListsTest {
    private FragmentActivity a;

    @Before
    public void setUp() {
        Server.start();
        AppControler.getContext().setUser(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"13800000000\"}", UserInfo.class));
    }

    private static Intent frag(Class<?> fragment, String gdId) {
        // gdId may be null for screens that need no id.
        return new Intent().putExtra("fragment", fragment.getName()).putExtra("gdId", gdId);
    }

    /** Opens the intent's screen; gives its list. */
    private View open(Intent intent) {
        // The class is set here, so a frag intent and an intent captured from started() open in
        // the same way.
        a = Robolectric.buildActivity(CommonActivity.class, intent.setClass(AppControler.getContext(), CommonActivity.class)).setup().get();
        // For SubGoods the view under this id is a RecyclerView, so the caller casts it.
        return a.findViewById(R.id.loadmore_lv);
    }

    /** The list v once it shows count rows. */
    private static ListView list(View v, int count) throws Exception {
        ListView lv = (ListView) v;
        // At least two children, or count if smaller, must be laid out, so that getChildAt(0) and
        // getChildAt(1) exist.
        Server.await(() -> lv.getCount() == count && lv.getChildCount() >= Math.min(count, 2));
        return lv;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs work the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void unpaidOrdersOpenTheirDetailAndPayTheSelected() throws Exception {
        ListView lv = list(open(frag(WaitPayFragment.class, null)), 3);
        assertEquals("￥118.00", text(lv.getChildAt(0), R.id.tv_commodity_price));
        lv.performItemClick(null, 0, 0);
        assertEquals(String.format(UrlConfig.H5_ORDER_DETAIL, "2016010001"), started().getStringExtra(WebViewActivity.URL_EXTRA));
        // Select-all checks every row before the single row is unchecked below.
        click(R.id.all_cb_select);
        // a row unchecked unchecks the box; checking and unchecking it then clears every row
        lv.getChildAt(0).findViewById(R.id.cb_select).performClick();
        assertFalse(((CheckBox) a.findViewById(R.id.all_cb_select)).isChecked());
        click(R.id.all_cb_select);
        click(R.id.all_cb_select);
        // With no order checked, pay only shows a toast.
        click(R.id.ll_pay_now);
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) lv.getChildAt(1).findViewById(R.id.cb_select)).isChecked());
        click(R.id.all_cb_select);
        click(R.id.ll_pay_now);
        // All three order numbers go into the order commit URL as a bracketed, comma-separated
        // list.
        assertEquals(String.format(UrlConfig.H5_ORDER_COMMIT, "[2016010001,2016010002,2016010003]"), started().getStringExtra(WebViewActivity.URL_EXTRA));
    }

    @Test
    public void returnGoodsRefundsAndProgress() throws Exception {
        // The return screen for order 2015120001 lists two goods.
        assertEquals("牛津纺衬衫 白色", text(list(open(frag(BackGoodsFragment.class, "2015120001")), 2).getChildAt(1), R.id.tv_commodity_name));
        ListView records = list(open(frag(BackGoodsRecordsFragment.class, null)), 2);
        assertEquals("蓝牙耳机 Z-Buds", text(records.getChildAt(1), android.R.id.text1));
        // A record row starts CommonActivity with BackGoodsProgFragment, which open then shows.
        records.performItemClick(null, 0, 0);
        Intent progress = started();
        assertEquals(BackGoodsProgFragment.class.getName(), progress.getStringExtra("fragment"));
        assertEquals("商家已同意", text(list(open(progress), 2).getChildAt(1), android.R.id.text1));
        View head = a.findViewById(R.id.showronot);
        // The progress header's labelled state, reason and description texts are joined in that
        // order.
        assertEquals("状态：处理中原因：尺码不合适说明：想换大一码", text(head, R.id.tv_state) + text(head, R.id.tv_reson) + text(head, R.id.tv_desc));
    }

    /** The countdown once the list has count rows; each two-digit group is framed. */
    private String countdown(Intent intent, int count) throws Exception {
        // Exactly four FrameSpans are expected, each over a two-digit group: days, hours, minutes
        // and seconds.
        list(open(intent), count);
        Spanned time = (Spanned) ((TextView) a.findViewById(R.id.tv_comment_time)).getText();
        FrameSpan[] spans = time.getSpans(0, time.length(), FrameSpan.class);
        assertEquals(4, spans.length);
        for (FrameSpan span : spans) {
            assertTrue(time.subSequence(time.getSpanStart(span), time.getSpanEnd(span)).toString().matches("\\d\\d"));
        }
        return time.toString();
    }

    @Test
    public void flashSaleCountsDownOpensRowsAndUpcomingAndTabsShowBothTypes() throws Exception {
        // The running sale shows 00 days and 00 or 01 hours left.
        assertTrue(countdown(frag(NLimitTimeBuyingFragment.class, null), 10).matches("距结束 00天0[01]时\\d\\d分\\d\\d秒"));
        ListView lv = a.findViewById(R.id.loadmore_lv);
        // Selecting the last of 10 rows asks the next page, which brings the list to 12.
        lv.setSelection(9);
        list(lv, 12).performItemClick(null, 0, 0);
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, 101), started().getStringExtra(WebViewActivity.URL_EXTRA));
        // tv_status opens the upcoming sales, two rows whose countdown runs to the start.
        click(R.id.tv_status);
        assertTrue(countdown(started(), 2).startsWith("距开始 00天2"));

        list(open(frag(TabLimitBuyingFragment.class, null)), 10);
        // The tab screen holds child fragments; the second one's list shows the two upcoming
        // sales.
        list(a.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.loadmore_lv), 2);
    }

    /** The row's text of id, then how many stars it shows. */
    private static String comment(View row, int id) {
        // Stars are counted from the five checkboxes of the row.
        int stars = 0;
        for (int star : new int[]{R.id.cb_comment1, R.id.cb_comment2, R.id.cb_comment3, R.id.cb_comment4, R.id.cb_comment5}) {
            stars += ((CheckBox) row.findViewById(star)).isChecked() ? 1 : 0;
        }
        return text(row, id) + " " + stars;
    }

    @Test
    public void commentsShowStarsAndReplyCountsThatOpenTheReplies() throws Exception {
        ListView lv = list(open(frag(CommentFrag.class, "101")), 10);
        assertEquals("回复(2) 5", comment(lv.getChildAt(0), R.id.tv_comment_num));
        assertEquals("回复(1) 3", comment(lv.getChildAt(1), R.id.tv_comment_num));
        // Rebinding row 1's view for position 2 checks that a reused view is fully reset: 0
        // replies and 4 stars, not row 1's 1 reply and 3 stars.
        View reused = lv.getAdapter().getView(2, lv.getChildAt(1), lv);
        assertEquals("回复(0) 4", comment(reused, R.id.tv_comment_num));
        reused.findViewById(R.id.tv_comment_num).performClick();
        // A zero reply count opens nothing.
        assertNull(started());
        lv.getChildAt(0).findViewById(R.id.tv_comment_num).performClick();
        // The reply screen lists two replies, with the replied comment shown on top.
        assertEquals("同感 5", comment(list(open(started()), 2).getChildAt(1), R.id.tv_comment_des));
        assertEquals("质量很好 5", comment(a.findViewById(R.id.top_comment), R.id.tv_comment_des));
    }

    /**
     * sub picks the sub-category that SubGoods loads, and asked records the last page it
     * requested. They are static because the fragment is created by class name.
     */
    static int sub, asked;
    static boolean fail;

    /** The goods of sub-category sub, on the recycler list that no screen of the app uses. */
    public static class SubGoods extends BasePageRecycleFragment<SearchList> {
        @Override
        public void onViewCreated(View contentView, Bundle savedInstanceState) {
            super.onViewCreated(contentView, savedInstanceState);
            // Asks the first page once the views exist.
            loadFirstPage();
        }

        @Override
        protected SimpleBaseAdapter newAdapter() {
            return new CommodityListAdapter(context, items);
        }

        @Override
        protected Class getResponseDataClass() {
            return SearchList.class;
        }

        @Override
        protected void processData(SearchList response) {
            items = response.getBody().getCommodityList();
        }

        @Override
        protected String getUrl(int page) {
            asked = page;
            // fail switches to a path the server does not answer.
            return fail ? UrlConfig.HOST + "/none" : String.format(UrlConfig.API_SEARCH_SUB, sub, page);
        }

        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
        }
    }

    @Test
    public void recyclerListLoadsFirstPageShowsEmptyViewAsksNextPageAtEachEndAndRemovesLongPressedRow() throws Exception {
        // Sub-category 11 answers a full first page of 10 goods and a page 2 of one.
        sub = 11;
        RecyclerView rv = (RecyclerView) open(frag(SubGoods.class, null));
        Server.await(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        fail = true;
        // Scrolling far past the end asks page 2, which fails with the loading_failed toast.
        rv.scrollBy(0, 100000);
        Server.await(() -> a.getString(R.string.loading_failed).equals(ShadowToast.getTextOfLatestToast()));
        fail = false;
        // Moving up a little and down again makes a fresh reach of the end.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000); // the failed page 2 is asked again
        Server.await(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollBy(0, 100000);
        // Unlike the ListView screens, reaching the end again after the one-row page 2 still asks
        // page 3.
        Server.await(() -> asked == 3);
        SimpleBaseAdapter goods = ((SubGoods) a.getSupportFragmentManager().findFragmentById(R.id.container)).getAdapter();
        // The adapter position of the second visible child and the goods after it are read before
        // the delete.
        int row = rv.getChildAdapterPosition(rv.getChildAt(1));
        Object next = goods.getItem(row + 1);
        rv.getChildAt(1).performLongClick();
        a.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(1)); // 删除; a recycler gives no menu info
        // The long-pressed goods is removed, so the next goods moves up into its position.
        assertEquals(next, goods.getItem(row));
        // Sub-category 99 has no goods, so the empty view shows and the list is hidden.
        sub = 99;
        View list = open(frag(SubGoods.class, null));
        Server.await(() -> a.findViewById(R.id.empty).isShown());
        assertEquals(View.GONE, list.getVisibility());
    }
}
