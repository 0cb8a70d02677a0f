/*
 * Runs the cashier screen: the amount is typed on a custom keyboard, and a member is identified by
 * scanning a member code in vipLogin. Once a member is known, each settled amount edit, point
 * checkbox change or coupon choice calls getPointMessage, which fetches the discounts and the
 * amount due and then re-enables payment. Payment goes through pay, either as cash after a
 * confirmation dialog, from the member balance, or with a scanned payment code. The pay result is
 * shown in PayResultActivity, and what it returns may close this screen. Camera scans pass through
 * hasPermission with request code 1000 for a payment code or 1001 for a member code, and that code
 * is carried through both the permission result and the activity result.
 */
package com.brinetor.qijubang.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.PayResultData;
import com.brinetor.qijubang.Bean.PointData;
import com.brinetor.qijubang.Bean.RemindPushData;
import com.brinetor.qijubang.Bean.VipLoginData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.CasherTipsDialog;
import com.brinetor.qijubang.View.CustomKeyboard;
import com.brinetor.qijubang.View.MyKeyboardView;
import com.google.gson.Gson;
import com.maning.library.zxing.CaptureActivity;
import com.squareup.picasso.Picasso;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;
import com.prirario.permission.LmxPermission;
import com.prirario.permission.PermissionListener;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Views are registered with this activity as click listener in onCreate, and their taps arrive in
 * widgetClick; the points checkbox reports through onCheckedChanged.
 */
@ContentView(R.layout.activity_cashier)
public class CashierActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @ViewInject(R.id.customKeyboard)
    MyKeyboardView keyboardView;
    /**
     * Created in closekeyboard and bound to keyboardView and etInputMoney, so amounts are typed on
     * this keyboard instead of the system one.
     */
    CustomKeyboard mCustomKeyboard;
    @ViewInject(R.id.etInputMoney)
    EditText etInputMoney;
    @ViewInject(R.id.tvCash)
    TextView tvCash;
    @ViewInject(R.id.headimage)
    ImageView mHeadImage;
    /**
     * Label that marks the balance button as "pay from balance"; it is set after vipLogin
     * succeeds, and widgetClick compares the button text against it to choose between paying and
     * scanning a member code.
     */
    private String BlancePay = "余额支付";
    @ViewInject(R.id.nickname)
    TextView mTextViewNickName;
    @ViewInject(R.id.point)
    TextView mTextViewPoint;
    @ViewInject(R.id.vipleavelname)
    TextView mVipleavelname;
    @ViewInject(R.id.lastamount)
    TextView mTextLastAmount;
    @ViewInject(R.id.checkpoint)
    CheckBox mChechPoint;
    @ViewInject(R.id.couponlayout)
    RelativeLayout mLayoutCoupon;
    @ViewInject(R.id.wexinalipay)
    ImageView mTextWeiXinAliPay;
    @ViewInject(R.id.cardamount)
    TextView mTextCardAmount;
    @ViewInject(R.id.leaveamount)
    TextView mLeaveAmount;
    @ViewInject(R.id.pointamount)
    TextView mPointAmount;
    @ViewInject(R.id.shifuamount)
    TextView mPayAmount;
    @ViewInject(R.id.payyue)
    TextView mTextPayYueE;
    @ViewInject(R.id.shifu)
    View mViewGiveMoney;

    /**
     * Sent as "YES"/"NO" strings to both the calculation and the pay request; isUseCard returns to
     * "YES" on every amount change, and isUseUserPoint follows the points checkbox.
     */
    private String isUseCard = "YES", isUseUserPoint = "YES";
    /**
     * userId stays empty until a member code is scanned; while it is empty, amount edits trigger
     * no calculation and the cash dialog shows the typed amount.
     */
    private String shopId, userId;
    /**
     * Coupon sent with calculations and payments, "" for none; it is cleared on each new amount
     * and then replaced by the coupon the server reports applying.
     */
    private String cardReceiveId;
    private Handler handler = new Handler();
    /**
     * Payment gate: set to false whenever a recalculation is scheduled or sent, and set back to
     * true only when getPointMessage gets a success code, so no payment uses a stale amount due.
     */
    private boolean isCanPay = true;
    /**
     * Coupons from the last calculation made with cards enabled; handed to CouponActivity when the
     * coupon row is tapped.
     */
    private List<PointData.InfoBean.CardList> listCardList = new ArrayList<>();
    /**
     * When this equals "全部店铺", pay sends an empty supplierId instead of the stored shop id.
     */
    private String choiceShopName;
    @ViewInject(R.id.havedata)
    View havedata;
    @ViewInject(R.id.nopoint)
    View nopoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = PreferencesUtils.getStringPreference(mContext, "choiced_shopname", "");
        // The stored shop name becomes the title unless it is empty or the literal text "null".
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) setTitle(name);
        choiceShopName = getIntent().getStringExtra("shopName");
        Back();
        // Sets up the custom keyboard before the listeners below can react to input.
        closekeyboard();
        shopId = PreferencesUtils.getStringPreference(mContext, "choiced_shopid", "");
        mTextPayYueE.setOnClickListener(this);
        mLayoutCoupon.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        mTextWeiXinAliPay.setOnClickListener(this);
        mChechPoint.setOnCheckedChangeListener(this);
        // Refreshes the stored push-notification setting; its result does not affect this screen.
        getPushStatus();
        //对输入框进行监听
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果输入的值为空，或者是以“.”结尾，直接返回
                //如果当前userid 为空直接 返回
                if (TextUtils.isEmpty(s.toString()) || s.toString().endsWith(".")
                        || TextUtils.isEmpty(userId)) {
                    if (delayRun != null) handler.removeCallbacks(delayRun);
                    return;
                }
                // Debounce: each edit cancels the pending run and posts a new one 1000 ms later.
                // Typing "1", "12", "12.5" quickly sends a single request, one second after the
                // last key.
                if (delayRun != null) handler.removeCallbacks(delayRun);
                // Payment stays blocked from the first edit until the new amount due arrives.
                isCanPay = false;
                handler.postDelayed(delayRun, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recalculation still pending for a closed screen is dropped.
        handler.removeCallbacks(delayRun);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.couponlayout: {
                try {
                    // A "no usable coupons" label makes the coupon row ignore taps.
                    if (mTextCardAmount.getText().toString().equals("暂无可用卡券"))
                        break;
                    Intent intent = new Intent(mContext, CouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cardReceiveId", cardReceiveId);
                    // The cast requires the list to be Serializable; any exception here is
                    // swallowed, so the tap just does nothing.
                    bundle.putSerializable("cardlist", (Serializable) listCardList);
                    intent.putExtras(bundle);
                    // Request code 999 is handled in onActivityResult, which recalculates when the
                    // returned coupon differs.
                    startActivityForResult(intent, 999);
                } catch (Exception e) {
                }
            }
            break;
            case R.id.tvCash: {
                if (isCanPay) {
                    String money = etInputMoney.getText().toString().trim();

                    if (isPayMoney(money)) {
                        //弹出提示框
                        CasherTipsDialog dialog = new CasherTipsDialog(mContext, TextUtils.isEmpty(userId) ? etInputMoney.getText().toString() : mPayAmount.getText().toString(), new CasherTipsDialog.OnQuery() {
                            @Override
                            public void Query(String money) {
                                // Cash is paid with an empty auth code; the scanned-code path
                                // instead passes the code and an empty payType.
                                pay("", "cash", shopId, userId);
                            }
                        });
                        dialog.show();
                    }
                }
            }
            break;
            case R.id.wexinalipay: {
                if (isCanPay) {
                    String money = etInputMoney.getText().toString().trim();
                    if (isPayMoney(money))
                        hasPermission(1000);
                }
            }
            break;
            case R.id.payyue: {
                if (isCanPay) {
                    // Before a member logs in, the button carries another label and tapping it
                    // scans a member code (1001); after vipLogin it reads BlancePay and pays from
                    // the member balance.
                    if (mTextPayYueE.getText().toString().equals(BlancePay)) {
                        // 弹出输入框支付金额
                        String money = etInputMoney.getText().toString().trim();
                        if (isPayMoney(money))
                            pay("", "balance", shopId, userId);
                    } else {
                        // 扫码获取用户信息
                        hasPermission(1001);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /****************
     * 判断输入的钱是不是正确
     *
     * @param money
     * @return
     */
    public boolean isPayMoney(String money) {
        // Checks run in order and each failure shows its own toast. "" fails the first check, "3."
        // the second, "03" the regex, "0.00" the positive test. Only an amount above zero with at
        // most two decimals returns true.
        if (TextUtils.isEmpty(money))
            T.showShort(mContext, "请输入消费金额");
        else if (money.endsWith("."))
            T.showShort(mContext, "输入金额有误");
        else if (!isMoney(money))
            T.showShort(mContext, "请输入正确的金额");
        else
            if (Double.parseDouble(money) <= 0)
                T.showShort(mContext, "消费金额必须大于0");
            else return true;
        return false;
    }

    /**
     * A new amount discards the current coupon choice, so the server can pick a coupon again for
     * the new total.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            isUseCard = "YES";
            cardReceiveId = "";
            getPointMessage();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            // 选择卡券回调
            if (data != null) {
                // The checkbox in CouponActivity means "use no card", so a ticked box becomes
                // isUseCard "NO".
                boolean isChecked = data.getBooleanExtra("isUserCard", false);
                String usercard = isChecked ? "NO" : "YES";
                String card_id = data.getStringExtra("cardId");
                // Recalculates only when the coupon really changed; re-picking the same one keeps
                // the current figures.
                if (!cardReceiveId.equals(card_id)) {
                    isCanPay = false;
                    cardReceiveId = card_id;
                    isUseCard = usercard;
                    getPointMessage();
                }
            }
        } else if (requestCode == 1001) {
            if (data == null) return;
            // 用户扫描会员码 登录
            String result = data.getStringExtra("ScanResult");
            // Spaces are stripped from the scanned member code before lookup.
            result = result.replace(" ", "");
            vipLogin(result);
        } else if (requestCode == 1000) {
            // 支付宝微信付款
            if (data == null) return;
            String result = data.getStringExtra("ScanResult");
            pay(result, "", shopId, userId);
        } else if (requestCode == 222) {
            //支付结果返回
            if (data != null) {
                // "back" defaults to true, so only an explicit false from the result screen closes
                // the cashier.
                boolean isback = data.getBooleanExtra("back", true);
                if (!isback)
                    finish();
            }
        }
    }

    /*****
     * 用户登录
     */
    private void vipLogin(String result) {
        // On success this stores userId, fills the member header, turns the balance button into
        // BlancePay and recalculates if the amount is valid. Otherwise it toasts the server
        // message.
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.queryUserByVipCardNo(result), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                Gson gson = new Gson();
                VipLoginData data = gson.fromJson(sucess, VipLoginData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    userId = data.getUserId() + "";
                    if (!TextUtils.isEmpty(data.getNickname())) {
                        mTextViewNickName.setVisibility(View.VISIBLE);
                        mTextViewNickName.setText(data.getNickname());
                    } else {
                        mTextViewNickName.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getUserCustomType2())) {
                        mHeadImage.setVisibility(View.VISIBLE);
                        Picasso.with(mContext).load(data.getUserCustomType2()).placeholder(R.mipmap.tx).error(R.mipmap.tx).into(mHeadImage);
                    } else {
                        mHeadImage.setVisibility(View.GONE);
                    }
                    havedata.setVisibility(View.VISIBLE);
                    // Level name followed by the discount rate, with the rate coloured through
                    // HTML.
                    String beizhu = data.getUserLevelName() + "会员" + "<font color='#f58c39'>" + data.getDiscount() + "折:</font>";
                    mVipleavelname.setText(Html.fromHtml(beizhu));
                    mTextLastAmount.setText("￥" + data.getBalance().getAmount());
                    // Points show 0 until the first calculation fills in the real figure.
                    String pointHtml = "<font color='#f58c39'>0</font>积分可抵扣:";
                    mTextViewPoint.setText(Html.fromHtml(pointHtml));
                    mTextPayYueE.setText(BlancePay);
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon14);
                    // The second argument is the top slot, so the icon is drawn above the button
                    // text.
                    mTextPayYueE.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
                    //vip登录后 如果金额不为空 则计算应付的金额
                    if (isPayMoney(etInputMoney.getText().toString()))
                        getPointMessage();
                } else {
                    T.showShort(mContext, data.getMessage());
                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

    /**********
     * 获得积分优惠信息
     */
    private void getPointMessage() {
        showProgressDialog();
        // Sends the card and point flags, shop, typed amount, member and chosen coupon; the
        // response supplies every discount row and the amount due.
        LmxHttp.post(mContext, Parmas.calcMemberCardPayInfo(isUseCard, isUseUserPoint, shopId, etInputMoney.getText().toString(), userId, cardReceiveId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                Gson gson = new Gson();
                PointData data = gson.fromJson(sucess, PointData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    isCanPay = true;
                    // The coupon list is refreshed only while cards are in use, so after choosing
                    // "no card" CouponActivity still gets the earlier list.
                    if (isUseCard.equals("YES"))
                        listCardList = data.getInfo().getCardList();
                    havedata.setVisibility(View.VISIBLE);
                    mLeaveAmount.setText("-￥" + data.getInfo().getVip().getAmount());
                    String pointHtml = "<font color='#f58c39'>" + data.getInfo().getUserPoint() + "</font>积分可抵扣:";
                    mTextViewPoint.setText(Html.fromHtml(pointHtml));
                    mPointAmount.setText("-￥" + data.getInfo().getIntegralAmount().getAmount());
                    mPayAmount.setText(data.getInfo().getNeedPay().getAmount() + "");
                    // With cards in use and no reduction, the row shows the "no usable coupons"
                    // text, which also blocks the coupon picker in widgetClick; with cards off it
                    // shows a zero amount.
                    if (data.getInfo().getCardReduceAmount().getAmount() <= 0) {
                        if ("YES".equals(isUseCard)) {
                            mTextCardAmount.setText("暂无可用卡券");
                        } else {
                            mTextCardAmount.setText("￥0.00");
                        }
                    } else {
                        mTextCardAmount.setText("-￥" + data.getInfo().getCardReduceAmount().getAmount());
                    }
                    // An id of 0 means the server applied no coupon, kept as "".
                    if (data.getInfo().getReceiveDetailInfoId() == 0) {
                        cardReceiveId = "";
                    } else
                        cardReceiveId = data.getInfo().getReceiveDetailInfoId() + "";
                    mLayoutCoupon.setVisibility(View.VISIBLE);
                    mViewGiveMoney.setVisibility(View.VISIBLE);
                    nopoint.setVisibility(View.VISIBLE);
                } else {
                    T.showShort(mContext, data.getMessage());
                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

    /**********
     * 支付接口
     *
     * @param authCode
     */
    public void pay(String authCode, String payType, String supplierId, String userId) {
         // Choosing all shops sends no supplier restriction.
         supplierId = "全部店铺".equals(choiceShopName) ? "" : supplierId;
        showProgressDialog();
        // The flags and coupon come from the fields, and the amount is read from the input again
        // at this moment.
        LmxHttp.post(mContext, Parmas.appPay(authCode, isUseCard, isUseUserPoint, cardReceiveId, payType, supplierId, etInputMoney.getText().toString(), userId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                Gson gson = new Gson();
                // The response goes to the result screen whatever its code; that screen's return
                // is handled under request code 222.
                PayResultData dataClass = gson.fromJson(sucess, PayResultData.class);
                Intent intent = new Intent(mContext, PayResultActivity.class);
                intent.putExtra("data", dataClass);
                startActivityForResult(intent, 222);
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * scan
     */
    public void Scan(int code) {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // Scanner with history shown; the request code passed in decides how onActivityResult
        // treats the scanned text.
        intent.putExtra("ScanIsShowHistory", true);
        startActivityForResult(intent, code);
    }

    /**
     * 检测权限
     *
     * @param code
     */
    public void hasPermission(int code) {
        // With camera permission the scan starts at once; otherwise the request carries the same
        // code, so listener can start the matching scan once permission is granted.
        if (LmxPermission.hasPermission(mContext, Manifest.permission.CAMERA))
            Scan(code);
        else
            LmxPermission.with((Activity) mContext)
                    .requestCode(code)
                    .permission(Manifest.permission.CAMERA)
                    .send();
    }

    /**
     * Receives permission results forwarded from onRequestPermissionsResult: a grant starts the
     * scan for that code, and a denial for 1000 or 1001 shows a toast.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            Scan(requestCode);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 1000 || requestCode == 1001)
                T.showShort(mContext, getResources().getString(R.string.canea));
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LmxPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /*********
     * 关闭键盘 使用自定义 键盘
     */
    public void closekeyboard() {
        // On API 10 and below, the input type is cleared to keep the soft keyboard away. Newer
        // versions hide it for the window and call setShowSoftInputOnFocus(false) through
        // reflection. If that call fails, the trace is printed and setup continues.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            etInputMoney.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etInputMoney, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCustomKeyboard = new CustomKeyboard(mContext, keyboardView, etInputMoney);
        // The custom keyboard shows at once and again on every touch; returning false still lets
        // the field handle the touch, such as placing the cursor.
        mCustomKeyboard.showKeyboard();
        etInputMoney.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCustomKeyboard.showKeyboard();
                return false;
            }
        });
    }

    /**
     * 验证字符串是否为数字
     *
     * @param value
     * @return
     */
    public static boolean isMoney(String value) {
        // The integer part is either a single 0 or starts with 1–9, with an optional point and up
        // to two digits. "0.5" and "12.34" match, "05" and "1.234" do not, and "12." matches,
        // which is why isPayMoney rejects a trailing point first.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后两位的数字的正则表达式
        Matcher match = pattern.matcher(value);
        return match.matches();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A points toggle recalculates immediately, without the amount debounce.
        isCanPay = false;
        isUseUserPoint = (isChecked ? "YES" : "NO");
        getPointMessage();
    }

    /*****
     * 收银台接收推送的状态
     */
    public void getPushStatus() {
        // Stores the server's push setting under "moneyremind" on success; failures leave the
        // stored value unchanged.
        LmxHttp.post(mContext, Parmas.getCashierReceivePushStatus(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                Gson gson = new Gson();
                RemindPushData data = gson.fromJson(sucess, RemindPushData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    String status = data.getIsReceivePush();
                    PreferencesUtils.setStringPreferences(mContext, "moneyremind", status);
                }
            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }

}
