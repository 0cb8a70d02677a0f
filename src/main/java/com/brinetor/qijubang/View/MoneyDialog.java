/*
 * Modal filter form that collects a nickname, a second text field and multi-choice selections from
 * two three-column grids, one of payment codes and one of discount codes, then hands them to the
 * OnQuery callback given at construction. onCreate builds both grids from getMoneyType and
 * getYouhuiType, and onClick drives everything after that. Close dismisses. Cancel resets the
 * fields and both adapters while keeping the dialog open. Submit dismisses and reports, joining
 * whatever each adapter's getChcekType returns into one comma-separated string per grid.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.MoneyPayTypeAdapter;
import com.brinetor.qijubang.Bean.MoneyType;
import com.brinetor.qijubang.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyDialog extends Dialog implements View.OnClickListener {
   /**
    * Receives the submit result; it must be non-null, since submit calls it without a check.
    */
   OnQuery mOnQuery;
   private Context mContext;
   EditText mEdit_Nick;
  EditText mEdit_Caiser;
    /**
     * Arguments arrive as the ed_phone text, the caiacer text, the joined payment string and the
     * joined discount string; an empty selection gives "".
     */
    public interface  OnQuery{
        public void Query( String nick,String  codr,String paytype,String youhuierype);
    }
    RecyclerView mRecyclerViewPayType;
    MoneyPayTypeAdapter mPayTypeAdapter;
    RecyclerView mRecyclerViewYouHui;
    MoneyPayTypeAdapter mYouHuiAdapter;
   public MoneyDialog(@NonNull Context context,OnQuery m) {
        super(context, R.style.dialog);
        mContext=context;
           mOnQuery=m;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money);
        mEdit_Nick = findViewById(R.id.ed_phone);
        mEdit_Caiser = findViewById(R.id.caiacer);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        FrameLayout colse = findViewById(R.id.close);
        cancle.setOnClickListener(this);
        colse.setOnClickListener(this);
        sumbit.setOnClickListener(this);

         mRecyclerViewPayType = findViewById(R.id.RecyclerView);
        // Each grid gets the same setup (three columns, 20-unit spacing decoration) but its own
        // adapter instance, so the two lists of data are held apart.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerViewPayType.setLayoutManager(gridLayoutManager);
        mRecyclerViewPayType.addItemDecoration(new SpaceItemDecoration(20));
         mPayTypeAdapter = new MoneyPayTypeAdapter();
        mRecyclerViewPayType.setAdapter(mPayTypeAdapter);
        mPayTypeAdapter.setNewData(getMoneyType());

        mRecyclerViewYouHui = findViewById(R.id.RecyclerView2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        mRecyclerViewYouHui.setLayoutManager(gridLayoutManager2);
        mRecyclerViewYouHui.addItemDecoration(new SpaceItemDecoration(20));
         mYouHuiAdapter= new MoneyPayTypeAdapter();
        mRecyclerViewYouHui.setAdapter(mYouHuiAdapter);
        mYouHuiAdapter.setNewData(getYouhuiType());
    }

    /**
     * Each MoneyType pairs a shown label with a code string. List order is display order, left to
     * right then down in the three-column grid, so six entries fill two rows.
     */
    public List<MoneyType> getMoneyType(){
        List<MoneyType>list=new ArrayList<>();
        MoneyType m1=new MoneyType("支付宝","ALIPAY");
        MoneyType m2=new MoneyType("微信","WECHATPAY");
        MoneyType m3=new MoneyType("余额","BALANCE_PAYMENT");
        MoneyType m4=new MoneyType("现金","CASH");
        MoneyType m5=new MoneyType("扫码枪支付宝支付","ALIPAY_SWEEP_CODE");
        MoneyType m6=new MoneyType("扫码枪微信支付","WECHATPAY_SWEEP_CODE");
        list.add(m1);
        list.add(m2);
        list.add(m3);
        list.add(m4);
        list.add(m5);
        list.add(m6);
        return list;
    }
    /**
     * Four entries fill one row of three plus one cell on a second row; "NO" is a selectable entry
     * like the others, not the absence of a selection.
     */
    public List<MoneyType>getYouhuiType(){
        List<MoneyType>list=new ArrayList<>();
        MoneyType m1=new MoneyType("无优惠","NO");
        MoneyType m2=new MoneyType("卡券","CARD");
        MoneyType m3=new MoneyType("会员卡","MEMBERCARD");
        MoneyType m4=new MoneyType("积分","POINT");
        list.add(m1);
        list.add(m2);
        list.add(m3);
        list.add(m4);

        return list;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Cancel resets the form in place rather than dismissing, so the user can start over
            // without reopening the dialog.
            case R.id.cancle:
                mYouHuiAdapter.cleardata();
                mPayTypeAdapter.cleardata();
                mEdit_Nick.setText("");
                mEdit_Caiser.setText("");
                break;
            case R.id.sumbit:
                // Dismissing first does not clear the fields; their text and both adapters are
                // still read below.
                dismiss();
                        String nick = mEdit_Nick.getText().toString();
                        String caiacer = mEdit_Caiser.getText().toString();


                // Joins with commas and no leading separator; e.g. ["ALIPAY","CASH"] gives
                // "ALIPAY,CASH", one item gives just that item, and an empty list gives "".
                StringBuilder  paytypeStr=new StringBuilder();
                 List<String> paytypelist= mPayTypeAdapter.getChcekType();
                for(int i=0;i<paytypelist.size();i++){
                    if(i==0){
                        paytypeStr.append(paytypelist.get(i));
                    }else{
                      paytypeStr.append(","+paytypelist.get(i));
                    }
                }

                // Same joining rule as the payment list, applied to the discount grid's adapter.
                StringBuilder YouhuiStr=new StringBuilder();
                List<String> Youhuilist=mYouHuiAdapter.getChcekType();
                for(int i=0;i<Youhuilist.size();i++){
                    if(i==0){
                        YouhuiStr.append(Youhuilist.get(i));
                    }else{
                        YouhuiStr.append(","+Youhuilist.get(i));
                    }
                }

                        mOnQuery.Query(nick, caiacer,paytypeStr.toString(),YouhuiStr.toString());
                break;

        }
    }
}
