/*
 * Shows a grid of money tools, each button opening its own screen through widgetClick, which
 * switches on the view id. The two scan buttons first check camera permission, then open the QR
 * capture screen with request code 1001 or 1003. That same code comes back with the scan text to
 * startHexiao, which uses it to choose the target screen. setShopName has to be called before the
 * cashier button is tapped for the shop name to be passed on.
 */
package com.brinetor.qijubang;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.CardWriteofActivity;
import com.brinetor.qijubang.Activity.CashierActivity;
import com.brinetor.qijubang.Activity.MoneyDetailActivity;
import com.brinetor.qijubang.Activity.MoneyRemindActivity;
import com.brinetor.qijubang.Activity.ScanWorkActivity;
import com.brinetor.qijubang.Activity.WriteOfDetailActivity;
import com.brinetor.qijubang.Base.BaseFragment;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.google.gson.Gson;
import com.maning.library.zxing.CaptureActivity;
import com.prirario.Toast.T;
import com.prirario.permission.LmxPermission;

public class MoneyToolFragment extends BaseFragment {


    public static MoneyToolFragment getInstance() {
        return new MoneyToolFragment();
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.moneytool,container,false);
    }

    @Override
    protected void init() {
        TextView mTextViewCashier = getViewById(R.id.cashier);
        // The fragment is the click listener for every button, and widgetClick below handles the
        // same ids.
        mTextViewCashier.setOnClickListener(this);
        TextView mTextViewRemind = getViewById(R.id.moneyremind);
        mTextViewRemind.setOnClickListener(this);
        TextView mTextViewMoneyDetail = getViewById(R.id.moneydetail);
        mTextViewMoneyDetail.setOnClickListener(this);
        TextView mTextViewWriteof = getViewById(R.id.hexiao);
        mTextViewWriteof .setOnClickListener(this);
        TextView mTextViewCardWriteof = getViewById(R.id.carhexiao);
        mTextViewCardWriteof.setOnClickListener(this);
        TextView mTextViewScanhexiao =getViewById(R.id.scanhexiao);
        mTextViewScanhexiao.setOnClickListener(this);
        TextView mTextViewScanWork = getViewById(R.id.scanwork);
        mTextViewScanWork.setOnClickListener(this);
    }
    /**
     * Null until setShopName is called; it is only read when the cashier screen is opened.
     */
    private String shopName ;
    public void setShopName(String shopName){
        this.shopName = shopName;
    }
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.scanwork:
                // The codes 1001 and 1003 serve as both the permission request code and the scan
                // request code, and startHexiao later branches on them.
                hasPermission(1001);//打工付款
                break;
            case R.id.moneyremind:
                startActivity(new Intent(getActivity(),MoneyRemindActivity.class));
                break;
            case R.id.cashier:
                Intent intent1 = new Intent(getActivity(),CashierActivity.class);
                intent1.putExtra("shopName",shopName);
                startActivity(intent1);
                break;
            case R.id.moneydetail:
                startActivity(new Intent(getActivity(),MoneyDetailActivity.class));
                break;
            case R.id.scanhexiao:
                //扫码核销
                hasPermission(1003);
                break;
            case R.id.carhexiao:
                Intent intent = new Intent(getActivity(),CardWriteofActivity.class);
                startActivity(intent);
                break;
            case R.id.hexiao:
                startActivity(new Intent(getActivity(),WriteOfDetailActivity.class));
                break;
        }

    }



    /**
     * With camera access the scan starts at once. Otherwise the permission is requested under the
     * scan's own code, and MainActivity starts the scan after the grant.
     */
    public void hasPermission(int code) {
        if (LmxPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            Scan(code);
        } else {
            LmxPermission.with(getActivity())
                    .requestCode(code)
                    .permission(Manifest.permission.CAMERA)
                    .send();
        }
    }
    /**
     * For 1003 the raw scan text is the card id. For 1001 the text after the first "qrcodeNo=" and
     * before any second one is used, so "x?qrcodeNo=AB" gives "AB". Text without the marker makes
     * split return one element; index 1 then throws, the catch swallows it, and no screen opens.
     */
    public void startHexiao(String result,int requestCode){
        Intent intent = null;
        if (requestCode == 1003) {
            //扫描核销
            intent = new Intent(getActivity(),CardWriteofActivity.class);
            intent.putExtra("cardid",result);

        }else if (requestCode == 1001){
            //打工付款
          try {
              String cardId = result.split("qrcodeNo=")[1];
              intent = new Intent(getActivity(), ScanWorkActivity.class);
              intent.putExtra("cardid", cardId);
          }catch (Exception e){}
        }
        Log.i("sample",result);
        // Any other code, or a 1001 scan that failed to parse, leaves intent null, so nothing is
        // started.
        if (intent != null) {
            startActivity(intent);
        }
    }
    public void Scan(int code) {

        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("ScanIsShowHistory",true);
        // The request code is passed on unchanged, so the result can be matched back to either
        // scan button.
        startActivityForResult(intent, code );


    }
    /**
     * Asks the server first and opens card write-off only on a success code; an error code shows
     * the server message, and a network failure does nothing.
     */
    private void checkRemove(){
        //检查权限
        LmxHttp.post(getActivity(), Parmas.checkRemove(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                DataClass data = new Gson().fromJson(sucess,DataClass.class);
                if (data.getCode() == CommonData.SUCCESS){
                    Intent intent = new Intent(getActivity(),CardWriteofActivity.class);
                    startActivity(intent);
                }else {
                    T.showShort(getActivity(),data.getMessage());
                }
            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }
}
