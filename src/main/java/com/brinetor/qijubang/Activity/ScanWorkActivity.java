/*
 * Sends a clock-in for a scanned card: onCreate reads the "cardid" extra and posts it at once
 * through Parmas.scanWork. With a success code, the success image, the real name, the server
 * message, the work time and the store name are filled in. Otherwise only the failure text and the
 * failure image are set. A network failure only dismisses the progress dialog, and the layout
 * keeps its initial state.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.ScanWorkData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scan_work)
public class ScanWorkActivity extends BaseActivity {
    private String cardid;
    @ViewInject(R.id.statusimage)
    ImageView mImageView;
    @ViewInject(R.id.name)
    TextView mTextViewName;
    @ViewInject(R.id.cardtime)
    TextView mTextViewTime;
    @ViewInject(R.id.cardaddress)
    TextView mTextViewAddress;
    @ViewInject(R.id.cardfail)
    TextView mTextViewFail;
    @ViewInject(R.id.cardsuccess)
    TextView mTextViewSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫码打卡");
        Back();
        // If the extra is missing, cardid is null and is passed to the request as is.
        cardid = getIntent().getStringExtra("cardid");
        getData();
    }

    public void getData() {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.scanWork(mContext, cardid), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                ScanWorkData dataClass = new Gson().fromJson(sucess, ScanWorkData.class);
                // Success and failure messages go to different text views, cardsuccess and
                // cardfail. Only the view for the outcome received is filled.
                if (dataClass.getCode() == CommonData.SUCCESS) {
                    mImageView.setImageResource(R.mipmap.e_97);
                    mTextViewName.setText(dataClass.realName);
                    mTextViewSuccess.setText(dataClass.getMessage());
                    mTextViewTime.setText("打卡时间：" + dataClass.workTime);
                    mTextViewAddress.setText("收银门店：" + dataClass.storeName);
                } else {
                    mTextViewFail.setText(dataClass.getMessage());
                    mImageView.setImageResource(R.mipmap.e_92);
                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }
}
