/*
 * Shows a monthly list of log entries that the presenter fetches page by page, with
 * pull-to-refresh, load-more and a month picker. initData first sets up the list and its
 * listeners, then requests page 1 of the current month. Each reply comes back to
 * onSuccessMemberLogs, which replaces or appends rows depending on pages. The fields pages,
 * selectTime, year and month are shared by the refresh and load-more listeners and by the picker
 * dialog, so requests use the month shown in tvDataStr. The back arrow in the title view closes
 * the activity.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Calendar;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.MemberLogsBean;
import net.selnolin.iyunbeispeed.customview.CustomDatePicker;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.adapter.WaterBalanceAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.WaterBalancePresenter;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.WaterBalanceView;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class WaterBalanceActivity extends BaseActivity<WaterBalanceView, WaterBalancePresenter> implements WaterBalanceView {
    @BindView(R.id.mv_wather_blance)
    MyLayoutView mvWatherBlance;
    @BindView(R.id.m_rec_waterbalance)
    RecyclerView mRecWaterbalance;
    @BindView(R.id.smart_refresh_unfinish)
    SmartRefreshLayout smartRefreshUnfinish;
    @BindView(R.id.tv_data_str)
    TextView tvDataStr;
    @BindView(R.id.img_choice_data)
    ImageView imgChoiceData;//选择时间
    /**
     * Page number sent with each request. It starts at 1 and is reset to 1 by refresh and by
     * confirming a month. Load-more raises it by one before its request, so onSuccessMemberLogs
     * can tell an appended page from a fresh one.
     */
    private int pages = 1;
    private WaterBalanceAdapter mWaterBalanceAdapter;
    private List<MemberLogsBean> mMemberLogsBeans;
    /**
     * year and month hold the month being shown or picked, with month 1-based; day is only passed
     * to the picker.
     */
    private int year, month, day;
    private AlertDialog dataPick;
    private CustomDatePicker dataP;
    /**
     * Request date text in year-dash-month form, reused by refresh and load-more so they stay on
     * the picked month.
     */
    private String selectTime;

    @Override
    protected WaterBalancePresenter createPresenter() {
        return new WaterBalancePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wather_balance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // initRec runs first so that the adapter exists before nowTime sends the first request,
        // whose reply fills it.
        initRec();
        nowTime();
    }

    private void getData(int pages, String time) {
        TokenMap<String, Object> tokenMap = new TokenMap<>();
        tokenMap.put("date", time);
        tokenMap.put("page", pages);
        // Each request asks for 15 entries of the given page of the given month.
        tokenMap.put("length", 15);
        mPresenter.memBerLogs(tokenMap);
    }

    private void nowTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 1 becomes month 2, and the text reads the year, a
        // dash and 2, without zero padding.
        month = calendar.get(Calendar.MONTH) + 1;
        selectTime = year + "-" + month;
        tvDataStr.setText(selectTime);
        getData(pages, selectTime);
    }

    /***
     * // 用户点击选择时间，调用此方法
     */
    private void dataPickDialog() {
        dataPick = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_water_balance_data)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        dataP = dataPick.getView(R.id.acut_datapick);

        dataP.setDividerColor(Color.rgb(248, 97, 31));

        if (dataP != null) {
            // Reaches into the picker's nested layout, its first child and then that child's first
            // child, and hides the third spinner there so only the other columns can be changed.
            // This relies on both levels being ViewGroups.
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dataP.getChildAt(0)).getChildAt(0);
            View v = mSpinners.getChildAt(2);
            v.setVisibility(View.GONE);
        }

        dataP.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Picker changes only update these fields; the list reloads only when confirm is
                // pressed. Cancel leaves year and month at whatever was last scrolled to.
                WaterBalanceActivity.this.year = year;
                WaterBalanceActivity.this.month = monthOfYear + 1;

            }
        });

        dataPick.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime = year + "-" + month;
                // Resetting pages to 1 makes the reply replace the list instead of appending to
                // the previous month's rows.
                pages = 1;
                getData(pages, selectTime);
                tvDataStr.setText(selectTime);
                dataPick.dismiss();

            }
        });
        dataPick.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataPick.dismiss();

            }
        });
    }


    private void initRec() {
        mWaterBalanceAdapter = new WaterBalanceAdapter(R.layout.item_water_banlance);
        smartRefreshUnfinish.setEnableAutoLoadMore(false);//关闭自动加载功能
        smartRefreshUnfinish.setEnableFooterTranslationContent(true);
        smartRefreshUnfinish.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshUnfinish.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        mRecWaterbalance.setLayoutManager(new LinearLayoutManager(this));
        mWaterBalanceAdapter.setNewData(mMemberLogsBeans);
        mRecWaterbalance.setAdapter(mWaterBalanceAdapter);
        smartRefreshUnfinish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages is raised before the request so that the reply is appended.
                // finishLoadMore(1500) ends the footer animation after 1.5 seconds, whenever the
                // reply actually arrives.
                pages++;
                getData(pages, selectTime);
                smartRefreshUnfinish.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pages = 1;
                getData(pages, selectTime);
                smartRefreshUnfinish.finishRefresh(1500);
            }
        });

        imgChoiceData.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dataPickDialog();
            }
        });

        mvWatherBlance.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }


    @Override
    public void onSuccessMemberLogs(List<MemberLogsBean> mMemberLogsBeans) {
        // Page 1 replaces the displayed list; a load-more adds its page below it.
        this.mMemberLogsBeans = mMemberLogsBeans;
        if (pages > 1) {
            mWaterBalanceAdapter.addData(mMemberLogsBeans);
        } else {
            mWaterBalanceAdapter.setNewData(mMemberLogsBeans);
        }
        mWaterBalanceAdapter.notifyDataSetChanged();

    }

    @Override
    public void onMsgError(String message) {
        // Request errors are shown as a short message, using the application context.
        T.showShort(getApplicationContext(), message);
    }
}
