package com.veldania.zmall.adapter;

import android.content.Context;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Goods;

import java.util.List;

/**
 * Grid cells of a shop's goods: image, name, price.
 */
public class StoreGoodsAdapter extends BackGoodsAdapter {

    public StoreGoodsAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_store_goods;
    }
}
