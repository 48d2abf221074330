package com.veldania.zmall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** A row of HotAndRecentSearchAdapter: the row itself is its TextView, or holds @android:id/text1. */
public class HotAndRecentViewHolder extends RecyclerView.ViewHolder {
    private final TextView mText;

    public HotAndRecentViewHolder(View view) {
        super(view);
        mText = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
    }

    public void bindItem(String text) {
        mText.setText(text);
    }
}
