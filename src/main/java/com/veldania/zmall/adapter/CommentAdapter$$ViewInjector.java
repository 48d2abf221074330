/*
 * Binds each view field that CommentAdapter declares to the matching view inside a row, and clears
 * those bindings again. ButterKnife.inject(this, convertView) in CommentAdapter ends up in inject,
 * which looks up every id in the row and casts it to the field's declared type. reset undoes this
 * by nulling the same fields.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class CommentAdapter$$ViewInjector {
  /**
   * Each lookup searches source, which is the row view passed to ButterKnife.inject. The text
   * passed with each id names the field, so the error ButterKnife raises for a missing view says
   * which binding failed. The casts require the layout's views to be TextView, LinearLayout and
   * CheckBox as declared.
   */
  public static void inject(ButterKnife.Finder finder, final CommentAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvComNum'");
    target.mTvComNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_sku_info, "field 'mTvInfo'");
    target.mTvInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'mTvMore'");
    target.mTvMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_name2, "field 'mTvName2'");
    target.mTvName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_reply, "field 'mLlReply'");
    target.mLlReply = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_des2, "field 'mTvDes2'");
    target.mTvDes2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time2, "field 'mTvTime2'");
    target.mTvTime2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_comment1, "field 'mCb1'");
    target.mCb1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment2, "field 'mCb2'");
    target.mCb2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment3, "field 'mCb3'");
    target.mCb3 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment4, "field 'mCb4'");
    target.mCb4 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment5, "field 'mCb5'");
    target.mCb5 = (CheckBox) view;
  }

  /**
   * Nulls the same fields that inject sets, so the adapter keeps no references to the last row's
   * views.
   */
  public static void reset(CommentAdapter target) {
    target.mTvName = null;
    target.mTvDes = null;
    target.mTvComNum = null;
    target.mTvInfo = null;
    target.mTvMore = null;
    target.mTvTime = null;
    target.mTvName2 = null;
    target.mLlReply = null;
    target.mTvDes2 = null;
    target.mTvTime2 = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mCb4 = null;
    target.mCb5 = null;
  }
}
