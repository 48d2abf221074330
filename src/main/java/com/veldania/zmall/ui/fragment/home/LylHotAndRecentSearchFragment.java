/*
 * A search screen that shows hot words fetched from the server and recent words stored in
 * preferences; tapping either one opens SearchListActivity with that word. onCreate reads the
 * show_toolbar intent extra and creates the Gson instance that onResume later uses to parse the
 * recent-word JSON. loadData fills the hot grid and may replace the search hint with a server
 * default word, which the Enter-key handler falls back to when the box is empty. The clear button
 * empties the recent grid and its stored preference.
 */
package com.veldania.zmall.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.HotSearchListAdapter;
import com.veldania.zmall.bean.HotWordList;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.Utils;

import java.util.List;

/**
 * 搜索页面
 * 热门搜索和最近搜索的fragment
 */
public class LylHotAndRecentSearchFragment extends BaseFragment implements View.OnClickListener {


    @InjectView(R.id.lyl_hotSearchGird)
    GridView mHotSearchGird;
    @InjectView(R.id.lyl_recentSearchGird)
    GridView mRecentSearchGird;
    @InjectView(R.id.icon)
    ImageView mIvLogo;
    @InjectView(R.id.search)
    EditText mEtSearch;
    @InjectView(R.id.tv_clear)
    TextView mTvClear;

    /**
     * Holds the list shown in the recent grid, so a click position indexes the same words the
     * adapter displays.
     */
    private List<String> recentWords;
    private Gson gson;
    /**
     * The true default is replaced in onCreate, where a missing extra gives false.
     */
    private boolean isShow = true;

    public static LylHotAndRecentSearchFragment newInstance() {
        LylHotAndRecentSearchFragment fragment = new LylHotAndRecentSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public LylHotAndRecentSearchFragment() {
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_nhot_recent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the host activity's intent, so the keyboard opens on resume only when the
        // launcher passed show_toolbar=true.
        isShow = getActivity().getIntent().getBooleanExtra("show_toolbar", false);
        gson = new Gson();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvClear.setOnClickListener(this);


        //Logo图片加载
        Utils.loadImage(UrlConfig.API_LOGO + "?" + TimeUtils.getCurrentDate(), mIvLogo, R.drawable.icon_zslogo);
        // Also called again from clickRefresh.
        loadData();

        //这里点击最近搜索(或历史记录)时
        mRecentSearchGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list comes from a raw Gson parse, so toString turns each element into the
                // search word.
                SearchListActivity.launch(context, recentWords.get(position).toString());
                Utils.hideSoft(getActivity());
            }
        });

    }

    /**
     * On success, a non-empty default word becomes the search hint. An empty hot-word list shows
     * the no-data state; otherwise loading is hidden and the grid gets an adapter and a click
     * handler. Failures go to the base class errorListener().
     */
    public void loadData() {
        executeRequest(UrlConfig.API_SEARCH_WORD_LIST, HotWordList.class, new Response.Listener<HotWordList>() {
            @Override
            public void onResponse(HotWordList response) {
                // Captured by the click listener below, so positions map onto this exact list.
                final List<String> hotWords = response.getBody().getHotWords();
                final String hw = response.getBody().getDefaultWords();
                if (!TextUtils.isEmpty(hw))
                    mEtSearch.setHint(hw);
                if (hotWords.isEmpty()) {
                    mPbHelper.showNoData();
                } else {
                    mPbHelper.goneLoading();
                    mHotSearchGird.setAdapter(new HotSearchListAdapter(context, hotWords, HotSearchListAdapter.TYPE_HOT));
                    //设置热门搜索项的点击事件
                    mHotSearchGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchListActivity.launch(context, hotWords.get(position).toString());
                            Utils.hideSoft(getActivity());
                        }
                    });
                }
            }
        }, errorListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so words saved while another screen was open show up here.
        // When nothing is stored, the "" default makes Gson return null.
        String json = PreferenceUtils.getPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, "");
        recentWords = gson.fromJson(json, List.class);
        // A new adapter is built each time rather than updating the old one.
        mRecentSearchGird.setAdapter(new HotSearchListAdapter(context, recentWords, HotSearchListAdapter.TYPE_HIS));
        if (isShow) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            // 然后显示输入法
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
            // Calls both showSoftInput and toggleSoftInput with SHOW_FORCED to open the keyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Set on each resume, replacing the previous listener.
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release triggers a search, so one press of Enter launches once.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    String wd = mEtSearch.getText().toString();
                    // An empty box uses the hint only when the hint differs from
                    // R.string.et_search. For example, if loadData set the hint to "phone", an
                    // empty Enter searches "phone"; if the hint is still the default, an empty
                    // string is searched.
                    if (TextUtils.isEmpty(wd) && !mEtSearch.getHint().toString().equals(getString(R.string.et_search)))
                        wd = mEtSearch.getHint().toString();
                    searchWord(wd);
                    Utils.hideSoft((Activity) context);
                }
                // Returns false so the EditText still receives the key event.
                return false;
            }
        });
    }

    public void searchWord(String word) {
        SearchListActivity.launch(context, word);
    }

    /**
     * Registered only on mTvClear. It clears the grid now and stores "" so the next onResume
     * parses no words.
     */
    @Override
    public void onClick(View v) {
        ((HotSearchListAdapter)mRecentSearchGird.getAdapter()).removeAll();
        PreferenceUtils.setPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, "");
    }

    /**
     * Re-fetches the hot words after the base refresh handling.
     */
    @Override
    public void clickRefresh() {
        super.clickRefresh();
        loadData();
    }
}
