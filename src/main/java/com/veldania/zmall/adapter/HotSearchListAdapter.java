/*
 * Shows a list of search words, one TextView per row, using the hot-search row layout for TYPE_HOT
 * and the history layout for any other type.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;

import java.util.List;

public class HotSearchListAdapter extends SimpleBaseAdapter {
	@InjectView(R.id.cate_name)
	TextView mCateName;
	public static final int TYPE_HOT = 1;
	public static final int TYPE_HIS = 2;

	int type = TYPE_HOT;
	public HotSearchListAdapter(Context context, List<String> data , int type) {
		super(context, data);
		this.type = type;
	}

	@Override
	public int getItemResource() {
		return type == TYPE_HOT ? R.layout.fragment_hot_search_list_item : R.layout.fragment_his_search_list_item;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		// Rebinds mCateName to this row before the word is written into it.
		ButterKnife.inject(this, convertView);

		String word = (String) data.get(position);
		mCateName.setText(word);
		return convertView;
	}
}
