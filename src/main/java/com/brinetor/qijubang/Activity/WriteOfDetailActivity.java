/*
 * Shows a paged list of records from the pageQueryRemoveRecord request, with a header row that
 * shows the total amount and the total count. The fields pageNumber, begindate, enddate and
 * supplierId hold the query state that getData reads. The date bar, the supplier popup,
 * pull-to-refresh and load-more each change that state and then call getData. Pull-to-refresh and
 * any filter change restart at page 1 and replace the list. Load-more appends the next page. A
 * failed or rejected load-more request steps pageNumber back, so the next attempt asks for the
 * same page again.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Adapter.WriteOfListAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.WriteofData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.DateTitleLayout;
import com.brinetor.qijubang.View.PopuWindowLayout;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_write_of)
public class WriteOfDetailActivity extends BaseActivity implements DateTitleLayout.onSeletedDate, PopuWindowLayout.onCheck {


    @ViewInject(R.id.easylayout)
    EasyRefreshLayout mEasyRefreshLayout;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.DateTitleLayout)
    DateTitleLayout mDateTitleLayout;
    @ViewInject(R.id.PopuWindowLayout)
    PopuWindowLayout mPopuWindowLayout;
    @ViewInject(R.id.popubac)
    View mPopubac;


    WriteOfListAdapter mWriteOfListAdapter;
    /**
     * The page number starts at 1. Load-more raises it before the request goes out, and a failed
     * request lowers it again.
     */
    int pageNumber = 1;
    int pageSize = 10;
    List<WriteofData.ListBean> mList = new ArrayList<>();

    TextView mTextViewTotalAmount, mTextViewTotalCount;
    View mViewNoData;//占位符；

    String begindate;
    String enddate;
    /**
     * This default is sent as the supplier filter until the popup reports a choice through Check.
     */
    String supplierId = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("核销明细");
        Back();
        // The view is inflated against the list's parent only to get layout params, and is not
        // attached. nodata receives it after each successful load.
        mViewNoData = LayoutInflater.from(mContext).inflate(R.layout.emptyview, (ViewGroup) mRecyclerView.getParent(), false);

        mPopuWindowLayout.setOnCheckListener(this);
        mPopuWindowLayout.init();
        mPopuWindowLayout.setView(mPopubac);


        mDateTitleLayout.setGoneMore();
        // The initial range is read before autoRefresh runs, so the first request already uses the
        // date bar's default dates.
        begindate = mDateTitleLayout.getBegindate();
        enddate = mDateTitleLayout.getEnddate();
        mDateTitleLayout.setOnSeletedDateListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mWriteOfListAdapter = new WriteOfListAdapter();
        View v = LayoutInflater.from(mContext).inflate(R.layout.include_writeof, (ViewGroup) mRecyclerView.getParent(), false);
        mTextViewTotalAmount = v.findViewById(R.id.totalAmount);
        mTextViewTotalCount = v.findViewById(R.id.totalCount);
        // The header holds the two total TextViews that onSuccess fills, so it must be added
        // before any data arrives.
        mWriteOfListAdapter.addHeaderView(v);
        mRecyclerView.setAdapter(mWriteOfListAdapter);

        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                getData();
            }

            @Override
            public void onRefreshing() {
                // Turns load-more back on, because reaching the last page earlier set it to NONE.
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                pageNumber = 1;
                getData();
            }
        });
        // autoRefresh fires onRefreshing, which loads page 1. This is the first data request.
        mEasyRefreshLayout.autoRefresh();

    }


    public void getData() {
        LmxHttp.post(mContext, Parmas.pageQueryRemoveRecord(supplierId, pageNumber, pageSize, begindate, enddate), new LmxHttp.Request() {


            @Override
            public void onSuccess(String sucess) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                WriteofData mWriteofData = new Gson().fromJson(sucess, WriteofData.class);
                if (mWriteofData.getCode() == CommonData.SUCCESS) {
                    mTextViewTotalAmount.setText("￥" + mWriteofData.getInfo().getTotalAmount().getStandardString());
                    mTextViewTotalCount.setText("" + mWriteofData.getInfo().getTotalCount());
                    // Load-more is disabled once the current page equals totalpage. For example,
                    // with totalpage 3, the second load-more raises pageNumber to 3 and turns
                    // load-more off.
                    if (pageNumber == mWriteofData.getTotalpage()) {
                        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    // Page 1 replaces the adapter's data. Later pages are appended to what is
                    // already shown.
                    if (pageNumber == 1) {
                        mList.clear();
                        mList = mWriteofData.getList();
                        mWriteOfListAdapter.setNewData(mList);
                    } else {
                        mWriteOfListAdapter.addData(mWriteofData.getList());
                    }
                    nodata(mWriteOfListAdapter, mViewNoData);
                } else {
                    // Undoes the load-more increment so a retry asks for the same page. Page 1 is
                    // left as it is.
                    if (pageNumber != 1) {
                        pageNumber--;
                    }
                    T.showShort(mContext, mWriteofData.getMessage());
                }

            }

            @Override
            public void onFailed(String faid) {
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                // Same rollback as the rejected-response case, applied on network or request
                // failure.
                if (pageNumber != 1) {
                    pageNumber--;
                }
            }
        });

    }

    @Override
    public void SeletedDate(int index, String begindate, String enddate, String begindateMinute, String enddateMinute) {
        this.begindate = begindate;
        this.enddate = enddate;
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber = 1;
        // autoRefresh goes through onRefreshing, which sets page 1 and calls getData.
        mEasyRefreshLayout.autoRefresh();
    }

    @Override
    public void Check(String name, String id) {
        supplierId = id;
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        pageNumber = 1;
        // Requests page 1 directly, without going through autoRefresh.
        getData();
    }
}
