/*
 * Shows unpaid orders in a refreshable list, with a select-all check box and a pay-now button that
 * opens an order-commit web page. onResume reloads page one each time, and processData swaps in
 * the response body as items. The selection lives in WaitPayAdapter's static isSelected map, keyed
 * by row position, and in its static orderList of order ids. The check box listener fills or
 * clears these, and the pay-now click reads orderList.
 */
package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.adapter.WaitPayAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.bean.WaitPay;
import com.veldania.zmall.bean.WaitPayList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BasePageListFragment<WaitPayList>
{
    private WaitPayAdapter myWPAdapter;
    private UserInfo uinfo;
    @InjectView(R.id.all_cb_select)
    CheckBox mCbAllSelected;
    private String idp;
    /**
     * Mirrors the select-all box. The listener sets it after acting, and setCheckStatus sets it
     * before changing the box.
     */
    private boolean checkStatus;
    /**
     * Replaced on each pay-now click by the adapter's orderList itself, not a copy.
     */
    private List lists;
    @InjectView(R.id.ll_pay_now)
    LinearLayout mLlPayNow;
    @InjectView(R.id.rl_footer)
    RelativeLayout mRlFooter;

    /**
     * setChecked fires the listener only when the box actually changes state. Unchecking from here
     * does not clear the selection, because checkStatus is already false when the listener runs.
     */
    public void setCheckStatus(boolean checkStatus)
    {
        this.checkStatus = checkStatus;
        mCbAllSelected.setChecked(checkStatus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        myWPAdapter = new WaitPayAdapter(context, this, items);
        uinfo = AppControler.getContext().getUserInfo();
        lists = new ArrayList();
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState)
    {
        super.onViewCreated(contentView, savedInstanceState);
        // Refresh is on and load-more is off, so only the first page is requested.
        setCanRefreshAndLoadMore(true, false);
        initEvent();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is fetched again whenever the fragment resumes, for example after returning
        // from WebViewActivity.
        loadFirstPage();
    }

    void initEvent()
    {
        mCbAllSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // checkStatus follows the box. A user uncheck clears the rows only while
                // checkStatus is still true.
                if (isChecked)
                {

                    // Marks every current row position as selected. With three items, keys 0, 1
                    // and 2 become true.
                    for (int i = 0; i < items.size(); i++)
                    {
                        WaitPayAdapter.getIsSelected().put(i, true);
                    }
                    // A fresh id list replaces orderList, so it matches the rows just marked.
                    WaitPayAdapter.orderList = getAllId();
                    myWPAdapter.notifyDataSetChanged();
                }
                else if (checkStatus)
                {

                    for (int i = 0; i < items.size(); i++)
                    {
                        WaitPayAdapter.getIsSelected().put(i, false);
                    }
                    // Clears the shared list in place, which also empties lists if it holds the
                    // same object.
                    WaitPayAdapter.orderList.clear();
                    myWPAdapter.notifyDataSetChanged();
                }

                checkStatus = isChecked;
            }
        });
        mLlPayNow.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                lists = WaitPayAdapter.orderList;

                if (lists.size() == 0)
                {
                    ToastUtils.showShort("请选择订单");
                }
                else
                {
                    // The ids are serialized as a JSON array, for example [101,102], and placed
                    // into H5_ORDER_COMMIT. The third argument passes the close-button drawable.
                    Gson gson = new Gson();
                    String json = gson.toJson(lists);
                    WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_COMMIT, json), R.drawable.close_button_selector);

                }
            }
        });
    }

    /**
     * Parses each item's order_id string to a long, in row order. An empty list gives an empty
     * result, and a non-numeric id throws NumberFormatException.
     */
    public List<Long> getAllId()
    {
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < items.size(); i++)
        {
            list.add(Long.parseLong(((WaitPay) items.get(i)).getOrder_id()));
        }
        return list;
    }

    /**
     * Returns a new empty list on each call without reading items.
     */
    public List<Long> removeAllId()
    {
        List<Long> list = new ArrayList<Long>();

        return list;
    }

    @Override
    protected SimpleBaseAdapter newAdapter()
    {
        // Hands back the one adapter built in onCreate.
        return myWPAdapter;
    }

    @Override
    protected void processData(WaitPayList response)
    {
        // Replaces items with the body instead of appending to it, which fits load-more being off.
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page)
    {
        // The page number is ignored, so every page uses the same URL.
        return UrlConfig.API_WAIT_PAY;
    }

    @Override
    protected Class getResponseDataClass()
    {
        return WaitPayList.class;
    }

    @Override
    public void onListItemClick(AbsListView parent, View view, int position, long id)
    {
        // 订单详情编号id跳到web订单详情
        WaitPay item = (WaitPay) parent.getItemAtPosition(position);

        // The item comes from the list view at the clicked position, and its order id fills
        // H5_ORDER_DETAIL.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_DETAIL, item.getOrder_id()));
    }

    @Override
    protected int getContentViewResId()
    {
        return R.layout.activity_waitpay;
    }

    @Override
    protected void showOtherView()
    {
        super.showOtherView();
        // The footer holding select-all and pay-now appears only when the base class calls this.
        mRlFooter.setVisibility(View.VISIBLE);
    }

}
