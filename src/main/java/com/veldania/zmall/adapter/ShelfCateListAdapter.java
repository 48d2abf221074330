/*
 * Lists each Shelf by its shelf_name in the platform single-line list item, reaching text1 through
 * the row's ViewHolder.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldania.zmall.bean.Shelf;

import java.util.List;

/**
 * Shelf categories, one name a row.
 */
public class ShelfCateListAdapter extends SimpleBaseAdapter<Shelf> {

    public ShelfCateListAdapter(Context context, List<Shelf> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // text1 is the one TextView of simple_list_item_1; the holder finds it on the first bind
        // and reuses it for recycled rows.
        TextView name = holder.getView(android.R.id.text1);
        name.setText(data.get(position).getShelf_name());
        return convertView;
    }
}
