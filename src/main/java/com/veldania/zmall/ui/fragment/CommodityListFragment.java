/*
 * Shows goods from a SearchList response one page at a time, in one or two columns, and opens a
 * goods item's H5 detail page on a one-column tap. The base page-list class drives the loading.
 * getUrl asks the host activity for each page's URL. processData moves the response's goods into
 * items. newAdapter wraps items in a CommodityListAdapter set to the current column count.
 */
package com.veldania.zmall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.CommodityListAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.SearchList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommodityListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;

/**
 * The goods list of CommodityListActivity and SearchListActivity, in one or two columns; the
 * activity gives the URL of each page.
 */
public class CommodityListFragment extends BasePageListFragment<SearchList> {

    /**
     * Column count, 1 or 2. It starts at 1 and only switchColums changes it.
     */
    private int colums = 1;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        loadFirstPage();
    }

    /** Switches between one and two columns. */
    public void switchColums() {
        // 3 - 1 = 2 and 3 - 2 = 1, so the count toggles and stays 1 or 2.
        colums = 3 - colums;
        ((CommodityListAdapter) getAdapter()).setColums(colums);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        CommodityListAdapter adapter = new CommodityListAdapter(context, items);
        // A new adapter must take the current count, because the columns may have been switched
        // before the adapter is rebuilt.
        adapter.setColums(colums);
        return adapter;
    }

    @Override
    protected void processData(SearchList response) {
        items = response.getBody().getCommodityList();
    }

    @Override
    protected String getUrl(int page) {
        // The cast requires the host activity to be a CommodityListActivity or a subclass of it.
        // Any other host throws ClassCastException.
        return ((CommodityListActivity) getActivity()).getUrl(page);
    }

    @Override
    protected Class getResponseDataClass() {
        return SearchList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        // Two-column rows open their cells themselves.
        if (colums == 1) {
            Commodity commodity = (Commodity) l.getItemAtPosition(position);
            WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, commodity.getGd_id()), R.drawable.icon_share);
        }
    }
}
