/*
 * Shows one store's page: the shop id is read from the launching intent, the store data is
 * requested, and the response fills a grid of the store's goods. Above the grid sits a header with
 * the store name, logo, parallax background and a favorite button, and below it a footer button
 * that opens the full goods list. Tapping a goods cell opens its detail page in WebViewActivity.
 * The favorite button adds or removes the store through POST requests and shows the result in its
 * selected state; when logged out it opens the login screen instead.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.StoreGoodsAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.StoreInfo;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.view.GridViewWithHeaderAndFooter;
import com.veldania.zmall.ui.view.motion.ParallaxImageView;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺主页-》商品
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the store id; it is read with a default of 0, so a launch without it
     * requests shop id 0.
     */
    public static final String SHOP_ID = "shopId";
    @InjectView(R.id.gv_store)
    GridViewWithHeaderAndFooter mGvGoods;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    private StoreGoodsAdapter mAdapter;//adapter
    private View headerView;//商品页头
    private View footerView;//商品页尾布局
    private boolean isFavorite;//是否收藏点亮
    /**
     * Store id from the intent, used in the store, add-favorite, remove-favorite and goods-list
     * requests.
     */
    private int shopId;
    ImageView mSivLogo;//店铺logo
    ParallaxImageView mSivTitleBg;//店铺名头背景
    TextView mTvName;//店铺名称
    Button mBtShare;//收藏按钮
    /**
     * Re-read in loadData() and onResume(); the favorite click decides between a request and the
     * login screen on it.
     */
    private boolean isLogin;//是否登录
    private UserInfo uinfo;
    private String userId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read first because the store URL is formatted with shopId.
        getIntentData(getIntent());
        loadData();
        setTitle("优质店铺");
    }

    /**
     * Builds the store URL from shopId plus the URL-encoded user name when logged in, and also
     * caches the user info and id; when logged out the user part is left blank.
     */
    private void loadData() {
        //判断是否登录
        isLogin=AppControler.getContext().isLogin(context);
        if (isLogin){
            uinfo=AppControler.getContext().getUserInfo();
            userId=uinfo.getUserId();
            loadData(String.format(UrlConfig.API_STORE,shopId, UrlUtils.encode(uinfo.getUserName())));
        }else {
            loadData(String.format(UrlConfig.API_STORE,shopId, ""));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header, and with it mSivTitleBg, exists only after the first response, so until then
        // nothing is registered here; initSiv registers the sensor the first time.
        if (mSivTitleBg!=null){
            mSivTitleBg.registerSensorManager();
        }
        //判断是否登录
        uinfo=AppControler.getContext().getUserInfo();
        if (uinfo != null && !TextUtils.isEmpty(userId)){
            userId= uinfo.getUserId();
        }
        // Refreshed on every resume, so after returning from the login screen opened by the
        // favorite button, the next tap acts on the new login state.
        isLogin=AppControler.getContext().isLogin(context);

    }


    private void getIntentData(Intent intent) {
        shopId = intent.getIntExtra(SHOP_ID, 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_gv;
    }

    /**
     * Header and footer are inflated and attached, the click listeners set and the adapter given
     * the store's goods. initSiv then fills the header and sets isFavorite, so showFavorite must
     * run after it.
     */
    private void initGridView(StoreInfo response) {
        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.activity_store_header, null);
        footerView = inflater.inflate(R.layout.activity_store_footer, null);
        footerView.findViewById(R.id.btn_store_more).setOnClickListener(this);
        mGvGoods.addHeaderView(headerView);
        mGvGoods.addFooterView(footerView);
        mBtShare = (Button) headerView.findViewById(R.id.btn_store_share);
        mBtShare.setOnClickListener(this);
        onClickGvItem(mGvGoods);
        mAdapter = new StoreGoodsAdapter(this, response.getGoods());
        mGvGoods.setAdapter(mAdapter);
        initSiv(response);
        showFavorite();

    }

    private void showFavorite() {
        if (isFavorite) {
            mBtShare.setSelected(true);
        } else
            mBtShare.setSelected(false);
    }

    /**
     * gv item的点击事件
     *
     * @param mGv
     */
    private void onClickGvItem(GridViewWithHeaderAndFooter mGv) {
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's own adapter at the clicked position; its goods id
                // goes into the detail URL, and the share icon gives WebViewActivity its share
                // menu.
                Goods item = (Goods) mGvGoods.getAdapter().getItem(position);
                WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, item.getGd_id()), R.drawable.icon_share);
            }
        });
    }


    /**
     * 获取数据
     */
    public void loadData(String url) {
        // On success the loading helper is hidden if one exists and the grid is built from the
        // response body; failures go to the shared error listener.
        executeRequest(url, StoreInfo.class, new Response.Listener<StoreInfo>() {
            @Override
            public void onResponse(StoreInfo response) {
                if (mPbHelper != null)
                    mPbHelper.goneLoading();
                initGridView(response.getBody());
            }
        }, errorListener());
    }


    private void initSiv(StoreInfo info) {
        mSivLogo = (ImageView) headerView.findViewById(R.id.siv_store_logo);
        mSivTitleBg = (ParallaxImageView) headerView.findViewById(R.id.siv_store_title_bg);
        mTvName = (TextView) headerView.findViewById(R.id.tv_store_name);

        mTvName.setText(info.getShop().getShop_name());
        // Both images load through the shared cache and show ic_default while loading and on
        // error.
        ImageCacheManager.getInstance().getImage(info.getShop().getShop_bg_img_url(), ImageLoader.getImageListener(mSivTitleBg, R.drawable.ic_default, R.drawable.ic_default));
        ImageCacheManager.getInstance().getImage(info.getShop().getShop_logo(), ImageLoader.getImageListener(mSivLogo, R.drawable.ic_default, R.drawable.ic_default));
        // Only read by showFavorite, so changing it later does not update the button by itself.
        isFavorite = info.getShop().isFavorite();

        // 注册重力感应器
        mSivTitleBg.registerSensorManager();
        // 倾斜敏感度
        mSivTitleBg.setTiltSensitivity(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_store_more:
                // Opens the full goods list with the store name shown in the header and the shop
                // id.
                CommodityListActivity.launch(StoreActivity.this, mTvName.getText().toString(), shopId);
                break;
            case R.id.btn_store_share:
                //判断是否登录
                if (isLogin){
                    // The selected state, first set from isFavorite and changed only in a
                    // successful response handler, decides which request is sent.
                    if (mBtShare.isSelected()) {
                        //执行删除收藏夹
                        removefromcollection();
                    } else {
                        //加入收藏夹
                        add2collection();
                    }
                }else {
                    // Logged-out users go to the login screen; onResume refreshes isLogin when
                    // they return.
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void removefromcollection() {
        String url = String.format(UrlConfig.API_STORE_RECOLLECTION, shopId);
        // POSTs the username parameter; only a successful response clears the button and shows a
        // toast, so on failure the button keeps its state.
        executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(), new Response.Listener<StatusMessage>() {
            @Override
            public void onResponse(StatusMessage response) {
                mBtShare.setSelected(false);
                ToastUtils.showShort("移除收藏夹成功");

            }
        }, errorListener());
    }

    private void add2collection() {
        // Same as removefromcollection but with the add endpoint; success marks the button
        // selected.
        String url = String.format(UrlConfig.API_STORE_COLLECTION, shopId);
        executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(), new Response.Listener<StatusMessage>() {
            @Override
            public void onResponse(StatusMessage response) {
                mBtShare.setSelected(true);
                ToastUtils.showShort("添加收藏成功！");

            }
        }, errorListener());
    }


    /**
     * Reached only from the favorite paths, which run only while isLogin is true.
     */
    protected Map<String, String> getParamMap() {
        String phone = AppControler.getContext().getUserInfo().getUserName();
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        return map;
    }

    /**
     * No shop id extra is added, so getIntentData falls back to 0.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void clickRefresh() {
        // Goes through loadData() so the login check and the URL are rebuilt.
        super.clickRefresh();
        loadData();
    }

    @Override
    protected void onPause() {
        // 数据未加载完成时头部视图尚未创建
        if (mSivTitleBg != null) {
            mSivTitleBg.unregisterSensorManager();
        }
        super.onPause();
    }

    public static void launch(Context context, int shopId) {
        Intent intent=new Intent(context, StoreActivity.class);
        intent.putExtra(SHOP_ID,shopId);
        context.startActivity(intent);
    }
}
