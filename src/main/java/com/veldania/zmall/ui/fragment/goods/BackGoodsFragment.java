/*
 * Shows a paged list of goods for one order and opens a product's detail web page when a row is
 * tapped. The order is named by the "gdId" intent extra. The base page-list class drives loading:
 * it asks getUrl for each page, parses the reply as GoodList through getResponseDataClass, passes
 * it to processData, and renders items with the adapter from newAdapter.
 */
package com.veldania.zmall.ui.fragment.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.BackGoodsAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.GoodList;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

/*************************************************************************
 * Description: 返回商品Fragment
 *************************************************************************/
public class BackGoodsFragment extends BasePageListFragment<GoodList> {

    private UserInfo uinfo;
    private String orderId;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        uinfo = AppControler.getContext().getUserInfo();
        // Read after the base setup so that getUrl can put it into every page request; it stays
        // null when the extra is absent.
        orderId = getActivity().getIntent().getStringExtra("gdId");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail page reloads page one and jumps to
        // the top.
        loadFirstPageAndScrollToTop();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new BackGoodsAdapter(context, items);
    }

    @Override
    protected void processData(GoodList response) {
        // Replaces items with this page's body rather than appending to the list.
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        // The template takes the page number and the order id; page 2 with no extra gives the
        // arguments 2 and "0".
        return String.format(
                UrlConfig.API_BACK_GOODS,
                page,
                orderId == null ? "0" : orderId
        );
    }

    @Override
    protected Class getResponseDataClass() {
        return GoodList.class;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_backgoods;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Goods gd = (Goods) l.getItemAtPosition(position);
        // Builds the detail address from the tapped goods' gd_id and gives the web view screen the
        // share icon.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gd.getGd_id()), R.drawable.icon_share);
    }
}
