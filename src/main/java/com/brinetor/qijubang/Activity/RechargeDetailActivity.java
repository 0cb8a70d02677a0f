/*
 * Recharge detail list, loaded page by page and filtered by a date range from DateTitleLayout and
 * optional weixin and phone filters from QueryDialog. A header shows four totals. A date pick, a
 * filter query or a pull-to-refresh each resets pageNumber to 1, turns load-more back on and
 * reloads. Load-more increments pageNumber before calling getData. getData sends the current
 * filters and page. Page 1 replaces the list and later pages are appended. Load-more is turned off
 * at the last page. On any error the page number is rolled back, so the next load-more asks for
 * the same page again.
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
import com.brinetor.qijubang.Adapter.RechargeListAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.RechargeData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.DateTitleLayout;
import com.brinetor.qijubang.View.QueryDialog;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能:充值明细
 */

@ContentView(R.layout.activity_recharge)
public class RechargeDetailActivity extends BaseActivity implements DateTitleLayout.onSeletedDate{
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    RechargeListAdapter mRechargeListAdapter;
    @ViewInject(R.id.easylayout)
    EasyRefreshLayout mEasyRefreshLayout;
    @ViewInject(R.id.DateTitleLayout)
    DateTitleLayout mDateTitleLayout;
    /**
     * Unlike the injected fields, these views come from DateTitleLayout or from the inflated
     * header in onCreate.
     */
    TextView mTextViewDate;//日期
    TextView mTextViewMoreQuery;
    View mViewNoData;
    QueryDialog queryDialog;
    TextView mTextTotalUserBalance;//用户总余额
    TextView mTextTotalRechargeAmount;//总充值金额（元）
    TextView mTextTotalPaymentAmount;//累计消费金额（元）
    TextView mTextTotalGiveAmount;//累计赠送金额（元）
    /**
     * The filters start empty, so the first request has no user filter. The dates are filled from
     * DateTitleLayout in onCreate before the first refresh.
     */
    String Qweixin="",Qphone="",begindate,enddate;
    /**
     * Pages are numbered from 1, with ten records requested per page.
     */
    int pageNumber=1, pageSize=10;
    List<RechargeData.ListBean> mList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值明细");
        Back();
        mViewNoData = LayoutInflater.from(mContext).inflate(R.layout.emptyview, (ViewGroup) mRecyclerView.getParent(), false);
        mTextViewDate=mDateTitleLayout.getDateView();
        mTextViewMoreQuery=mDateTitleLayout.getQueryView();
        mTextViewMoreQuery.setOnClickListener(this);
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Added as the adapter header, so the four totals scroll with the records.
        View view= LayoutInflater.from(mContext).inflate(R.layout.include_chongzhi,(ViewGroup) mRecyclerView.getParent(), false);
        mTextTotalUserBalance =view.findViewById(R.id.totalUserBalance);
        mTextTotalRechargeAmount=view.findViewById(R.id.totalRechargeAmount);
        mTextTotalPaymentAmount=view.findViewById(R.id.totalPaymentAmount);
        mTextTotalGiveAmount=view.findViewById(R.id.totalGiveAmount);
        mRechargeListAdapter=new RechargeListAdapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mRechargeListAdapter);
        mRechargeListAdapter.addHeaderView(view);
        mDateTitleLayout.setOnSeletedDateListener(this);
        // Must be read before the autoRefresh at the end of onCreate, because getData sends these
        // dates.
        begindate=mDateTitleLayout.getBegindate();
        enddate=mDateTitleLayout.getEnddate();
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. getData undoes it if the request fails.
                pageNumber++;
                getData();
            }
            @Override
            public void onRefreshing() {
                // Load-more is turned back on because reaching the last page earlier set it to
                // NONE.
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                pageNumber=1;
                getData();
            }
        });
        mEasyRefreshLayout.autoRefresh();
    }


    public void getData(){
        LmxHttp.post(mContext, Parmas.queryRechargeOrderList(pageNumber,pageSize,enddate,Qphone ,Qweixin,  begindate), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                RechargeData data=new Gson().fromJson(sucess,RechargeData.class);
                if(data.getCode()==CommonData.SUCCESS){
                    // For any selection other than index 3, the date label is replaced with the
                    // current time. For index 3, the range text written in SeletedDate stays.
                    if(mPageSeletedindex!=3){
                        mTextViewDate.setText("统计时间："+getCurrentTime());
                    }
                    mTextTotalUserBalance.setText(data.getTotalUserBalance().getStandardString());
                    mTextTotalRechargeAmount.setText(data.getTotalRechargeAmount().getStandardString());
                    mTextTotalPaymentAmount.setText(data.getTotalPaymentAmount().getStandardString());
                    mTextTotalGiveAmount.setText(data.getTotalGiveAmount().getStandardString());
                    // Equality test. For example, with a total of 3 pages, load-more is turned off
                    // once page 3 has loaded.
                    if(pageNumber==data.getTotalpage()){
                        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    // Page 1 replaces both mList and the adapter data with the response list.
                    // Later pages are appended through the adapter.
                    if(pageNumber==1){
                        mList.clear();
                        mList=data.getList();
                        mRechargeListAdapter.setNewData(mList);
                    }else{
                        mRechargeListAdapter.addData(data.getList());
                    }
                    nodata(mRechargeListAdapter,mViewNoData);
                }else{
                    // Undoes the load-more increment so the same page is asked for again. Page 1
                    // is never decremented, so pageNumber stays at least 1.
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
        if (v==mTextViewMoreQuery){
            // Created once and reused. Its callback stores both filters and restarts from page 1
            // with load-more on.
            if(queryDialog==null){
                queryDialog=new QueryDialog(mContext, new QueryDialog.OnQuery() {
                    @Override
                    public void Query(String weixin, String phone) {
                        Qweixin=weixin;
                        Qphone=phone;
                        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                        pageNumber=1;
                        mEasyRefreshLayout.autoRefresh();
                    }
                });
            }
            queryDialog.show();
        }
    }
    /**
     * Index of the last date selection, starting at 0. getData reads it to decide whether to
     * overwrite the date label.
     */
    public int mPageSeletedindex=0;
    @Override
    public void SeletedDate(int index, String begindate, String enddate,String begindateMinute,String enddateMinute) {
        if(!TextUtils.isEmpty(begindateMinute)){
            mTextViewDate.setText(begindateMinute+"至"+enddateMinute);
        }
        mPageSeletedindex=index;
        this.begindate=begindate;
        this.enddate=enddate;
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber=1;
        mEasyRefreshLayout.autoRefresh();
    }

    /**
     * Device time to the second, shown as the statistics time.
     */
    private String getCurrentTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        return formatter.format(new Date());
    }

}
