/*
 * A three-column grid of member labels loaded from the server when the view is constructed.
 * getMemberLabel posts Parmas.memberLabel() through LmxHttp, parses the reply with Gson and, on
 * success with a non-empty list, prepends a synthetic "全部" entry with an empty id before handing
 * the list to LableAdapter. A tap marks the row in the adapter, redraws it, and passes the
 * matching list item to the optional seleted listener. With an empty reply the grid is hidden and
 * tvEmpty is shown.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.LableAdapter;
import com.brinetor.qijubang.Bean.MemberLabelData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.util.ArrayList;
import java.util.List;

public class MemberLableLayout extends LinearLayout {
    Context context;
    LableAdapter mLableAdapter;
    seleted mseleted;
    /**
     * The same list object is handed to the adapter through setNewData, so adapter positions and
     * list indexes match. Index 0 is the synthetic "全部" item.
     */
    List<MemberLabelData.Item> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    public MemberLableLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MemberLableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        // During construction the view has no parent yet, so getParent() yields null and the
        // inflated root's layout params are not applied; they are set on the next line instead.
        View view = LayoutInflater.from(context).inflate(R.layout.memberlablelayout, (ViewGroup) getParent(), false);
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        // Labels are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        SpaceItemDecoration2 spaceItemDecoration2 = new SpaceItemDecoration2(50);
        recyclerView.addItemDecoration(spaceItemDecoration2);
        recyclerView.setLayoutManager(gridLayoutManager);
        mLableAdapter = new LableAdapter();
        recyclerView.setAdapter(mLableAdapter);
        mLableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is stored in the adapter, and the whole grid is redrawn so
                // the previous selection is repainted as well.
                mLableAdapter.setIndex(position);
                mLableAdapter.notifyDataSetChanged();
                // Position 0 reports the synthetic item whose id is the empty string, not a server
                // label.
                if (mseleted != null)
                    mseleted.onSeleted(list.get(position));

            }
        });

        // One request per instance, fired from the constructor; nothing reloads the labels later.
        getMemberLabel();
    }

    private void getMemberLabel() {
        // The reply arrives asynchronously, so the grid stays empty until onSuccess runs.
        LmxHttp.post(context, Parmas.memberLabel(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                MemberLabelData data = new Gson().fromJson(sucess, MemberLabelData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    List<MemberLabelData.Item> list2 = data.list;
                    if (list2 != null && list2.size() > 0) {
                        // The "全部" entry is added only when the server returned at least one
                        // label, so an empty reply never produces a lone synthetic item.
                        MemberLabelData.Item memberitem = new MemberLabelData.Item();
                        memberitem.id = "";
                        memberitem.labelName = "全部";
                        list.add(memberitem);
                        for (MemberLabelData.Item item : data.list) {
                            list.add(item);
                        }
                        mLableAdapter.setNewData(list);
                        recyclerView.setVisibility(VISIBLE);
                        tvEmpty.setVisibility(GONE);
                    } else {
                        recyclerView.setVisibility(GONE);
                        tvEmpty.setVisibility(VISIBLE);
                    }
                } else {
                    // A non-success code only shows the server message as a toast; the visibility
                    // of the grid and the empty text is left unchanged.
                    T.showShort(context, data.getMessage());
                }
            }

            // A failed request leaves the view as it was.
            @Override
            public void onFailed(String faid) {

            }
        });
    }

    /**
     * The listener may be set at any time; clicks before it is set just update the highlight.
     */
    public void setOnSeletedListener(seleted m) {
        mseleted = m;
    }


    public interface seleted {
        void onSeleted(MemberLabelData.Item type);
    }
}
