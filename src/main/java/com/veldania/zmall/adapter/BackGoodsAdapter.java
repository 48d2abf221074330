/*
 * Lists Goods in the small-picture goods layout, each row showing the name, the price with a ￥
 * prefix and the image. bindRow is static and takes plain strings, so LimitTimeBuyingAdapter and
 * WaitPayAdapter fill their rows through it from their own beans.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.utils.Utils;

import java.util.List;

/**
 * Goods rows of the return screen.
 */
public class BackGoodsAdapter extends SimpleBaseAdapter<Goods> {

    public BackGoodsAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    /**
     * Fills the name, price and image of a row that has the ids of the small-picture goods row.
     */
    static void bindRow(View row, String name, String price, String img) {
        ((TextView) row.findViewById(R.id.tv_commodity_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_commodity_price)).setText("￥" + price);
        Utils.loadImage(img, (ImageView) row.findViewById(R.id.iv_commodity), R.drawable.ic_default);
    }

    @Override
    public int getItemResource() {
        return R.layout.activity_commodity_list_item_small_pic;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        Goods goods = data.get(position);
        // The holder goes unused; bindRow finds the views by id on each bind. String concatenation
        // turns a null price into ￥null.
        bindRow(convertView, goods.getGd_name(), goods.getGd_price(), goods.getGd_img());
        return convertView;
    }
}
