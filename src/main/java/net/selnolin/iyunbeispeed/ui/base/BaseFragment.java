/*
 * Lazy-loading base fragment for ViewPager pages: onCreate attaches the presenter, onCreateView
 * inflates provideContentViewId and binds views, and setUserVisibleHint routes visibility changes
 * to the subclass hooks. onFirstUserVisible fires through initPrepare only once the view is ready
 * (onActivityCreated) and the page has first become visible, whichever comes last.
 */
package net.selnolin.iyunbeispeed.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * ViewPager 懒加载机制 Fragment基类
 */

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected T mPresenter;

    protected abstract T createPresenter();

    //标志位，View已经初始化完成。
    private boolean isPrepared;
    //是否第一次可见
    private boolean isFirstVisible = true;
    //是否第一次不可见
    private boolean isFirstInvisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Attached in onCreate, before any view exists, so the presenter is already usable in
        // initView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            Log.e(TAG, "onCreate: 是否绑定view===" + mPresenter.isAttavhed());
        }
    }

    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        // Views are bound to the inflated root before initView runs.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    // 这个里面存放初始化控件的代码
    public void initView(View rootView) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible hint goes to initPrepare instead of onUserVisible, so the first
            // display is reported only through onFirstUserVisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                //执行当前帧是显示的代码
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                //执行当前帧时不可见的代码
                onUserInvisible();
            }
        }
    }

    /**
     * 第一次对用户不可见
     */
    private void onFirstUserInvisible() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    /**
     * Needs two calls: the first only sets isPrepared, the second calls onFirstUserVisible. If the
     * visible hint comes first it sets the flag and onActivityCreated then triggers the load; in
     * the other order the hint triggers it.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次对用户可见
     */

    protected abstract void onFirstUserVisible();


    /**
     * 对用户可见
     */
    protected abstract void onUserVisible();


    /**
     * 对用户不可见了
     */
    protected abstract void onUserInvisible();

    protected abstract int provideContentViewId();


    @Override
    public void onDestroy() {
        // Subclass cleanup runs before super.onDestroy, and the presenter is detached last.
        DetoryViewAndThing();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 释放资源
     */
    protected abstract void DetoryViewAndThing();


}
