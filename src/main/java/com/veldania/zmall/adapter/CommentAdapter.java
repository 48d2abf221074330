/*
 * Fills one comment row per Comments item: user name, text, SKU info, formatted creation time, a
 * one-to-five star rating and a reply count. On every getItemView call, ButterKnife rebinds the
 * adapter's view fields to that row, so the fields always point at the row currently being filled.
 * A positive reply count makes the counter open a reply screen for that comment.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Comments;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.fragment.comment.MoreReplyFragment;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

/**
 * Description: 评论
 */
public class CommentAdapter extends SimpleBaseAdapter<Comments> {


	@InjectView(R.id.tv_comment_name)
	TextView mTvName;
	@InjectView(R.id.tv_comment_des)
	TextView mTvDes;
	@InjectView(R.id.tv_comment_num)
	TextView mTvComNum;
	@InjectView(R.id.tv_comment_sku_info)
	TextView mTvInfo;

	@InjectView(R.id.tv_comment_more)
	TextView mTvMore;
	@InjectView(R.id.tv_comment_time)
	TextView mTvTime;
	@InjectView(R.id.tv_comment_name2)
	TextView mTvName2;
	@InjectView(R.id.ll_comment_reply)
	LinearLayout mLlReply;

	@InjectView(R.id.tv_comment_des2)
	TextView mTvDes2;
	@InjectView(R.id.tv_comment_time2)
	TextView mTvTime2;


	@InjectView(R.id.cb_comment1)
	CheckBox mCb1;
	@InjectView(R.id.cb_comment2)
	CheckBox mCb2;
	@InjectView(R.id.cb_comment3)
	CheckBox mCb3;
	@InjectView(R.id.cb_comment4)
	CheckBox mCb4;
	@InjectView(R.id.cb_comment5)
	CheckBox mCb5;

	/**
	 * The goods id. It is needed with each comment id to build the reply-list URL.
	 */
	String gdId;

	public CommentAdapter(Context context, List<Comments> list , String gdId) {
		super(context, list);
		this.gdId = gdId;
	}

	@Override
	public int getItemResource() {
		return R.layout.fragment_comment_item;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		// The view fields belong to the adapter, not to the row, so they must be rebound here
		// before any setText. Otherwise they would still point at whichever row was filled last.
		ButterKnife.inject(this, convertView);
		final Comments comments = data.get(position);

		mTvName.setText(comments.getUsername());
		mTvDes.setText(comments.getContent());
		mTvInfo.setText(comments.getSku_info());
		String time = TimeUtils.long2string(Long.valueOf(comments.getCreate_time()), TimeUtils.TIMEFORMAT);
		mTvTime.setText(time);
		setStars(comments.getScore());

		// For example, 3 replies shows "回复(3)" and a listener that opens the reply list for this
		// comment.
		int replyNum = comments.getReply_num();
		if (replyNum > 0) {
			mTvComNum.setText("回复(" + replyNum + ")");
			mTvComNum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					// The URL is built from API_MORE_COMMENT with the goods id and then the
					// comment id, in that order. The whole comment is also passed along for the
					// next screen.
					intent.putExtra("url", String.format(UrlConfig.API_MORE_COMMENT, gdId , comments.getComment_id()));
					intent.putExtra("comments", comments);
					CommonActivity.launch(context, "商品评价", MoreReplyFragment.class, intent);
				}
			});
		}
		else {
			mTvComNum.setText("回复(0)");
			// Clears any listener that an earlier bind of this row may have attached for a comment
			// that had replies.
			mTvComNum.setOnClickListener(null);
		}



		return convertView;
	}

	/**
	 * The score must be non-null, because switching on a null String throws. Any value other than
	 * "1" to "5" leaves all five stars unchecked.
	 */
	private void setStars(String score) {
		initCheck();
		// Intentional fall-through: a score checks its own star and all lower ones
		switch (score) {
			case "5":
				mCb5.setChecked(true);
			case "4":
				mCb4.setChecked(true);
			case "3":
				mCb3.setChecked(true);
			case "2":
				mCb2.setChecked(true);
			case "1":
				mCb1.setChecked(true);
		}

	}

	/**
	 * The switch only ever checks boxes. Clearing them first stops stars left over from an earlier
	 * bind of these views from showing under a lower score.
	 */
	private void initCheck() {
		mCb5.setChecked(false);
		mCb4.setChecked(false);
		mCb3.setChecked(false);
		mCb2.setChecked(false);
		mCb1.setChecked(false);
	}
}
