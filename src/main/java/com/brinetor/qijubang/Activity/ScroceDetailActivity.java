/*
 * Shows the store's point-detail list with totals for points issued, used and left, filtered by
 * store, date range, nickname, phone and point type. Every filter change resets pageNumber to 1,
 * turns load-more back on and calls getData, either directly or through a refresh. getData posts
 * the filters and the current page. On success it fills the header totals and replaces the list
 * for page 1 or appends to it for later pages. A failed or rejected later page rolls pageNumber
 * back, so the next load-more asks for the same page again.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Adapter.ScoreAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.ScoreData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.DateTitleLayout;
import com.brinetor.qijubang.View.PopuWindowLayout;
import com.brinetor.qijubang.View.ScoreDialog;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main_score)
public class ScroceDetailActivity extends BaseActivity implements PopuWindowLayout.onCheck ,DateTitleLayout.onSeletedDate
{
    @ViewInject(R.id.DateTitleLayout)
    DateTitleLayout  mDateTitleLayout;

    @ViewInject(R.id.PopuWindowLayout)
    PopuWindowLayout  mPopuWindowLayout;

    @ViewInject(R.id.popubac)
    View  mPopubac;

    @ViewInject(R.id.mRecyclerView)
    RecyclerView  mRecyclerView;

    @ViewInject(R.id.easylayout)
    EasyRefreshLayout  mEasyRefreshLayout;

    ScoreAdapter  mScoreAdapter;  //适配器
    /**分页相关**/
    int  pageNumber=1;
    /**
     * Rows per request; pageNumber above is 1-based, is raised by load-more and is reset to 1 by
     * every refresh or filter change.
     */
    int  pageSize=10;
    /**
     * Filter values sent with every request; each stays an empty string until a store, query or
     * dialog sets it.
     */
    String  supplierId="";
    String  nickName="";
    String  mobile="";
    String  pointType="";
    View  mViewNoData;  //空数据视图

    /**
     * Holds the rows of page 1; later pages are appended through the adapter with addData.
     */
    List<ScoreData.ListBean> mList=new ArrayList<>();

    /**标题相关**/
    TextView  mTextViewDate;
    TextView  mTextViewMoreQuery;
    /**
     * Start of the date range, first read from DateTitleLayout and then replaced by each
     * SeletedDate call.
     */
    String   begindate;
    String   enddate;
    private ScoreDialog mScoreDialog;
    /**
     * Last index reported by SeletedDate; while it is 3, getData leaves the date label alone
     * instead of writing the current time.
     */
    public   int  mPageSeletedindex=0;

    //总积分
    TextView  provideIntegral;

    //消耗积分
    TextView  useIntegral;

    //未用户积分
    TextView  nouserpoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("积分明细");
        Back();

        // Inflated against the list's parent for layout params but not attached; it is handed to
        // nodata after each successful load.
        mViewNoData= LayoutInflater.from(mContext).inflate(R.layout.emptyview,(ViewGroup) mRecyclerView.getParent(),false);

        mDateTitleLayout.setOnSeletedDateListener(this);
        mPopuWindowLayout.setOnCheckListener(this);
        mPopuWindowLayout.init();
        mPopuWindowLayout.setView(mPopubac);
        mTextViewDate=mDateTitleLayout.getDateView();
        mTextViewMoreQuery=mDateTitleLayout.getQueryView();
        mTextViewMoreQuery.setOnClickListener(this);
        begindate=mDateTitleLayout.getBegindate();
        enddate=mDateTitleLayout.getEnddate();

        // Header row at the top of the list that shows the three point totals.
        View  headerview= LayoutInflater.from(mContext).inflate(R.layout.include_score,(ViewGroup) mRecyclerView.getParent(),false);
        provideIntegral=headerview.findViewById(R.id.totalUserBalance);
        useIntegral=headerview.findViewById(R.id.totalRechargeAmount);
        nouserpoint=headerview.findViewById(R.id.nouserpoint);

        //准备RC
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mScoreAdapter=new ScoreAdapter();
        mRecyclerView.setAdapter(mScoreAdapter);
        mScoreAdapter.addHeaderView(headerview);
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);

        // Load-more and pull-to-refresh share getData and differ only in how they change
        // pageNumber.
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent()
        {
            @Override
            public void onLoadMore()
            {
                // Moves to the next page before fetching; getData undoes this if the request
                // fails.
                pageNumber++;
                getData();
            }

            @Override
            public void onRefreshing()
            {
                // Turns load-more back on, because reaching the last page set it to NONE.
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                pageNumber=1;
                getData();
            }
        });

        // Starts the first load through the refresh path, so page 1 is fetched with the default
        // dates.
        mEasyRefreshLayout.autoRefresh();
    }


    public  void getData()
    {
        LmxHttp.post(mContext, Parmas.storeIntegralDetailList(supplierId,pageNumber,pageSize,enddate,begindate,nickName,mobile,pointType), new LmxHttp.Request()
        {
            @Override
            public void onSuccess(String sucess)
            {
                // Both indicators are stopped because the same callback serves a refresh and a
                // load-more.
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                ScoreData  data=new Gson().fromJson(sucess, ScoreData.class);

                if(data.getCode()==CommonData.SUCCESS)
                {
                    provideIntegral.setText(""+data.getProvideIntegral());
                    useIntegral.setText(""+data.getUseIntegral());
                    // Points left is issued minus used, for example 500 issued and 120 used shows
                    // 380.
                    nouserpoint.setText(""+(data.getProvideIntegral()-data.getUseIntegral()));

                    if(mPageSeletedindex!=3)
                    {
                        mTextViewDate.setText("统计时间："+getCurrentTime());
                    }

                    // On the last page load-more is turned off; with totalpage 3, loading page 3
                    // sets NONE.
                    if(pageNumber==data.getTotalpage())
                    {
                        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }

                    // Page 1 replaces the whole list and later pages are appended, so a refresh
                    // never keeps stale rows.
                    if(pageNumber==1)
                    {
                        mList.clear();
                        mList=data.getList();
                        mScoreAdapter.setNewData(mList);
                    }
                    else
                    {
                        mScoreAdapter.addData(data.getList());
                    }
                    nodata(mScoreAdapter,mViewNoData);
                }
                else
                {
                    // The failed page is rolled back, for example from 3 to 2, so the next
                    // load-more asks for page 3 again; page 1 never drops to 0.
                    if(pageNumber!=1)
                    {
                        pageNumber--;
                    }
                    T.showShort(mContext,data.getMessage());
                }
            }

            @Override
            public void onFailed(String faid)
            {
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                if(pageNumber!=1)
                {
                    pageNumber--;
                }
            }
        });
    }


    @Override
    public void widgetClick(View v)
    {
        if(v==mTextViewMoreQuery)  //显示

                {

                    // The dialog is built only once and shown again on later clicks, so its
                    // listener always writes into this activity's filter fields.
                    if(mScoreDialog==null)
                    {
                        mScoreDialog=new ScoreDialog(mContext,new ScoreDialog.OnQuery()
                        {
                            @Override
                            public void Query(String nickname, String phone, String typename)
                            {
                                // A new query replaces all three text filters and restarts from
                                // page 1 with load-more turned on.
                                nickName=nickname;
                                mobile=phone;
                                pointType=typename;
                                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                                pageNumber=1;
                                getData();
                            }
                        });
                    }

                    mScoreDialog.show();

                }


    }

    //门店条件筛选更新
    @Override
    public void Check(String name, String id)
    {
        // The id "all" means no store filter and is sent as an empty supplierId.
        if("all".equals(id))
        {
            supplierId="";
        }
        else
        {
            supplierId=id;
        }
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber=1;
        getData();

    }

    //日期范围变化
    @Override
    public void SeletedDate(int index,String begindate,String enddate,String begindateMinute,String enddateMinute)
    {
        // The label shows the range only when a minute-level start is given; otherwise the text is
        // left as it was.
        if(!TextUtils.isEmpty(begindateMinute))
        {
            mTextViewDate.setText(begindateMinute+"至"+enddateMinute);
        }
        mPageSeletedindex=index;
        this.begindate=begindate;
        this.enddate=enddate;
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber=1;
        // Fetches through autoRefresh, whose onRefreshing callback resets the page and calls
        // getData.
        mEasyRefreshLayout.autoRefresh();
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss, used for the label that shows when the totals
     * were read.
     */
    private String getCurrentTime()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date());
    }


}
