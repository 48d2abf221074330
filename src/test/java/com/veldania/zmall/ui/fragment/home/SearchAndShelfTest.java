/*
 * Robolectric tests of the search pages and the shelf page. Each test opens an activity from an
 * intent and hands Server.await a condition on its lists. It then drives those lists with item
 * clicks, Enter keys and touch events. Results are checked in the "word" extra of the next started
 * activity and in the "recent_search" preference, which setUp seeds before every test. The shelf
 * test and the search-list test both end in twoColumns, which opens the SearchListActivity the
 * previous step launched.
 */
package com.veldania.zmall.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.*;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.tonicartos.superslim.LayoutManager;
import com.veldania.zmall.*;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.componet.LoadMoreListView;
import com.veldania.zmall.ui.activity.*;
import com.veldania.zmall.utils.PreferenceUtils;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SearchAndShelfTest {
    @Before
    public void setUp() {
        Server.start();
        // The history is seeded as a one-element JSON array; the grid page's first recent word and
        // the section page's count of nine both rest on it.
        PreferenceUtils.setPrefString(AppControler.getContext(), "recent_search", "[\"龙井\"]");
    }

    /**
     * Points the intent at c before building, so a caller may pass one carrying only extras or one
     * taken from getNextStartedActivity.
     */
    private static Activity open(Class<? extends Activity> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(AppControler.getContext(), c)).setup().get();
    }

    private static String searched(Activity a) {
        // getNextStartedActivity takes the oldest launch not yet read, so each call must follow
        // exactly one launch; with none it gives null and this line throws.
        return shadowOf(a).getNextStartedActivity().getStringExtra("word");
    }

    @Test
    public void gridPageSearchesHotRecentTypedOrHintWordAndClears() throws Exception {
        Activity a = open(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        AdapterView<?> hot = a.findViewById(R.id.lyl_hotSearchGird), old = a.findViewById(R.id.lyl_recentSearchGird);
        EditText et = a.findViewById(R.id.search);
        Server.await(() -> hot.getCount() == 5);
        assertEquals("T恤", et.getHint().toString());
        // Position 0 of the recent grid is the word seeded in setUp; the view passed is null, so
        // the click listener must work without it.
        old.performItemClick(null, 0, 0);
        assertEquals("龙井", searched(a));
        hot.performItemClick(null, 1, 1);
        assertEquals("衬衫", searched(a));
        for (String typed : new String[]{"耳机", ""}) {
            et.setText(typed);
            // Only the key-up of Enter is sent, so the search has to fire on ACTION_UP; empty text
            // falls back to the hint word.
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            assertEquals(typed.isEmpty() ? "T恤" : typed, searched(a));
        }
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, old.getCount());
        // Clearing stores an empty string, not an empty JSON array.
        assertEquals("", PreferenceUtils.getPrefString(a, "recent_search", ""));
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling the main looper lay the row out; for a row not laid out
        // findViewHolderForAdapterPosition gives null and the next line throws.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap as the list's item-touch listener takes it. */
    private static void tap(RecyclerView rv, int position) {
        View v = row(rv, position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events are one pixel inside the row's top-left corner, in the list's
            // coordinates because getX and getY are the child's offset in its parent.
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getX() + 1, v.getY() + 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sectionPageSearchesReloadsAndClears() throws Exception {
        Activity a = open(CommonActivity.class, new Intent().putExtra("fragment", HotAndRecentSearchFragment.class.getName()));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // hot header, 5 hot words, history header, 龙井, footer
        Server.await(() -> rv.getAdapter().getItemCount() == 9 && rv.getChildCount() > 0);
        tap(rv, 1);
        assertEquals("T恤", searched(a));
        // the footer starts its own section (the stand-in keeps what the adapter sets)
        Field first = LayoutManager.LayoutParams.class.getDeclaredField("firstPosition");
        // LayoutParams offers only a setter for this field, so it is read by reflection; 8 means
        // the footer's section begins at the footer itself.
        first.setAccessible(true);
        assertEquals(8, first.getInt(row(rv, 8).getLayoutParams()));
        // The old adapter is kept so the wait can tell by identity when tapping the hot header has
        // set a new one.
        Object old = rv.getAdapter();
        tap(rv, 0);
        Server.await(() -> rv.getAdapter() != old);
        tap(rv, 8);
        assertEquals("", PreferenceUtils.getPrefString(a, "recent_search", ""));
        // Only the seeded word goes; both headers and the footer stay, so nine rows become eight.
        assertEquals(8, rv.getAdapter().getItemCount());
    }

    private static String name(AdapterView<?> v, int i) {
        return ((Shelf) v.getItemAtPosition(i)).getShelf_name();
    }

    @Test
    public void shelvesShowFirstCategoryAtOnceThenTappedOneAndItsSubCategorysGoods() throws Exception {
        Activity a = open(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 1));
        AdapterView<?> cats = a.findViewById(R.id.shelfCatList), detail = a.findViewById(R.id.shelfDetailList);
        Server.await(() -> detail.getCount() == 2);
        assertEquals("食品", name(cats, 2));
        assertEquals("衬衫", name(detail, 1));
        cats.performItemClick(null, 1, 1);
        Server.await(() -> name(detail, 0).equals("手机"));
        detail.performItemClick(null, 0, 0);
        // The search list starts with one good, which fills the left cell of the only two-column
        // row.
        assertEquals("Z1 手机 64G", name(twoColumns(a, 1), R.id.tv_commodity_name));
    }

    /**
     * The search list host started last, once it shows count rows; switched to two columns, made
     * again, its end reached while page 1 reloads, and scrolled to rows once that page has answered.
     */
    private static ListView twoColumns(Activity host, int count, int... rows) throws Exception {
        // The cast gives access to the support fragment manager.
        FragmentActivity a = (FragmentActivity) open(SearchListActivity.class, shadowOf(host).getNextStartedActivity());
        ListView lv = a.findViewById(R.id.loadmore_lv);
        Server.await(() -> lv.getCount() == count && lv.getChildCount() > 0);
        shadowOf(a).clickMenuItem(Menu.FIRST);
        FragmentManager fm = a.getSupportFragmentManager();
        // Detach then attach with commitNow rebuilds the fragment's view at once, so the list is
        // looked up again below rather than reusing lv.
        fm.beginTransaction().detach(fm.findFragmentById(R.id.container)).commitNow();
        fm.beginTransaction().attach(fm.findFragmentById(R.id.container)).commitNow();
        LoadMoreListView two = a.findViewById(R.id.loadmore_lv);
        // First visible item 0 and a visible count equal to the total tell the list its end is
        // reached.
        two.onScroll(two, 0, two.getCount(), two.getCount());
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_view);
        Server.await(() -> !swipe.isRefreshing() && two.getChildCount() > 0);
        // Two goods per row: 10 goods give 5 rows, 1 gives 1.
        assertEquals((count + 1) / 2, two.getCount());
        for (int row : rows) {
            two.setSelection(row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return two;
    }

    private static String name(ListView lv, int id) {
        // getChildAt(0) is the topmost row on screen, which after setSelection is the last row
        // selected, not always adapter row 0.
        return ((TextView) lv.getChildAt(0).findViewById(id)).getText().toString().trim();
    }

    @Test
    public void searchListsWordPagedInOneOrTwoColumns() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceUtils.setPrefString(host, "recent_search", "[\"衬衫\",\"T恤\"]");
        SearchListActivity.launch(host, "T恤");
        // Searching a word already in the history moves it to the front without a second copy.
        assertEquals("[\"T恤\",\"衬衫\"]", PreferenceUtils.getPrefString(host, "recent_search", ""));
        // Waits for ten goods, then selects the last two-column row, 4, and goes back to row 0.
        ListView lv = twoColumns(host, 10, 4, 0);
        // Six rows hold more than ten goods, so a further page has been appended.
        Server.await(() -> lv.getCount() == 6);
        assertEquals("纯棉T恤 黑色", name(lv, R.id.tv_commodity_name2));
        assertEquals("12人评论0人评论", name(lv, R.id.tv_commodity_comment_num) + name(lv, R.id.tv_commodity_comment_num2));
    }
}
