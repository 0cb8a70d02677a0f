/*
 * Hosts the bottom-tab screen and picks its tabs by role. Cashiers get three fragments with no
 * member manager, while other roles get four. Permission and scan results arrive here and are
 * routed by request code to the fragment that asked for them: 1002 to the home tab, 1001 and 1003
 * to the money tool, 999 to the member manager. Each page change copies the home tab's shop name
 * and default store id into the other fragments. Two back presses within two seconds close every
 * activity.
 */
package com.brinetor.qijubang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.brinetor.qijubang.Base.BaseButtomTabActivity;
import com.brinetor.qijubang.UtilsEnum.UserBizType;
import com.prirario.MyAppManger.AppManager;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;
import com.prirario.permission.LmxPermission;
import com.prirario.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseButtomTabActivity {

    List<Fragment> list = new ArrayList<>();
    HomepageFragment mHomepageFragment;
    MoneyToolFragment mMoneyToolFragment;
    MenberManagerFragment mMenberManagerFragment;
    ShopDataFragment mShopDataFragment;
    private long mExitTime = 0;
    /**
     * These three titles and the two icon arrays match the three fragments a cashier gets, in the
     * order home, money tool, shop data.
     */
    private String[] mTitles = {"首页", "收银工具", "店铺数据"};
    private int[] mIconSelectIds = {
            R.mipmap.d_58, R.mipmap.d_65, R.mipmap.d_67};
    private int[] mIconUnselectIds = {
            R.mipmap.d_60, R.mipmap.d_63, R.mipmap.d_69};
    private String userBizType;

    @Override
    public String[] getTitles() {
        return UserBizType.isCashier(userBizType) ? mTitles : super.getTitles();
    }

    @Override
    public int[] getIconUnSelectId() {
        return UserBizType.isCashier(userBizType) ? mIconUnselectIds : super.getIconUnSelectId();
    }

    @Override
    public int[] getIconSelectId() {
        return UserBizType.isCashier(userBizType) ? mIconSelectIds : super.getIconSelectId();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that userBizType is already set if the tab and fragment
        // overrides are called during base creation.
        userBizType = PreferencesUtils.getStringPreference(this, "userBizType", "");
        super.onCreate(savedInstanceState);
        checkVersion(null, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sync happens on every page change, so the money tool and shop data tabs see the
                // home tab's latest shop name and default store id.
                mMoneyToolFragment.setShopName(mHomepageFragment.getShopName());
                mShopDataFragment.setGeneralStoreID(mHomepageFragment.getGeneralStoreID());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public List<Fragment> getFragmentList() {
        // The list order is the tab order. Each fragment is also kept in a field so that results
        // can be routed to it.
        list.add(mHomepageFragment = HomepageFragment.getInstance());
        if (!UserBizType.isCashier(userBizType)) {
            list.add(mMenberManagerFragment = MenberManagerFragment.getInstance());
        }
        list.add(mMoneyToolFragment = MoneyToolFragment.getInstance());
        list.add(mShopDataFragment = ShopDataFragment.getInstance());
        return list;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // For example, a press at 0 ms shows the toast and records the time; a press
                    // at 1500 ms exits, while one at 2500 ms only shows the toast again.
                    if ((System.currentTimeMillis() - mExitTime) < 2000) {
                        finish();
                        AppManager.getAppManager().finishAllActivity();
                    } else {
                        T.showShort(mContext, "再点一次将退出程序！");
                        mExitTime = System.currentTimeMillis();
                    }
                    // A back key-down is consumed here; back events with any other action fall
                    // through to the default branch.
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A write-off scan from the home tab; the "ScanResult" text is passed on to open the card
        // write-off screen.
        if (requestCode == 1002 && data != null) {
            String result = data.getStringExtra("ScanResult");
            mHomepageFragment.startHexiao(result, requestCode);
        }
        // Passes the "score" and "money" extras to the member manager fragment.
        if (requestCode == 999 && data != null) {
            String score = data.getStringExtra("score");
            String money = data.getStringExtra("money");
            mMenberManagerFragment.update(score, money);
        }
        // Scans started by the money tool use these two codes.
        if ((requestCode == 1001 || requestCode == 1003) && data != null) {
            String result = data.getStringExtra("ScanResult");
            mMoneyToolFragment.startHexiao(result, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LmxPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Runs after the camera request that hasPermission sends. When granted, it starts the scan for
     * the fragment that owns the request code; when denied, it shows a toast for any of the three
     * scan codes.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 1002) {
                mHomepageFragment.Scan(requestCode);
            } else if (requestCode == 1001 || requestCode == 1003) {
                mMoneyToolFragment.Scan(requestCode);
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
                T.showShort(mContext, getResources().getString(R.string.canea));
            }
        }
    };

}
