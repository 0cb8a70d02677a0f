/*
 * Shows a paged member list with search and two filter tabs (grade and label), and lets the user
 * open a member's details. The search text, grade code and label id live in the fields key,
 * userLevel and labelId, and getMemberList sends them with pageNumber and pageSize on each
 * request. A pull-to-refresh, a search or a filter change restarts at page 1, and load-more asks
 * for the next page. Tapping a row records its position so that update() can later write the
 * returned score and balance into that same row. init must run before the filter callbacks or
 * update, since they use the views it sets up.
 */
package com.brinetor.qijubang;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brinetor.qijubang.Activity.MemberMessageActivity;
import com.brinetor.qijubang.Adapter.MemberMagagerAdapter;
import com.brinetor.qijubang.Base.BaseFragment;
import com.brinetor.qijubang.Bean.MemberGradeData;
import com.brinetor.qijubang.Bean.MemberLabelData;
import com.brinetor.qijubang.Bean.MemberListData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.View.MemberLableLayout;
import com.brinetor.qijubang.View.MemberLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirario.Toast.T;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenberManagerFragment extends BaseFragment implements MemberLayout.seleted, MemberLableLayout.seleted {
    DropDownMenu mDropDownMenu;
    private List<View> popupViews = new ArrayList<>();
    /**
     * Tab titles, in the same order as the two popups that init adds to popupViews (grade first,
     * then label).
     */
    private String[] headers = {"会员等级", "会员标签"};
    RecyclerView mRecyclerView;
    EasyRefreshLayout mEasylayout;
    MemberMagagerAdapter mMemberMagagerAdapter;
    /**
     * One-based page counter: set to 1 on refresh or search, raised before a load-more, and
     * lowered again when that request fails.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * An empty string is what the filter callbacks store when the "全部" entry is chosen, so the
     * request then carries no value for that filter.
     */
    String key = "";
    String userLevel = "";
    String labelId = "";
    EditText mEditSearch;
    public static MenberManagerFragment getInstance() {
        return new MenberManagerFragment();
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.score,container,false);
    }

    @Override
    protected void init() {
        MemberLayout memberLayout = new MemberLayout(getActivity());
        memberLayout.setOnSeletedListener(this);
        MemberLableLayout mMemberLableLayout = new MemberLableLayout(getActivity());
        mMemberLableLayout.setOnSeletedListener(this);
        popupViews.add(memberLayout);
        popupViews.add(mMemberLableLayout);
        mEditSearch = getViewById(R.id.sarch);
        mEditSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the search box closes any open filter panel; returning false lets the
                // EditText still take focus and place the cursor.
                if(mDropDownMenu.isShowing()){
                    mDropDownMenu.closeMenu();
                }
                return false;
            }
        });
        mEditSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // A search drops any earlier end-of-list state by turning load-more back on,
                    // and starts again from page 1 with the new key.
                    key = mEditSearch.getText().toString().trim();
                    mEasylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    pageNumber = 1;
                    getMemberList();
                    return true;
                }
                return false;
            }
        });
        // The list content is inflated without a parent and handed to the drop-down menu as the
        // area under the tabs, so the refresh layout and RecyclerView are looked up in v, not in
        // the fragment root.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.include_layoutesaylayout, null);
         mDropDownMenu = getViewById(R.id.dropDownMenu);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, v);
        mEasylayout = v.findViewById(R.id.easylayout);
        mRecyclerView = v.findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMemberMagagerAdapter = new MemberMagagerAdapter();
        mRecyclerView.setAdapter(mMemberMagagerAdapter);
        mMemberMagagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MemberListData.Item>list = adapter.getData();
                // Kept so update() can write back into this row; with the activity's
                // startActivityForResult, the 999 result reaches the host activity, not this
                // fragment.
                clickPosition = position;
                String userId = list.get(position).userId;
                Intent intent = new Intent(getActivity(), MemberMessageActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("name",list.get(position).nickname);
                intent.putExtra("mobile",list.get(position).mobile);
                intent.putExtra("headimage",list.get(position).userCustomType2);
                getActivity().startActivityForResult(intent,999);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动收起键盘
                closeKeyBoard(mEditSearch);
            }
        });
        mEasylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; the error paths in getMemberList undo it
                // so the same page is asked for again next time.
                pageNumber++;
                getMemberList();
            }

            @Override
            public void onRefreshing() {
                // A refresh turns load-more back on, since reaching the last page earlier may have
                // set it to NONE.
                mEasylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                pageNumber = 1;
                getMemberList();
            }
        });
        // Triggers the refresh path for the first load, the same path that a filter change uses.
        mEasylayout.autoRefresh();
    }

    private void getMemberList(){
        LmxHttp.post(getActivity(), Parmas.memberList(key,userLevel,labelId,
                String.valueOf(pageNumber),String.valueOf(pageSize)), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                // Both spinners are stopped, because a reply does not record whether a refresh or
                // a load-more sent it.
                mEasylayout.refreshComplete();
                mEasylayout.loadMoreComplete();
                MemberListData data = new Gson().fromJson(sucess,MemberListData.class);
                if(data.getCode() == CommonData.SUCCESS){
                    // Once the last page is loaded, load-more is switched off; with totalpage 3,
                    // the reply for page 3 ends paging.
                    if (pageNumber == data.totalpage) {
                        mEasylayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    // Page 1 replaces the whole list, so a new search or filter drops old rows;
                    // later pages are appended.
                    if (pageNumber == 1) {
                        mMemberMagagerAdapter.setNewData(data.list);
                    } else {
                        mMemberMagagerAdapter.addData(data.list);
                    }
                }else {
                    // An error code rolls back the load-more increment so the failed page is
                    // retried, but page 1 is never lowered.
                    if (pageNumber !=1 ){
                        pageNumber--;
                    }
                    T.showShort(getActivity(),data.getMessage());

                }
            }

            @Override
            public void onFailed(String faid) {
                // A network failure rolls back the page the same way but shows no message.
                mEasylayout.refreshComplete();
                mEasylayout.loadMoreComplete();
                if (pageNumber != 1) {
                    pageNumber--;
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        v.getId();
    }

    @Override
    public void onSeleted(MemberGradeData.Item item) {
        // The "全部" entry clears the grade filter and restores the default tab title; any other
        // entry stores its level code and shows its name on the tab.
        if (item.userLevelName.equals("全部")) {
            userLevel = "";
            mDropDownMenu.setTabText("会员等级");
        } else {
            userLevel = item.userLevel;
            mDropDownMenu.setTabText(item.userLevelName);
        }
        mDropDownMenu.closeMenu();
        // The panel is closed, then the list reloads from page 1 with the new filter through
        // onRefreshing.
        mEasylayout.autoRefresh();
    }

    @Override
    public void onSeleted(MemberLabelData.Item item) {
        if (item.labelName.equals("全部")) {
            labelId = "";
            mDropDownMenu.setTabText("会员标签");
        } else {
            labelId = item.id;
            mDropDownMenu.setTabText(item.labelName);
        }
        mDropDownMenu.closeMenu();
        mEasylayout.autoRefresh();
    }
/**
 * -1 until a row is tapped, so update() needs a tap to come first.
 */
private int clickPosition = -1;
    /**
     * Writes the detail screen's returned values into the tapped row: money must parse as a double
     * or parseDouble throws, and notifyDataSetChanged redraws every visible row.
     */
    public void update(String score,String money){
        MemberListData.Item item= mMemberMagagerAdapter.getData().get(clickPosition);
        item.userBalance.amount = Double.parseDouble(money);
        item.userIntegral = score;
        mMemberMagagerAdapter.notifyDataSetChanged();

    }

}
