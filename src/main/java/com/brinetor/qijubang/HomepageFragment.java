/*
 * Shows the home dashboard: it reads the user's role from preferences, loads the user's default
 * store through getInfo and the chosen store's sales figures through getAppStoreHomeData, then
 * fills the text views and pie chart from the JSON replies. The field supplierId is shared state.
 * It starts as "all", is changed by the store picker callbacks Check and first, and decides both
 * which store each request asks for and whether the fan and coupon counters are shown. A receiver
 * for the "MESSAGE" broadcast shows a money-arrival notice. The write-off button runs a camera
 * permission check, a scan and then CardWriteofActivity, with the host activity relaying the
 * permission and scan results back.
 */
package com.brinetor.qijubang;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.brinetor.qijubang.Activity.CardWriteofActivity;
import com.brinetor.qijubang.Activity.CashierActivity;
import com.brinetor.qijubang.Activity.MoneyDetailActivity;
import com.brinetor.qijubang.Activity.PersonalCenterActivity;
import com.brinetor.qijubang.Base.BaseFragment;
import com.brinetor.qijubang.Bean.AppStoreHomeData;
import com.brinetor.qijubang.Bean.UserInfoData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.UtilsEnum.UserBizType;
import com.brinetor.qijubang.View.ChartView;
import com.brinetor.qijubang.View.PopuWindowLayout;
import com.brinetor.qijubang.View.RoleUpdateDialog;
import com.google.gson.Gson;
import com.maning.library.zxing.CaptureActivity;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;
import com.prirario.permission.LmxPermission;

/**
 * Serves as both store picker listeners: Check handles a store the user picks, and first handles
 * the store the picker reports on its own.
 */
public class HomepageFragment extends BaseFragment implements PopuWindowLayout.onCheck, PopuWindowLayout.FistData {

    TextView mTextViewMessage;
    /**
     * Kept as a field so that onDestroy unregisters the same instance that regisbroadcastreciver
     * registered.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    View mLayoutNoData;
    View mLayoutCenter;
    ChartView mChatView;
    View mViewHexiao;
    /**
     * Read once in init; every data reply's role is compared against it before any figure is
     * shown.
     */
    String userBizType;
    //店铺头部
    View mViewPopu;
    PopuWindowLayout mPopuWindowLayout;

    //今日、总业绩数据
    LinearLayout llManager;
    TextView mTextViewTime;
    TextView mTextViewYesterdayFansCount;
    TextView mTextViewFansCount;
    TextView mTextViewTodayReceiveCount;
    TextView mTextViewTotalReceiveCount;
    TextView mTextViewTodayActiveCount;
    TextView mTextViewTotalActiveCount;
    TextView mTextViewTotalAmount;
    TextView mTextViewPayNumbers;
    TextView mTextViewUnitPrice;
    TextView mTextViewInCome;
    View mViewShouYin;
    /**
     * Either "all", meaning every store, or a store id from the picker; it is sent with every
     * getAppStoreHomeData request.
     */
    String supplierId ="all";  //供应商
    /**
     * Default store id from getInfo, stored as a string; it stays null until getInfo succeeds, and
     * MainActivity reads it through getGeneralStoreID.
     */
    private String generalStoreID;
    private String generalStoreName;

    EasyRefreshLayout mEasyRefreshLayout;
    boolean isManager;

    public static HomepageFragment getInstance() {
        return new HomepageFragment();
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    @Override
    protected void init() {
        regisbroadcastreciver();
        mTextViewMessage = getViewById(R.id.messagetext);
        mTextViewMessage.setOnClickListener(this);
        mLayoutNoData = getViewById(R.id.layoutshishoujine);
        mChatView = getViewById(R.id.chatview);
        //popu设置
        mViewPopu = getViewById(R.id.popubac);
        mPopuWindowLayout = getViewById(R.id.PopuWindowLayout);
        mPopuWindowLayout.setOnCheckListener(this);
        // The role must be known before setIsManager and the picker's init run, since the picker
        // is configured with the manager flag.
        userBizType = PreferencesUtils.getStringPreference(getActivity(), "userBizType", "");
        isManager = UserBizType.isStoreManager(userBizType);
        mPopuWindowLayout.setIsManager(isManager);
        mPopuWindowLayout.setOnFirstListener(this);
        mPopuWindowLayout.init();
        mPopuWindowLayout.setView(mViewPopu);
        //数据
        llManager = getViewById(R.id.llManager);
        mTextViewTime = getViewById(R.id.time);
        mTextViewYesterdayFansCount = getViewById(R.id.yesterdayFansCount);
        mTextViewFansCount = getViewById(R.id.fansCount);
        mTextViewTodayReceiveCount = getViewById(R.id.todayReceiveCount);
        mTextViewTotalReceiveCount = getViewById(R.id.totalReceiveCount);
        mTextViewTotalActiveCount = getViewById(R.id.totalActiveCount);
        mTextViewTodayActiveCount = getViewById(R.id.todayActiveCount);
        mTextViewInCome = getViewById(R.id.allincome);
        mTextViewUnitPrice = getViewById(R.id.unitPrice);
        mTextViewPayNumbers = getViewById(R.id.paynumber);
        mTextViewTotalAmount = getViewById(R.id.totalamount);
        mLayoutCenter = getViewById(R.id.layoutcenter);
        mLayoutCenter.setOnClickListener(this);
        mViewShouYin = getViewById(R.id.shouyintai);
        mViewShouYin.setOnClickListener(this);
        mViewHexiao = getViewById(R.id.layouthexiao);
        mViewHexiao.setOnClickListener(this);
        mEasyRefreshLayout = getViewById(R.id.easylayout);
        // A pull to refresh reloads both the user info and the store figures; load-more does
        // nothing.
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                getInfo();  //拿到门店id、名字
                getAppStoreHomeData();
            }
        });
        //门店身份
        if (isManager) {
            supplierId = "all";
            mEasyRefreshLayout.autoRefresh();
        } else {
            getInfo();  //拿到门店id、名字
        }

    }

    /**
     * Registers on the host activity for the action "MESSAGE"; the receiver fills
     * mTextViewMessage, so it needs the view lookups done later in init before any broadcast is
     * handled.
     */
    private void regisbroadcastreciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering if registration never happened.
        if (networkChangeReceiver != null) {
            getActivity().unregisterReceiver(networkChangeReceiver);
        }
    }

    /**
     * Posts supplierId to the store-home endpoint, parses the reply into AppStoreHomeData and
     * fills the views. It is called on refresh and from the picker callbacks, so it always
     * reflects the current supplierId.
     */
    private void getAppStoreHomeData() {
        LmxHttp.post(getActivity(), Parmas.appStoreHome(supplierId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String success) {

                // Ends the refresh spinner before parsing, so it stops even when the reply reports
                // an error.
                mEasyRefreshLayout.refreshComplete();
                AppStoreHomeData data = new Gson().fromJson(success, AppStoreHomeData.class);
                if (data.getCode() == CommonData.SUCCESS) { //请求成功
                    // Figures are shown only when the reply's role matches the stored role;
                    // otherwise a RoleUpdateDialog is shown and no view is updated.
                    if(userBizType.equals(data.role)){
                        mTextViewTotalAmount.setText(data.totalAmount.standardString); //总金额
                        mTextViewPayNumbers.setText(data.totalCount);  //总笔数
                        mTextViewUnitPrice.setText(data.unitPrice.standardString); //单价
                        mTextViewInCome.setText("￥" + data.todayOnlineAmount.standardString); //今日线上金额
                        double ali = data.todayAlipayAmount.amount; //支付宝
                        double weixin = data.todayWechatAomunt.amount;
                        double yue = data.todayBalanceAmount.amount;
                        double cash = data.todayCashAmount.amount;  //现金
                        // For example, Alipay 10.5, WeChat 4.5, balance 0 and cash 5 give all =
                        // 20, so the no-data layout becomes visible; all four at 0 give 0 and hide
                        // it.
                        double all = ali + weixin + yue + cash;
                        if (all <= 0) {
                            mLayoutNoData.setVisibility(View.GONE);
                        } else {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                        }
                        mChatView.initPie(all, ali, weixin, yue, cash);  //画饼状图(饼状图的总金额，支付宝，微信，余额，现金)
                        // The fan and coupon counters belong only to the default store or to
                        // "all"; for any other single store the whole llManager block is hidden.
                        if (supplierId.equals(generalStoreID) || supplierId.equals("all")) { //请求数据的门店为默认门店或全部门店
                            mTextViewTime.setText("统计截止：" + data.now); //当前时间
                            mTextViewFansCount.setText(data.fansCount); //累计粉丝数
                            mTextViewYesterdayFansCount.setText(data.yesterdayFansCount); //昨天新增粉丝数
                            mTextViewTodayReceiveCount.setText(data.todayReceiveCount);  //今日领取人数
                            mTextViewTotalReceiveCount.setText(data.totalReceiveCount);  //累计领取人数
                            mTextViewTodayActiveCount.setText(data.todayActiveCount);   //今日核销笔数
                            mTextViewTotalActiveCount.setText(data.totalActiveCount);   //累计核销笔数
                            llManager.setVisibility(View.VISIBLE);
                        } else {
                            llManager.setVisibility(View.GONE);
                        }
                    }else {
                        RoleUpdateDialog mRoleUpdateDialog = new RoleUpdateDialog(getActivity());
                        mRoleUpdateDialog.show();
                    }

                } else {
                    T.showShort(getActivity(), data.getMessage());
                }
            }

            @Override
            public void onFailed(String failure) {
                mEasyRefreshLayout.refreshComplete();
            }
        });
    }

    /**
     * Routes taps on the views registered in init.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.layoutcenter:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.messagetext:
                startActivity(new Intent(getActivity(), MoneyDetailActivity.class));
                break;
            case R.id.shouyintai://跳转到收银台
                Intent intent = new Intent(getActivity(), CashierActivity.class);
                // Passes the picker's current shop name to the cashier screen.
                intent.putExtra("shopName", mPopuWindowLayout.getShopName());
                startActivity(intent);
                break;
            case R.id.layouthexiao://核销
                // Request code 1002 marks the write-off scan. MainActivity matches it in both its
                // permission listener and onActivityResult.
                hasPermission(1002);
                break;
            default:
                break;
        }
    }

    /**
     * Any exception from the picker yields an empty name. MainActivity calls this on each page
     * change.
     */
    public String getShopName() {
        String s = "";
        try {
            s = mPopuWindowLayout.getShopName();
        } catch (Exception e) {
        }
        return s;
    }

    public String getGeneralStoreID() {
        return generalStoreID;
    }

    /**
     * Builds an HTML notice from the broadcast's "type" and "money" extras and reveals the message
     * bar; tapping the bar opens MoneyDetailActivity.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {//广播接受者
            if (intent != null) {
                String type = intent.getStringExtra("type");
                String money = intent.getStringExtra("money");
                // htmlEncode keeps the extras from adding markup, and String.valueOf turns a
                // missing extra into "null". With type "cash" and money "12.50", the amount 12.50
                // is shown in the red font tag.
                String messageHtml = "你有一笔" + TextUtils.htmlEncode(String.valueOf(type)) + "<font color='#e52e39'>" + TextUtils.htmlEncode(String.valueOf(money)) + "</font>元已到账，请查收";
                mTextViewMessage.setText(Html.fromHtml(messageHtml));
                mTextViewMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the zxing scanner with its history enabled. The scan text comes back under the
     * "ScanResult" extra, which MainActivity reads for request codes 1001 to 1003.
     */
    public void Scan(int code) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("ScanIsShowHistory", true);
        startActivityForResult(intent, code);
    }


    /**
     * With the camera permission granted, it scans at once. Otherwise it sends the request, and
     * MainActivity's listener calls Scan with the same code once the permission is granted.
     */
    public void hasPermission(int code) {
        if (LmxPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            Scan(code);
        } else {
            LmxPermission.with(getActivity()).requestCode(code).permission(Manifest.permission.CAMERA).send();
        }
    }

    /**
     * Only code 1002 opens the card write-off screen, with the scanned text as "cardid".
     */
    public void startHexiao(String result, int requestCode) {
        if (requestCode == 1002) {
            Intent intent = new Intent(getActivity(), CardWriteofActivity.class);
            intent.putExtra("cardid", result);
            startActivity(intent);
        }
    }

    /**
     * Fetches the logged-in user's info to learn the default store id and name; concatenating with
     * "" turns both into strings.
     */
    public void getInfo() {
        LmxHttp.post(getActivity(), Parmas.userInfo(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                UserInfoData data = new Gson().fromJson(sucess, UserInfoData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    generalStoreID = "" + data.userInfoTestBean.supplierId;
                    generalStoreName = "" + data.info.storeName;
                    // For managers it also saves the default store as the chosen one in
                    // preferences.
                    if (isManager) {
                        setChoiceShopName();
                    }
                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Picking "all" saves the default store's name and id as the chosen store, yet supplierId
     * still becomes "all", so the figures cover every store.
     */
    @Override
    public void Check(String name, String id) {
        if ("all".equals(id)) {
            setChoiceShopName();
        } else {
            PreferencesUtils.setStringPreferences(getActivity(), "choiced_shopname", name);
            PreferencesUtils.setStringPreferences(getActivity(), "choiced_shopid", "" + id);
        }
        supplierId = id;
        getAppStoreHomeData();
    }

    /**
     * Writes generalStoreName and generalStoreID under the same preference keys that Check and
     * first use.
     */
    private void setChoiceShopName() {
        PreferencesUtils.setStringPreferences(getActivity(), "choiced_shopname", generalStoreName);
        PreferencesUtils.setStringPreferences(getActivity(), "choiced_shopid", generalStoreID);
    }

    /**
     * Sets supplierId to the picker's store, saves it as the chosen store and loads its figures;
     * for non-managers this is what triggers the first data load.
     */
    @Override
    public void first(String name, String id) {
        supplierId = "" + id;
        PreferencesUtils.setStringPreferences(getActivity(), "choiced_shopname", name);
        PreferencesUtils.setStringPreferences(getActivity(), "choiced_shopid", "" + id);
        getAppStoreHomeData();
    }


}
