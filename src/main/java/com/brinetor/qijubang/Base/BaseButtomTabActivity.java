/*
 * Bottom-tab host. On create it sets the layout from getLayoutId and builds one tab entry per
 * title from the matching selected and unselected icon ids. It then binds a CommonTabLayout
 * (R.id.tl_2) to a ViewPager (R.id.vp_2) filled from getFragmentList. Subclasses override the
 * getters to supply their own layout, titles, icons and fragments; getFragmentList returns null
 * here, so a subclass must override it.
 */
package com.brinetor.qijubang.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brinetor.qijubang.Adapter.VpAdapter;
import com.brinetor.qijubang.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BaseButtomTabActivity extends BaseActivity {


    private CommonTabLayout mTabLayout;
    public ViewPager mViewPager;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"首页", "会员管理", "收银工具", "店铺数据"};
    private int[] mIconSelectIds = {
            R.mipmap.d_58, R.mipmap.d_55, R.mipmap.d_65,
            R.mipmap.d_67};
    private int[] mIconUnselectIds = {
            R.mipmap.d_60, R.mipmap.d_53, R.mipmap.d_63,
            R.mipmap.d_69};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Both icon arrays need at least as many entries as getTitles, or the indexing throws.
        for (int i = 0; i < getTitles().length; i++) {
            mTabEntities.add(new TabEntity(getTitles()[i], getIconSelectId()[i], getIconUnSelectId()[i]));
        }

        mTabLayout = findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.vp_2);
        // A limit of the title count minus one keeps every page alive. With four titles the limit
        // is 3, so no page is torn down when the user pages away.
        mViewPager.setOffscreenPageLimit(getTitles().length - 1);
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), getFragmentList()));
        mTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager and pager swipes move the tab, so both stay on the same index.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);//默认页显示
    }

    public List<Fragment> getFragmentList() {
        return null;
    }

    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    public String[] getTitles() {
        return mTitles;
    }

    public int[] getIconSelectId() {
        return mIconSelectIds;
    }

    public int[] getIconUnSelectId() {
        return mIconUnselectIds;
    }
}
