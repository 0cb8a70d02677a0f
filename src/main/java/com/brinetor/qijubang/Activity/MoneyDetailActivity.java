/*
 * Shows a paged list of receipt details under a header of totals. The list is filtered by a date
 * range, by four fields from a query dialog and by a supplier picked in a popup. Each filter
 * change stores its value, resets pageNumber to 1 and load-more to COMMON_MODEL, then reloads,
 * either through autoRefresh or by calling getData directly. getData sends every filter field,
 * rewrites the header totals, and replaces or extends the adapter data. The date range is read
 * from DateTitleLayout at start and comes through SeletedDate after that. A failed later page
 * rolls pageNumber back.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Adapter.MoneyAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.MoneyData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.DateTitleLayout;
import com.brinetor.qijubang.View.MoneyDialog;
import com.brinetor.qijubang.View.PopuWindowLayout;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_moneydetail)
public class MoneyDetailActivity extends BaseActivity implements DateTitleLayout.onSeletedDate,PopuWindowLayout.onCheck {

    @ViewInject(R.id.easylayout)
    EasyRefreshLayout mEasyRefreshLayout;
    @ViewInject(R.id.DateTitleLayout)
    DateTitleLayout mDateTitleLayout;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.PopuWindowLayout)
    PopuWindowLayout mPopuWindowLayout;
    @ViewInject(R.id.popubac)
    View mPopubac;
    TextView mTextSumTotalAmount;
    TextView mTextSumRealAmount;
    TextView mTextMemberCardDiscountAmount;
    TextView mTextIntegralPayAmount;
    TextView mTextCardPayAmount;
    TextView mTextTotalUserBalance;
    TextView mTextTotalRechargeAmount;
    TextView mTextTotalPaymentAmount;
    TextView mTextTotalGiveAmount;
    TextView mTextViewMoreQuery;
    TextView mTextViewDate;
    MoneyAdapter mMoneyAdapter;
    List<MoneyData.ListBean> mList=new ArrayList<>();
    /**
     * Holds the last index from the date layout. At index 3, getData leaves the date label alone
     * instead of writing the server's time into it.
     */
    public int mPageSeletedindex = 0;

    /**
     * These four filters start empty, and only the query dialog's callback replaces them.
     */
    private String nickName="";//昵称
    private String CashierName="";//收银员
    private String paytype="";//支付方式
    private String youhuiType="";//优惠

    int pageNumber=1;
    int pageSize=10;

    View mViewNoData;

    MoneyDialog queryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收款明细");
        Back();
        // The view is inflated against the list's parent but not attached, so it can be handed to
        // nodata later.
        mViewNoData=LayoutInflater.from(mContext).inflate(R.layout.emptyview,(ViewGroup)mRecyclerView.getParent(),false);
        mPopuWindowLayout.setOnCheckListener(this);
        mPopuWindowLayout.init();
        mPopuWindowLayout.setView(mPopubac);
        mTextViewDate=mDateTitleLayout.getDateView();
        mTextViewMoreQuery=mDateTitleLayout.getQueryView();
        mTextViewMoreQuery.setOnClickListener(this);
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // The totals header is inflated the same way and added as an adapter header. Its text
        // views are kept so that every successful response can fill them.
        View view= LayoutInflater.from(mContext).inflate(R.layout.include_money,(ViewGroup)mRecyclerView.getParent(),false);
        mTextSumTotalAmount=view.findViewById(R.id.sumTotalAmount);//总额
        mTextSumRealAmount=view.findViewById(R.id.sumRealAmount);//实收
        mTextMemberCardDiscountAmount=view.findViewById(R.id.memberCardDiscountAmount);
        mTextIntegralPayAmount=view.findViewById(R.id.integralPayAmount);
        mTextCardPayAmount=view.findViewById(R.id.cardPayAmount);
        mTextTotalUserBalance=view.findViewById(R.id.totalUserBalance);
        mTextTotalRechargeAmount=view.findViewById(R.id.totalRechargeAmount);
        mTextTotalPaymentAmount=view.findViewById(R.id.totalPaymentAmount);
        mTextTotalGiveAmount=view.findViewById(R.id.totalGiveAmount);


        mMoneyAdapter=new MoneyAdapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMoneyAdapter);
        mMoneyAdapter.addHeaderView(view);

        mDateTitleLayout.setOnSeletedDateListener(this);
        // The default range must be read before autoRefresh below, so the first request already
        // has dates.
        begindate=mDateTitleLayout.getBegindate();
        enddate=mDateTitleLayout.getEnddate();
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore()
            {
                pageNumber++;
                getData();
            }


            @Override
            public void onRefreshing()
            {
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                pageNumber=1;
                getData();
            }
        });

        mEasyRefreshLayout.autoRefresh();
    }

    String begindate;
    String enddate;
    /**
     * Stays "all" until the supplier popup reports a choice through Check.
     */
    String supplierId="all";

    public void getData() {

        LmxHttp.post(mContext, Parmas.pageQueryReceiptDetails(nickName,CashierName,youhuiType,enddate,pageNumber,pageSize,paytype,begindate,supplierId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {

                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                MoneyData data =new Gson().fromJson(sucess,MoneyData.class);

                if(data.getCode()==CommonData.SUCCESS)
                {
                    // The totals are rewritten on every successful page, not only on page 1.
                    mTextSumTotalAmount.setText("¥"+data.getInfo().getSumTotalAmount().getStandardString());//总额
                    mTextSumRealAmount.setText("¥"+data.getInfo().getSumRealAmount().getStandardString());//实收
                    mTextMemberCardDiscountAmount.setText("¥"+data.getInfo().getMemberCardDiscountAmount().getStandardString());
                    mTextIntegralPayAmount.setText("¥"+data.getInfo().getIntegralPayAmount().getStandardString());
                    mTextCardPayAmount.setText("¥"+data.getInfo().getCardPayAmount().getStandardString());

                    if(mPageSeletedindex!=3)
                    {
                        mTextViewDate.setText("统计时间："+data.getNow());
                    }
                    // Example: with totalpage 3, load-more is switched off once page 3 arrives.
                    if(pageNumber==data.getTotalpage())
                    {
                        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    // Page 1 makes mList the response's own list and gives it to the adapter.
                    // Later pages go to the adapter only.
                    if(pageNumber==1)
                    {
                        mList.clear();
                        mList= data.getList();
                        mMoneyAdapter.setNewData(mList);
                    }else {
                        mMoneyAdapter.addData(data.getList());
                    }
                    nodata(mMoneyAdapter,mViewNoData);
                }else {
                    // Same rollback as in onFailed: only a later page is stepped back, so a retry
                    // asks for it again.
                    if(pageNumber!=1)pageNumber--;
                    T.showShort(mContext,data.getMessage());
                }

            }

            @Override
            public void onFailed(String faid) {
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                if(pageNumber!=1)pageNumber--;
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        if(v==mTextViewMoreQuery)
        {
            // The dialog is built once and reused. Its callback copies the four query values into
            // the filter fields before reloading.
            if(queryDialog==null)
            {
                queryDialog=new MoneyDialog(mContext, new MoneyDialog.OnQuery() {
                    @Override
                    public void Query(String name, String Cashier, String pay, String youhui) {

                        nickName=name;
                        CashierName=Cashier;
                        paytype=pay;
                        youhuiType=youhui;
                        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                        pageNumber=1;
                       // autoRefresh ends in onRefreshing, which requests page 1 with the new
                       // filter values.
                       mEasyRefreshLayout.autoRefresh();
                    }
                });
            }

            queryDialog.show();
        }
    }

    @Override
    public void SeletedDate(int index, String begindate, String enddate, String begindateMinute, String enddateMinute) {

        // The range label is set only when minute strings are given. Otherwise the old text stays
        // until a response overwrites it.
        if(!TextUtils.isEmpty(begindateMinute))
        {
            mTextViewDate.setText(begindateMinute+"至"+enddateMinute);
        }
        mPageSeletedindex=index;
        this.begindate=begindate;
        this.enddate=enddate;
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber=1;
       mEasyRefreshLayout.autoRefresh();
    }

    @Override
    public void Check(String name, String id) {
        // Requests right away with the new supplier from page 1, with load-more enabled again.
        supplierId=id;
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber=1;
        getData();
    }
}
