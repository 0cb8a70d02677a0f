/*
 * Shows store statistics for a chosen store and date range, with labels and sections that change
 * by the user's business type. init binds the views, wires the store picker, date picker and
 * detail links, and starts an automatic refresh whose handler calls getData. getData posts
 * supplierId, begindate and enddate, parses the JSON reply with Gson, fills the text fields and
 * builds a pie chart from four payment totals. Picking a store (Check) or a date range
 * (SeletedDate) updates those shared fields and queries again. Taps on four links open the
 * matching detail activities.
 */
package com.brinetor.qijubang;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Activity.MoneyDetailActivity;
import com.brinetor.qijubang.Activity.RechargeDetailActivity;
import com.brinetor.qijubang.Activity.ScroceDetailActivity;
import com.brinetor.qijubang.Activity.WriteOfDetailActivity;
import com.brinetor.qijubang.Base.BaseFragment;
import com.brinetor.qijubang.Bean.ShopData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.UtilsEnum.UserBizType;
import com.brinetor.qijubang.View.ChartView;
import com.brinetor.qijubang.View.DateTitleLayout;
import com.brinetor.qijubang.View.PopuWindowLayout;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;

public class ShopDataFragment extends BaseFragment implements PopuWindowLayout.onCheck,DateTitleLayout.onSeletedDate {
    ChartView mChatView;
    View mNodataView;
    PopuWindowLayout mPopuWindowLayout;
    View mPopubac;
    EasyRefreshLayout mEasylayout;
    DateTitleLayout mDateTitleLayout;
    /**
     * Empty until init copies the date title's range; SeletedDate overwrites both, and getData
     * sends them as they are.
     */
    String begindate = "";
    String enddate = "";
    TextView mTextViewHeXiao;
    TextView mTextViewHexiaoD;
    TextView mTextViewYingYe;
    TextView mTextViewOrders;
    TextView mTextViewRechargeClick;
    TextView mTextViewAllAmonut;
    TextView mTextViewUsedRecharge;
    TextView mTextViewLeftRecharge;
    TextView mTextViewNotUsedIntegral;
    TextView mTextViewProvideIntegral;

    TextView mTextViewDiKou;
    TextView mTextViewCardData;


    TextView mTextViewTotal;
    TextView mTextViewActual;
    TextView mTextViewTotalCount;
    TextView mTextViewAverge;
    TextView mTextViewIntegralAmount;
    TextView mTextViewCardTotalAmount;
    TextView mTextViewTotalCardNumber;
    TextView mTextViewCardNumber;
    LinearLayout mLayoutManagerCardData;
    LinearLayout mLayoutPoints;

    LinearLayout llRecharge;
    LinearLayout llPoint;
    TextView mTextPointDetail;
    TextView mTextViewWriteof;
    TextView mTextViewMoney;
    View mViewfaFang;

    /**
     * Returns a fresh fragment with generalStoreID unset, so setGeneralStoreID should be called
     * before data arrives for the store comparison in getData to match anything but "all".
     */
    public static ShopDataFragment getInstance() {
        return new ShopDataFragment();
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shop_data, container, false);
    }

    /**
     * Stored only for getData's check of supplierId against it. While it is null,
     * supplierId.equals returns false, so only the "all" choice shows the issued section.
     */
    public void setGeneralStoreID(String id) {
        generalStoreID = id;
    }

    private String generalStoreID;
    String userBizType;

    @Override
    protected void init() {
        // Read once here, so every later refresh uses this value to pick the label set and visible
        // sections.
        userBizType = PreferencesUtils.getStringPreference(getActivity(), "userBizType", "");
        setTitle("店铺数据");
        BackGone();
        mViewfaFang = getViewById(R.id.yifafang);
        mChatView = getViewById(R.id.customPieChart);
        mNodataView = getViewById(R.id.shoukuandata);
        mPopubac = getViewById(R.id.popubac);
        mLayoutManagerCardData = getViewById(R.id.manmgerlayoutcardnumbers);
        mTextViewCardData = getViewById(R.id.carddata);
        mTextViewHeXiao = getViewById(R.id.heixiaonumbers);
        mTextViewHexiaoD = getViewById(R.id.heixiaonumbers_danwei);
        mTextViewYingYe = getViewById(R.id.yingyee);
        mTextViewOrders = getViewById(R.id.ordernumbers);

        mLayoutPoints = getViewById(R.id.pointnumbers);
        mTextViewDiKou = getViewById(R.id.carddikou);
        mTextViewRechargeClick = getViewById(R.id.recharge);
        // These four click targets are the ids that widgetClick dispatches on.
        mTextViewRechargeClick.setOnClickListener(this);
        mTextViewAllAmonut = getViewById(R.id.allamont);
        mTextViewUsedRecharge = getViewById(R.id.usedRecharge);
        mTextViewLeftRecharge = getViewById(R.id.leftRecharge);
        mTextPointDetail = getViewById(R.id.pointdetail);
        mTextPointDetail.setOnClickListener(this);
        mTextViewNotUsedIntegral = getViewById(R.id.notUsedIntegral);
        mTextViewProvideIntegral = getViewById(R.id.provideIntegral);
        mEasylayout = getViewById(R.id.easylayout);
        // Load-more is off, which is why onLoadMore below is left empty; only pull-to-refresh
        // fetches data.
        mEasylayout.setLoadMoreModel(LoadModel.NONE);
        mPopuWindowLayout = getViewById(R.id.PopuWindowLayout);
        mPopuWindowLayout.setOnCheckListener(this);
        mPopuWindowLayout.init();
        mDateTitleLayout = getViewById(R.id.DateTitleLayout);
        mDateTitleLayout.setGoneMore();
        mDateTitleLayout.setOnSeletedDateListener(this);
        mTextViewTotal = getViewById(R.id.total);
        mTextViewActual = getViewById(R.id.actual);
        // Hands the popup its backdrop view.
        mPopuWindowLayout.setView(mPopubac);
        mTextViewTotalCount = getViewById(R.id.totalCount);
        mTextViewAverge = getViewById(R.id.averge);
        mTextViewIntegralAmount = getViewById(R.id.integralAmount);
        mTextViewCardTotalAmount = getViewById(R.id.cardTotalAmount);
        mTextViewTotalCardNumber = getViewById(R.id.totalCardNumber);
        mTextViewCardNumber = getViewById(R.id.cardNumber);
        mTextViewWriteof = getViewById(R.id.Writeof);
        mTextViewWriteof.setOnClickListener(this);
        mTextViewMoney = getViewById(R.id.money);
        mTextViewMoney.setOnClickListener(this);
        llRecharge = getViewById(R.id.llRecharge);
        llPoint = getViewById(R.id.llPoint);
        // The initial range comes from the date title's own defaults, so the first query already
        // has a begin and end date.
        begindate = mDateTitleLayout.getBegindate();
        enddate = mDateTitleLayout.getEnddate();
        mEasylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                getData();
            }
        });
        // Fires onRefreshing, which calls getData. This is the first load, made with supplierId
        // "all" and the date title's default range.
        mEasylayout.autoRefresh();
    }

    private void getData() {
        // The request carries supplierId, begindate and enddate as currently set. Results arrive
        // in the callbacks below.
        LmxHttp.post(getActivity(), Parmas.overallDataQuery(supplierId, begindate, enddate), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                // The spinner is stopped first in both callbacks, so a failed, rejected or
                // successful call always ends the refresh.
                mEasylayout.refreshComplete();
                ShopData shopData = new Gson().fromJson(sucess, ShopData.class);
                // Any other code leaves the views as they were and shows the server's message in a
                // short toast.
                if (shopData.getCode() == CommonData.SUCCESS) {
                    // Store managers get recharge, integral and card-amount figures plus
                    // trade-style captions. The same text views are relabelled in the else branch,
                    // so both branches must set every caption they share.
                    if (UserBizType.isStoreManager(userBizType)) {
                        mTextViewAllAmonut.setText(shopData.getData().getTotalRecharge().getStandardString());
                        mTextViewUsedRecharge.setText(shopData.getData().getUsedRecharge().getStandardString());
                        mTextViewLeftRecharge.setText(shopData.getData().getLeftRecharge().getStandardString());
                        mTextViewNotUsedIntegral.setText("" + shopData.getData().getNotUsedIntegral());
                        mTextViewProvideIntegral.setText("" + shopData.getData().getProvideIntegral());
                        mTextViewCardTotalAmount.setText(shopData.getData().getCardAmount().getStandardString());
                        mTextViewDiKou.setText("卡券抵扣");
                        mTextViewOrders.setText("交易笔数");
                        mTextViewYingYe.setText("营业额");
                        mTextViewHexiaoD.setText("");
                        mTextViewCardData.setText("卡券数据：");
                        mLayoutManagerCardData.setVisibility(View.VISIBLE);
                        mLayoutPoints.setVisibility(View.VISIBLE);
                        llRecharge.setVisibility(View.VISIBLE);
                        llPoint.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewHeXiao.setText("" + shopData.getData().getCardNumber());
                        mTextViewCardTotalAmount.setText(shopData.getData().getCardAmount().getStandardString());
                        mTextViewDiKou.setText("卡券金额");
                        mTextViewOrders.setText("收款笔数");
                        mTextViewYingYe.setText("应收总额");
                        mTextViewHexiaoD.setText("张");
                        mTextViewCardData.setText("卡券核销：");
                        mLayoutManagerCardData.setVisibility(View.GONE);
                        mLayoutPoints.setVisibility(View.GONE);
                        llRecharge.setVisibility(View.GONE);
                        llPoint.setVisibility(View.GONE);
                    }
                    // This second pass overrides the recharge and point visibility set just above.
                    // Example: a manager who picks a store id different from generalStoreID and
                    // not "all" first gets llRecharge made visible, then hidden here. The issued
                    // section mViewfaFang follows the same store test for every user type.
                    if (UserBizType.isStoreManager(userBizType)) {
                        if (supplierId.equals(generalStoreID) || "all".equals(supplierId)) {
                            llRecharge.setVisibility(View.VISIBLE);
                            llPoint.setVisibility(View.VISIBLE);
                            mViewfaFang.setVisibility(View.VISIBLE);
                        } else {
                            llRecharge.setVisibility(View.GONE);
                            llPoint.setVisibility(View.GONE);
                            mViewfaFang.setVisibility(View.GONE);
                        }
                    } else {
                        if (supplierId.equals(generalStoreID) || "all".equals(supplierId)) {
                            mViewfaFang.setVisibility(View.VISIBLE);
                        } else {
                            mViewfaFang.setVisibility(View.GONE);
                        }

                    }
                    // The four payment totals feed both the empty check and the pie chart.
                    double ali = shopData.getData().getPaymentData().getAlipayTotal().getAmount();
                    double weixin = shopData.getData().getPaymentData().getWechatPayTotal().getAmount();
                    double yue = shopData.getData().getPaymentData().getBalancePayTotal().getAmount();
                    double cash = shopData.getData().getPaymentData().getCashPayTotal().getAmount();
                    double all = ali + weixin + yue + cash;
                    // The view bound as shoukuandata is hidden when the four totals sum to exactly
                    // 0, for example 0 + 0 + 0 + 0, and shown for any other sum.
                    if (all==0){
                        mNodataView.setVisibility(View.GONE);
                    }else {
                        mNodataView.setVisibility(View.VISIBLE);
                    }
                    // The first argument is the sum and the rest are its parts; with alipay 30,
                    // wechat 50, balance 20 and cash 0 the call is initPie(100, 30, 50, 20, 0).
                    mChatView.initPie(ali + weixin + yue + cash, ali, weixin, yue, cash);
                    mTextViewTotal.setText(shopData.getData().getTotal().getStandardString());
                    mTextViewActual.setText(shopData.getData().getActual().getStandardString());
                    // Counts are concatenated onto an empty string because setText with an int is
                    // read as a resource id.
                    mTextViewTotalCount.setText("" + shopData.getData().getTotalCount());

                    mTextViewAverge.setText(shopData.getData().getAverge().getStandardString());
                    mTextViewIntegralAmount.setText(shopData.getData().getIntegralAmount().getStandardString());

                    // Shows the total card count; the next line shows the used card count.
                    mTextViewTotalCardNumber.setText("" + shopData.getData().getTotalCardNumber());
                    mTextViewCardNumber.setText("" + shopData.getData().getUsedCardNumber());

                } else {
                    T.showShort(getActivity(), shopData.getMessage());
                }
            }

            @Override
            public void onFailed(String faid) {
                mEasylayout.refreshComplete();
            }
        });
    }

    /**
     * 控件单击事件
     */
    @Override
    public void widgetClick(View v) {
        // Each case opens its detail screen with no extras, so the current store and date range
        // are not passed along.
        switch (v.getId()) {
            case R.id.recharge:
                Intent intent = new Intent(getActivity(), RechargeDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.pointdetail:
                startActivity(new Intent(getActivity(), ScroceDetailActivity.class));
                break;
            case R.id.money:
                startActivity(new Intent(getActivity(), MoneyDetailActivity.class));
                break;
            case R.id.Writeof:
                startActivity(new Intent(getActivity(), WriteOfDetailActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Starts as "all", which getData sends on the first query and treats like the general store
     * when deciding visibility.
     */
    String supplierId = "all";

    @Override
    public void Check(String name, String id) {
        supplierId = id;
        getData();
    }

    @Override
    public void SeletedDate(int index, String begindate, String enddate, String begindateMinute, String enddateMinute) {
        this.begindate = begindate;
        this.enddate = enddate;
        getData();
    }
}
