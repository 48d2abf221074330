/*
 * Shows a commodity list either one item per row or two items per row, depending on colums.
 * getCount turns the item count into a row count, and in two-column mode row r shows items 2r and
 * 2r+1. Every getItemView call inflates a fresh row, points the shared view fields at it through
 * findNomalView or findBigPicView, and then fills it. Those fields are only valid until the next
 * getItemView call.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.WebViewActivity;

import java.util.List;

public class CommodityListAdapter extends SimpleBaseAdapter {

    private final int TYPE_ITEM_ONE = 0;
    private final int TYPE_ITEM_TWO = 1;
    /**
     * Items per row. Only 1 and 2 are handled by getItemView; any other value makes it return
     * convertView untouched.
     */
    int colums = 1;

    public CommodityListAdapter(Context context, List<Commodity> data) {
        super(context, data);
    }

    /**
     * This also changes getCount, getViewTypeCount and getItemViewType, so the list must be
     * refreshed after calling it.
     */
    public void setColums(int colums) {
        this.colums = colums;
    }

    @Override
    public int getItemResource() {
        if (colums == 2) {
            return R.layout.activity_commodity_list_item_big_pic;
        } else  {
            return R.layout.activity_commodity_list_item_small_pic;
        }

    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // A new row is inflated on every call, so a second cell that gets no item keeps the
        // layout's own default content.
        if (colums == 2) {
            convertView = View.inflate(context,R.layout.activity_commodity_list_item_big_pic, null);
            findBigPicView(convertView);
            if (data != null && data.size() > 0) {
                setBigPicItem(position, convertView);
            }
        } else if (colums == 1) {
            convertView = View.inflate(context,R.layout.activity_commodity_list_item_small_pic, null);
            findNomalView(convertView);
            if (data != null && data.size() > 0) {
                setNormalItem(position);
            }
        }
        return convertView;
    }

    /**
     * One-column mode maps row position straight to the item index.
     */
    private void setNormalItem(int position) {
        final Commodity info = (Commodity) data.get(position);
        mTvCommodityCommentNum.setText(" " + info.getComment_num() + "人评论");
        if (info.isIn_act()) {
            mIvPromo.setVisibility(View.VISIBLE);
        } else {
            mIvPromo.setVisibility(View.GONE);
        }
        // The price is printed with two decimals, so 12.5 becomes "￥12.50". The market price is
        // only set when present, and findNomalView draws it struck through.
        mTvCommodityPrice.setText("￥" + String.format("%.2f", Float.valueOf(info.getGd_price())));
        if (info.getMk_price() != null) {
            mTvPriceBlack.setText("￥" + String.format("%.2f", info.getMk_price()));
        }
        mTvCommodityName.setText(info.getGd_name());
        // Uses the small image when it is non-empty and falls back to the main image. ic_default
        // is shown while loading and on error.
        String imageUrl = TextUtils.isEmpty(info.getGd_img_small()) ? info.getGd_img() : info.getGd_img_small();
        ImageCacheManager.getInstance().getImage(imageUrl,
                ImageLoader.getImageListener(mIvCommodity, R.drawable.ic_default, R.drawable.ic_default));

    }

    /**
     * These fields are reassigned by findNomalView or findBigPicView on each row. The fields
     * ending in 2 are only set in two-column mode.
     */
    ImageView mIvCommodity;
    ImageView mIvCommodity2;
    ImageView mIvPromo;
    ImageView mIvPromo2;
    TextView mTvPriceBlack;
    TextView mTvPriceBlack2;
    TextView mTvCommodityCommentNum, mTvCommodityCommentNum2;
    TextView mTvCommodityPrice, mTvCommodityPrice2;
    TextView mTvCommodityName, mTvCommodityName2;

    private void setBigPicItem(int position, View convertView) {

        // The first cell of row r shows item colums*r. For example, row 2 shows item 4.
        final Commodity info = (Commodity) data.get(colums * position);
        mTvCommodityCommentNum.setText(" " + info.getComment_num() + "人评论");
        if (info.isIn_act()) {
            mIvPromo.setVisibility(View.VISIBLE);
        } else {
            mIvPromo.setVisibility(View.GONE);
        }
        mTvCommodityPrice.setText("￥" + String.format("%.2f", Float.valueOf(info.getGd_price())));
        if (info.getMk_price() != null) {
            mTvPriceBlack.setText("￥" + String.format("%.2f", info.getMk_price()));
        }
            mTvCommodityName.setText(info.getGd_name() + " ");
            ImageCacheManager.getInstance().getImage(info.getGd_img_big(), ImageLoader.getImageListener(mIvCommodity, R.drawable.ic_default, R.drawable.ic_default));


        // The listener captures info, so a tap opens the detail page for the goods id shown in
        // this cell.
        convertView.findViewById(R.id.ll_commodity_pic1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int gd_id = info.getGd_id();
                WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gd_id));

            }
        });

        int index;
        // Checks that the right-hand item exists. With 5 items, row 2 needs index 5, which is not
        // below 5, so the second cell is left unfilled.
        if ((index = colums * position + 1) < data.size()) {
            final Commodity nextInfo = (Commodity) data.get(index);
            mTvCommodityCommentNum2.setText(" " + nextInfo.getComment_num() + "人评论");

            if (nextInfo.isIn_act()) {
                mIvPromo2.setVisibility(View.VISIBLE);
            } else {
                mIvPromo2.setVisibility(View.GONE);
            }

            mTvCommodityPrice2.setText("￥" + String.format("%.2f", Float.valueOf(nextInfo.getGd_price())));
            if (nextInfo.getMk_price() != null) {
                mTvPriceBlack2.setText("￥" + String.format("%.2f", nextInfo.getMk_price()));
            }
            mTvCommodityName2.setText(nextInfo.getGd_name() + " ");
           ImageCacheManager.getInstance().getImage(nextInfo.getGd_img_big(), ImageLoader.getImageListener(mIvCommodity2, R.drawable.ic_default, R.drawable.ic_default));



            convertView.findViewById(R.id.ll_commodity_pic2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int gd_id = nextInfo.getGd_id();
                    WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gd_id));
                }
            });

        }
    }

    /**
     * Must run before setNormalItem, which writes through the fields set here.
     */
    private void findNomalView(View convertView) {
        mIvCommodity = (ImageView) convertView.findViewById(R.id.iv_commodity);
        mIvPromo = (ImageView) convertView.findViewById(R.id.iv_promo);
        mTvPriceBlack = (TextView) convertView.findViewById(R.id.tv_commodity_price_black);
        // The market price is struck through so it reads as the old price next to the current one.
        mTvPriceBlack.setPaintFlags(mTvPriceBlack.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvCommodityCommentNum = (TextView) convertView.findViewById(R.id.tv_commodity_comment_num);
        mTvCommodityPrice = (TextView) convertView.findViewById(R.id.tv_commodity_price);
        mTvCommodityName = (TextView) convertView.findViewById(R.id.tv_commodity_name);
    }

    /**
     * Sets the same fields as findNomalView, plus a second set for the right-hand cell. It must
     * run before setBigPicItem.
     */
    private void findBigPicView(View convertView) {
        mIvPromo = (ImageView) convertView.findViewById(R.id.iv_promo);
        mIvCommodity = (ImageView) convertView.findViewById(R.id.iv_commodity);
        mTvPriceBlack = (TextView) convertView.findViewById(R.id.tv_commodity_price_black);
        mTvPriceBlack.setPaintFlags(mTvPriceBlack.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvCommodityCommentNum = (TextView) convertView.findViewById(R.id.tv_commodity_comment_num);
        mTvCommodityPrice = (TextView) convertView.findViewById(R.id.tv_commodity_price);
        mTvCommodityName = (TextView) convertView.findViewById(R.id.tv_commodity_name);


        mIvCommodity2 = (ImageView) convertView.findViewById(R.id.iv_commodity2);
        mTvPriceBlack2 = (TextView) convertView.findViewById(R.id.tv_commodity_price_black2);
        mTvPriceBlack2.setPaintFlags(mTvPriceBlack2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mIvPromo2 = (ImageView) convertView.findViewById(R.id.iv_promo2);
        mTvCommodityCommentNum2 = (TextView) convertView.findViewById(R.id.tv_commodity_comment_num2);
        mTvCommodityPrice2 = (TextView) convertView.findViewById(R.id.tv_commodity_price2);
        mTvCommodityName2 = (TextView) convertView.findViewById(R.id.tv_commodity_name2);

    }

    @Override
    public int getCount() {
        // This is the ceiling of size/colums. For example, 5 items in two columns give 5/2+1 = 3
        // rows, while 4 items give exactly 2.
        return data.size() % colums == 0 ? data.size() / colums : data.size() / colums + 1;
    }

    @Override
    public int getViewTypeCount() {
        // The view type count equals colums, so type 1, used for two columns, stays below the
        // count of 2.
        return colums;
    }

    @Override
    public int getItemViewType(int position) {
        return colums != 1 ? TYPE_ITEM_TWO : TYPE_ITEM_ONE;
    }

}
