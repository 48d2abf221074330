/*
 * Pages through the comments of one goods item. The goods id is read from the host activity's
 * intent in onCreate and is then used in each page URL and handed to the adapter. Loading starts
 * once the view exists, and each CommentList body becomes items through processData.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.adapter.CommentAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.CommentList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

/**
 * The comments of one goods item, whose id is the activity's "gdId" extra.
 */
public class CommentFrag extends BasePageListFragment<CommentList> {

    private String gdId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so gdId is already set when onViewCreated starts the first load and
        // getUrl needs it.
        gdId = getActivity().getIntent().getStringExtra("gdId");
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new CommentAdapter(context, items, gdId);
    }

    @Override
    protected void processData(CommentList response) {
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        // The format takes the goods id first and the page number second.
        return String.format(UrlConfig.API_COMMENT_LIST, gdId, page);
    }

    @Override
    protected Class getResponseDataClass() {
        return CommentList.class;
    }

    /**
     * Tapping a comment does nothing here.
     */
    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
    }
}
