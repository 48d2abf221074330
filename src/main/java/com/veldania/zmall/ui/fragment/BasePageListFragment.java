/*
 * Shows a paged list of rows in a LoadMoreListView with pull-to-refresh and load-more, for
 * subclasses that supply the URL, response type, adapter and parsing. onViewCreated wires the
 * swipe layout, list, top button and adapter. Each load goes through loadData(page), which sends a
 * request; onResponse calls processData, then either replaces the adapter's rows (page 1) or
 * appends them. A short page, or a URL without "pno", turns load-more off. mPage, items and
 * isRefreshFromTop are shared between the load calls and their callbacks, and setListShown
 * switches between the list and the mPbHelper loading/empty views.
 */
package com.veldania.zmall.ui.fragment;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.componet.LoadMoreListView;
import com.veldania.zmall.utils.ListViewUtils;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.Collections;
import java.util.List;

public abstract class BasePageListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListener, AbsListView.OnScrollListener {

    protected static final int REMOVE_TODO = 1;// 删除
    protected static final int CANCEL_TODO = 2;// 取消
    /**
     * One-based number of the page last asked for; loadNextPage raises it before the request, and
     * a failed later page lowers it again.
     */
    protected int mPage = 1;

    private SwipeRefreshLayout mSwipeLayout;
    protected LoadMoreListView mListView;
    private SimpleBaseAdapter mAdapter;
    /**
     * Filled by the generated injector from R.id.btn_top; onViewCreated dereferences it, so the
     * injector must have run before then.
     */
    @InjectView(R.id.btn_top)
    protected Button mTopbutton;

    /**
     * onResponse reads this right after processData, so processData must leave the current page's
     * rows here; it starts as the immutable empty list.
     */
    protected List items = Collections.emptyList();
    /**
     * Set by every loadData call and read by errorListener, so an error is handled according to
     * the most recent load that was started.
     */
    private boolean isRefreshFromTop;
    private boolean listShown;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        mSwipeLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_view);
        mListView = (LoadMoreListView) contentView.findViewById(R.id.loadmore_lv);
        // The top button jumps the list back to its first row.
        mTopbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.setSelection(0);
            }
        });
        this.mSwipeLayout.setOnRefreshListener(this);
        this.mListView.setOnLoadMoreListener(this);
        this.mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick((AbsListView) parent, view, position, id);
            }
        });
        this.mListView.setOnScrollListener(this);
        // The adapter is made once per view creation, after the listeners are set, and is kept in
        // mAdapter for getAdapter.
        mAdapter = newAdapter();
        mListView.setAdapter(this.mAdapter);
        registerForContextMenu(mListView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected abstract SimpleBaseAdapter newAdapter();

    protected abstract Class getResponseDataClass();

    protected void loadData(final int page) {

        // A pull gesture already shows the spinner, so it is only started here for a first-page
        // load that began some other way.
        this.isRefreshFromTop = (page == 1);
        if (!this.mSwipeLayout.isRefreshing() && this.isRefreshFromTop) {
            setRefreshing(true);
        }

        executeRequest(
                getMethod(),
                getUrl(page),
                getResponseDataClass(),
                getParamMap(),
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        processData(response);
                        // The captured page decides whether to replace or append, not the shared
                        // field, so each answer acts on the page it was asked for.
                        if (page == 1) {
                            getAdapter().replaceAll(items);
                            showList();
                            setRefreshing(false);
                        } else {
                            getAdapter().addAll(items);
                        }
                        //如果没有下一页
                        if (items.isEmpty() || items.size() < 10 || getUrl(page).lastIndexOf("pno") < 0) {
                            mListView.setCanLoadMore(false);
                        }

                        // Called for both first and later pages, so the list's load-more state is
                        // released after every answer.
                        mListView.onLoadMoreComplete();
                    }

                },
                errorListener());
    }

    @Override
    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Releases the load-more state on failure too; otherwise no further page could be
                // asked.
                mListView.onLoadMoreComplete();
                if (isRefreshFromTop)
                    setRefreshing(false);
                else
                    mPage--; // the failed page is asked again by the next load-more

                // mPbHelper is nulled in onDestroyView, so an answer that arrives after the view
                // is gone skips it.
                if (mPbHelper != null) {
                    mPbHelper.showNetError();
                }
                ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
            }
        };
    }

    protected abstract void processData(T response);

    protected abstract String getUrl(int page);

    /**
     * For example, with mPage at 2 this asks for page 3; if that fails, errorListener brings mPage
     * back to 2.
     */
    protected void loadNextPage() {
        loadData(++mPage);
    }

    protected void loadFirstPage() {
        // Turns load-more back on, since an earlier short page may have turned it off, but asks
        // no next page until this one has answered.
        this.mListView.setCanLoadMore(true);
        this.mListView.onLoadMoreStart();
        this.mPage = 1;
        loadData(1);
    }

    @TargetApi(11)
    public void loadFirstPageAndScrollToTop() {
        // Starts the smooth scroll and then reloads, so the first page arrives with the list
        // already moving to the top.
        ListViewUtils.smoothScrollListViewToTop(mListView);
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    protected SimpleBaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Hook with no behaviour here; setListShown calls it when the list first becomes visible with
     * rows.
     */
    protected void showOtherView() {

    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    protected boolean isUsable() {
        return getActivity() != null;
    }

    protected void showList() {
        setListShown(true, isResumed());
    }

    /**
     * Returns this for chaining and does nothing once detached from the activity. If the shown
     * state is unchanged and true, it rechecks the adapter and shows either the rows or the
     * no-data view. If the state changes, the view being shown fades in when animate is true.
     * Asking to hide an already hidden list does nothing.
     */
    public BasePageListFragment<T> setListShown(boolean shown, boolean animate) {
        if (!isUsable()) {
            return this;
        }
        if (shown == this.listShown) {
            if (shown) {
                if (getAdapter().getCount() == 0) {
                    hide(this.mListView).showNoData();
                } else
                    hide(this.mPbHelper).show(this.mListView);
            }

        } else {
            this.listShown = shown;
            if (shown) {
                if (getAdapter().getCount() != 0) {
                    showOtherView();
                    hide(this.mPbHelper).fadeIn(this.mListView, animate)
                            .show(this.mListView);
                } else {
                    hide(this.mListView).fadeIn(this.mPbHelper, animate)
                            .showNoData();
                }

            } else {
                hide(this.mListView).fadeIn(this.mPbHelper, animate)
                        .showLoading();
            }
        }
        return this;
    }

    private BasePageListFragment<T> fadeIn(View view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            } else {
                // Without animation, any fade still running is cleared so the view appears at
                // once.
                view.clearAnimation();
            }
        }
        return this;
    }

    private BasePageListFragment<T> hide(View view) {

        // Null is allowed because mListView and mPbHelper are nulled in onDestroyView; show below
        // has no such check.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    private BasePageListFragment<T> show(View view) {
        view.setVisibility(View.VISIBLE);
        return this;
    }

    private BasePageListFragment<T> showNoData() {
        // getEmptyDataTip supplies the text and image ids that the helper shows.
        mPbHelper.showNoData(getEmptyDataTip());
        return this;
    }

    private BasePageListFragment<T> showNetError() {
        mPbHelper.showNetError();
        return this;
    }

    private BasePageListFragment<T> showLoading() {
        mPbHelper.showLoading();
        return this;
    }

    private void setRefreshing(boolean refresh) {
        this.mSwipeLayout.setRefreshing(refresh);
    }

    @Override
    public void onDestroyView() {
        // Resetting listShown makes the next view start from the hidden state, so its first
        // showList takes the fade-in branch.
        this.listShown = false;
        this.mPbHelper = null;
        this.mListView = null;
        super.onDestroyView();
    }

    /**
     * Turns the swipe gesture and the list's load-more on or off independently.
     */
    protected void setCanRefreshAndLoadMore(boolean refresh, boolean loadMore) {
        this.mSwipeLayout.setEnabled(refresh);
        this.mListView.setCanLoadMore(loadMore);
    }

    public abstract void onListItemClick(AbsListView l, View v, int position, long id);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Only subclasses that return true from isShowTopBtn get the button; it hides while the
        // first row is at the top and shows once that row has scrolled off.
        if (isShowTopBtn()) {
            if (firstVisibleItem == 0) {
                mTopbutton.setVisibility(View.GONE);
            } else {
                mTopbutton.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isShowTopBtn() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.swiperefresh_lv;
    }

    /**
     * Pair of a string id and a drawable id, in that order, passed to mPbHelper.showNoData.
     */
    protected int[] getEmptyDataTip() {
        return new int[]{R.string.no_data, R.drawable.no_data_tip};
    }

    @Override
    public void clickRefresh() {
        super.clickRefresh();
        // Runs the base behaviour and then reloads from the first page.
        loadFirstPage();
    }

}
