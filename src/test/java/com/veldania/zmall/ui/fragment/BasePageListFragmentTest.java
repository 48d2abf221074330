/*
 * Tests the paging of BasePageListFragment through fragments hosted in CommonActivity. The first
 * page fills the list, and scrolling to the last row asks the next page. A page shorter than 10
 * rows stops paging, and a failed page is asked again on the next scroll. A failed first load
 * offers a retry, and an empty answer shows a no-data tip. The static fail flag switches the
 * comments' URL to a path the server does not answer.
 */
package com.veldania.zmall.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.Server;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.fragment.comment.CommentFrag;
import com.veldania.zmall.ui.fragment.other.BackGoodsProgFragment;
import com.veldania.zmall.ui.fragment.store.NLimitTimeBuyingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasePageListFragmentTest {

    /**
     * Static because the activity creates the fragment by class name; setUp resets it before each
     * test.
     */
    static boolean fail;

    /** The comments, whose pages fail while fail is set. */
    public static class Comments extends CommentFrag {
        @Override
        protected String getUrl(int page) {
            // HOST plus "/none" makes the page request fail.
            return fail ? UrlConfig.HOST + "/none" : super.getUrl(page);
        }
    }

    @Before
    public void setUp() {
        Server.start();
        fail = false;
    }

    private BasePageListFragment<?> launch(Class<?> fragment, String gdId) {
        // CommonActivity is given the fragment's class name and the gdId extra, which may be null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragment", fragment.getName()).putExtra("gdId", gdId);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // The hosted fragment sits in R.id.container.
        return (BasePageListFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void scrollTo(BasePageListFragment<?> f, int row) {
        f.mListView.setSelection(row);
        // Idling lets the list's scroll handling and any posted work run before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    private String tip(BasePageListFragment<?> f) {
        // A tip counts only while the helper view is visible; null means none is shown.
        return f.mPbHelper.getVisibility() == View.VISIBLE
                ? ((TextView) f.mPbHelper.findViewById(R.id.empty)).getText().toString() : null;
    }

    @Test
    public void firstPageReplacesNextPagesAppendUntilShortPageAndFailedPageIsAskedAgain() throws Exception {
        BasePageListFragment<?> f = launch(Comments.class, "101");
        Server.await(() -> f.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, f.mListView.getVisibility());
        assertEquals(null, tip(f));
        fail = true;
        int toasts = ShadowToast.shownToastCount();
        scrollTo(f, 9); // the list's own scroll handling asks for page 2, which fails
        // The failed page shows up only as a new toast.
        Server.await(() -> ShadowToast.shownToastCount() > toasts);
        fail = false;
        // Returning to the top first makes the next scroll to row 9 a fresh reach of the end.
        scrollTo(f, 0);
        scrollTo(f, 9); // page 2 is asked again
        Server.await(() -> f.getAdapter().getCount() == 12);
        scrollTo(f, 0);
        scrollTo(f, 11); // page 2 was short: no page 3
        // Page 2 gave 2 rows, fewer than 10, so no page 3 was asked and mPage stays 2.
        assertEquals(2, f.mPage);
        assertEquals(View.GONE, f.mTopbutton.getVisibility()); // CommentFrag does not ask for it
        scrollTo(f, 0);
        f.onRefresh(); // a pull at the top: page 1 replaces the rows, paging starts again
        Server.await(() -> f.getAdapter().getCount() == 10);
        scrollTo(f, 9);
        // Refresh restarts paging, so reaching row 9 asks page 2 again.
        assertEquals(2, f.mPage);
    }

    @Test
    public void failedLoadRetriesFirstPageAndEmptyAnswerShowsNoDataTip() throws Exception {
        // The progress of return 3001 is 404 until its user is logged in.
        BasePageListFragment<?> f = launch(BackGoodsProgFragment.class, "3001");
        // The first load fails, giving the net_error_retry tip.
        Server.await(() -> f.context.getString(R.string.net_error_retry).equals(tip(f)));
        AppControler.getContext().setUser(new Gson().fromJson(
                "{\"userId\":\"1001\",\"userName\":\"13800000000\"}", UserInfo.class));
        // Tapping the helper retries the first page, which now answers with 2 rows.
        f.mPbHelper.performClick();
        Server.await(() -> f.getAdapter().getCount() == 2);
        assertEquals(null, tip(f));
        assertEquals(View.VISIBLE, f.mListView.getVisibility());

        BasePageListFragment<?> empty = launch(CommentFrag.class, "999");
        // Goods 999 has no comments, giving the no_data tip with the list hidden.
        Server.await(() -> empty.context.getString(R.string.no_data).equals(tip(empty)));
        assertEquals(View.GONE, empty.mListView.getVisibility());
    }

    @Test
    public void topButtonShowsPastFirstRowWhereAsked() throws Exception {
        // Unlike CommentFrag, this fragment uses the top button.
        BasePageListFragment<?> f = launch(NLimitTimeBuyingFragment.class, null);
        Server.await(() -> f.getAdapter().getCount() == 10);
        assertEquals(View.GONE, f.mTopbutton.getVisibility());
        // The top button shows once the list is past its first row, here at row 2.
        scrollTo(f, 2);
        assertEquals(View.VISIBLE, f.mTopbutton.getVisibility());
        // Tapping it scrolls back to row 0 and hides it again.
        f.mTopbutton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, f.mListView.getFirstVisiblePosition());
        assertEquals(View.GONE, f.mTopbutton.getVisibility());
    }
}
