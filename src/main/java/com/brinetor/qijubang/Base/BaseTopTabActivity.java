/*
 * Top-tab host. It sets the layout from getLayoutId, takes fragments from getFragmentList and
 * shows them in a ViewPager (R.id.vp_2). A SlidingTabLayout (R.id.tl_2) bound to the pager shows
 * the titles from getTitles. getFragmentList returns null here, so a subclass must override it.
 */
package com.brinetor.qijubang.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinetor.qijubang.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class BaseTopTabActivity extends BaseActivity {

    public SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    List<Fragment> mFragments ;
    private final String[] mTitles = {"全部", "待确认", "待入住", "已完成", "退款单"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Read before the adapter is built, because getCount and getItem read mFragments.
        mFragments = getFragmentList();
        mTabLayout = findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.vp_2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The adapter is set first because the tab layout builds its tabs from it.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.setCurrentItem(0);//默认页显示
    }

    public List<Fragment> getFragmentList() {
        return null;
    }

    public int getLayoutId() {
        return R.layout.activity_main3;
    }

    public String[] getTitles() {
        return mTitles;
    }

    /**
     * The page count comes from the fragment list while titles are indexed by position, so
     * getTitles needs at least as many entries as there are fragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size(); }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position]; }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position); }
    }
}
