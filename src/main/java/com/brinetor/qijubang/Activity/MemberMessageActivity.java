/*
 * An Android screen for one member: it shows the member's header data and four paged histories
 * (orders, score, balance, coupons) in one RecyclerView. The name, mobile and portrait come from
 * intent extras. A pull-to-refresh reloads the grade, score and balance, the recharge rules and
 * whether the balance section is shown. The selected tab chooses which cached list the shared
 * adapter shows, and each tab keeps its own page counter. Header buttons open dialogs that post
 * score changes, recharges or deductions and then update the header. Leaving through onFinish
 * returns the updated score and balance as the result when any of those calls succeeded.
 */
package com.brinetor.qijubang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Adapter.MemberOrderAdapter;
import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.ChongzhiData;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.Bean.MemberBalanceListData;
import com.brinetor.qijubang.Bean.MemberCouponListData;
import com.brinetor.qijubang.Bean.MemberDetailsData;
import com.brinetor.qijubang.Bean.MemberOrderListData;
import com.brinetor.qijubang.Bean.MemberScoreListData;
import com.brinetor.qijubang.Bean.SubMoneyData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.ChongZhiDialog;
import com.brinetor.qijubang.View.SubMoneyDialog;
import com.brinetor.qijubang.View.TabBarLayout;
import com.brinetor.qijubang.View.UpdatePointDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.prirario.PreferencesUtils;
import com.prirario.StatusHeight.Height;
import com.prirario.Toast.T;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_member_message)
public class MemberMessageActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @ViewInject(R.id.easylayout)
    EasyRefreshLayout mEasylayout;

    /**
     * The tab bar that floats over the list; mTabBarLayout is the one in the list header.
     */
    @ViewInject(R.id.TabBarLayout)
    TabBarLayout mFloatTabBarLayout;

    TextView tvNickName;//姓名
    TextView tvCardNo;//卡号
    TextView tvGrade;//等级
    TextView tvScore;//积分
    TextView tvMoney;//余额
    ImageView ivPortrait;//头像
    /**
     * Shown or hidden by balanceControlSwitch, depending on the response code of the balance
     * switch request.
     */
    View mViewLayoutYue;//余额布局

    //积分修改
    UpdatePointDialog mUpdatePointDialog;
    //余额充值
    ChongZhiDialog chongZhiDialog;
    //余额扣款
    SubMoneyDialog mSubMoneyDialog;

    /**
     * One adapter instance serves every tab; changeTab and the loaders swap in whichever tab's
     * list is current through setNewData.
     */
    MemberOrderAdapter mAdapter;
    /**
     * All four lists use a page size of 10; each tab keeps its own page number.
     */
    int pageSize = 10;
    /**
     * Each counter holds the page last requested for its tab. easyLoad increments it before a
     * load-more request, and onFail or an error code rolls it back, but never below 1.
     */
    int orderPageNumber = 1;//订单列表
    int scorePageNumber = 1;
    int balancePageNumber = 1;
    int couponPageNumber = 1;

    /**
     * Cache per tab, so switching back to a tab that already has items reuses them without a
     * request; an empty list means "not loaded yet".
     */
    private List<MemberOrderListData.Item> mOrderList = new ArrayList<>();
    private List<MemberScoreListData.Item> mScoreList = new ArrayList<>();
    private List<MemberBalanceListData.Item> mBalanceList = new ArrayList<>();
    private List<MemberCouponListData.Item> mCouponList = new ArrayList<>();



    /**
     * Taken from the "userId" extra and sent with every member-specific request.
     */
    private String memberId;
    TabBarLayout mTabBarLayout;
    @ViewInject(R.id.titlelayout)
    View mtitlelayout;

    /**
     * Stays null until getChargeRuleList succeeds; the recharge button refuses to open its dialog
     * while it is null.
     */
    List<ChongzhiData.ListBean> mListChongzhi;//充值列表


    TextView mTextViewchongzhi;
    TextView mTextViewPointUpdate;
    TextView mTextViewSubMoney;

    /**
     * Set to true after a successful score change, recharge or deduction; onFinish sets RESULT_OK
     * with the new values only when it is true.
     */
    private boolean isUpdateScoreAndMoney=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员信息");
        //返回
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });

        //给RecyclerView添加头部
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_member_message, (ViewGroup) mRecyclerView.getParent(), false);
        ivPortrait = view.findViewById(R.id.ivPortrait);
        tvNickName = view.findViewById(R.id.tvNickName);
        tvCardNo = view.findViewById(R.id.tvCardNo);
        tvGrade = view.findViewById(R.id.tvGrade);
        tvScore = view.findViewById(R.id.tvScore);
        tvMoney = view.findViewById(R.id.tvMoney);
        mViewLayoutYue = view.findViewById(R.id.layoutYue);

        // The header is filled first from intent extras, so name and mobile appear before any
        // network reply; grade, score and balance wait for getMemberDetails.
        memberId = getIntent().getStringExtra("userId");

        tvNickName.setText(getIntent().getStringExtra("name"));
        tvNickName.setText(getIntent().getStringExtra("name"));
        tvCardNo.setText(getIntent().getStringExtra("mobile"));


        // With an empty URL no load is started and the portrait keeps its layout image; otherwise
        // the same image is used as placeholder and on load error.
        String imageurl= getIntent().getStringExtra("headimage");
        if(!TextUtils.isEmpty(imageurl)){
            Picasso.with(mContext)
                    .load(imageurl)
                    .placeholder(R.mipmap.tx)
                    .error(R.mipmap.tx)
                    .into(ivPortrait);
        }

        init(view);
        LinearLayoutManager leLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(leLinearLayoutManager);
        // The adapter starts empty; the header view is attached before setAdapter so it is the
        // first row whatever list is later swapped in.
        mAdapter = new MemberOrderAdapter(new ArrayList<>());
        mAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] position = new int[2];
                mTabBarLayout.getLocationOnScreen(position);
                // When the in-list tab bar's top edge on screen goes above the bottom of the title
                // bar (title height plus status bar height), it is hidden behind the title, so the
                // floating copy is shown instead; once it scrolls back below that line the
                // floating copy is hidden.
                if (position[1] < (mtitlelayout.getHeight() + Height.getStatusBarHeight(mContext))) {
                    mFloatTabBarLayout.setVisibility(View.VISIBLE);
                } else {
                    mFloatTabBarLayout.setVisibility(View.GONE);
                }
            }
        });

        mEasylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                easyLoad(true);
            }

            @Override
            public void onRefreshing() {
                // These three requests run in parallel and only refresh the header, recharge rules
                // and balance visibility; the tab lists are not reloaded here.
                getMemberDetails();
                getChargeRuleList();
                balanceControlSwitch();
            }
        });
        // A refresh only loads the header data, so load-more stays off until changeTab loads the
        // highlighted tab. autoRefresh triggers onRefreshing for the first header load.
        mEasylayout.setLoadMoreModel(LoadModel.NONE);
        mEasylayout.autoRefresh();
        changeTab();
    }


    /**
     * Called both by the title back button and the hardware back key, so the result is set
     * whichever way the screen is left.
     */
    private void onFinish(){
        if(isUpdateScoreAndMoney){
            Intent intent=new Intent();
            // Strips the unit so the caller gets a bare number, e.g. "130分" becomes "130".
            intent.putExtra("score",tvScore.getText().toString().replace("分",""));
            // Also removes thousands separators, e.g. "1,200.00元" becomes "1200.00".
            intent.putExtra("money",tvMoney.getText().toString().replace("元","").replace(",",""));
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    public void init(View view) {
        // There are two tab bars. This one scrolls with the list header, and mFloatTabBarLayout
        // floats over the list. Each listener passes the chosen index to the other bar's setColor
        // so both show the same tab. changeTab always reads the index from the floating bar.
        mTabBarLayout = view.findViewById(R.id.TabBarLayout);
        mTabBarLayout.setOnSeletedDateListener(new TabBarLayout.onSeletedDate() {
            @Override
            public void SeletedDate(int index) {
                //悬浮条
                mFloatTabBarLayout.setColor(index);
                changeTab();
            }
        });
        mFloatTabBarLayout.setOnSeletedDateListener(new TabBarLayout.onSeletedDate() {
            @Override
            public void SeletedDate(int index) {
                mTabBarLayout.setColor(index);
                changeTab();
            }
        });

        // The three action buttons live in the list header, so they scroll with it; clicks reach
        // widgetClick through the base activity's listener.
        mTextViewchongzhi = view.findViewById(R.id.chongzhi);
        mTextViewchongzhi.setOnClickListener(this);
        mTextViewPointUpdate = view.findViewById(R.id.pointupdate);
        mTextViewPointUpdate.setOnClickListener(this);
        mTextViewSubMoney = view.findViewById(R.id.giftcard);
        mTextViewSubMoney.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.chongzhi://余额充值
                // The rules arrive from getChargeRuleList during refresh; until then the dialog
                // cannot be filled, so a wait message is shown instead.
                if (mListChongzhi == null) {
                    T.showShort(mContext, "正在获取会员充值规则,请稍后...");
                    return;
                }
                // Each dialog is created once and reused, so its callback stays bound to this
                // activity for the screen's lifetime.
                if (chongZhiDialog == null) {
                    chongZhiDialog = new ChongZhiDialog(mContext, new ChongZhiDialog.OnChongzhi() {
                        @Override
                        public void Chongzhi(String money) {
                            rechargeByCash(money);
                        }
                    });
                }
                chongZhiDialog.show();
                // The rule list is passed on every show, so a later refresh that replaced
                // mListChongzhi is reflected the next time the dialog opens.
                chongZhiDialog.setList(mListChongzhi);
                break;
            case R.id.pointupdate://手动修改积分
                String point = tvScore.getText().toString();
                // An empty score text means details have not loaded yet, so the button does
                // nothing; otherwise the dialog gets the bare number, e.g. "150".
                if (!TextUtils.isEmpty(point)) {
                    point = point.replace("分", "");
                    if (mUpdatePointDialog == null) {
                        mUpdatePointDialog = new UpdatePointDialog(mContext, new UpdatePointDialog.OnChongzhi() {
                            @Override
                            public void change(boolean isAdd,int point, String remark) {
                                updateScore(isAdd,point,remark);
                            }
                        });
                    }
                    mUpdatePointDialog.show();
                    mUpdatePointDialog.setPoint(point);
                }
                break;
            case R.id.giftcard://余额扣款
                // The balance text is reduced to a plain number the same way onFinish does before
                // parsing.
                String money=tvMoney.getText().toString().replace("元","").replace(",","");
                double yue=0;
                try {
                    yue=Double.parseDouble(money);
                }catch (Exception e){

                }
                // An unparseable text leaves yue at 0, so it is treated like a zero balance and
                // the deduction dialog is not opened; e.g. "0.00元" gives 0 and is blocked too.
                if(yue<=0){
                    T.showShort(mContext, "余额不足,不能扣款");
                    return;
                }

                if(mSubMoneyDialog==null){
                    mSubMoneyDialog=new SubMoneyDialog(mContext, new SubMoneyDialog.MoneyEdit() {
                        @Override
                        public void getMoney(String money) {
                            reduceBalanceBySotreAdmin(money);
                        }
                    });
                }
                mSubMoneyDialog.show();
                // The dialog receives the current balance, e.g. 85.5 from "85.50元", on each show.
                mSubMoneyDialog.setMoney(yue);
                break;

        }

    }


    public void changeTab() {
        // The index is always read from the floating bar; both bars' listeners keep the two in
        // step, so either bar gives the same answer.
        switch (mFloatTabBarLayout.mSeletedIndex) {
            case 0:
                // Only an empty cache triggers a request: load-more is re-enabled, the page
                // counter is reset to 1 and page 1 is fetched. A tab whose page 1 came back empty
                // will therefore request again each time it is selected.
                if (mOrderList.size() == 0) {
                    mEasylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    orderPageNumber = 1;
                    getMemberOrderList();
                } else {
                    mAdapter.setNewData(mOrderList);
                }
                break;
            case 1:
                if (mScoreList.size() == 0) {
                    mEasylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    scorePageNumber = 1;
                    getMemberScoreList();
                } else {
                    mAdapter.setNewData(mScoreList);
                }
                break;
            case 2:
                if (mBalanceList.size() == 0) {
                    mEasylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    balancePageNumber = 1;
                    getMemberBalanceList();
                } else {
                    mAdapter.setNewData(mBalanceList);
                }
                break;
            case 3:
                if (mCouponList.size() == 0) {
                    mEasylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    couponPageNumber = 1;
                    getMemberCouponList();
                } else {
                    mAdapter.setNewData(mCouponList);
                }
                break;

        }

    }

    private void getMemberDetails() {
        // The progress dialog and both refresh indicators are closed on success and on failure,
        // since this call is used by pull-to-refresh and after a recharge.
        showProgressDialog();

        LmxHttp.post(this, Parmas.memberInfo(memberId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String success) {
                dismissProgressDialog();
                mEasylayout.refreshComplete();
                mEasylayout.loadMoreComplete();

                MemberDetailsData data = new Gson().fromJson(success, MemberDetailsData.class);

                if (data.getCode() == CommonData.SUCCESS) {
                    String levelname=data.getVipDataInfo().getLevelName();
                    // With no level name the grade shows a fixed placeholder; otherwise the
                    // discount is appended in colored HTML, e.g. a discount of 8.5 shows the level
                    // name followed by "(8.5折)", and 0 shows "(无折扣)".
                    if(TextUtils.isEmpty(levelname)){
                        tvGrade.setText("暂无等级");
                    }else {
                        String str;
                        double discount=data.getVipDataInfo().getDiscount();
                        if(discount!=0){
                            str =levelname+"<font color='#ffd28b'>("+ discount+"折)</font>";
                        }else {
                            str =levelname+"<font color='#ffd28b'>(无折扣)</font>";
                        }
                        tvGrade.setText(Html.fromHtml(str));
                    }
                    // These two texts are later parsed by widgetClick, updateScore and onFinish,
                    // which strip the same "分" and "元" suffixes written here.
                    tvScore.setText(data.getVipDataInfo().getUserIntegral() + "分");
                    tvMoney.setText(data.getVipDataInfo().getBalance().getStandardString() + "元");
                } else {
                    T.showShort(mContext, data.getMessage());
                }

            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
                mEasylayout.refreshComplete();
                mEasylayout.loadMoreComplete();
            }
        });
    }

    /**
     * 获取会员订单列表
     */
    private void getMemberOrderList() {

        LmxHttp.post(this, Parmas.memberOrderList(memberId, String.valueOf(orderPageNumber), String.valueOf(pageSize)),
                new LmxHttp.Request() {
                    @Override
                    public void onSuccess(String sucess) {
                        mEasylayout.refreshComplete();
                        mEasylayout.loadMoreComplete();
                        MemberOrderListData data = new Gson().fromJson(sucess, MemberOrderListData.class);
                        if (data.getCode() == CommonData.SUCCESS) {
                            // The check is equality, so load-more is turned off only when the page
                            // just loaded matches totalpage exactly, e.g. after page 3 of 3.
                            if (orderPageNumber == data.totalpage) {
                                mEasylayout.setLoadMoreModel(LoadModel.NONE);
                            }
                            // Page 1 replaces the cached list with the server's list and resets
                            // the adapter; later pages are appended through the adapter.
                            if (orderPageNumber == 1) {
                                mOrderList.clear();
                                mOrderList = data.orderInfos;
                                mAdapter.setNewData(mOrderList);
                            } else {
                                mAdapter.addData(data.orderInfos);
                            }
                        } else {
                            // On an error code the counter is rolled back so the next load-more
                            // asks for the same page again, e.g. a failed page 4 returns the
                            // counter to 3.
                            if (orderPageNumber != 1) {
                                orderPageNumber--;
                            }
                            T.showShort(mContext, data.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(String faid) {
                        // Transport failure goes through onFail, which closes the indicators and
                        // rolls back the counter of whichever tab is selected at that moment.
                        onFail();
                    }
                });
    }

    /**
     * 获取会员积分列表
     */
    private void getMemberScoreList() {

        // Same paging flow as the order list, keyed on scorePageNumber and mScoreList, with items
        // read from data.list.
        LmxHttp.post(this, Parmas.memberScoreList(memberId, String.valueOf(scorePageNumber), String.valueOf(pageSize)),
                new LmxHttp.Request() {
                    @Override
                    public void onSuccess(String sucess) {
                        mEasylayout.refreshComplete();
                        mEasylayout.loadMoreComplete();
                        MemberScoreListData data = new Gson().fromJson(sucess, MemberScoreListData.class);
                        if (data.getCode() == CommonData.SUCCESS) {
                            if (scorePageNumber == data.totalpage) {
                                mEasylayout.setLoadMoreModel(LoadModel.NONE);
                            }
                            if (scorePageNumber == 1) {
                                mScoreList.clear();
                                mScoreList = data.list;
                                mAdapter.setNewData(mScoreList);
                            } else {
                                mAdapter.addData(data.list);
                            }
                        } else {
                            if (scorePageNumber != 1) {
                                scorePageNumber--;
                            }
                            T.showShort(mContext, data.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(String faid) {
                        onFail();

                    }
                });
    }

    /**
     * 取得会员余额列表
     */
    private void getMemberBalanceList() {

        // Same paging flow as the order list, keyed on balancePageNumber and mBalanceList.
        LmxHttp.post(this, Parmas.memberBalanceList(memberId, String.valueOf(balancePageNumber), String.valueOf(pageSize)),
                new LmxHttp.Request() {
                    @Override
                    public void onSuccess(String sucess) {
                        mEasylayout.refreshComplete();
                        mEasylayout.loadMoreComplete();
                        MemberBalanceListData data = new Gson().fromJson(sucess, MemberBalanceListData.class);
                        if (data.getCode() == CommonData.SUCCESS) {
                            if (balancePageNumber == data.totalpage) {
                                mEasylayout.setLoadMoreModel(LoadModel.NONE);
                            }
                            if (balancePageNumber == 1) {
                                mBalanceList.clear();
                                mBalanceList = data.list;
                                mAdapter.setNewData(mBalanceList);
                            } else {
                                mAdapter.addData(data.list);
                            }
                        } else {
                            if (balancePageNumber != 1) {
                                balancePageNumber--;
                            }
                            T.showShort(mContext, data.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(String faid) {
                        onFail();

                    }
                });
    }

    /**
     * 获取会员优惠券列表
     */
    private void getMemberCouponList() {

        // Same paging flow as the order list, keyed on couponPageNumber and mCouponList.
        LmxHttp.post(this, Parmas.memberCouponList(memberId, String.valueOf(couponPageNumber), String.valueOf(pageSize)),
                new LmxHttp.Request() {
                    @Override
                    public void onSuccess(String sucess) {
                        mEasylayout.refreshComplete();
                        mEasylayout.loadMoreComplete();
                        MemberCouponListData data = new Gson().fromJson(sucess, MemberCouponListData.class);
                        if (data.getCode() == CommonData.SUCCESS) {
                            if (couponPageNumber == data.totalpage) {
                                mEasylayout.setLoadMoreModel(LoadModel.NONE);
                            }
                            if (couponPageNumber == 1) {
                                mCouponList.clear();
                                mCouponList = data.list;
                                mAdapter.setNewData(mCouponList);
                            } else {
                                mAdapter.addData(data.list);
                            }
                        } else {
                            if (couponPageNumber != 1) {
                                couponPageNumber--;

                            }
                            T.showShort(mContext, data.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(String faid) {
                        onFail();
                    }
                });
    }


    /**
     * 修改积分
     * @param isAdd  是否加积分
     * @param score
     * @param remark
     */
    private void updateScore(final boolean isAdd, final int score, String remark) {
        showProgressDialog();
        // The server receives a signed amount string, e.g. removing 20 points sends "-20" and
        // adding 20 sends "20".
        LmxHttp.post(this, Parmas.updateScore(memberId, isAdd?String.valueOf(score):"-"+score, remark), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                DataClass data = new Gson().fromJson(sucess, MemberScoreListData.class);
                T.showShort(mContext, data.getMessage());
                if (data.getCode() == CommonData.SUCCESS) {
                    isUpdateScoreAndMoney=true;
                    // On success the header is updated locally from its current text instead of
                    // re-fetching, e.g. "150分" with 20 removed becomes "130分".
                    String sc = tvScore.getText().toString().replace("分", "");
                    int s = Integer.parseInt(sc);
                    if(isAdd){
                        s += score;
                    }else {
                        s -= score;
                    }
                    tvScore.setText(s + "分");
                }

            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 会员余额充值
     */
    private void rechargeByCash(final String money) {
        showProgressDialog();
        LmxHttp.post(this, Parmas.memberBalanceRecharge(memberId, money), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                DataClass data = new Gson().fromJson(sucess, DataClass.class);
                T.showShort(mContext, data.getMessage());
                if (data.getCode() == CommonData.SUCCESS) {
                    isUpdateScoreAndMoney=true;
                    // The new balance is not computed locally; the details are fetched again so
                    // the header shows the server's figure.
                    getMemberDetails();
                }

            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 获取会员充值规则
     */
    private void getChargeRuleList() {
        // Uses the "user_id" stored in preferences, not memberId. A failure is silent and leaves
        // mListChongzhi unchanged, so recharge stays blocked until a later refresh succeeds.
        String userId = PreferencesUtils.getStringPreference(mContext, "user_id", "");
        LmxHttp.post(mContext, Parmas.chargeRuleList(userId), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                ChongzhiData data = new Gson().fromJson(sucess, ChongzhiData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    mListChongzhi = data.getList();
                }

            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }


    /**
     * 余额扣款
     * @param money
     */
    private void reduceBalanceBySotreAdmin(final String money) {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.reduceBalanceBySotreAdmin(memberId,money), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                SubMoneyData data = new Gson().fromJson(sucess, SubMoneyData.class);
                T.showShort(mContext, data.getMessage());
                if (data.getCode() == CommonData.SUCCESS) {
                    isUpdateScoreAndMoney=true;
                    //更新余额
                    tvMoney.setText(data.getBalanceLeft().getAmount() + "元");
                }

            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 余额
     * 获取余额开关状态
     */
    private void balanceControlSwitch() {
        showProgressDialog();

        LmxHttp.post(mContext, Parmas.balanceControlSwitch(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                DataClass data = new Gson().fromJson(sucess, DataClass.class);
                // A success code shows the balance section and any other code hides it; on a
                // transport failure its visibility is left as it was.
                if (data.getCode() == CommonData.SUCCESS) {
                    mViewLayoutYue.setVisibility(View.VISIBLE);
                } else {
                    mViewLayoutYue.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {//实体返回键
            case KeyEvent.KEYCODE_BACK:
                // Only ACTION_DOWN of the back key is consumed and routed to onFinish, so the
                // result is set before the activity closes.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    onFinish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载更多
     *
     * @param isLoad
     */
    public void easyLoad(boolean isLoad) {
        // Called from onLoadMore with true, which moves the selected tab to its next page; false
        // would restart that tab at page 1.
        switch (mFloatTabBarLayout.mSeletedIndex) {
            case 0:
                if (isLoad) {
                    ++orderPageNumber;
                } else {
                    orderPageNumber = 1;
                }
                getMemberOrderList();
                break;
            case 1:
                if (isLoad) {
                    ++scorePageNumber;
                } else {
                    scorePageNumber = 1;
                }
                getMemberScoreList();
                break;
            case 2:
                if (isLoad) {
                    ++balancePageNumber;
                } else {
                    balancePageNumber = 1;
                }
                getMemberBalanceList();
                break;
            case 3:
                if (isLoad) {
                    ++couponPageNumber;
                } else {
                    couponPageNumber = 1;
                }
                getMemberCouponList();
                break;

        }

    }


    public void onFail() {
        mEasylayout.refreshComplete();
        mEasylayout.loadMoreComplete();
        // The rollback mirrors the one done for error codes in each loader, so a failed page is
        // requested again on the next load-more.
        switch (mFloatTabBarLayout.mSeletedIndex) {
            case 0:
                if (orderPageNumber != 1) {
                    orderPageNumber--;
                }
                break;
            case 1:
                if (scorePageNumber != 1) {
                    scorePageNumber--;
                }
                break;
            case 2:
                if (balancePageNumber != 1) {
                    balancePageNumber--;
                }
                break;
            case 3:
                if (couponPageNumber != 1) {
                    couponPageNumber--;

                }
                break;

        }
    }

}
