/*
 * Shows a paged, pull-to-refresh list of log entries grouped by month. The "yunbi_type" Intent
 * extra picks the presenter request: "1" selects the coin log and anything else the interest log.
 * initData sets the title and requests page 1, and refresh, load-more and the month picker all
 * rebuild the request from the shared page counter and selectTime. Each interest response reaches
 * onInterestlog, which groups the entries by month in groupMap, sorts the groups newest first and
 * merges them into yunbiAllDetial, the list the adapter shows. Every reset (refresh or a newly
 * chosen month) clears yunbiAllDetial before requesting, so the next response replaces the list
 * instead of merging into it.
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
import net.selnolin.iyunbeispeed.bean.InterestNewBean;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.customview.CustomDatePicker;
import net.selnolin.iyunbeispeed.ui.adapter.InteresDetailAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.YunBiInfoDetialPresenter;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.YunBiInfoDetialView;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class InterestActivity extends BaseActivity<YunBiInfoDetialView, YunBiInfoDetialPresenter> implements YunBiInfoDetialView {
    ImageView imgBack;
    TextView tvTitleName;
    RelativeLayout rlAppbar;
    RecyclerView infoDetial;
    SmartRefreshLayout smartRefreshUnfinish;
    ImageView imgChoiceData;
    /**
     * Scratch map from month key to its group, cleared and refilled for every non-empty response
     * in setYunbiLog, so it only ever holds the current page's groups.
     */
    final Map<String, InterestNewBean> groupMap = new HashMap<>();
    private InteresDetailAdapter infoDetialAdapter;
    /**
     * Groups accumulated over all pages loaded since the last reset. This is the list handed to
     * the adapter, so a later page extends it rather than replacing it.
     */
    private List<InterestNewBean> yunbiAllDetial = new ArrayList<>();
    private int year;
    private int month;
    private int day;
    private AlertDialog dataPick;
    private CustomDatePicker dataP;
    /**
     * Month filter sent as the "date" parameter. It is empty until the user confirms a month in
     * the picker, then holds the year, a dash and a two-digit month.
     */
    private String selectTime = "";
    /**
     * 1-based page number. Load-more increments it, while refresh and confirming a month reset it
     * to 1.
     */
    private int page = 1;
    /**
     * Set from the Intent in initData. Every request path compares it with "1", so it must be set
     * before any refresh or picker confirm runs.
     */
    private String yunbiType ;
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
                finish();
            }
        });

        imgChoiceData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataPickDialog();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Configures the refresh layout so the list can't be touched while a refresh or load is
     * running and load-more fires only on an explicit pull. It then attaches the adapter and the
     * listener that drives paging.
     */
    private void initRec() {
        smartRefreshUnfinish.setEnableAutoLoadMore(false);
        smartRefreshUnfinish.setEnableFooterTranslationContent(true);//内容跟随偏移
        smartRefreshUnfinish.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshUnfinish.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        infoDetial.setLayoutManager(new LinearLayoutManager(this));
        infoDetialAdapter = new InteresDetailAdapter(R.layout.item_info_detial_yunbi);
        infoDetial.setAdapter(infoDetialAdapter);
        smartRefreshUnfinish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested without clearing yunbiAllDetial, so setYunbiLog
                // merges the new groups into the existing ones.
                page++;
                if(yunbiType.equals("1")){
                    getDataYunbiLog(page, selectTime);
                }else {
                    getDataInterestLog(page, selectTime);
                }
                // Closes the footer after a fixed 1500 ms whether or not the response has arrived.
                // The data itself is applied later through the view callbacks.
                smartRefreshUnfinish.finishLoadMore(1500);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing first makes setYunbiLog take its size() == 0 branch and replace the
                // list with the fresh page-1 groups.
                yunbiAllDetial.clear();
                if(yunbiType.equals("1")){
                    getDataYunbiLog(page, selectTime);
                }else {
                    getDataInterestLog(page, selectTime);
                }
                smartRefreshUnfinish.finishRefresh(1500);
            }
        });

    }

    @Override
    protected YunBiInfoDetialPresenter createPresenter() {
        return new YunBiInfoDetialPresenter();
    }

    @Override
    protected void initData() {
         // The launching Intent must carry this extra. "1" chooses the coin log and its title, and
         // any other value chooses the interest log.
         yunbiType = getIntent().getStringExtra("yunbi_type");
        if(yunbiType.equals("1")){
        tvTitleName.setText("猫币明细");
            getDataYunbiLog(page, selectTime);
        }else {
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
    public void onYunBiLog(List<YunBiInfoDetialBean> yunbiDetial) {


    }

    @Override
    public void onInterestlog(List<InterestBean> interestlog) {
        setYunbiLog(interestlog);


    }

    /**
     * Turns one page of entries into month groups and folds them into yunbiAllDetial. A non-empty
     * page is grouped, sorted newest first and merged. An empty page 1 clears the list so nothing
     * is shown, and an empty later page leaves the list as it is.
     */
    private void setYunbiLog(List<InterestBean> interestlog) {
        if (interestlog.size() != 0) {
            if (groupMap != null) {
                groupMap.clear();
            }
            // groupBy and the nested subscriptions run synchronously here, because fromIterable is
            // subscribed without a scheduler. That guarantees groupMap is completely filled before
            // the loop below copies it out.
            List<InterestNewBean> yunbilog = new ArrayList<>();
            // 按月份分组
            Observable.fromIterable(interestlog)
                    .groupBy(new Function<InterestBean, String>() {
                        @Override
                        public String apply(InterestBean bean) throws Exception {
                            return bean.getMonth();
                        }
                    })
                    .subscribe(new Consumer<GroupedObservable<String, InterestBean>>() {
                        @Override
                        public void accept(final GroupedObservable<String, InterestBean> groupedObservable) throws Exception {

                            groupedObservable.subscribe(new Consumer<InterestBean>() {
                                @Override
                                public void accept(InterestBean interestBean) throws Exception {
                                    String key = groupedObservable.getKey();
                                    // A month already seen in this page returns its existing
                                    // group, so every entry is appended to the single group for
                                    // its month. setTime stores the month key on that group.
                                    InterestNewBean dataBean = groupMap.get(key);
                                    List<InterestBean> list = null;

                                    if (dataBean == null) {
                                        dataBean = new InterestNewBean();
                                    }
                                    list = dataBean.getInteresDetialbeans();
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(interestBean);
                                    dataBean.setTime(groupedObservable.getKey());
                                    dataBean.setInteresDetialbeans(list);
                                    groupMap.put(key, dataBean);
                                }
                            });
                        }
                    });
            // HashMap iteration order is arbitrary, which is why the copied groups are sorted
            // next.
            for (Map.Entry<String, InterestNewBean> next : groupMap.entrySet()) {
                yunbilog.add(next.getValue());
            }
            ListSort(yunbilog);
            for (InterestNewBean detial : yunbilog) {
            }

            if (yunbiAllDetial.size() == 0) {
                yunbiAllDetial.addAll(yunbilog);
            } else {
                // 合并到已有的同月分组中，新月份的分组接在后面
                for (int i = 0; i < yunbiAllDetial.size(); i++) {
                    // Example: yunbiAllDetial holds months M5 and M4, and this page yields M4 and
                    // M3. The M4 entries are appended to the existing M4 group and M4 is removed
                    // from yunbilog. j-- keeps the index on the element that slid into the removed
                    // slot, so M3 is still checked. Only M3 is left, and it is appended
                    // afterwards, giving M5, M4, M3.
                    for (int j = 0; j < yunbilog.size(); j++) {
                        if (yunbiAllDetial.get(i).getTime().equals(yunbilog.get(j).getTime())) {
                            yunbiAllDetial.get(i).getInteresDetialbeans().addAll(yunbilog.remove(j--).getInteresDetialbeans());

                        }
                    }
                }
                yunbiAllDetial.addAll(yunbilog);

            }
            // The adapter receives the same accumulated list each time, so it shows every page
            // loaded since the last reset.
            infoDetialAdapter.setNewData(yunbiAllDetial);

        } else if (page == 1) {
            // An empty first page, such as a month with no entries, clears the accumulated groups
            // and shows an empty list.
            yunbiAllDetial.clear();
            ArrayList<InterestNewBean> yunbilog = new ArrayList<>();
            infoDetialAdapter.setNewData(yunbilog);
        }
    }

    /**
     * Sorts the groups in place, newest first. Each group's time key is converted through
     * TimeToDtamp.dateToStamptow and the resulting string is parsed as a long.
     */
    private void ListSort(List<InterestNewBean> charlist) {
        // 按时间倒序排列
        Collections.sort(charlist, new Comparator<InterestNewBean>() {

            @Override
            public int compare(InterestNewBean p1, InterestNewBean p2) {
                String time = p1.getTime();
                String time2 = p2.getTime();
                long parseTime1 = 0;
                long parseTime2 = 0;

                // If a key can't be converted, the exception is only printed. Any value not yet
                // parsed stays 0 and is compared as 0.
                try {
                    parseTime1 = Long.parseLong(TimeToDtamp.dateToStamptow(time));
                    parseTime2 = Long.parseLong(TimeToDtamp.dateToStamptow(time2));
                } catch (ParseException e) {
                    e.printStackTrace();

                }

                // A larger timestamp sorts earlier, giving descending order.
                if (parseTime1 > parseTime2) {
                    return -1;
                }
                if (parseTime1 < parseTime2) {
                    return 1;
                }
                return 0;
            }

        });
    }

    @Override
    public void onMsgError(String errMsg) {
        Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows a bottom-sheet month picker seeded with the current year and month. Picker changes
     * only update the year and month fields; the request is sent when confirm is pressed.
     */
    private void dataPickDialog() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);//获取当前年月
        // Calendar.MONTH is 0-based, so 1 is added to store a 1-based month.
        month = cal.get(Calendar.MONTH) + 1;
        dataPick = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_water_balance_data).setCancelable(true).fullWidth()
                .formBottom(true).show();
        dataP = dataPick.getView(R.id.acut_datapick);
        dataP.setDividerColor(Color.rgb(248, 97, 31));
        //隐藏dataPick的day
        if (dataP != null) {
            // Reaches the third column through the picker's first two nested ViewGroups, so this
            // depends on that internal child order.
            ViewGroup child = (ViewGroup) dataP.getChildAt(0);
            ViewGroup child2 = (ViewGroup) child.getChildAt(0);
            View childAt = child2.getChildAt(2);
            childAt.setVisibility(View.GONE);
        }
        dataP.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                InterestActivity.this.year = year;
                // The listener reports a 0-based month, which is converted back to the 1-based
                // value the confirm handler formats.
                InterestActivity.this.month = monthOfYear + 1;
            }
        });
        dataPick.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Pads single-digit months: month 3 yields year + "-03", while month 11 yields
                // year + "-11".
                if(month<10){
                    selectTime = year + "-0" + month  ;
                }else {
                    selectTime = year + "-" +  month  ;
                }
                Log.e("Rowan", "这是时间选择" + selectTime);
                // Restarting from page 1 with an empty list makes the response for the chosen
                // month replace what was shown.
                page = 1;
                yunbiAllDetial.clear();
                if(yunbiType.equals("1")){
                    getDataYunbiLog(page, selectTime);
                }else {
                    getDataInterestLog(page, selectTime);
                }
                dataPick.dismiss();
            }
        });
        dataPick.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dataPick.dismiss();
            }
        });
    }

    /**
     * Both request methods send the same parameters: the page number, a fixed page size of 15 and
     * the month filter. They differ only in which presenter method is called.
     */
    private void getDataYunbiLog(int page, String date) {
        Log.e("Rowan", "默认的 ---》" + selectTime);
        TokenMap<String, Object> params = new TokenMap<>();
        params.put("page", page);
        params.put("length", 15);
        params.put("date", date);
        mPresenter.yunBiLog(params);
    }
    private void getDataInterestLog(int page, String date) {
        TokenMap<String, Object> params = new TokenMap<>();
        params.put("page", page);
        params.put("length", 15);
        params.put("date", date);
        mPresenter.interestLog(params);
    }
}
