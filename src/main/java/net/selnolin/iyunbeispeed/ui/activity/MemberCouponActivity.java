/*
 * Shows the member's coupons in a RecyclerView. initData sets up the list, adapter,
 * pull-to-refresh and back button, then asks the presenter for coupons; onCouponListSuccess
 * replaces the adapter's data with the result, and onMsgError shows errors as a toast.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.MemBerCenterBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.adapter.DiscountListAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.MemberCouponPresenter;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MemBerCouponView;

public class MemberCouponActivity extends BaseActivity<MemBerCouponView, MemberCouponPresenter> implements MemBerCouponView {
    /**
     * These view fields are assigned by view binding outside this class, so they must be set
     * before initData runs.
     */
    RecyclerView mRecCoupon;
    LinearLayout mLlDhCoupon;
    MyLayoutView myLaytTitle;
    SmartRefreshLayout smartRefreshCoupon;
    private DiscountListAdapter mDiscountListAdapter;

    @Override
    protected MemberCouponPresenter createPresenter() {
        return new MemberCouponPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The adapter has to exist before the request is sent, because onCouponListSuccess writes
        // into it.
        initRec();
        TokenMap<String, Object> mMap = new TokenMap<>();
        // The request is sent with an empty parameter map.
        mPresenter.memberCoupon(mMap);

    }

    private void initRec() {
        mDiscountListAdapter = new DiscountListAdapter(R.layout.item_coupon);
        mRecCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRecCoupon.setAdapter(mDiscountListAdapter);
        smartRefreshCoupon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh only ends the refresh animation after 1500 ms; it does not
                // request the coupons again.
                smartRefreshCoupon.finishRefresh(1500);
            }
        });
        myLaytTitle.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onMsgError(String msg) {
        T.showShort(getApplicationContext(), msg);

    }

    @Override
    public void onCouponListSuccess(List<MemBerCenterBean> mMemBerCenterBeanList) {
        // Replaces the whole list with the result rather than appending to it.
        mDiscountListAdapter.setNewData(mMemBerCenterBeanList);
        mDiscountListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExChangeSuccess() {

    }


    @Override
    public void onprogressHint() {

    }
}
