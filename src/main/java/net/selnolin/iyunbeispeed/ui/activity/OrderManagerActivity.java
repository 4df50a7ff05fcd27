/*
 * Hosts a four-page order screen. initData reads the local address table and finds the selected
 * address, falling back to "0" with the all-addresses label. It posts that id as a sticky
 * AddidEvent before building the pages, so fragments created afterwards can still receive it.
 * addFragment fills the ViewPager and links the TabLayout to it. UnFinishOrederBean events rewrite
 * the first three tab titles with counts kept in static BaseRespons fields. Tapping the address
 * row opens MyAddressActivity, and the title it returns replaces the address label.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.AddidEvent;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.model.BaseRespons;
import net.selnolin.iyunbeispeed.romlite.BaseDao;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.adapter.CompletePagerAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.fragment.CompleteFragment;
import net.selnolin.iyunbeispeed.ui.fragment.UnCompleteFragment;
import net.selnolin.iyunbeispeed.ui.fragment.UnPayOrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.m_tab_layout_order)
    TabLayout mTabLayoutOrder;
    @BindView(R.id.m_vp_order)
    ViewPager mVpOrder;
    @BindView(R.id.my_layout)
    MyLayoutView myLayout;
    @BindView(R.id.ll_choce_addres)
    LinearLayout llChoceAddres;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    /**
     * Address id handed to the order pages; it is "0" whenever the all-addresses label is shown.
     */
    private  String addid;
    private CompletePagerAdapter mCompletePagerAdapter;
    private List<Fragment> mFragments;
    private BaseDao<CommonlyAddressinfo, Integer> addresDao;
    /**
     * Request code that onActivityResult matches to recognise the reply from MyAddressActivity.
     */
    private static final int REQUEST_CURRENT = 1021;
    private List<CommonlyAddressinfo> commonlyAddressinfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The DAO must exist before queryAll below, since the address fallback depends on the rows
        // it returns.
        addresDao = new BaseDaoImpl<>(this,CommonlyAddressinfo.class);

        myLayout.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            commonlyAddressinfos = addresDao.queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If several rows are marked selected, the loop keeps the last one, because each match
        // overwrites addid and the label.
        if (commonlyAddressinfos.size()!=0){
            for (int i = 0; i < commonlyAddressinfos.size(); i++) {
                if (commonlyAddressinfos.get(i).isIsselect()){
                    addid= commonlyAddressinfos.get(i).getAddrId()+"";
                    tvNowAddress.setText(commonlyAddressinfos.get(i).getSendMapAddrs());
                }
            }

        }else {
            addid="0";
            tvNowAddress.setText(R.string.all_addres);
        }
        // Covers a non-empty table where no row is selected: the loop left addid unset, so the
        // same "0" fallback as an empty table applies.
        if (TextUtils.isEmpty(addid)){
            addid="0";
            tvNowAddress.setText(R.string.all_addres);
        }
        // Sticky posting keeps this event on the bus, so subscribers that register after the post
        // still get it; that is why it comes before addFragment creates the pages.
        EventBus.getDefault().postSticky(new AddidEvent(addid));

        addFragment();


        llChoceAddres.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //跳转地址列表
                Intent intent = new Intent(getApplicationContext(), MyAddressActivity.class);
                startActivityForResult(intent,REQUEST_CURRENT);
            }
        });
    }
    /**
     * Runs on the main thread because it changes tab views. The null and count checks skip the
     * update when the tabs are not built yet. Example: with static_counttakeorder at 3, tab 0
     * reads title[0] followed by " 3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThered(UnFinishOrederBean event){
        if (mTabLayoutOrder!=null&&mTabLayoutOrder.getTabCount()>0){
            for(int i = 0; i<mTabLayoutOrder.getTabCount(); i++){
                TabLayout.Tab tab = mTabLayoutOrder.getTabAt(i);
                String mess="";
                if (i == 0) {
                    mess = " "+BaseRespons.static_counttakeorder;
                } else if (i == 1) {
                    mess = " "+BaseRespons.static_countunfinishorder;
                } else if (i == 2) {
                    mess = " "+BaseRespons.static_countfinishorder;
                }else if (i == 3) {
                    // the fourth tab keeps its title without a count
                    continue;
                }
                // CompletePagerAdapter.title must have an entry for every index reached here, that
                // is 0 to 2.
                tab.setText(CompletePagerAdapter.title[i] + mess);
            }
        }

    }
    /**
     * The order of adds fixes the tab positions that onEventMainThered relies on.
     * UnCompleteFragment with type 1 is page 0, type 0 is page 1, UnPayOrderFragment is page 2 and
     * CompleteFragment is page 3.
     */
    private void addFragment() {
        //添加视图
        mFragments = new ArrayList<>();
        //0
        UnCompleteFragment unCompleteFragmenttake = new UnCompleteFragment();
        unCompleteFragmenttake.setType(1);
        mFragments.add(unCompleteFragmenttake);

        //1
        UnCompleteFragment unCompleteFragmentuning = new UnCompleteFragment();
        unCompleteFragmentuning.setType(0);
        mFragments.add(unCompleteFragmentuning);

        //2
        UnPayOrderFragment unPayOrderFragment= new UnPayOrderFragment();
        mFragments.add(unPayOrderFragment);


        CompleteFragment completeFragment = new CompleteFragment();
        mFragments.add(completeFragment);

        mCompletePagerAdapter = new CompletePagerAdapter(getSupportFragmentManager());
        mCompletePagerAdapter.setFragments(mFragments);
        mVpOrder.setAdapter(mCompletePagerAdapter);
        // A limit equal to the page count, here 4, keeps every page alive while the user swipes
        // instead of recreating it.
        mVpOrder.setOffscreenPageLimit(mFragments.size());
        // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter;
        // onEventMainThered later overwrites their texts.
        mTabLayoutOrder.setupWithViewPager(mVpOrder);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before data is read. Only the label
        // changes here; addid and the posted event stay as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CURRENT) {
            String result = data.getStringExtra("addrtitle");
            tvNowAddress.setText(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy lets the bus drop its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
