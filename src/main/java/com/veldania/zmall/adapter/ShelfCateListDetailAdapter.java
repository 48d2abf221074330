package com.veldania.zmall.adapter;

import android.content.Context;

import com.veldania.zmall.bean.Shelf;

import java.util.List;

/**
 * The shelves of one category, shown by name like the categories.
 */
public class ShelfCateListDetailAdapter extends ShelfCateListAdapter {

    public ShelfCateListDetailAdapter(Context context, List<Shelf> data) {
        super(context, data);
    }
}
