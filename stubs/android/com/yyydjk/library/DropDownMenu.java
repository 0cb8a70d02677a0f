// Stand-in for the DropDownMenu library (not served by any registry): only the members this app calls.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A bar of header tabs above the content. Tapping a tab opens its popup view over the top of the
 * content with a dim mask below it; tapping the same tab or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {
    private static final int OPEN_COLOR = 0xFF2F80D8;
    private static final int CLOSED_COLOR = 0xFF333333;
    private final LinearLayout mTabBar;
    private final FrameLayout mContainer;
    private final View mMask;
    private final FrameLayout mPopups;
    private int mCurrent = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attrs only reach LinearLayout. Text colors, arrows (plain text here) and
     * the mask color are fixed, and the menu opens and closes without animation. The library reads
     * its ddmenu attributes from attrs and animates the popup and the mask.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mTabBar = new LinearLayout(context);
        mTabBar.setBackgroundColor(Color.WHITE);
        addView(mTabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mMask = new View(context);
        mMask.setBackgroundColor(0x88000000);
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mContainer.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPopups = new FrameLayout(context);
        mPopups.setBackgroundColor(Color.WHITE);
        mPopups.setVisibility(GONE);
        mContainer.addView(mPopups, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * headers and popupViews are matched by index.
     */
    public void setDropDownMenu(List<String> headers, List<View> popupViews, View contentView) {
        // If popupViews is shorter than headers, this stub fails with an index error, and any
        // extra popup views are ignored. The library checks that the two sizes match and throws
        // IllegalArgumentException when they differ.
        for (int i = 0; i < headers.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(headers.get(i));
            title.setTextSize(14);
            title.setTextColor(CLOSED_COLOR);
            tab.addView(title);
            TextView arrow = new TextView(getContext());
            arrow.setText(" ▼");
            arrow.setTextSize(10);
            arrow.setTextColor(CLOSED_COLOR);
            tab.addView(arrow);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrent == position) {
                        closeMenu();
                    } else {
                        closeMenu();
                        open(position);
                    }
                }
            });
            mTabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            mPopups.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContainer.addView(contentView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void open(int position) {
        mCurrent = position;
        mPopups.getChildAt(position).setVisibility(VISIBLE);
        mPopups.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
        style(position, OPEN_COLOR, " ▲");
    }

    private void style(int position, int color, String arrow) {
        ViewGroup tab = (ViewGroup) mTabBar.getChildAt(position);
        ((TextView) tab.getChildAt(0)).setTextColor(color);
        ((TextView) tab.getChildAt(1)).setTextColor(color);
        ((TextView) tab.getChildAt(1)).setText(arrow);
    }

    /**
     * Sets the title of the open tab.
     */
    public void setTabText(String text) {
        if (mCurrent != -1) {
            ((TextView) ((ViewGroup) mTabBar.getChildAt(mCurrent)).getChildAt(0)).setText(text);
        }
    }

    public boolean isShowing() {
        return mCurrent != -1;
    }

    public void closeMenu() {
        if (mCurrent == -1) {
            return;
        }
        mPopups.getChildAt(mCurrent).setVisibility(GONE);
        mPopups.setVisibility(GONE);
        mMask.setVisibility(GONE);
        style(mCurrent, CLOSED_COLOR, " ▼");
        mCurrent = -1;
    }
}
