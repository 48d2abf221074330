/*
 * Two-level shelf browser. A list of shelf categories sits beside a grid of the chosen category's
 * sub-shelves, and tapping a sub-shelf opens search results for it. View setup attaches empty
 * adapters, wires both click handlers and requests the category list. loadData then fills
 * whichever adapter the Shelfs tag names, and a category reply chains a second request for the
 * first category's details. The host activity must implement OnFragmentInteractionListener.
 */
package com.veldania.zmall.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.ShelfCateListAdapter;
import com.veldania.zmall.adapter.ShelfCateListDetailAdapter;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.bean.ShelfList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.fragment.BaseFragment;

/*************************************************************************
 * Description: 过滤
 *************************************************************************/
@Deprecated
public class FilterFragment extends BaseFragment {

    @InjectView(R.id.shelfCatList) ListView mShelfCatList;
    @InjectView(R.id.shelfDetailList) GridView mShelfDetailList;
    @InjectView(R.id.empty) TextView mEmpty;
    @InjectView(R.id.pb_loading) ProgressBar mPbLoading;
    @Optional @InjectView(R.id.ll_loading) View mLlLoading;

    private ShelfCateListAdapter shelfCateListAdapter;
    private ShelfCateListDetailAdapter shelfCateListDetailAdapter;

    /**
     * Tags each request so the shared response handler knows which adapter receives the shelves.
     */
    private enum Shelfs {
        category, detail
    }

    private OnFragmentInteractionListener mListener;

    public FilterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_shelf;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both adapters start with no data; loadData's responses fill them.
        shelfCateListAdapter = new ShelfCateListAdapter(context, null);
        mShelfCatList.setAdapter(shelfCateListAdapter);

        shelfCateListDetailAdapter = new ShelfCateListDetailAdapter(context, null);
        mShelfDetailList.setAdapter(shelfCateListDetailAdapter);

        mShelfCatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Shelf shelf = (Shelf) parent.getItemAtPosition(position);
                // The detail address is the shelf endpoint followed directly by the shelf id, so
                // id 12 appends "12".
                loadData(UrlConfig.SHOP_SHELF + shelf.getShelf_id(), Shelfs.detail);
            }
        });
        mShelfDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Search results are keyed by an int, so the shelf id must parse as a decimal
                // integer; any other text throws NumberFormatException.
                SearchListActivity.launch(context, Integer.parseInt(((Shelf) parent.getItemAtPosition(position)).getShelf_id()));
            }
        });
        // Requests the category list; its reply then fetches the first category's details.
        loadData(UrlConfig.SHOP_SHELF, Shelfs.category);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void loadData(String url, final Shelfs type) {
        executeRequest(url, ShelfList.class, new Response.Listener<ShelfList>() {
            @Override
            public void onResponse(ShelfList response) {
                switch (type) {
                    case category:
                        // Categories are appended, while detail replies replace the grid's
                        // contents, so each category tap swaps what the grid shows.
                        shelfCateListAdapter.addAll(response.getBody());
                        // load the details of the first category
                        if (!response.getBody().isEmpty()) {
                            // Skipped when the list is empty, since get(0) would fail.
                            loadData(UrlConfig.SHOP_SHELF + response.getBody().get(0).getShelf_id(), Shelfs.detail);
                        }
                        break;
                    case detail:
                        shelfCateListDetailAdapter.replaceAll(response.getBody());
                        break;
                }
                // Hides the loading container after either kind of reply.
                mLlLoading.setVisibility(View.GONE);
            }
        }, errorListener());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach makes an activity without the listener fail at once, with the
            // activity's name in the message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment does not keep a reference to the activity.
        mListener = null;
    }

}
