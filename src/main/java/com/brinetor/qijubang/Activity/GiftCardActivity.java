/*
 * Lists the shop's coupons page by page and sends a chosen coupon to the member whose id came in
 * the launching intent. The pull-to-refresh layout drives getShopCouponList: a refresh resets
 * pageNumber to 1 and turns load-more back on, and a load-more moves pageNumber forward. Each
 * response either replaces or extends both list and the adapter data. Tapping an item's child view
 * opens a confirmation dialog, and its positive button reads the card id from list and calls
 * sendCard. Both refresh callbacks share pageNumber, which is rolled back when a later page fails.
 */
package com.brinetor.qijubang.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Adapter.GiftCardAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.Bean.MemberScoreListData;
import com.brinetor.qijubang.Bean.ShopCouponListData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gift_card)
public class GiftCardActivity extends BaseActivity {
    @ViewInject(R.id.easylayout)
    EasyRefreshLayout mEasyRefreshLayout;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    GiftCardAdapter mGiftCardAdapter;
    private String memberId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("赠送卡券");
        Back();
        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to sendCard.
        memberId = getIntent().getStringExtra("memberId");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
         mGiftCardAdapter=new GiftCardAdapter();
        mRecyclerView.setAdapter(mGiftCardAdapter);
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore()
            {
                // The page moves forward before the request; a failed or rejected response steps
                // it back, so the next load-more asks for the same page again.
                pageNumber++;
              getShopCouponList();

            }


            @Override
            public void onRefreshing()
            {
                // Loading the last page switches load-more to NONE, so only a refresh turns it
                // back on.
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                // Page 1 makes the response replace the data instead of appending to it.
                pageNumber=1;
                getShopCouponList();
            }
        });
        mGiftCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否确定发放该卡券给此用户？");
                builder.setTitle("提示:");
                //添加AlertDialog.Builder对象的setNegativeButton()方法
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The card is looked up in list when the dialog is confirmed, using the
                        // position captured at tap time.
                        String cardId=list.get(position).cardId;
                        sendCard(memberId,cardId);
                    }
                });
                builder.create().show();

            }
        });

        // The first request happens here: autoRefresh ends in onRefreshing, which loads page 1.
        mEasyRefreshLayout.autoRefresh();
    }

    /**
     * The paging values are 1-based and sent to the server as strings.
     */
    int pageSize=10;
    int pageNumber=1;

    /**
     * Holds the coupons in the same order as the adapter rows, which lets the confirm dialog find
     * a card id by row position.
     */
    List<ShopCouponListData.Item> list=new ArrayList<>();

    private void getShopCouponList()  {
        LmxHttp.post(this, Parmas.shopCouponList(String.valueOf(pageNumber), String.valueOf(pageSize)), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                // Both indicators are ended whichever gesture started the request.
                mEasyRefreshLayout.refreshComplete();
                mEasyRefreshLayout.loadMoreComplete();
                ShopCouponListData data=new Gson().fromJson(sucess,ShopCouponListData.class);
                if(data.getCode()==CommonData.SUCCESS)
                {

                    // Load-more stops once the last page is loaded.
                    if(pageNumber>=data.totalpage)
                    mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    // Page 1 replaces the data; later pages are appended. list is a copy, so a
                    // later page is added once to it and once to the adapter's own list.
                    if(pageNumber==1)
                    {
                         list=new ArrayList<>(data.list);
                        mGiftCardAdapter.setNewData(data.list);
                    }else {
                        list.addAll(data.list);
                        mGiftCardAdapter.addData(data.list);
                    }
                }else {
                    // Example: a load-more from page 2 to 3 that is rejected puts pageNumber back
                    // to 2. Page 1 is never stepped back.
                    if(pageNumber!=1)pageNumber--;
                    T.showShort(GiftCardActivity.this,data.getMessage());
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

    private void sendCard(String memberId, String cardId) {
        LmxHttp.post(this, Parmas.shopSendCoupon(memberId,cardId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {

                // Only the message of the parsed response is used, and it is shown on success and
                // on rejection alike.
                DataClass data =new Gson().fromJson(sucess,MemberScoreListData.class);

                T.showShort(GiftCardActivity.this,data.getMessage());

            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }
}
