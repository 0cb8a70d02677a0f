/*
 * Looks up an electronic coupon by number, shows its details and writes it off for the shop stored
 * in preferences. onCreate reads the shop and an optional scanned number; a search tap or the
 * scanned number goes to getCardMessage. getCardMessage sends 8-character values to getWriteCode
 * and all others to the card-info request. Both lookups store id and cardNo on success and switch
 * between the details panel and the tips. Submit calls removeCard, which picks the write-off
 * endpoint by the length of cardNo, and result handles both responses. The shared fields id,
 * cardNo, type and shopId carry state from lookup to write-off.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.CardInfoData;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.Bean.MoneyCodeBean;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.SumbitResultLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.prirario.DensityUtil;
import com.prirario.PreferencesUtils;
import com.prirario.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 电子卡劵核销
 */
@ContentView(R.layout.activity_card_writeof)
public class CardWriteofActivity extends BaseActivity {

    /**
     * Whole number-entry area; it is hidden after a successful write-off so only the result panel
     * remains.
     */
    @ViewInject(R.id.layoutcardno)
    View mViewCardLayout;
    @ViewInject(R.id.layoutsearch)
    FrameLayout mLayoutSearch;
    @ViewInject(R.id.editNo)
    EditText mEditTextNo;
    /**
     * Tips shown when a lookup fails or returns a non-success code, and hidden while card details
     * are shown.
     */
    @ViewInject(R.id.tipslayout)
    LinearLayout mLayoutTips;
    @ViewInject(R.id.carmeaage)
    LinearLayout mLayoutCardMessage;
    @ViewInject(R.id.tvTime)
    TextView tvTime;
    @ViewInject(R.id.tvDesc)
    TextView tvDesc;
    @ViewInject(R.id.tvCardName)
    TextView tvCardName;
    @ViewInject(R.id.tvCardNo)
    TextView tvCardNo;
    /**
     * Result panel shown after a successful write-off; it is handed the response code and message.
     */
    @ViewInject(R.id.SumbitResultLayout)
    SumbitResultLayout mSumbitResultLayout;
    /**
     * Shown and hidden together with the submit button.
     */
    @ViewInject(R.id.chehui)
    TextView mTextViewCheHui;
    @ViewInject(R.id.login)
    Button sumbit;

    @ViewInject(R.id.headimage)
    ImageView headimage;

    /**
     * How the number was entered: QR_CODE when the screen opens with a cardid extra, CARD_NO
     * otherwise. Both write-off requests send it.
     */
    private String type;
    /**
     * Server id of the looked-up card, sent by removeCard's non-8-character path. It is reset to
     * empty when a lookup fails.
     */
    private String id;
    /**
     * The number whose lookup the screen shows; submit writes off this one, not the field's text.
     */
    private String cardNo = "";
    /**
     * Shop the write-off is recorded against, read once from the choiced_shopid preference. It is
     * empty when none is stored.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("卡券核销");
        Back();
        shopId = PreferencesUtils.getStringPreference(mContext, "choiced_shopid", "");
        String no = getIntent().getStringExtra("cardid");
        // A scanned code arrives as the cardid extra. It is shown, locked against editing and
        // looked up at once, so the user only has to confirm.
        if (!TextUtils.isEmpty(no)) {
            type = "QR_CODE";
            mEditTextNo.setText(no);
            mEditTextNo.setSelection(no.length());
            mEditTextNo.setEnabled(false);
            getCardMessage(no);
        } else {
            type = "CARD_NO";
        }
        mLayoutSearch.setOnClickListener(this);
        sumbit.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.layoutsearch:
                // Search looks up whatever is typed. An empty field only shows a prompt and sends
                // no request.
                String no = mEditTextNo.getText().toString();
                if (TextUtils.isEmpty(no)) {
                    Toast.T.showShort(CardWriteofActivity.this, "请输入卡券号");
                    return;
                }
                getCardMessage(no);
                break;
            case R.id.login:
                removeCard();
                break;
        }
    }

    /**
     * Looks up a number and fills the details panel. An 8-character value such as "12345678" is
     * passed to getWriteCode, and any other length, such as 10 characters, goes to the card-info
     * request. On success id and cardNo are stored and submit is re-enabled. On a failure code or
     * network failure the panel and submit are hidden, the tips are shown and id is emptied.
     */
    public void getCardMessage(final String No) {
        if (No.length()==8){
            getWriteCode(No);
        }else {
            showProgressDialog();
            LmxHttp.post(mContext, Parmas.getCardInfo(No), new LmxHttp.Request() {
                @Override
                public void onSuccess(String sucess) {
                    dismissProgressDialog();
                    // The server's message is shown for success and failure codes alike.
                    CardInfoData data = new Gson().fromJson(sucess, CardInfoData.class);
                    Toast.T.showShort(mContext, data.getMessage());
                    if (data.getCode() == CommonData.SUCCESS) {
                        // id and cardNo are stored together here. A failed lookup empties id but
                        // leaves cardNo untouched.
                        id = data.getDetailInfo().getId() + "";
                        cardNo = No;
                        // Re-enabled on every success, because an earlier DISCOUNT or CASH lookup
                        // may have disabled it.
                        enableSubmit();
                        // Cleared first, so a card whose details can't be read shows none of the
                        // previous card's.
                        tvDesc.setText("");
                        headimage.setImageResource(R.mipmap.tx);
                        try {
                            // The type-specific fields are in the card's JSON string. A missing
                            // key throws JSONException and skips the rest of this block, leaving
                            // the placeholder image, an empty description and submit enabled; the
                            // title, code and dates below are still set.
                            JSONObject jsonObject = new JSONObject(data.getDetailInfo().getCardInfoJson());
                            String url = jsonObject.getJSONObject("base_info").getString("logo_url");
                            if (TextUtils.isEmpty(url)) {
                                headimage.setImageResource(R.mipmap.tx);
                            } else {
                                // Picasso shows the tx image while loading and when the download
                                // fails.
                                Picasso.with(mContext)
                                        .load(url)
                                        .placeholder(R.mipmap.tx)
                                        .error(R.mipmap.tx) //构建完成RequestCreator
                                        .into(headimage);
                            }
                            // Discount and cash coupons are shown but cannot be written off here,
                            // so submit is disabled. Gift types keep it enabled.
                            if ("DISCOUNT".equals(data.getDetailInfo().getCardType())) {
                                tvDesc.setText("优惠券：凭此券消费打" + jsonObject.getString("sys_discount") + "折");
                                sumbit.setText("该卡券无法核销");
                                sumbit.setEnabled(false);
                                sumbit.setBackgroundResource(R.drawable.shape_notenable);
                            } else if ("CASH".equals(data.getDetailInfo().getCardType())) {
                                // reduce_cost is passed with 100 to DensityUtil.div, and the
                                // result is shown in 元.
                                tvDesc.setText("优惠券：凭此券消费优惠" + DensityUtil.div(jsonObject.getLong("reduce_cost"), 100) + "元");
                                sumbit.setText("该卡券无法核销");
                                sumbit.setEnabled(false);
                                sumbit.setBackgroundResource(R.drawable.shape_notenable);
                            } else if ("GIFT".equals(data.getDetailInfo().getCardType())) {
                                tvDesc.setText("兑换商品: " + jsonObject.getString("gift"));
                            } else if ("CUSTOMGIFT".equals(data.getDetailInfo().getCardType())) {
                                // CUSTOMGIFT repeats the title as its description. Any other type
                                // leaves the description empty and submit enabled.
                                tvDesc.setText(data.getDetailInfo().getTitle());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tvCardName.setText(data.getDetailInfo().getTitle());
                        tvCardNo.setText("卡券号：" + data.getDetailInfo().getCardCode());
                        tvTime.setText("有效期：" + data.getDetailInfo().getValidStartTime() + "~" + data.getDetailInfo().getValidEndTime());
                        mLayoutCardMessage.setVisibility(View.VISIBLE);
                        sumbit.setVisibility(View.VISIBLE);
                        mTextViewCheHui.setVisibility(View.VISIBLE);
                        mLayoutTips.setVisibility(View.GONE);

                    } else {
                        // On a non-success code, details and submit are hidden so no earlier card
                        // can be submitted from this screen, and the tips are shown.
                        mLayoutCardMessage.setVisibility(View.GONE);
                        sumbit.setVisibility(View.GONE);
                        mTextViewCheHui.setVisibility(View.GONE);
                        mLayoutTips.setVisibility(View.VISIBLE);
                        id = "";
                    }
                }

                @Override
                public void onFailed(String faid) {
                    dismissProgressDialog();
                    mLayoutCardMessage.setVisibility(View.GONE);
                    sumbit.setVisibility(View.GONE);
                    mTextViewCheHui.setVisibility(View.GONE);
                    mLayoutTips.setVisibility(View.VISIBLE);
                    id = "";
                }
            });
        }

    }

    private void enableSubmit() {
        sumbit.setText("确认核销");
        sumbit.setEnabled(true);
        sumbit.setBackgroundResource(R.color.color_f58c39);
    }

    /**
     * Looks up an 8-character payment code and, on success, shows the background picture and
     * amounts. Nothing on this path disables submit, so it is always enabled after a success.
     * Failures hide the panel and empty id in the same way as getCardMessage.
     */
    private void getWriteCode(final String no) {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.queryRemoveInfoByPaymentCode(no), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                MoneyCodeBean data = new Gson().fromJson(sucess, MoneyCodeBean.class);
                Toast.T.showShort(mContext, data.getMessage());
                if (data.getCode() == CommonData.SUCCESS) {
                    // This id is stored, but the 8-character branch of removeCard sends cardNo and
                    // not id.
                    id = data.getInfo().getCardReceiveId() + "";
                    cardNo = no;
                    enableSubmit();
                    String url = data.getInfo().getBackgroundPicUrl();
                    if (TextUtils.isEmpty(url)) {
                        headimage.setImageResource(R.mipmap.tx);
                    } else {
                        Picasso.with(mContext)
                                .load(url)
                                .placeholder(R.mipmap.tx)
                                .error(R.mipmap.tx) //构建完成RequestCreator
                                .into(headimage);
                    }
                    // Only CUSTOMGIFT and SAVINGS fill in the amounts. Other types show their title
                    // alone, with the previous card's text cleared.
                    if ("CUSTOMGIFT".equals(data.getInfo().getCardType()) || "SAVINGS".equals(data.getInfo().getCardType())) {
                        tvCardName.setText(data.getInfo().getTitle());
                        // Amounts are shown as returned, with 元 appended: a balance of 50 reads
                        // "可核销金额:50元".
                        tvCardNo.setText("卡券总金额:" + data.getInfo().getGiftValue() + "元");
                        tvTime.setText("可核销金额:" + data.getInfo().getBalance() + "元");
                        tvDesc.setText("本次核销:" + data.getInfo().getRemoveAmount() + "元");

                    } else {
                        tvCardName.setText(data.getInfo().getTitle());
                        tvCardNo.setText("");
                        tvTime.setText("");
                        tvDesc.setText("");
                    }
                    mLayoutCardMessage.setVisibility(View.VISIBLE);
                    sumbit.setVisibility(View.VISIBLE);
                    mTextViewCheHui.setVisibility(View.VISIBLE);
                    mLayoutTips.setVisibility(View.GONE);
                } else {
                    mLayoutCardMessage.setVisibility(View.GONE);
                    sumbit.setVisibility(View.GONE);
                    mTextViewCheHui.setVisibility(View.GONE);
                    mLayoutTips.setVisibility(View.VISIBLE);
                    id = "";
                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
                mLayoutCardMessage.setVisibility(View.GONE);
                sumbit.setVisibility(View.GONE);
                mTextViewCheHui.setVisibility(View.GONE);
                mLayoutTips.setVisibility(View.VISIBLE);
                id = "";
            }
        });

    }


    private void removeCard() {
        // The code to write off is the one last looked up, even if the field was edited since. An
        // 8-character value goes to the payment-code endpoint.
        if (cardNo.length() == 8) {
            remove(cardNo);
        } else {
            showProgressDialog();
            // Card-info path: the request carries the stored id, the shop and the entry type.
            LmxHttp.post(mContext, Parmas.removeCard(id, shopId, type), new LmxHttp.Request() {
                @Override
                public void onSuccess(String sucess) {
                    dismissProgressDialog();
                    // A network failure only dismisses the dialog, so the details and submit stay
                    // on screen for another attempt.
                    result(sucess);
                }

                @Override
                public void onFailed(String faid) {
                    dismissProgressDialog();

                }
            });
        }
    }

    /**
     * Writes off by payment code; removeCard calls it for 8-character codes. It sends the code,
     * shop and entry type, and result handles the response as it does for the other path.
     */
    public void remove(String paymentCode) {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.removeAppletCardByPaymentCode(paymentCode, shopId, type), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                result(sucess);
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Handles the outcome of both write-off requests. On success the entry area, submit and its
     * companion text are hidden, and the result panel takes over with the server's code and
     * message. On any other code only the message is shown, and the screen stays ready for another
     * attempt.
     */
    private void result(String sucess) {
        DataClass data = new Gson().fromJson(sucess, DataClass.class);
        if (data.getCode() == CommonData.SUCCESS) {
            sumbit.setVisibility(View.GONE);
            mViewCardLayout.setVisibility(View.GONE);
            mTextViewCheHui.setVisibility(View.GONE);
            mSumbitResultLayout.setVisibility(View.VISIBLE);
            mSumbitResultLayout.setCode(data.getCode(), data.getMessage());
        } else {
            Toast.T.showShort(mContext, data.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is closed after super.finish(), using the number field's window token.
        closeKeyBoard(mEditTextNo);
    }

    public void closeKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true when it hid the keyboard, and only then is the call
        // issued a second time.
        if (imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
