/*
 * Shows a paged list of limit-time commodities under a countdown header, in mode 0 or any other
 * type value. Each response replaces items, then processData picks the end or start time format
 * and starts a one-second CountDownTimer from the server's remaining time. When that timer
 * finishes, it reloads the first page, which runs processData again and starts a fresh timer. The
 * timer is the shared state: processData cancels the old one before making a new one, and the
 * empty case and onDetach cancel it too. Tapping the status text or the menu icon opens another
 * instance in mode 1.
 */
package com.veldania.zmall.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.LimitTimeBuyingAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.SearchList;
import com.veldania.zmall.componet.FrameSpan;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NLimitTimeBuyingFragment extends BasePageListFragment<SearchList> implements View.OnClickListener {
    private static final String ARG_TYPE = "type";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_comment_time)
    TextView mTvCommentTime;

    private int type;
    private String timeFormat;
    private CountDownTimer countDownTimer;

    public static NLimitTimeBuyingFragment newInstance(int status) {
        NLimitTimeBuyingFragment fragment = new NLimitTimeBuyingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, status);
        fragment.setArguments(args);
        return fragment;
    }

    public NLimitTimeBuyingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity intent's "type" extra, default 0, is only the fallback. An argument set by
        // newInstance overrides it, so tab-built instances follow their tab position.
        type = getActivity().getIntent().getIntExtra("type", 0);
        if (getArguments() != null) type = getArguments().getInt(ARG_TYPE, type);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        mTvStatus.setOnClickListener(this);
        // In mode 0 the time text loses its compound drawables; other modes keep the ones from the
        // layout.
        if (type == 0) mTvCommentTime.setCompoundDrawables(null, null, null, null);
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new LimitTimeBuyingAdapter(context, items, type);
    }

    @Override
    protected void processData(SearchList response) {
        items = response.getBody().getCommodityList();
        // A null or empty list shows the ended text and hides the header. The running timer is
        // cancelled so it cannot later overwrite that text or trigger a reload.
        if (items == null || items.isEmpty()) {
            mTvCommentTime.setText("已结束");
            mRlHeader.setVisibility(View.GONE);
            stopCountDownTimer();
            return;
        }

        mRlHeader.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                mTvStatus.setText(R.string.limit_time_buying_menu);
                timeFormat = getString(R.string.limit_time_buying_end);
                break;
            default:
                // Any non-zero type hides the status text, so it cannot be tapped to open yet
                // another mode-1 list.
                mTvStatus.setVisibility(View.GONE);
                timeFormat = getString(R.string.limit_time_buying_start);
                break;
        }

        // Every reload from onFinish lands here again; without this cancel, old timers would keep
        // ticking and reloading in parallel.
        stopCountDownTimer();
        countDownTimer = new CountDownTimer(response.getBody().getRemainderTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours within the day, minutes within the
                // hour and seconds within the minute. E.g. 90061000 ms gives 1 day, then 1 hour of
                // the 3661000 ms left, minutes 1501 - 25*60 = 1 and seconds 90061 - 1501*60 = 1.
                String noFormat = String.format(timeFormat,
                        TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished - TimeUnit.MILLISECONDS.toDays(millisUntilFinished) * 86400 * 1000),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millisUntilFinished)));

                SpannableStringBuilder spannable = new SpannableStringBuilder(noFormat);
                // Each run of two digits, left to right and not overlapping, gets a FrameSpan. A
                // lone digit gets none, so the format string decides whether small values are
                // framed.
                Pattern p = Pattern.compile("\\d{2}", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(noFormat);
                while (m.find()) {
                    String word = noFormat.substring(m.start(), m.end());
                    spannable.setSpan(new FrameSpan(word), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mTvCommentTime.setText(spannable);
            }

            @Override
            public void onFinish() {
                // Reloading lets the server supply the next state; the new response restarts the
                // timer or, if empty, stops it.
                mTvCommentTime.setText("加载中");
                loadFirstPage();
            }
        }.start();
    }

    @Override
    protected String getUrl(int page) {
        return String.format(UrlConfig.API_LIMIT_TIME_BUY_LIST, type, page);
    }

    @Override
    protected Class getResponseDataClass() {
        return SearchList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Commodity commodity = (Commodity) l.getItemAtPosition(position);
        WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, commodity.getGd_id()), R.drawable.icon_share);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_limit_time_buying;
    }

    @Override
    protected void onMenuIcoClick(int menuIconId) {
        super.onMenuIcoClick(menuIconId);

        // Here and on the status tap, the new screen gets "type" 1 as an intent extra, the key
        // onCreate reads as its fallback.
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        CommonActivity.launch(context, getString(R.string.limit_time_buying_menu), NLimitTimeBuyingFragment.class, intent);
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer so its ticks and its reload in onFinish do not touch views after the
        // fragment is detached.
        stopCountDownTimer();
    }

    @Override
    protected int[] getEmptyDataTip() {
        return new int[]{R.string.no_limitbuy_data, R.drawable.no_data_limit};
    }

    @Override
    protected boolean isShowTopBtn() {
        return !super.isShowTopBtn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status:
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                CommonActivity.launch(context, "限时抢购", NLimitTimeBuyingFragment.class, intent);
                break;
        }
    }

}
