/*
 * Shows flash-sale Commodity rows in the small-picture goods layout, filled through
 * BackGoodsAdapter.bindRow. It also writes a status label into the comment-count view, chosen by
 * the type fixed at construction.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Commodity;

import java.util.List;

/**
 * Flash-sale rows; type 0 is the ongoing sale, any other the upcoming one.
 */
public class LimitTimeBuyingAdapter extends SimpleBaseAdapter<Commodity> {

    /**
     * Set once, so one adapter shows the same label on every row.
     */
    private final int type;

    public LimitTimeBuyingAdapter(Context context, List<Commodity> data, int type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public int getItemResource() {
        return R.layout.activity_commodity_list_item_small_pic;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        Commodity commodity = data.get(position);
        BackGoodsAdapter.bindRow(convertView, commodity.getGd_name(), commodity.getGd_price(), commodity.getGd_img());
        TextView status = holder.getView(R.id.tv_commodity_comment_num);
        // Type 0 labels each row buy_now; any other value, such as 1, labels it
        // limit_time_buying_menu.
        status.setText(type == 0 ? R.string.buy_now : R.string.limit_time_buying_menu);
        return convertView;
    }
}
