/*
 * Bottom-anchored, full-width picker listing every PointChangeType constant in a single-column
 * list with dividers. onCreate turns each constant into a ScoreItem, taking its label from
 * getPointChangeType and its code from toString. A row tap forwards that pair to the Item listener
 * registered with setOnItemClickListener. The listener may be set before or after show, since it
 * is read only at tap time.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.PointChagenAdapter;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.UtilsEnum.PointChangeType;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointChangeTypeDialog extends Dialog {


    private PointChagenAdapter mPointChagenAdapter;

    public PointChangeTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;

    }

    private RecyclerView recyclerview;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are adjusted before the content is set: the dialog sits at the bottom
        // with no decor padding and spans MATCH_PARENT width.
        setStyle();
        setCancelable(true);

        setContentView(R.layout.pointchage);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mPointChagenAdapter = new PointChagenAdapter();
        recyclerview.setAdapter(mPointChagenAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));


        // Final so the click listener can index into it; positions line up with the enum's
        // declaration order because the adapter receives this same list.
        final List<ScoreItem> list = new ArrayList<>();
        PointChangeType[] valuse = PointChangeType.values();
        for (int i = 0; i < valuse.length; i++) {
            ScoreItem scoreItem = new ScoreItem();
            scoreItem.name = valuse[i].getPointChangeType();
            scoreItem.type = valuse[i].toString();
            list.add(scoreItem);
        }
        mPointChagenAdapter.setNewData(list);
        mPointChagenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With no listener registered, a tap does nothing and the dialog stays open;
                // otherwise the tap reports and then dismisses.
                if (mItem != null) {
                 mItem.onItem(list.get(position).name,list.get(position).type);
                    dismiss();
                }

            }
        });

        TextView btnCloseDlg = findViewById(R.id.btnCloseDlg);
        btnCloseDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private Item mItem;

    public void setOnItemClickListener(Item item) {
        mItem = item;
    }

    public interface Item {
        void onItem(String name,String type);
    }


    public class ScoreItem {
        public String name;
        public String type;
    }

    /**
     * Removing the decor view padding is what lets the MATCH_PARENT width reach the screen edges;
     * the slide animation comes from dialogStyle.
     */
    private void setStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        /**
         * 去除padding值
         */
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
