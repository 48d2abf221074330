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
 * Grid cells of a shop's goods: image, name, price.
 */
public class StoreGoodsAdapter extends SimpleBaseAdapter<Goods> {

    public StoreGoodsAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_store_goods;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        Goods goods = data.get(position);
        ImageView image = holder.getView(R.id.iv_goods_img);
        TextView name = holder.getView(R.id.tv_goods_name);
        TextView price = holder.getView(R.id.tv_goods_price);
        Utils.loadImage(goods.getGd_img(), image, R.drawable.ic_default);
        name.setText(goods.getGd_name());
        price.setText(context.getString(R.string.goods_price, goods.getGd_price()));
        return convertView;
    }
}
