/*
 * Shows a paged list in a RecyclerView with pull-to-refresh, reusing a list-style
 * SimpleBaseAdapter for the rows. onViewCreated wraps that adapter in a RecyclerView.Adapter that
 * puts each row into a FrameLayout. It forwards the adapter's change notices to the recycler and
 * adds a scroll listener that calls onLoadMore once the last row is visible. loadData(page) sends
 * the request; on the answer processData fills items, and page 1 replaces the rows while later
 * pages append. The loading and canLoadMore flags gate the scroll trigger. setListShown switches
 * between the recycler, the progress bar and the empty text, and a long-pressed row can be removed
 * through the context menu.
 */
package com.veldania.zmall.ui.fragment;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.componet.LoadMoreListView;
import com.veldania.zmall.utils.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BasePageRecycleFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListener {

    /**
     * Item ids for the context menu built in onCreateContextMenu.
     */
    private static final int REMOVE_TODO = 1;// 删除
    private static final int CANCEL_TODO = 2;// 取消

    private SwipeRefreshLayout mSwipeLayout;
    protected RecyclerView mRecyclerView;
    /**
     * Vertical linear layout; the scroll listener reads its child count, item count and first
     * visible position.
     */
    LinearLayoutManager mLayoutManager;
    private ProgressBar progressBar;
    private TextView emptyView;
    private SimpleBaseAdapter mAdapter;

    /**
     * One-based number of the page last asked for; loadNextPage raises it first and a failed later
     * page restores it.
     */
    protected int mPage = 1;
    protected List items = Collections.emptyList();

    /**
     * Scroll metrics written by each onScrolled call; they are kept as fields but only used inside
     * that call.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Gates the scroll trigger. It is cleared before onLoadMore so that later scroll events in the
     * same pass do not request again, and set again when the answer or its error arrives.
     */
    private boolean loading = true;
    /**
     * Changed only by setCanRefreshAndLoadMore; a short page does not turn it off, so the scroll
     * trigger stays armed.
     */
    private boolean canLoadMore = true;
    /** The row last long-pressed; the recycler gives its context menu no menu info. */
    private int contextPosition;
    private boolean listShown;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        mSwipeLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_view);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.loadmore_lv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_loading);
        emptyView = (TextView) contentView.findViewById(R.id.empty);
        // progressBar and emptyView sit in the overlay: the list must show and scroll through it.
        mPbHelper.setBackgroundColor(Color.TRANSPARENT);
        mPbHelper.setClickable(false);
        mSwipeLayout.setOnRefreshListener(this);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with 6 rows on screen, the first visible at 14 and 20 in total, 6 +
                // 14 >= 20 and the next page is asked.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (loading && canLoadMore) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;

                        Log.v("...", "Last Item Wow !");
                        //Do pagination.. i.e. fetch new data
                        onLoadMore();
                    }
                }
            }
        });

        mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mAdapter = newAdapter();
        // The list adapter makes the rows; each is kept in a frame that the recycler reuses.
        final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder is only an empty frame; the list adapter's row view is placed inside
                // it at bind time.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                frame.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Remembers the adapter position of the pressed row for
                        // onContextItemSelected.
                        contextPosition = mRecyclerView.getChildAdapterPosition(v);
                        return false; // the row then opens the context menu
                    }
                });
                return new RecyclerView.ViewHolder(frame) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                // The frame's current child is offered to the list adapter for reuse. On a first
                // bind there is no child, so the new row is added; a reused row is left as it is.
                View row = mAdapter.getView(position, frame.getChildAt(0), frame);
                if (row != frame.getChildAt(0)) {
                    frame.removeAllViews();
                    frame.addView(row);
                }
            }

            @Override
            public int getItemCount() {
                // The recycler has exactly as many rows as the list adapter reports.
                return mAdapter.getCount();
            }
        };
        // Each change the list adapter announces to its observers is passed on to the recycler as
        // a full refresh.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(rows);
        registerForContextMenu(mRecyclerView);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected abstract SimpleBaseAdapter newAdapter();

    protected abstract Class getResponseDataClass();

    protected void loadData(final int page) {

        // Local and captured per request, so each answer or error acts on the kind of load that
        // started it.
        final boolean isRefreshFromTop = (page == 1);


        if (!this.mSwipeLayout.isRefreshing() && isRefreshFromTop) {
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
                        // Re-arms the scroll trigger once the page has arrived.
                        loading = true;
                        if (isRefreshFromTop) {
                            getAdapter().replaceAll(items);
                            showList();
                            setRefreshing(false);
                        } else {
                            getAdapter().addAll(items);
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showShort(R.string.loading_failed);
                        // Re-armed on failure too, so scrolling can ask for the page again.
                        loading = true;
                        if (isRefreshFromTop)
                            setRefreshing(false);
                        else
                            mPage = page - 1; // the failed page is asked again by the next load-more
                    }
                });
    }

    protected abstract void processData(T response);

    protected abstract String getUrl(int page);

    protected void loadNextPage() {
        // For example, with mPage at 3 this asks for page 4; an error sets mPage back to 3.
        loadData(++mPage);
    }

    protected void loadFirstPage() {
        // Unlike loadData's callbacks, this leaves loading and canLoadMore as they are.
        this.mPage = 1;
        loadData(1);
    }

    @TargetApi(11)
    public void loadFirstPageAndScrollToTop() {
        // Here this only reloads the first page.
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    protected SimpleBaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected Map<String, String> getParamMap() {
        // Requests send no parameters unless a subclass overrides this; getMethod below makes them
        // GET requests.
        return Collections.emptyMap();
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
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
     * Returns this for chaining and does nothing once detached. Emptiness is judged from items,
     * the rows processData last produced, not from the adapter. With an unchanged true state it
     * swaps between the recycler and the empty text. A change fades in the recycler, the empty
     * text or, when hiding, the progress bar, and hides the other two.
     */
    public BasePageRecycleFragment<T> setListShown(boolean shown, boolean animate) {
        if (!isUsable()) {
            return this;
        }
        if (shown == this.listShown) {
            if (shown) {
                if (items.isEmpty()) {
                    hide(this.mRecyclerView).show(this.emptyView);
                } else
                    hide(this.emptyView).show(this.mRecyclerView);
            }

        } else {
            this.listShown = shown;
            if (shown) {
                if (!items.isEmpty()) {
                    hide(this.progressBar).hide(this.emptyView).fadeIn(this.mRecyclerView, animate)
                            .show(this.mRecyclerView);
                } else {
                    hide(this.progressBar).hide(this.mRecyclerView).fadeIn(this.emptyView, animate)
                            .show(this.emptyView);
                }

            } else {
                hide(this.mRecyclerView).hide(this.emptyView).fadeIn(this.progressBar, animate)
                        .show(this.progressBar);
            }
        }
        return this;
    }

    private BasePageRecycleFragment<T> fadeIn(View view, boolean animate) {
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

    protected BasePageRecycleFragment<T> setEmptyText(String text) {
        // The empty view is nulled in onDestroyView, so text set after that is ignored.
        if (emptyView != null) {
            emptyView.setText(text);
        }
        return this;
    }

    private BasePageRecycleFragment<T> hide(View view) {
        // No null check, unlike setEmptyText; callers must have live views, which setListShown
        // gets by returning early when detached.
        view.setVisibility(View.GONE);
        return this;
    }

    private BasePageRecycleFragment<T> show(View view) {
        view.setVisibility(View.VISIBLE);
        return this;
    }

    private void setRefreshing(boolean refresh) {
        this.mSwipeLayout.setRefreshing(refresh);
    }

    @Override
    public void onDestroyView() {
        // Resetting listShown makes the next view start from the hidden state; the nulled views
        // are found again in onViewCreated.
        this.listShown = false;
        this.emptyView = null;
        this.progressBar = null;
        this.mRecyclerView = null;
        super.onDestroyView();
    }

    protected void setCanRefreshAndLoadMore(boolean refresh, boolean loadMore) {
        this.mSwipeLayout.setEnabled(refresh);
        // Only gates the scroll trigger; the recycler itself has no load-more state.
        this.canLoadMore = loadMore;
    }


    public abstract void onListItemClick(AbsListView l, View v, int position, long id);

    @Override
    protected int getContentViewResId() {
        return R.layout.swiperefresh_recycle;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Remove and cancel go into separate groups, and only remove is handled in
        // onContextItemSelected.
        menu.setHeaderTitle("操作");
        menu.add(0, REMOVE_TODO, 0, R.string.remove);
        menu.add(1, CANCEL_TODO, 0, R.string.cancel);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info;
        switch (item.getItemId()) {
            case REMOVE_TODO:
                // A recycler gives no AdapterContextMenuInfo, so the position saved on long press
                // is used instead.
                info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                int id = info != null ? info.position : contextPosition;// 这里是从0开始，所以id不用减1
                mAdapter.remove(id);
                return true;
        }
        // Cancel and any other item fall through to false, leaving them to other handlers.
        return false;
    }

}
