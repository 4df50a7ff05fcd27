/*
 * Lets the user pick how many orders to place, from 1 to 20, with plus and minus buttons, and
 * reports every change to the host activity through MoreCall. The host must implement MoreCall,
 * which onAttach checks. setVp and setFragmentID must be called before the view is created, since
 * initView hands the view to the CustomViewPager under that id. A sticky EventClearMsg resets the
 * count to 1.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.CustomViewPager;
import net.selnolin.iyunbeispeed.event.EventClearMsg;
import net.selnolin.iyunbeispeed.ui.base.BaseFragment;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多单页面
 */
public class MoreCallFragment extends BaseFragment {
    @BindView(R.id.m_img_plus)
    ImageView mImgPlus;
    @BindView(R.id.m_tv_count)
    TextView mTvCount;
    @BindView(R.id.m_img_reduce)
    ImageView mImgReduce;
    private CustomViewPager mVp;
    /**
     * Key under which initView registers this page's view with mVp.
     */
    private int fragmentID=0;
    /**
     * Current count, kept between 1 and 20 by the button handlers.
     */
    private int numCount=1;
    private MoreCall mMoreCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails on attach, instead of on the first click, if the host does not implement
            // MoreCall.
            mMoreCall= (MoreCall) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnArticleSelectedListener");
        }

    }

    public void setVp(CustomViewPager vp) {
        this.mVp = vp;
    }

    public void setFragmentID(int fragmentID) {
        this.fragmentID = fragmentID;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.more_call_fragment;
    }


    @Override
    protected void onFirstUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListener();
    }

    private void initListener() {
        //加
        mImgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 20: from 19 a tap gives 20, and from 20 it only shows a toast and
                // reports nothing.
                if (numCount != 20) {
                    numCount = numCount + 1;
                    mTvCount.setText("" + numCount);
                    mMoreCall.callMoreNum(""+numCount);
                } else {
                    T.showShort(getContext(), "最多只能下20单");
                }
            }
        });
        //减
        mImgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numCount != 0) {
                    // Never goes below 1; at 1 the count stays 1 but is still shown and reported
                    // again.
                    if (numCount > 1) {
                        --numCount;
                    }
                }
                mTvCount.setText(numCount+"");
                mMoreCall.callMoreNum(""+numCount);

            }
        });

    }

    @Override
    protected void DetoryViewAndThing() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void initView(View view) {
        // mVp must already be set by setVp, or this throws.
        mVp.setObjectForPosition(view, fragmentID);
        super.initView(view);
    }


    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEventClear(EventClearMsg clearMsg){
        // Sticky, so a clear posted before registration is applied on first visibility; only
        // isClear() true resets the count.
        if (clearMsg.isClear()){
            ClearData();
        }
    }

    private void ClearData(){
        numCount=1;
        mMoreCall.callMoreNum(""+numCount);
        mTvCount.setText(""+numCount);
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this page makes no requests.
        return null;
    }



    /**
     * 多单传递单数
     */
    public interface MoreCall{
        void callMoreNum(String num);
    }
}
