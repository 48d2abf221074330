/*
 * Shows each BackGoodsRecords in the platform two-line list item: the goods name on the first
 * line, and on the second the refund_row string formatted from the refund money and the state.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.BackGoodsRecords;

import java.util.List;

/**
 * Refund records: the goods name over the money and state.
 */
public class BackGoodsRecordsAdapter extends SimpleBaseAdapter<BackGoodsRecords> {

    public BackGoodsRecordsAdapter(Context context, List<BackGoodsRecords> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        BackGoodsRecords record = data.get(position);
        TextView name = holder.getView(android.R.id.text1);
        TextView money = holder.getView(android.R.id.text2);
        name.setText(record.getGd_name());
        // Money is the first format argument and state the second, so the refund_row placeholders
        // must take them in that order.
        money.setText(context.getString(R.string.refund_row, record.getRefund_money(), record.getState()));
        return convertView;
    }
}
