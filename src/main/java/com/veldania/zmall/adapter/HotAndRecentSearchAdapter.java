/*
 * Builds a flat item list for a SuperSLiM grid: a "hot searches" header with its words, a "search
 * history" header with its words, then a "clear history" footer. Each item stores the adapter
 * index of the header or footer that starts its section. onBindViewHolder passes that index to
 * GridSLM as the first position. Header layout depends on mHeaderDisplay and mMarginsFixed, so
 * changing either rebinds only the header and footer rows.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.superslim.GridSLM;
import com.veldania.zmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter that provides a bunch of variable-height view items for the GridSLM.ID Layout Manager.
 */
public class HotAndRecentSearchAdapter extends RecyclerView.Adapter<HotAndRecentViewHolder> {

    private static final int LINEAR = 0;
    public static final int VIEW_TYPE_CONTENT = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_FOOTER = 2;


    private final Context mContext;
    private ArrayList<LineItem> mItems;
    private int mHeaderDisplay;
    private boolean mMarginsFixed;



    /**
     * These counters carry state across fillItem calls. headerCount is the number of headers and
     * footers added so far, and sectionFirstPosition is the index of the most recent one.
     */
    String    lastHeader = "";
    int    sectionManager = -1;
    int    headerCount = 0;
    int    sectionFirstPosition = 0;


    /**
     * The list is built once, here. Header display mode and fixed margins can be changed later
     * through the setters.
     */
    public HotAndRecentSearchAdapter(Context context, int headerDisplay, List<String> hotWords, List<String> recentWords) {

        mContext = context;
        mHeaderDisplay = headerDisplay;
        mItems = new ArrayList<>();


        fillSection(hotWords, recentWords);
    }

    /**
     * With 3 hot words and 2 recent words, the list is header 0, words 1-3, header 4, words 5-6,
     * footer 7. Each header is passed the number of content items before it.
     */
    public void fillSection(List<String> hotWords, List<String> recentWords) {
        fillItem(0, VIEW_TYPE_HEADER, "热门搜索");
        int hotCount = 0;
        if (hotWords != null) {
            hotCount = hotWords.size();
            for (int i = 0; i < hotCount; i++) {
                fillItem(i, VIEW_TYPE_CONTENT, hotWords.get(i));
            }
        }

        // Passing hotCount, the number of words already added, lets fillItem compute this header's
        // index as hotCount plus one earlier header.
        fillItem(hotCount, VIEW_TYPE_HEADER, "搜索历史");
        if (recentWords != null) {
            int recentCount = recentWords.size();
            for (int i = 0; i < recentCount; i++) {
                fillItem(hotCount, VIEW_TYPE_CONTENT, recentWords.get(i));
            }
        }

        // mItems.size() minus headerCount is the number of content items so far. In the example
        // above that is 7-2 = 5, and fillItem adds the 2 headers to give index 7, the footer's own
        // index.
        fillItem(mItems.size() - headerCount, VIEW_TYPE_FOOTER, "清除搜索历史");

    }

    /**
     * Only headers and the footer start a section. Content items reuse the last
     * sectionFirstPosition, so the position argument only matters for headers and the footer.
     */
    private void fillItem(int position, int viewType, String item) {
        // Each header or footer is placed at position + headerCount, because position counts only
        // content items and every earlier header or footer shifts the index by one.
        if (viewType != VIEW_TYPE_CONTENT) {
            sectionManager = (sectionManager + 1) % 2;
            sectionFirstPosition = headerCount+ position;
            headerCount++;
        }

        mItems.add(new LineItem( item , viewType, 0, sectionFirstPosition));
    }

    /**
     * Returns the same value as getItemViewType: the item's content, header or footer type.
     */
    public int getItemType(int position) {
        return mItems.get(position).itemType;
    }

    public String itemToString(int position) {
        return mItems.get(position).text;
    }

    @Override
    public HotAndRecentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_item, viewGroup, false);
        } else if (viewType == VIEW_TYPE_CONTENT){
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_line_item, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_item, viewGroup, false);
        }


        return new HotAndRecentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HotAndRecentViewHolder holder, int position) {
        LineItem item = mItems.get(position);


        View itemView = holder.itemView;
        holder.bindItem(item.text);

        // Headers and the footer take the display mode and margin settings. Every row then gets
        // the grid layout manager, the column width and its section's first position.
        final GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        if (item.itemType != VIEW_TYPE_CONTENT) {
            lp.headerDisplay = mHeaderDisplay;

            if (lp.isHeaderInline()
                    || (mMarginsFixed && !lp.isHeaderOverlay())) {
                // Track available view width if the header margins should be fixed. Also track it for inline headers.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else  {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Margins are auto-sized unless fixed margins are requested.
            lp.headerEndMarginIsAuto = !mMarginsFixed;
            lp.headerStartMarginIsAuto = !mMarginsFixed;


        }
        lp.setSlm(GridSLM.ID);
        lp.setColumnWidth(mContext.getResources().getDimensionPixelSize(R.dimen.grid_column_width));
        lp.setFirstPosition(item.sectionFirstPosition);
        itemView.setLayoutParams(lp);

    }


    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType;
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setHeaderDisplay(int headerDisplay) {
        mHeaderDisplay = headerDisplay;
        notifyHeaderChanges();
    }

    public void setMarginsFixed(boolean marginsFixed) {
        mMarginsFixed = marginsFixed;
        notifyHeaderChanges();
    }

    /**
     * Only non-content rows are notified, because mHeaderDisplay and mMarginsFixed affect only
     * header and footer layout parameters.
     */
    private void notifyHeaderChanges() {
        for (int i = 0; i < mItems.size(); i++) {
            LineItem item = mItems.get(i);
            if (item.itemType != VIEW_TYPE_CONTENT) {
                this.notifyItemChanged(i);
            }
        }
    }

    private static class LineItem {
        public int sectionFirstPosition;
        public int sectionManager;
        public int itemType;
        public String text;

        public LineItem(String text, int itemType, int sectionManager, int sectionFirstPosition) {
            this.itemType = itemType;
            this.text = text;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
        }
    }



}
