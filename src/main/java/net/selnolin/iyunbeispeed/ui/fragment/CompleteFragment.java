/*
 * Shows the user's completed orders in a paged list. The list reloads on pull-to-refresh, on
 * resume, on becoming visible again, after a successful evaluation, and when an address or refresh
 * event arrives. Every load goes through getOrderList, which asks the presenter for one page. The
 * presenter answers through the OrderView callbacks, where onSuccessFinishOreder replaces the list
 * on page 1 and appends on later pages. Deleting keeps the chosen row index in deletPosition until
 * the presenter confirms, then removes that row.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.AddidEvent;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.RefreshEvent;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.ui.activity.EvaluateActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;
import net.selnolin.iyunbeispeed.ui.adapter.FinishOrderAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseFragment;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.OrderPresenter;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.OrderView;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完成订单
 */
public class CompleteFragment extends BaseFragment<OrderView, OrderPresenter> implements OrderView {
    /**
     * Request code for the evaluation screen; onActivityResult reloads when it returns RESULT_OK.
     */
    public static final int EVALUATE_CODE = 1020;
    @BindView(R.id.m_rec_finish)
    RecyclerView mRecFinish;
    @BindView(R.id.smart_refresh_finish)
    SmartRefreshLayout smartRefreshFinish;
    private FinishOrderAdapter mFinishOrderAdapter;
    /**
     * Backing list passed to the adapter in initRec; every clear, add and removal happens here and
     * is followed by notifyDataSetChanged.
     */
    private List<UnFinishOrederBean> mUnFinishAll;
    /**
     * 1-based page last requested; set to 1 on every reload and incremented by load-more.
     */
    private int page = 1;
    /**
     * Address filter sent as addr_id; "0" until an AddidEvent supplies one.
     */
    private String addrId = "0";
    /**
     * Row index chosen for deletion, held until onSucessDeletOrder; -1 means none chosen.
     */
    private int deletPosition = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.complete_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        //rec
        initRec();
        // The adapter and list must exist before listeners are set and before registering, because
        // a sticky AddidEvent can be delivered during register and touches both.
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded so a repeat call does not register twice, which EventBus rejects with an
            // exception.
            EventBus.getDefault().register(this);
        }
    }

    private void getOrderList(int page) {
        TokenMap<String, Object> params = new TokenMap<>();
        params.put("addr_id", addrId);
        params.put("page", page);
        // Page size of ten orders per request.
        params.put("length", 10);
        mPresenter.finishOrder(params);
    }

    private void initRec() {
        mUnFinishAll = new ArrayList<>();
        mRecFinish.setLayoutManager(new LinearLayoutManager(getContext()));
        mFinishOrderAdapter = new FinishOrderAdapter(R.layout.item_complete);
        mFinishOrderAdapter.setNewData(mUnFinishAll);
        mRecFinish.setAdapter(mFinishOrderAdapter);
        //刷新
        smartRefreshFinish.setEnableAutoLoadMore(false);
        // Load-more runs only on an explicit pull, and is allowed even when the rows do not fill
        // the screen.
        smartRefreshFinish.setEnableLoadMoreWhenContentNotFull(true);
        // Content stops taking touches while a refresh or load runs, so rows cannot be tapped
        // while the list is being replaced.
        smartRefreshFinish.setDisableContentWhenRefresh(true);
        smartRefreshFinish.setDisableContentWhenLoading(true);
    }

    private void initListener() {
        mFinishOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetialActivity.class);
                // The position indexes mUnFinishAll directly, since the adapter shows that list;
                // the numeric id is sent as a string extra.
                intent.putExtra("order_id", mUnFinishAll.get(position).getOrder_id() + "");
                startActivity(intent);
            }
        });
        mFinishOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.m_ll_delete_order:
                        deletDialog(mUnFinishAll.get(position).getOrder_id() + "", position);

                        break;
                    case R.id.m_ll_evaluate:
                        int oderId = mUnFinishAll.get(position).getOrder_id();
                        Intent intent = new Intent(getContext(), EvaluateActivity.class);
                        intent.putExtra("orderid", oderId + "");
                        // The result comes back in onActivityResult under EVALUATE_CODE.
                        intent.putExtra("from", "1");
                        startActivityForResult(intent, EVALUATE_CODE);
                        break;
                }
            }
        });
        smartRefreshFinish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request, so onSuccessFinishOreder appends instead
                // of replacing.
                ++page;
                getOrderList(page);
                // The loading indicator closes after a fixed 1500 ms, not when the data arrives.
                smartRefreshFinish.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the answer replaces the whole list.
                page = 1;
                getOrderList(page);
                smartRefreshFinish.finishRefresh(1500);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThered(AddidEvent event) {
        addrId = event.getMyAddid();
        mUnFinishAll.clear();
        mFinishOrderAdapter.notifyDataSetChanged();
        L.e("complent===addrid" + addrId);
        page = 1;
        getOrderList(page);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTheredFresh(RefreshEvent event) {
        // Same reset as an address change, but keeps the current addrId.
        mUnFinishAll.clear();
        mFinishOrderAdapter.notifyDataSetChanged();
        page = 1;
        getOrderList(page);
    }

    private void deletDialog(final String orderid, final int deletIndex) {
        final AlertDialog delet = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_delet_and_exit)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show();

        Button btn_cancle = delet.getView(R.id.m_btn_cancle);
        Button btn_sure = delet.getView(R.id.m_btn_sure);
        TextView title = delet.getView(R.id.m_tv_title_delet);
        title.setText("是否删除该订单?");
        // Both buttons use OnMultiClickListener, so a second tap within 1500 ms on any such button
        // is ignored and the delete request is not sent twice.
        btn_cancle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                delet.dismiss();
            }
        });

        btn_sure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The index is stored only once the user confirms; the row is removed later, in
                // onSucessDeletOrder.
                deletPosition = deletIndex;
                TokenMap<String, Object> params = new TokenMap<>();
                params.put("order_id", orderid);
                mPresenter.deletOrder(params);
                delet.dismiss();
            }
        });
    }

    @Override
    protected void onUserInvisible() {
        Log.e("Peng","CompleteFragment------onUserInvisible");

    }

    @Override
    protected void onUserVisible() {
        Log.e("Peng","CompleteFragment------onUserInvisible");
        // Each return to visibility reloads page 1.
        page=1;
        getOrderList(page);

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void DetoryViewAndThing() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String msg) {

    }

    @Override
    public void onDataIsNull() {

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onSuccessFinishOreder(List<UnFinishOrederBean> data) {
        // The merge depends on page at the time the answer arrives: page 1 replaces the list, and
        // any later page is appended after the rows already shown.
        if (page != 1) {
            mUnFinishAll.addAll(data);
        } else {
            mUnFinishAll.clear();
            mUnFinishAll.addAll(data);
        }
        mFinishOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessUnFinishOrder(List<UnFinishOrederBean> data) {

    }

    @Override
    public void onSucessDeletOrder() {
        if (deletPosition != -1) {
            // Removes by index, so it relies on the list not having been reloaded between the
            // confirm and this callback.
            mUnFinishAll.remove(deletPosition);
            mFinishOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void wxPaySuccess(WxPayBean wxPayBean) {

    }

    @Override
    public void aliPaySuccess(AliPayBean aliPayBean) {

    }

    @Override
    public void getBlanceSuccess(BalanceBean balanceBean) {

    }

    @Override
    public void blacnePaySuccess() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.getInstance().resume();
        // The adapter is null until the fragment has first become visible, so this skips loading
        // before initRec has run.
        if (mFinishOrderAdapter != null) {
            Log.e("Peng","home返回键------>unComplete");
            page=1;
            getOrderList(page);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EVALUATE_CODE:
                // Only a successful evaluation reloads; a cancelled one leaves the list as is.
                if (resultCode == Activity.RESULT_OK) {
                    page = 1;
                    getOrderList(page);
                }
                break;
        }
    }
}
