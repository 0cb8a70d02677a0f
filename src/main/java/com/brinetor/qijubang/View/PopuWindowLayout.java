/*
 * Store selector bar: a 40dp row shows the current store name and, when tapped, drops down a
 * PopupWindow list of stores fetched over HTTP by getStoreList. setData fills the list and, for
 * non-manager users, picks an initial store and reports it through FistData. Tapping a row updates
 * the label, saves the choice for cashier users via cashier and reports it through onCheck. The
 * optional backdrop view given to setView is dimmed while the popup is open. setIsManager and the
 * listener setters should be called before the store response arrives, because setData reads them
 * when it runs.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.ShopListAdapter;
import com.brinetor.qijubang.Bean.StoreData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.UtilsEnum.UserBizType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirario.DensityUtil;
import com.prirario.PreferencesUtils;

import java.util.List;

public class PopuWindowLayout extends LinearLayout {

    /**
     * When true, setData prepends an entry named 全部店铺 with supplier id "all" and skips the
     * initial-selection logic; defaults to true.
     */
    boolean isManager = true;

    /**
     * 是否在列表首位加入“全部店铺”
     */
    public void setIsManager(boolean isManager) {
        this.isManager = isManager;

    }

    onCheck monCheck;

    Context context;

    /**
     * Read only by the attribute constructor; the single-argument constructor leaves it false, so
     * init applies the black-arrow-on-white styling.
     */
    boolean isWhiteNext;
    View mPopubac;

    public void setView(View v) {
        mPopubac = v;
    }

    public PopuWindowLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * Reads attribute 0 of ShopListImage, defaulting to true, but does not call init; the views,
     * popup and first store request exist only once the owner calls init.
     */
    public PopuWindowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShopListImage);
        isWhiteNext = a.getBoolean(0, true);
        a.recycle();

    }

    private PopupWindow popuWindow;
    private ImageView mImageNext;
    private TextView mTextShop;

    private String userId;
    private String userBizType;

    /**
     * Builds everything in order: it reads the user id and role from preferences, inflates the
     * bar, wires the click, prepares the popup and adapter, then starts the first fetch. The click
     * handler relies on mShopListAdapter and popuWindow, which are assigned further down this
     * method, and on list, which arrives asynchronously.
     */
    public void init() {
        userId = PreferencesUtils.getStringPreference(context, "user_id", "");
        userBizType = PreferencesUtils.getStringPreference(context, "userBizType", "");
        View layout = LayoutInflater.from(context).inflate(R.layout.include_item_shop, null);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));
        addView(layout);


        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPopubac != null) {

                    // Dims the backdrop to half opacity 100 ms after the tap; onDismiss below sets
                    // it back to fully transparent.
                    mPopubac.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPopubac.setAlpha(0.5f);
                        }
                    }, 100);
                }

                mShopListAdapter.setShopname( mTextShop.getText().toString());
                popuWindow.showAsDropDown(mTextShop);
                // Retries the fetch on open when no store list is held yet, for example after a
                // failed or non-success first response.
                if (list == null || list.size() == 0) {
                    getStoreList();
                }
            }
        });
        mTextShop = layout.findViewById(R.id.textshop);
        mImageNext = layout.findViewById(R.id.nextimage);
        // The non-white variant swaps the arrow icon and colors; the white default keeps the
        // layout's own styling.
        if (!isWhiteNext) {
            mImageNext.setImageResource(R.mipmap.arow_down_black);
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            mTextShop.setTextColor(ContextCompat.getColor(context, R.color.color_ground));

        }


        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_shop_list, null);
        // Height is fixed at 800 pixels. The transparent background, together with
        // outside-touchable and focusable, lets a touch outside the list close the popup.
        popuWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, 800);

        popuWindow.setOutsideTouchable(true);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style);

        popuWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        popuWindow.setBackgroundDrawable(cd);

        RecyclerView recyclerView = view.findViewById(R.id.RecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mShopListAdapter = new ShopListAdapter();
        mShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row, closes the popup, shows the name, saves it for cashiers
                // and notifies monCheck, all read from list at the same position the adapter
                // shows.
                mShopListAdapter.setIndex(position);
                mShopListAdapter.notifyDataSetChanged();
                popuWindow.dismiss();
                mTextShop.setText(list.get(position).getStoreName());
                cashier(list.get(position).getStoreName(), list.get(position).getSupplierId());
                if (monCheck != null) {
                    monCheck.Check(list.get(position).getStoreName(), list.get(position).getSupplierId());
                }

            }
        });
        recyclerView.setAdapter(mShopListAdapter);
        getStoreList();

        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopubac != null) {
                    mPopubac.setAlpha(0);
                }

            }
        });

    }

    List<StoreData.ListBean> list;

    ShopListAdapter mShopListAdapter;

    public void getStoreList() {

        LmxHttp.post(context, Parmas.queryAllStoreInfoBySupplierId(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                // Gson parses the whole response, and only a CommonData.SUCCESS code reaches
                // setData. Other codes and onFailed leave list as it was.
                StoreData data = new Gson().fromJson(sucess, StoreData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    setData(data.getList());

                }

            }

            @Override
            public void onFailed(String faid) {

            }
        });


    }

    FistData mFistData;

    public void setData(List<StoreData.ListBean> listBeans) {
        // Keeps the given list object itself, so the 全部店铺 insertion below also changes the list
        // held by the parsed response.
        list = listBeans; //全部门店
        if (isManager) {
            StoreData.ListBean listBean = new StoreData.ListBean();
            listBean.setStoreName("全部店铺");
            listBean.setSupplierId("all");
            list.add(0, listBean);
        } else {
            // Nothing is reported when the list is empty or no FistData is set yet; the label then
            // keeps its current text.
            if (list.size() > 0 && mFistData != null) {
                // Cashiers get back the store saved under their user id by cashier. With nothing
                // saved, or with the saved name 全部店铺, they fall back to the first fetched store.
                // Other roles start at the first store.
                if (UserBizType.isCashier(userBizType)) { //收银员
                    String cashiername = PreferencesUtils.getStringPreference(context, "cashiername_" + userId, "");
                    String cashierid = PreferencesUtils.getStringPreference(context, "cashierid_" + userId, "");
                    if (TextUtils.isEmpty(cashiername)) {
                        mTextShop.setText(list.get(0).getStoreName());
                        mFistData.first(list.get(0).getStoreName(), list.get(0).getSupplierId());
                    } else {
                        if ("全部店铺".equals(cashiername)) {
                            mTextShop.setText(list.get(0).getStoreName());
                            mFistData.first(list.get(0).getStoreName(), list.get(0).getSupplierId());
                        } else {
                            mTextShop.setText(cashiername);
                            mFistData.first(cashiername, cashierid);
                        }
                    }

                } else {
                    mTextShop.setText(list.get(0).getStoreName());
                    mFistData.first(list.get(0).getStoreName(), list.get(0).getSupplierId());
                }
            }

        }
        mShopListAdapter.setNewData(list);

    }

    /**
     * Only cashier roles persist the choice, under keys built from the user id. For example,
     * user_id "7" stores "cashiername_7" and "cashierid_7", which setData reads back on the next
     * load.
     */
    private void cashier(String cashiername, String id) {
        if (UserBizType.isCashier(userBizType)) {
            PreferencesUtils.setStringPreferences(context, "cashiername_" + userId, cashiername); //保存选中的门店
            PreferencesUtils.setStringPreferences(context, "cashierid_" + userId, id); //保存选中的门店


        }
    }

    /**
     * Returns whatever the label shows, which is the layout's initial text until a store is chosen
     * or set by setData.
     */
    public String getShopName() {
        return mTextShop.getText().toString();
    }

    public void setOnCheckListener(onCheck m) {

        this.monCheck = m;
    }

    public interface FistData {
        public void first(String shopname, String shopId);
    }

    public void setOnFirstListener(FistData mm) {
        mFistData = mm;
    }

    public interface onCheck {

        public void Check(String name, String id);
    }

}
