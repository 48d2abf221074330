/*
 * Lists the user's refund records page by page and opens a refund-progress screen when a record is
 * tapped. The base page-list class fetches each page from getUrl, parses it as
 * BackGoodsRecordsList and passes it to processData. The adapter from newAdapter then renders
 * items. Unlike the returned-goods list, this one requests the first page once, when the view is
 * built, not on each resume.
 */
package com.veldania.zmall.ui.fragment.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.BackGoodsRecordsAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.BackGoodsRecordsList;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.ui.fragment.other.BackGoodsProgFragment;

/*************************************************************************
 * Title: 退款记录
 *************************************************************************/
public class BackGoodsRecordsFragment extends BasePageListFragment<BackGoodsRecordsList> {

    private UserInfo uinfo;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        uinfo = AppControler.getContext().getUserInfo();
        // Loading here rather than in onResume means the list is not refetched when the user comes
        // back from the progress screen.
        loadFirstPageAndScrollToTop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new BackGoodsRecordsAdapter(context, items);
    }

    @Override
    protected void processData(BackGoodsRecordsList response) {
        // Each response replaces items with its body.
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        // The refund-record template takes a single page value, read from the base class's mPage
        // counter.
        return String.format(
                UrlConfig.API_BACK_MONEY,mPage
        );
    }

    @Override
    protected Class getResponseDataClass() {
        return BackGoodsRecordsList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        BackGoodsRecords record = (BackGoodsRecords) l.getItemAtPosition(position);
        // Hosts BackGoodsProgFragment in a shared activity titled "退款进度" and passes it the
        // record's return id.
        CommonActivity.launch(context, "退款进度", BackGoodsProgFragment.class, record.getReturn_id());
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_backgoodsrecords;
    }

}
