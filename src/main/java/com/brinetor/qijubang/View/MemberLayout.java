/*
 * A vertical list of member grades loaded from the server when the view is constructed.
 * getMemberGrade posts Parmas.memberGrade() through LmxHttp and parses the reply with Gson into
 * MemberGradeData. On success with a non-empty ruleInfos it puts a synthetic "全部" entry with an
 * empty userLevel first, then the grades, and gives that list to MemberAdapter. A tap marks the
 * row, redraws the list, and reports the item at that index to the optional seleted listener.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.MemberAdapter;
import com.brinetor.qijubang.Bean.MemberGradeData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.util.ArrayList;
import java.util.List;

public class MemberLayout extends LinearLayout {

    Context context;
    MemberAdapter mMemberAdapter;
    seleted mseleted;
    /**
     * Shared with the adapter through setNewData, so a click position is a direct index here.
     * Index 0 is the synthetic "全部" entry.
     */
    List<MemberGradeData.Item> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    public MemberLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MemberLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        // getParent() is null while the constructor runs, so the inflated view's layout params
        // come from the next line, not from the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.memberlayout, (ViewGroup) getParent(), false);
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        // One grade per row, top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mMemberAdapter = new MemberAdapter();
        recyclerView.setAdapter(mMemberAdapter);
        mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the clicked position in the adapter and redraws every row, so the
                // previously selected row is repainted too.
                mMemberAdapter.setIndex(position);
                mMemberAdapter.notifyDataSetChanged();
                // Position 0 reports the "全部" item with an empty userLevel; other positions report
                // a server grade.
                if (mseleted != null)
                    mseleted.onSeleted(list.get(position));

            }
        });

        // Called once from the constructor; the grade list is never refreshed afterwards.
        getMemberGrade();
    }

    private void getMemberGrade() {
        LmxHttp.post(context, Parmas.memberGrade(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                MemberGradeData data = new Gson().fromJson(sucess, MemberGradeData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    List<MemberGradeData.Item> list2 = data.ruleInfos;
                    if (list2 != null && list2.size() > 0) {
                        // Prepended only when at least one grade came back, keeping list indexes
                        // aligned with adapter positions.
                        MemberGradeData.Item memberitem = new MemberGradeData.Item();
                        memberitem.userLevel = "";
                        memberitem.userLevelName = "全部";
                        list.add(memberitem);
                        for (MemberGradeData.Item item : data.ruleInfos) {
                            list.add(item);
                        }
                        mMemberAdapter.setNewData(list);
                        recyclerView.setVisibility(VISIBLE);
                        tvEmpty.setVisibility(GONE);
                    } else {
                        recyclerView.setVisibility(GONE);
                        tvEmpty.setVisibility(VISIBLE);
                    }
                } else {
                    // For a non-success code the server message is toasted and the views keep
                    // their current visibility.
                    T.showShort(context, data.getMessage());
                }
            }

            // A failed request leaves the list and the empty text as they were.
            @Override
            public void onFailed(String faid) {

            }
        });
    }

    public void setOnSeletedListener(seleted m) {
        mseleted = m;
    }


    public interface seleted {
        void onSeleted(MemberGradeData.Item type);
    }
}
