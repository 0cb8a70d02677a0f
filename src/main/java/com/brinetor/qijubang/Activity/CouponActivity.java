/*
 * Lists the coupons handed over by CashierActivity and marks the one whose id came in as
 * cardReceiveId. Tapping a coupon or ticking the "no card" checkbox at once returns a result with
 * isUserCard, the checkbox state, and cardId, the chosen coupon's id or "", then closes.
 * CashierActivity recalculates only when that id differs from its own.
 */
package com.brinetor.qijubang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Adapter.CouponAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.PointData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_coupon)
public class CouponActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.easylayout)
    EasyRefreshLayout mEasyRefreshLayout;
    @ViewInject(R.id.checkbox)
    CheckBox mCheckBox;
    /**
     * Index of the tapped coupon, -1 until an item is tapped; onFinish and onCheckedChanged read
     * the id at this index.
     */
    private int seletedIndex=-1;
    CouponAdapter mCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("卡券选择");
        Back();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        String cardid=getIntent().getStringExtra("cardReceiveId");
        // The adapter highlights the coupon whose id matches; tapping changes the highlighted id.
        mCouponAdapter=new CouponAdapter(cardid);
        mRecyclerView.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                seletedIndex=position;
                mCouponAdapter.setCardReceiveId(mCouponAdapter.getData().get(position).getId());
                mCouponAdapter.notifyDataSetChanged();
                // The box is unticked before returning, so the result reports the tapped coupon as
                // in use.
                mCheckBox.setChecked(false);
                onFinish();
            }
        });
        mCouponAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.emptyview,(ViewGroup) mRecyclerView.getParent(),false));
        mCheckBox.setOnCheckedChangeListener(this);
        // No paging; a pull to refresh ends at once because the list comes only from the intent.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        mEasyRefreshLayout.setRefreshing(false);
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                mEasyRefreshLayout.refreshComplete();
            }
        });
        List<PointData.InfoBean.CardList> list=(List<PointData.InfoBean.CardList>)getIntent().getSerializableExtra("cardlist");
        mCouponAdapter.setNewData(list);
    }

    private void onFinish(){
        Intent intent=new Intent();
        intent.putExtra("isUserCard",mCheckBox.isChecked());
        // A ticked box returns an empty id, which CashierActivity pairs with isUseCard "NO".
        if (!mCheckBox.isChecked())
            intent.putExtra("cardId",mCouponAdapter.getData().get(seletedIndex).getId()+"");
        else
            intent.putExtra("cardId","");
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The highlight moves to no coupon or back to the tapped one before the result is
        // returned.
        mCouponAdapter.setCardReceiveId(isChecked ? "" : mCouponAdapter.getData().get(seletedIndex).getId());
        mCouponAdapter.notifyDataSetChanged();
        onFinish();
    }
}
