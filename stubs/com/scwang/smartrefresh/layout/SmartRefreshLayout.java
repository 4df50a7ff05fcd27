// Stand-in for SmartRefreshLayout 1.x: a FrameLayout around the list. Pulling down while the list is at its
// top refreshes, pulling up while it is at its end loads more (and, with auto load more on, a RecyclerView
// scrolled to its end loads more); finishRefresh/finishLoadMore end those states after the given delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoading;
    private boolean mEnableAutoLoadMore = true, mDisableWhenRefresh, mDisableWhenLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildAt(0) instanceof RecyclerView) {
            ((RecyclerView) getChildAt(0)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mEnableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mRefreshing && mDisableWhenRefresh) || (mLoading && mDisableWhenLoading)) {
            return true;
        }
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            float dy = ev.getY() - mDownY;
            // Any drag longer than a tenth of the screen height counts; SmartRefreshLayout
            // compares the pull with the height of its header or footer, and draws that header or
            // footer while the user pulls.
            int slop = getResources().getDisplayMetrics().heightPixels / 10;
            if (dy > slop && !content.canScrollVertically(-1)) {
                refresh();
            } else if (-dy > slop && !content.canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh() {
        if (!mRefreshing && !mLoading && mRefreshListener != null) {
            mRefreshing = true;
            mRefreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (!mRefreshing && !mLoading && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        // Only the flag is cleared after the delay; the library also animates its header back out
        // of view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableWhenRefresh = disable;
        return this;
    }

    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableWhenLoading = disable;
        return this;
    }

    // No footer is drawn here, so the content has nothing to move aside for.
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        return this;
    }

    // Pulling up already loads more when the content does not fill the layout.
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }
}
