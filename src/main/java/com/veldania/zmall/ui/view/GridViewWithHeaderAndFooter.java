/*
 * Makes a GridView show header and footer views that each span a full row, by wrapping the
 * caller's adapter in Wrapper. Wrapper orders the cells as header rows, then the items with blanks
 * filling their last row, then footer rows. Each header or footer sits in the first cell of its
 * row, and invisible Blank cells take the rest, each as high as the real cell handed out before
 * it. The column count lives in Wrapper.cols and is refreshed after each measure. Changes to
 * headers, footers, columns or the wrapped data all make Wrapper notify the grid.
 */
package com.veldania.zmall.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with full-width header and footer rows. Each header or footer takes a whole row
 * (its cell plus blank cells); getAdapter() is the wrapping adapter, whose positions count those
 * cells, so getItem(position) of an item click is the clicked item.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Header frames in display order, each already wrapped by fullWidth.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private Wrapper mWrapper;
    /**
     * Last count passed to setNumColumns. It has no initializer, so a value set from GridView's
     * constructor is not reset afterwards.
     */
    private int mRequestedColumns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works before or after setAdapter: changed() makes an existing wrapper recount its cells.
     */
    public void addHeaderView(View v) {
        mHeaders.add(fullWidth(v));
        changed();
    }

    public void addFooterView(View v) {
        mFooters.add(fullWidth(v));
        changed();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter drops the wrapper, so changed() and onMeasure then skip notifying.
        mWrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(mWrapper);
    }

    private void changed() {
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    /** Also called by GridView's constructor, before field initializers run. */
    @Override
    public void setNumColumns(int numColumns) {
        mRequestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /** The columns laid out, or before the first measure the columns asked for. */
    private int columns() {
        int n = getNumColumns();
        // Example: getNumColumns() is 0 before layout and 2 columns were requested, so this
        // returns 2. AUTO_FIT (-1) before layout gives max(1, -1) = 1.
        return Math.max(1, n > 0 ? n : mRequestedColumns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checked after super has measured, when getNumColumns reflects the new width. A changed
        // count shifts every position, hence the full notify.
        if (mWrapper != null && mWrapper.cols != columns()) {
            mWrapper.cols = columns();
            mWrapper.notifyDataSetChanged();
        }
    }

    /** Blank cells take the height of their row's first cell, which may have changed. */
    @Override
    protected void layoutChildren() {
        // forceLayout makes each Blank measure again in this pass, so it takes its reference
        // cell's current height rather than a stale one.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Blank) {
                getChildAt(i).forceLayout();
            }
        }
        super.layoutChildren();
    }

    private View fullWidth(View v) {
        FrameLayout frame = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The frame takes the grid's whole inner width instead of the column width
                // GridView offers, so it spans its row and draws over the blank cells beside it.
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                        - GridViewWithHeaderAndFooter.this.getPaddingRight();
                // max(0, …) keeps the width non-negative before the grid has been measured.
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
            }

            /** The grid's selection must not mark the header's own views (e.g. a selected-state button). */
            @Override
            public void dispatchSetSelected(boolean selected) {
            }
        };
        frame.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // AbsListView.LayoutParams is the params type AbsListView uses for its children.
        frame.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return frame;
    }

    /** An invisible cell as high as ref. */
    private static class Blank extends View {
        private final View ref;

        Blank(Context context, View ref) {
            super(context);
            this.ref = ref;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is whatever the grid offers for the cell. Height copies ref's last measured
            // height, or 0 while ref is null.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ref == null ? 0 : ref.getMeasuredHeight());
        }
    }

    private class Wrapper extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        /**
         * Set from columns() when the wrapper is made; onMeasure keeps it up to date afterwards.
         */
        private int cols = columns();
        /** The last real cell handed out: the first cell of the row of the blanks after it. */
        private View last;

        Wrapper(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headCells() {
            // Each header fills a whole row of cols cells.
            return mHeaders.size() * cols;
        }

        /** Items plus the blanks that fill their last row. */
        private int itemCells() {
            int n = adapter.getCount();
            // Example: 7 items in 3 columns give 7 + (3 - 1) % 3 = 9 cells. 6 items give 6 + 3 % 3
            // = 6, so a full last row gets no blanks.
            return n + (cols - n % cols) % cols;
        }

        /** The wrapped position of an item, else -1. */
        private int item(int position) {
            // Example: with 1 header and 3 columns, position 3 is item 0. Positions 0 to 2 give
            // -1, as do the blanks after the last item and all footer cells.
            int p = position - headCells();
            return p >= 0 && p < adapter.getCount() ? p : -1;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            // Example: 1 header, 7 items and 1 footer in 3 columns give 3 + 9 + 3 = 15 cells.
            return headCells() + itemCells() + mFooters.size() * cols;
        }

        @Override
        public Object getItem(int position) {
            int p = item(position);
            return p < 0 ? null : adapter.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = item(position);
            return p < 0 ? -1 : adapter.getItemId(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer and blank cells are disabled, so isEnabled decides position by
            // position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = item(position);
            return p >= 0 && adapter.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = item(position);
            // IGNORE_ITEM_VIEW_TYPE keeps header, footer and blank views out of recycling, so the
            // wrapped adapter is never handed one as convertView.
            return p < 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = item(position);
            if (p >= 0) {
                // Each real cell is kept in last, so blanks created right after it measure against
                // its height.
                return last = adapter.getView(p, convertView, parent);
            }
            int h = headCells();
            // f counts positions from the first footer cell. It is negative for header and item
            // cells.
            int f = position - h - itemCells();
            // Example with 3 columns: positions 0, 3 and 6 are the first cells of headers 0, 1 and
            // 2. The other positions in those rows fall through to a Blank.
            if (position < h && position % cols == 0) {
                return last = mHeaders.get(position / cols);
            }
            if (f >= 0 && f % cols == 0) {
                return last = mFooters.get(f / cols);
            }
            // A new Blank is made on each call, since its ignored view type means the grid never
            // recycles it.
            return new Blank(getContext(), last);
        }
    }
}
