/*
 * Search start page with a logo, a search box, and a sectioned RecyclerView of hot words and
 * recent searches. Hot words come from the server; recent searches are kept in preferences.
 * loadData fetches the hot words and the default hint, and onResume reads the recent list and
 * rebuilds the adapter. The same rebuild runs after a load and after the recent searches are
 * cleared. Each rebuild creates the adapter first and then applies sticky headers, inline header
 * mode and fixed margins, because those setters push the flags into mAdapter. Pressing Enter or
 * tapping a word opens the search list.
 */
package com.veldania.zmall.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.SectionLayoutManager;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.HotAndRecentSearchAdapter;
import com.veldania.zmall.bean.HotWordList;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.RecyclerItemClickListener;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.Utils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.List;
import java.util.Random;

/*************************************************************************
 * Description: 搜索页面
 *************************************************************************/
public class HotAndRecentSearchFragment extends BaseFragment {

    /**
     * Bundle keys under which the header flags and the margin choice survive recreation.
     */
    private static final String KEY_HEADER_POSITIONING = "key_header_mode";
    private static final String KEY_MARGINS_FIXED = "key_margins_fixed";
    private Random mRng = new Random();
    @InjectView(R.id.icon) ImageView mIvLogo;
    @InjectView(R.id.search) EditText mEtSearch;
    private HotAndRecentSearchAdapter mAdapter;
    private GridSLM mGridSLM;
    private SectionLayoutManager mLinearSectionLayoutManager;
    private ViewHolder mViews;
    private boolean mAreMarginsFixed;
    private Toast mToast = null;
    /**
     * Bit flags from the section library's header layout parameters: overlay, sticky and a display
     * mode.
     */
    private int mHeaderDisplay;
    private List<String> recentWords;
    private List<String> hotWords;
    private Gson gson;
    private RecyclerView mRecyclerView;
    private boolean isShow = true;

    public boolean areHeadersOverlaid() {
        return (mHeaderDisplay & LayoutManager.LayoutParams.HEADER_OVERLAY) != 0;
    }

    public boolean areHeadersSticky() {
        return (mHeaderDisplay & LayoutManager.LayoutParams.HEADER_STICKY) != 0;
    }

    public boolean areMarginsFixed() {
        return mAreMarginsFixed;
    }

    public int getHeaderMode() {
        return mHeaderDisplay;
    }

    /**
     * Keeps only the overlay and sticky bits of the old value and ORs in the new mode, so any
     * other old bits are dropped; with sticky set before, setHeaderMode(INLINE) gives STICKY |
     * INLINE.
     */
    public void setHeaderMode(int headerMode) {
        mHeaderDisplay = (mHeaderDisplay & LayoutManager.LayoutParams.HEADER_OVERLAY)
                | headerMode
                | (mHeaderDisplay & LayoutManager.LayoutParams.HEADER_STICKY);
        // mAdapter must already exist here, as in the other setters below.
        mAdapter.setHeaderDisplay(mHeaderDisplay);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is inverted: the keyboard is raised only when the caller passes show_toolbar as
        // false, and an intent without the extra leaves isShow false.
        isShow = !getActivity().getIntent().getBooleanExtra("show_toolbar", true);
        gson = new Gson();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.loadImage(UrlConfig.API_LOGO + "?" + TimeUtils.getCurrentDate(), mIvLogo, R.drawable.icon_zslogo);

        // Saved values win; each one falls back to its resource default when its key is absent,
        // and a fresh start uses the defaults directly.
        if (savedInstanceState != null) {
            mHeaderDisplay = savedInstanceState.getInt(KEY_HEADER_POSITIONING,
                    getResources().getInteger(R.integer.default_header_display));
            mAreMarginsFixed = savedInstanceState.getBoolean(KEY_MARGINS_FIXED,
                    getResources().getBoolean(R.bool.default_margins_fixed));
        } else {
            mHeaderDisplay = getResources().getInteger(R.integer.default_header_display);
            mAreMarginsFixed = getResources().getBoolean(R.bool.default_margins_fixed);
        }

        mViews = new ViewHolder(view);
        // The layout manager is set before any adapter, which arrives later in onResume or after
        // loading.
        mViews.initViews(new LayoutManager(getActivity()));

        loadData();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_HEADER_POSITIONING, mHeaderDisplay);
        // Matches the reads in onViewCreated, so the header flags and margins come back after
        // recreation.
        outState.putBoolean(KEY_MARGINS_FIXED, mAreMarginsFixed);

    }



    public void setHeadersOverlaid(boolean areHeadersOverlaid) {
        mHeaderDisplay = areHeadersOverlaid
                ? mHeaderDisplay | LayoutManager.LayoutParams.HEADER_OVERLAY
                : mHeaderDisplay & ~LayoutManager.LayoutParams.HEADER_OVERLAY;
        mAdapter.setHeaderDisplay(mHeaderDisplay);
    }

    public void setHeadersSticky(boolean areHeadersSticky) {
        mHeaderDisplay = areHeadersSticky
                ? mHeaderDisplay | LayoutManager.LayoutParams.HEADER_STICKY
                : mHeaderDisplay & ~LayoutManager.LayoutParams.HEADER_STICKY;
        mAdapter.setHeaderDisplay(mHeaderDisplay);

    }

    public void setMarginsFixed(boolean areMarginsFixed) {
        mAreMarginsFixed = areMarginsFixed;
        mAdapter.setMarginsFixed(areMarginsFixed);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_hot_recent_search;
    }

    public void loadData() {
        executeRequest(UrlConfig.API_SEARCH_WORD_LIST, HotWordList.class, new Response.Listener<HotWordList>() {
            @Override
            public void onResponse(HotWordList response) {
                hotWords = response.getBody().getHotWords();
                String hw = response.getBody().getDefaultWords();
                // A non-empty default word replaces the search box hint, so pressing Enter on an
                // empty box searches for it.
                if (!TextUtils.isEmpty(hw)) {
                    mEtSearch.setHint(hw);
                }

                // An empty hot list shows the no-data state and leaves the adapter and the list
                // untouched.
                if (hotWords.isEmpty()) {
                    mPbHelper.showNoData();
                } else {
                    mPbHelper.goneLoading();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The adapter is built before the setters because each of them calls into
                    // mAdapter.
                    mAdapter = new HotAndRecentSearchAdapter(getActivity(), mHeaderDisplay, hotWords, recentWords);
                    setHeadersSticky(true);
                    setHeaderMode(LayoutManager.LayoutParams.HEADER_INLINE);
                    setMarginsFixed(true);
                    mViews.setAdapter(mAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Null-checked before the loading view is hidden; the Volley error is then turned
                // into a short toast.
                if (mPbHelper != null) {
                    mPbHelper.goneLoading();
                }
                ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        String json = PreferenceUtils.getPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, "");
        // Recent searches are stored as a JSON array string and parsed back into a raw List.
        recentWords = gson.fromJson(json, List.class);

        // Rebuilt on each resume, so the list reflects the stored recent searches whenever the
        // page is shown.
        mAdapter = new HotAndRecentSearchAdapter(getActivity(), mHeaderDisplay, hotWords, recentWords);
        setHeadersSticky(true);
        setHeaderMode(LayoutManager.LayoutParams.HEADER_INLINE);
        setMarginsFixed(true);
        mViews.setAdapter(mAdapter);

        if (isShow) {
            //弹起键盘
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            // Focus is requested first, then the soft keyboard is forced open for the search box.
            mEtSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on key-up runs one search per Enter press.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String wd = mEtSearch.getText().toString();
                        // An empty box falls back to the hint, but only when the hint is not the
                        // stock et_search text; a server hint "shoes" makes Enter search "shoes",
                        // while the stock hint leaves the word empty.
                        if (TextUtils.isEmpty(wd) && !mEtSearch.getHint().toString().equals(getString(R.string.et_search))) {
                            wd = mEtSearch.getHint().toString();
                        }
                        searchWord(wd);
                        Utils.hideSoft((Activity) context);
                    }
                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // it itself.
                return false;
            }
        });
    }

    public void searchWord(String word) {
        SearchListActivity.launch(context, word);
    }

    @Override
    public void clickRefresh() {
        super.clickRefresh();
        // Retrying after an error reruns the hot-word request.
        loadData();
    }

    /**
     * Wraps the fragment's RecyclerView: it sets mRecyclerView from the layout and routes item
     * taps by the adapter's item type.
     */
    class ViewHolder {

        public ViewHolder(View view) {
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(view.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads whichever adapter is attached now, because each rebuild swaps in a new
                    // one.
                    HotAndRecentSearchAdapter adapter = (HotAndRecentSearchAdapter) mRecyclerView.getAdapter();
                    // A word searches itself, a header reloads the hot words, and the footer clears
                    // the recent searches.
                    switch (adapter.getItemType(position)) {
                        case HotAndRecentSearchAdapter.VIEW_TYPE_CONTENT:
                            // search for the clicked word
                            SearchListActivity.launch(view.getContext(), adapter.itemToString(position));
                            break;
                        case HotAndRecentSearchAdapter.VIEW_TYPE_HEADER:
                            loadData();
                            break;
                        case HotAndRecentSearchAdapter.VIEW_TYPE_FOOTER:
                            // clear the recent searches
                            PreferenceUtils.setPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, "");
                            // Reads the key back and rebuilds the adapter the same way onResume
                            // does, so the cleared recent list shows at once.
                            String json = PreferenceUtils.getPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, "");
                            recentWords = gson.fromJson(json, List.class);

                            mAdapter = new HotAndRecentSearchAdapter(getActivity(), mHeaderDisplay, hotWords, recentWords);
                            setHeadersSticky(true);
                            setHeaderMode(LayoutManager.LayoutParams.HEADER_INLINE);
                            setMarginsFixed(true);
                            mViews.setAdapter(mAdapter);
                            break;
                    }
                }
            }));
        }

        public void initViews(LayoutManager lm) {
            mRecyclerView.setLayoutManager(lm);
        }

        public void scrollToPosition(int pos){
            mRecyclerView.scrollToPosition(pos);
        }

        public void setAdapter(RecyclerView.Adapter<?> adapter){
            mRecyclerView.setAdapter(adapter);
        }

        public void smoothScrollToPosition(int position){
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

}
