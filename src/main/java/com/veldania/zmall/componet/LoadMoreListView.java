package com.veldania.zmall.componet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadMoreListener for more when the last row comes into view, while
 * it may load more and is not loading already. A scroll listener set from outside is chained.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener mLoadMoreListener;
    private OnScrollListener mOuterListener;
    private boolean mCanLoadMore = true;
    private boolean mLoading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOuterListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /** Asks no more until onLoadMoreComplete, as while another load runs. */
    public void onLoadMoreStart() {
        mLoading = true;
    }

    public void onLoadMoreComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOuterListener != null) {
            mOuterListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOuterListener != null) {
            mOuterListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mLoadMoreListener != null && mCanLoadMore && !mLoading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
