/*
 * Top-up dialog where the user either picks a preset amount from a two-column grid or types a
 * custom one. The adapter's index marks the selected preset, clickPosition remembers the last one
 * picked, and the text watcher keeps both in step with the typed text: typing clears the
 * selection, emptying the field restores it. On confirm a typed amount wins over the preset.
 * setList needs the adapter that onCreate creates, so it is called once the dialog has been shown.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.ChongzhiAdapter;
import com.brinetor.qijubang.Bean.ChongzhiData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

//充值金额选择或输入Dialog
public class ChongZhiDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    OnChongzhi mOnQuery;
    EditText mEditMoney;
    RecyclerView recyclerView;
    ChongzhiAdapter mChongzhiAdapter;
    List<ChongzhiData.ListBean> mListChongzhi;
    /**
     * Index into mListChongzhi of the last preset picked; it is used when the amount field is
     * empty at submit.
     */
    private int clickPosition=0;

    public ChongZhiDialog(@NonNull Context context, OnChongzhi onChongzhi) {
        super(context, R.style.dialog);
        mContext = context;
        mOnQuery = onChongzhi;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chongzhi);
        mEditMoney = findViewById(R.id.ed_weixin);
        InputFilter[] filters = {new EditInputFilter(mContext,100000)};
        mEditMoney.setFilters(filters);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        FrameLayout colse = findViewById(R.id.close);
        cancle.setOnClickListener(this);
        colse.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mChongzhiAdapter = new ChongzhiAdapter();
        recyclerView.setAdapter(mChongzhiAdapter);
        mChongzhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // clickPosition is set before the field is cleared, because clearing fires
                // afterTextChanged, whose empty-text branch reselects clickPosition; the new
                // position must already be stored there.
                mChongzhiAdapter.setIndex(position);
                clickPosition = position;
                mChongzhiAdapter.notifyDataSetChanged();
                mEditMoney.setText("");
            }
        });
        // Starts from the adapter's own index so a preset the adapter marks as selected is used if
        // the user never taps one.
        clickPosition = mChongzhiAdapter.getIndex();
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mChongzhiAdapter.setIndex(clickPosition);
                    mChongzhiAdapter.notifyDataSetChanged();
                } else {
                    // Deleting the first character edits s and re-runs this watcher, so "007"
                    // drops one zero per pass until "7" remains; a lone "0" or "." is removed
                    // entirely, so an amount cannot start with either.
                    if (s.toString().startsWith("0") || s.toString().startsWith(".")) {
                        s.delete(0, 1);
                    } else {
                        // A typed amount deselects the preset, with -1 meaning none; the check
                        // avoids refreshing the grid on every keystroke.
                        if (-1 != mChongzhiAdapter.getIndex()) {
                            mChongzhiAdapter.setIndex(-1);
                            mChongzhiAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    public void setList(List<ChongzhiData.ListBean> mListChongzhi) {
        this.mListChongzhi=mListChongzhi;
        mChongzhiAdapter.setNewData(mListChongzhi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.cancle:
                dismiss();
                break;
            case R.id.sumbit:
                // Closing happens before the listener is called, and the listener is skipped if
                // none was given.
                dismiss();
                if (mOnQuery != null) {
                    String money=mEditMoney.getText().toString();
                    if (!TextUtils.isEmpty(money)){
                        // A trailing dot from unfinished input is dropped before sending, e.g.
                        // "50." is sent as "50".
                        if (money.endsWith(".")){
                            money= money.replace(".","");
                        }
                        mOnQuery.Chongzhi( money);
                    }else {
                        // With nothing typed, the amount of the last picked preset is sent as a
                        // string.
                        mOnQuery.Chongzhi( mListChongzhi.get(clickPosition).getChargeAmount().getAmount() +"");
                    }

                }
                break;
        }
    }

    public interface OnChongzhi {
        void Chongzhi(String pay);
    }
}
