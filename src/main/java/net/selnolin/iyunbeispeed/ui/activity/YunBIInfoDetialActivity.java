/*
 * Shows a paged history list, grouped by month, for the type passed in the "yunbi_type" extra,
 * with pull-to-refresh, load-more and a month filter. initData sets the title and requests page 1.
 * A refresh resets page to 1 and empties the shown list, load-more raises page, and confirming the
 * month picker sets selectTime and starts again from page 1, so page, selectTime and
 * yunbiAllDetial are shared by every request path. Type "1" goes to the presenter's yunBiLog and
 * every other value to interestLog. Coin-log results return through onYunBiLog, where setYunbiLog
 * groups rows by month into groupMap, sorts the groups newest first and merges them into
 * yunbiAllDetial before handing that list to the adapter.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.bean.YunBiNewDataBean;
import net.selnolin.iyunbeispeed.customview.CustomDatePicker;
import net.selnolin.iyunbeispeed.ui.adapter.YunBiInfoDetialAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.YunBiInfoDetialPresenter;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.YunBiInfoDetialView;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class YunBIInfoDetialActivity extends BaseActivity<YunBiInfoDetialView,YunBiInfoDetialPresenter> implements YunBiInfoDetialView {

    ImageView imgBack;
    TextView tvTitleName;
    RelativeLayout rlAppbar;
    RecyclerView infoDetial;
    SmartRefreshLayout smartRefreshUnfinish;
    ImageView imgChoiceData;

    private YunBiInfoDetialAdapter infoDetialAdapter;
    /**
     * Map from month string to its group, cleared at the start of each non-empty response, so it
     * holds only the groups of the page being processed.
     */
    final Map<String,YunBiNewDataBean> groupMap = new HashMap<>();
    /**
     * Every group currently shown, built up across pages; the adapter is given this same list each
     * time.
     */
    private List<YunBiNewDataBean> yunbiAllDetial = new ArrayList<>();;
    private String yunbiType; // 类型 1 猫币 2 利息
    /**
     * Month filter as year, a dash and a two-digit month, set by the picker; it is empty until a
     * month is confirmed and is sent unchanged as the "date" parameter.
     */
    private String selectTime="";
    /**
     * One-based page of the last request; setYunbiLog reads it to tell an empty first page from an
     * empty later page.
     */
    private int page = 1;
    //AlertDialog
    private AlertDialog dataPick;
    /**
     * year and month hold the picker's current choice; month is one-based (1 to 12).
     */
    private  int year;
    private  int month;
    private CustomDatePicker dataP;
    private int day;

    @Override
    protected YunBiInfoDetialPresenter createPresenter() {
        return new YunBiInfoDetialPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yun_biinfo_detial;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRec();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YunBIInfoDetialActivity.this.finish();

            }
        });
        imgChoiceData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataPickDialog();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initRec() {
        // Auto loading at the list end is off, so the next page is requested only by an explicit
        // pull-up, and the content ignores touches while either action runs.
        smartRefreshUnfinish.setEnableAutoLoadMore(false);
        smartRefreshUnfinish.setEnableFooterTranslationContent(true);
        smartRefreshUnfinish.setDisableContentWhenRefresh(true);
        smartRefreshUnfinish.setDisableContentWhenLoading(true);
        infoDetial.setLayoutManager(new LinearLayoutManager(this));
        infoDetialAdapter = new YunBiInfoDetialAdapter(R.layout.item_info_detial_yunbi);
        infoDetial.setAdapter(infoDetialAdapter);
        smartRefreshUnfinish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before the request; that response is merged into
                // yunbiAllDetial rather than replacing it.
                page++;
                if (yunbiType.equals("1")){
                    getDataYunbiLog(page,selectTime);
                }else{
                    getDataInterestLog(page,selectTime);

                }
                // Closes the footer after 1500 ms whether or not the response has arrived.
                smartRefreshUnfinish.finishLoadMore(1500);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                // Emptying the shown list first makes setYunbiLog take its plain addAll branch for
                // the fresh page one.
                yunbiAllDetial.clear();
                if (yunbiType.equals("1")){
                    getDataYunbiLog(page,selectTime);
                }else{
                    getDataInterestLog(page,selectTime);

                }
                smartRefreshUnfinish.finishRefresh(1500);
            }
        });

    }

    @Override
    protected void initData() {
        // Type "1" selects the coin log; any other value is treated as the interest log.
        yunbiType = getIntent().getStringExtra("yunbi_type");
        if (yunbiType.equals("1")) {
            tvTitleName.setText("猫币明细");
            getDataYunbiLog(page, selectTime);
        } else {
            tvTitleName.setText("利息明细");
            getDataInterestLog(page, selectTime);
        }


    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String msg) {
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInterestlog(List<InterestBean> msg) {
    }

    @Override
    public void onYunBiLog(List<YunBiInfoDetialBean> msg) {
        setYunbiLog(msg);
    }

    private void setYunbiLog(List<YunBiInfoDetialBean> msg) {
        // An empty response on page one clears the list, while an empty later page leaves what is
        // shown unchanged.
        if (msg.size()!=0){
            if (groupMap!=null){
                groupMap.clear();
            }
            List<YunBiNewDataBean> groupDataList = new ArrayList<>();//装每个分组的数据
            // No scheduler is set, so fromIterable and groupBy emit synchronously on this thread
            // and groupMap is complete by the time the loop below reads it.
            Observable.fromIterable(msg).groupBy(new Function<YunBiInfoDetialBean, String>() {
                @Override
                public String apply(YunBiInfoDetialBean bean) throws Exception {
                    return bean.getMonth();//根据月份分类
                }
            }).subscribe(new Consumer<GroupedObservable<String, YunBiInfoDetialBean>>() {
                @Override
                public void accept(GroupedObservable<String, YunBiInfoDetialBean> groupedObservable) throws Exception {
                    groupedObservable.subscribe(new Consumer<YunBiInfoDetialBean>() {
                        @Override
                        public void accept(YunBiInfoDetialBean bean) throws Exception {
                            String key =groupedObservable.getKey();
                            // Rows of the same month are appended to one YunBiNewDataBean whose
                            // time is that month key.
                            YunBiNewDataBean dataBean = groupMap.get(key);
                            if(dataBean==null){
                                dataBean = new YunBiNewDataBean();
                            }
                            List<YunBiInfoDetialBean> list = dataBean.getYunbiDetialbeans();
                            if(list==null){
                                list = new ArrayList<>();
                            }
                            list.add(bean);
                            dataBean.setTime(groupedObservable.getKey());
                            dataBean.setYunbiDetialbeans(list);
                            groupMap.put(key,dataBean);
                        }
                    });
                }
            });
            // HashMap order is arbitrary, so ListSort is what puts the months newest first.
            for (Map.Entry<String, YunBiNewDataBean> entry : groupMap.entrySet()) {
                groupDataList.add(entry.getValue());
            }

            ListSort(groupDataList);
            for (YunBiNewDataBean abb : groupDataList){
            }
            // After a reset or on the first load the sorted groups are taken as they are;
            // otherwise they are merged with the groups already shown.
            if (yunbiAllDetial.size()==0){
                yunbiAllDetial.addAll(groupDataList);
            }else{
                for (int i = 0; i <yunbiAllDetial.size() ; i++) {
                    for (int j = 0; j <groupDataList.size() ; j++) {
                        // A new page's rows are appended to the shown group that has the same
                        // month string; the groups of months not shown yet follow the shown ones.
                        if (yunbiAllDetial.get(i).getTime().equals(groupDataList.get(j).getTime())){
                            // remove(j--) steps the index back so the element that shifts into
                            // slot j is still checked. Example: shown [A with 15 rows] plus new
                            // page [A with 5, B with 10] gives A with 20 rows followed by B.
                            yunbiAllDetial.get(i).getYunbiDetialbeans().addAll(groupDataList.remove(j--).getYunbiDetialbeans());
                        }
                    }
                }
                yunbiAllDetial.addAll(groupDataList);
            }
            // The same accumulated list is passed each time, so the adapter shows every page
            // loaded so far.
            infoDetialAdapter.setNewData(yunbiAllDetial);
        }else if (page == 1){
                yunbiAllDetial.clear();
                List<YunBiNewDataBean> list = new ArrayList<>();
                infoDetialAdapter.setNewData(list);
            }

    }

    /**
     * Sorts in descending order of the value TimeToDtamp.dateToStamptow gives for each month
     * string, so larger timestamps come first; if parsing throws, any value not yet parsed stays 0
     * for that comparison.
     */
    private void ListSort(List<YunBiNewDataBean> groupDataList) {
        //排序
        Collections.sort(groupDataList, new Comparator<YunBiNewDataBean>() {
            @Override
            public int compare(YunBiNewDataBean lhs, YunBiNewDataBean rhs) {
                String time = lhs.getTime();
                String time2 = rhs.getTime();
                long parseTime1 = 0;
                long parseTime2 = 0;
                try {
                    parseTime1 = Long.parseLong(TimeToDtamp.dateToStamptow(time));
                    parseTime2 = Long.parseLong(TimeToDtamp.dateToStamptow(time2));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (parseTime1 > parseTime2) {
                    return -1;
                } else if (parseTime1 < parseTime2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Opens a full-width month picker at the bottom, starting at the current year and month;
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private void dataPickDialog() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get((Calendar.MONTH))+1;
        dataPick = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_water_balance_data)
                .setCancelable(true)//点击外部可以取消
                .fullWidth()//指定宽度已充满为准
                .formBottom(true)//距离底部0
                .show();
        dataP = dataPick.getView(R.id.acut_datapick);
        dataP.setDividerColor(Color.rgb(248,97,31));
        if (dataP != null){
            ((ViewGroup)((ViewGroup) dataP.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
        dataP.init(year, month, day, new DatePicker.OnDateChangedListener(){
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only year and month are kept; the day reported by the picker is not stored.
                YunBIInfoDetialActivity.this.year = year;
                YunBIInfoDetialActivity.this.month = monthOfYear+1;//这里代表的是月份，月份是0到11的,月份+1

            }
        });
        dataPick.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pads single-digit months: year Y with month 3 gives "Y-03", and month 11 gives
                // "Y-11".
                if(month<10){
                    selectTime = year+"-0"+month;
                }else{
                    selectTime =year+"-"+month;
                }
                Log.e("Lumo", "这是时间选择" + selectTime);
                // A new filter restarts at page one with an empty list, the same as a refresh.
                page = 1;
                yunbiAllDetial.clear();
                if (yunbiType.equals("1")) {
                    getDataYunbiLog(page, selectTime);
                } else {
                    getDataInterestLog(page, selectTime);

                }

                dataPick.dismiss();
            }
        });
        dataPick.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataPick.dismiss();
            }
        });

    }


    /**
     * Sends the page, a fixed page size of 15 and the month filter to the presenter's coin-log
     * request.
     */
    private void getDataYunbiLog(int page, String selectTime) {
        Log.e("Lumo", "默认的 ---》" + selectTime);
        TokenMap<String, Object> tokenMap = new TokenMap();
        tokenMap.put("page", page);
        tokenMap.put("length", 15);
        tokenMap.put("date", selectTime);
        mPresenter.yunBiLog(tokenMap);
    }

    /**
     * Same parameters as getDataYunbiLog, sent to the presenter's interest-log request.
     */
    private void getDataInterestLog(int page, String selectTime) {
        TokenMap<String, Object> tokenMap = new TokenMap();
        tokenMap.put("page", page);
        tokenMap.put("length", 15);
        tokenMap.put("date", selectTime);
        mPresenter.interestLog(tokenMap);
    }
}
