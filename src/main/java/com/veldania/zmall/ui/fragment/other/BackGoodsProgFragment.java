/*
 * Shows the progress of one return, fetched with the goods id from the host activity's intent. The
 * BackGoodsProg in the response supplies the steps for the list, and the state, reason and
 * description for the text views above it. ButterKnife's InjectView binds those views. Their block
 * is made visible only once processData has filled them. Each step uses Android's two-line list
 * item: its content on the first line, its creation time on the second.
 */
package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.BackGoodsProg;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.TimeUtils;

/**
 * The progress of one return, whose id is the activity's "gdId" extra: its state, reason and
 * description above the steps.
 */
public class BackGoodsProgFragment extends BasePageListFragment<BackGoodsProg> {

    @InjectView(R.id.tv_state)
    TextView mTvState;
    @InjectView(R.id.tv_reson)
    TextView mTvReson;
    @InjectView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * Holds the state, reason and description texts. It is made visible in processData.
     */
    @InjectView(R.id.showronot)
    LinearLayout mLlShow;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new SimpleBaseAdapter<BackGoodsProg.Step>(context, items) {
            @Override
            public int getItemResource() {
                return android.R.layout.simple_list_item_2;
            }

            @Override
            public View getItemView(int position, View convertView, ViewHolder holder) {
                BackGoodsProg.Step step = data.get(position);
                TextView content = holder.getView(android.R.id.text1);
                TextView time = holder.getView(android.R.id.text2);
                content.setText(step.getContent());
                // create_time is parsed with Long.valueOf, so a value that is not a number throws
                // NumberFormatException here.
                time.setText(TimeUtils.long2string(Long.valueOf(step.getCreate_time()), TimeUtils.TIMEFORMAT));
                return convertView;
            }
        };
    }

    @Override
    protected void processData(BackGoodsProg response) {
        BackGoodsProg prog = response.getBody();
        items = prog.getSteps();
        // Each string resource takes the response value as its format argument.
        mTvState.setText(getString(R.string.back_state, prog.getState()));
        mTvReson.setText(getString(R.string.back_reason, prog.getReason()));
        mTvDesc.setText(getString(R.string.back_desc, prog.getDesc()));
        // Shown only after all three texts are set, so the block never appears unfilled once data
        // arrives.
        mLlShow.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getUrl(int page) {
        // The page number is not used: every page request goes to the same URL, built from the
        // goods id.
        return String.format(UrlConfig.API_BACK_GOODS_PROG, getActivity().getIntent().getStringExtra("gdId"));
    }

    @Override
    protected Class getResponseDataClass() {
        return BackGoodsProg.class;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_backgoods_prog;
    }

    /**
     * Tapping a step does nothing.
     */
    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
    }
}
