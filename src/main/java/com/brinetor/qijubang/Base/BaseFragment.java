/*
 * Base fragment with lazy, one-time loading. The subclass inflates its view in loadLayout and does
 * its data work in init, which runs once, and only after the view exists and the fragment is
 * visible to the user. It also bundles helpers for subclasses: view lookup in mContentView, title
 * and back-button setup, a reusable loading dialog, RecyclerView scroll offset, background alpha,
 * date strings and percentages. startActivity calls are routed to the host activity.
 */
package com.brinetor.qijubang.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brinetor.qijubang.R;
import com.prirario.LoadingDialog.MProgressDialog;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 基本的Fragment
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 是否已经加载过
     */
    private boolean isInit = false;

    /**
     * 是否已创建布局
     */
    private boolean isOnCreateView = false;
    /**
     * 内容布局
     */
    protected View mContentView;
    //加载进度框
    public MProgressDialog mLoadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = loadLayout(inflater, container);
        isOnCreateView = true;
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is visible from the start, since the hint defaults to true. Pages
        // a ViewPager has marked not visible wait for setUserVisibleHint.
        if (!isInit && isOnCreateView && getUserVisibleHint()) {
            isInit = true;
            init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before onCreateView. In that case isOnCreateView holds init
        // back, and onActivityCreated runs it later if the fragment is still visible.
        if (!isInit && isOnCreateView && isVisibleToUser) {
            isInit = true;
            init();
        }
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    abstract protected void init();

    /**
     * 加载布局文件
     *
     * @return 返回要显示的布局
     */
    abstract protected View loadLayout(LayoutInflater inflater, ViewGroup container);

    /**
     * 查找View
     *
     * @param id   控件的id
     */
    protected <VT extends View> VT getViewById(@IdRes int id) {
        // Valid only after onCreateView, because mContentView is null before then.
        return mContentView.findViewById(id);
    }

    @Override
    public void startActivity(Intent intent) {
        // Delegated to the host activity, so a host extending BaseActivity applies its slide
        // transition.
        getActivity().startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The result goes to the activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void setGoneBack() {
        getViewById(R.id.back).setVisibility(View.GONE);
    }

    //title
    public void seTitle(String titie) {
        TextView title = getViewById(R.id.title);
        title.setText(titie);
    }

    /**
     * 子类需要复写里面实现自己的业务
     *
     * @param v 点击的View
     */
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View view) {
        // Unlike BaseActivity, this applies no double-click filter.
        widgetClick(view);
    }

    //进度条
    public void showProgressDialog() {
        if (mLoadingDialog == null) {
            try {
                mLoadingDialog = new MProgressDialog(getActivity());
                mLoadingDialog.setCanceledOnTouchOutside(true);
                mLoadingDialog.showNoText();
            } catch (Exception e) {
            }
        } else {
            mLoadingDialog.showNoText();
        }
    }

    //获取RecyclerView 的滚动高度
    public int getScollYDistance(RecyclerView mRecyclerView) {
        // Assumes a LinearLayoutManager and rows of equal height: the offset is the rows above
        // times the row height, minus the first row's top. Example: position 3, height 100, top
        // -40 gives 300 + 40 = 340.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // An empty list has no first visible row and has not scrolled.
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public void setAnyBarAlpha(View layout, View mStatusView, int alpha) {
        // mutate() gives each view its own drawable state, so setting alpha (0 to 255) does not
        // change other views that share the same background.
        layout.getBackground().mutate().setAlpha(alpha);
        mStatusView.getBackground().mutate().setAlpha(alpha);
    }

    public String getMonthDay(String year) {
        // Expects a "yyyy-MM-dd..." string, where characters 5–6 are the month and 8–9 the day,
        // and gives "MM月dd日". Input shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        return year.substring(5, 7) + "月" + year.substring(8, 10) + "日";
    }

    public void setTitle(String title) {
        TextView textView = mContentView.findViewById(R.id.title);
        textView.setText(title);
    }

    public void Back() {
        mContentView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    //获取当天结束时间
    public String getEndDay(long t) {
        // Digits, spaces and colons are not pattern letters, so "23:59:59" is copied literally
        // after the date of t in the default time zone; getBeginDay does the same with "00:00:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
        return simpleDateFormat.format(t);
    }

    public String getBeginDay(long t) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        return simpleDateFormat.format(t);
    }

    public void BackGone() {
        mContentView.findViewById(R.id.back).setVisibility(View.GONE);
    }

    public void closeKeyBoard(View view) {
        // getContext() is null once the fragment is detached, so call this only while it is
        // attached.
        InputMethodManager imm = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
}
    public int getPercent(long all,long key){
        // Formatted with a dot and no grouping whatever the device locale, so parseFloat reads it.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ROOT);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);
        // Rounds to at most two decimals, then drops the fraction. Example: key 1 of all 3 gives
        // 33.33, returned as 33. A zero total gives 0.
        if (all == 0) {
            return 0;
        }
        return (int)Float.parseFloat(numberFormat.format((float) key/ all*100));
    }

    public void dismissProgressDialog() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
