/*
 * Supplies a ViewPager with fragments from a list the caller builds: page index equals list index,
 * and the page count is the list size.
 */
package com.brinetor.qijubang.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class VpAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so the list must keep matching the pages shown unless the
     * adapter is told of a change.
     */
    private List<Fragment> mFragments;

    public VpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page whose fragment isn't in the
        // FragmentManager yet; after that the page keeps its first instance.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
