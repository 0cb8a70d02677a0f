// Stand-in for the EasyRefreshLayout library (not served by any registry): only the members this app calls.
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one child. A pull down while the child is at its top refreshes (the pull itself is the
 * support library's SwipeRefreshLayout). When the child is a RecyclerView, scrolling it to its end
 * asks for the next page while the load model is COMMON_MODEL and no refresh or load is running.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {
    private final List<EasyEvent> mEvents = new ArrayList<>();
    private LoadModel mLoadModel = LoadModel.COMMON_MODEL;
    private boolean mLoading;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A pull ends on the release of a touch this layout took, or when the list's nested scroll
    // stops. onRefreshing is called as soon as that release starts a refresh.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean refreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        pulled(refreshing);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean refreshing = isRefreshing();
        super.onStopNestedScroll(target);
        pulled(refreshing);
    }

    private void pulled(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing()) {
            for (EasyEvent event : mEvents) {
                event.onRefreshing();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView list, int dx, int dy) {
                        // At the end of a list that has been scrolled down from its top
                        if (mLoadModel == LoadModel.COMMON_MODEL && !mLoading && !isRefreshing()
                                && list.canScrollVertically(-1) && !list.canScrollVertically(1)) {
                            mLoading = true;
                            for (EasyEvent event : mEvents) {
                                event.onLoadMore();
                            }
                        }
                    }
                });
            }
        }
    }

    public void addEasyEvent(EasyEvent event) {
        mEvents.add(event);
    }

    /**
     * Shows the refresh spinner and calls onRefreshing at once.
     */
    public void autoRefresh() {
        setRefreshing(true);
        for (EasyEvent event : mEvents) {
            event.onRefreshing();
        }
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void setLoadMoreModel(LoadModel model) {
        mLoadModel = model;
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
