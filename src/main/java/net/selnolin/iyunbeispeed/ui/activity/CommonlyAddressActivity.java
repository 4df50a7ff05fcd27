/*
 * Shows the user's saved addresses fetched from the server, keeps a local database copy for
 * searching, and returns the picked address to its caller. initData asks the presenter for the
 * list, and onSuccess hands the reply to saveAddresList. saveAddresList replaces every stored row,
 * ticks and moves to the top the row whose id matches the "mr_select" preference, and then shows
 * the stored rows. Typing in the search box switches to a second list filled by a name-or-mobile
 * query on the database, and clearing the box switches back. Ticking, editing and deleting go
 * through itemClick for both lists; a delete is confirmed in a dialog, sent to the server, and
 * applied locally only in deletSuccess.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CommonlyAddressBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.romlite.BaseDao;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.adapter.CommonlyAddrsAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.presenter.CommonlyAddPresenter;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.utils.UuidUtils;
import net.selnolin.iyunbeispeed.ui.view.CommonlyAddrsView;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class CommonlyAddressActivity extends BaseActivity<CommonlyAddrsView, CommonlyAddPresenter> implements CommonlyAddrsView {
    @BindView(R.id.my_commonly_addres)
    MyLayoutView myCommonlyAddres;//顶部自定义view
    @BindView(R.id.img_search)
    ImageView imgSearch;//搜索编辑框旁边的按钮图标
    @BindView(R.id.m_edit_search_commone)
    EditText mEditSearchCommone;//搜索框
    @BindView(R.id.m_rec_address)
    RecyclerView mRecAddress;        //收货地址rec
    @BindView(R.id.m_ll_addnew_addres)
    LinearLayout mLlAddnewAddres;     //添加新地址
    @BindView(R.id.m_rec_serach_addr)
    RecyclerView mRecSerachAddr;//搜索地址rec
    @BindView(R.id.m_smartrefresh)
    SmartRefreshLayout mSmartrefresh;
    /**
     * Scratch row rebuilt for each server entry in saveAddresList; every loop pass assigns a new
     * object, so list entries are never shared.
     */
    private CommonlyAddressinfo mCommonlyAddressinfo;//地址信息实体类
    /**
     * Rows of the main list. After each load it is replaced by the database's queryAll result, and
     * deletSuccess removes from it by index.
     */
    private List<CommonlyAddressinfo> mCommonlyAddressinfoList;//地址列表信息
    /**
     * Result of the latest search query. It is null until the user first types, and the search
     * adapter's click handlers read it by position.
     */
    private List<CommonlyAddressinfo> mCommonlySearchList;//搜素到的地址
    public static final int ADD_REQUEST_CODE = 1010;//添加地址的请求码
    /**
     * Address id of the ticked row as kept under the "mr_select" preference: 0 when nothing was
     * ever stored, -1 after the user unticks a row.
     */
    private int mSelectNum;
    /**
     * Local table of addresses. It is wiped and refilled on every server load, so it mirrors the
     * last fetched list.
     */
    private BaseDao<CommonlyAddressinfo, Integer> addresDao;
    private CommonlyAddrsAdapter mCommonlyAddrsAdapter;
    /**
     * Same item layout as the main adapter, but fed only with search results, so the two lists
     * keep separate data.
     */
    private CommonlyAddrsAdapter mCommonlyAddrsSearchAdapter;
    /**
     * Index in the server list of the row whose addrId equals mSelectNum. Each load starts it at
     * -1, and it stays so when there is no match, so no swap happens.
     */
    private int changeId = -1;//将选择的地提到最上面
    /**
     * Address passed in by the caller under "isdelet". Deleting a row with the same id shows a
     * stronger question and notifies MainActivity.
     */
    private CommonlyAddressinfo mInUseAddressinfo;
    /**
     * Set by deletAddres before the dialog shows, and read in deletSuccess to decide whether to
     * send the broadcast.
     */
    private boolean deletUsed = true;
    /**
     * Index into mCommonlyAddressinfoList of the row being deleted. It is stored when the user
     * confirms and used once the server reports success.
     */
    private int deletPosition;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonly_address;
    }


    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected CommonlyAddPresenter createPresenter() {
        return new CommonlyAddPresenter();
    }


    @Override
    protected void initData() {
        refreshListener();
        mInUseAddressinfo = (CommonlyAddressinfo) getIntent().getSerializableExtra("isdelet");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mCommonlyAddressinfoList = new ArrayList<>();
        // Opens the local table through the generic DAO, keyed by Integer ids.
        addresDao = new BaseDaoImpl<CommonlyAddressinfo, Integer>(this, CommonlyAddressinfo.class);
        mRecAddress.setLayoutManager(new LinearLayoutManager(this));
        mRecSerachAddr.setLayoutManager(new LinearLayoutManager(this));
        //UI----显示列表
        mCommonlyAddrsAdapter = new CommonlyAddrsAdapter(R.layout.item_commonly_addres);
        mCommonlyAddrsSearchAdapter = new CommonlyAddrsAdapter(R.layout.item_commonly_addres);
        //获取收货地址列表
        mPresenter.addresLis(UuidUtils.getInstance().getUniqueId(this));
        // saveAddresList compares each row's id with this value to decide which row is ticked and
        // moved first.
        mSelectNum = (int) SPUtils.get(getApplicationContext(), "mr_select", 0);
        // The search watcher and click handlers are attached after both adapters exist, because
        // initLisener sets listeners on them.
        editextChange();
        initLisener();
    }

    /**
     * 刷新监听
     */
    private void refreshListener() {
        mSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // the choice the user made since the last load is the one to mark
                mSelectNum = (int) SPUtils.get(getApplicationContext(), "mr_select", 0);
                mPresenter.addresLis(UuidUtils.getInstance().getUniqueId(getApplicationContext()));
                // Closes the refresh header after a 1500 ms delay rather than waiting for the
                // reply.
                mSmartrefresh.finishRefresh(1500);
            }
        });
        //返回按钮控件
        myCommonlyAddres.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    /**
     * edittextChange
     */
    private void editextChange() {
        mEditSearchCommone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a query on every keystroke, so the search list follows the current text.
                searchName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * search name
     */
    private void searchName(String str) {
        // Non-empty text hides the main list and shows the rows that querylikes returns for the
        // name and mobile columns.
        if (str.length() > 0) {
            mRecSerachAddr.setVisibility(View.VISIBLE);
            mSmartrefresh.setVisibility(View.GONE);
            try {
                mCommonlySearchList = addresDao.querylikes(new String[]{"name", "mobile"}, str);
                mCommonlyAddrsSearchAdapter.setNewData(mCommonlySearchList);
                mRecSerachAddr.setAdapter(mCommonlyAddrsSearchAdapter);
            } catch (SQLException e) {
                // On a query error the previous search results stay on screen.
                e.printStackTrace();
            }
        } else {
            // Empty text shows the main list again and rebuilds every tick from the preference.
            // Ticks made in the search list change only the search rows' objects and the stored
            // value. Example: a stored 8 ticks the row with addrId 8 and unticks the rest; a
            // stored -1 matches no row, so all are unticked.
            mSmartrefresh.setVisibility(View.VISIBLE);
            mRecSerachAddr.setVisibility(View.GONE);
            mSelectNum = (int) SPUtils.get(getApplicationContext(), "mr_select", 0);
            for (int i = 0; i < mCommonlyAddressinfoList.size(); i++) {
                if (mCommonlyAddressinfoList.get(i).getAddrId() == mSelectNum) {
                    mCommonlyAddressinfoList.get(i).setIsselect(true);
                } else {
                    mCommonlyAddressinfoList.get(i).setIsselect(false);
                }
            }
            mCommonlyAddrsAdapter.setNewData(mCommonlyAddressinfoList);
            mCommonlyAddrsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * adapter---lisener
     */
    private void initLisener() {
        // Opens the address form for a new entry. A successful result closes this screen (see
        // onActivityResult).
        mLlAddnewAddres.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(CommonlyAddressActivity.this, SendMessageActivity.class);
                startActivityForResult(intent, ADD_REQUEST_CODE);
            }
        });
        mCommonlyAddrsSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Search rows and main rows both return the tapped address to the caller through
                // backGetResult.
                backGetResult(mCommonlySearchList.get(position));
            }
        });
        mCommonlyAddrsSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {           //执行删除个编辑操作
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(view, position, mCommonlySearchList);
            }
        });
        mCommonlyAddrsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {           //执行删除个编辑操作
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(view, position, mCommonlyAddressinfoList);
            }
        });
        mCommonlyAddrsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {          //MainActivity中获取收货地址更新
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                backGetResult(mCommonlyAddressinfoList.get(position));
            }
        });
    }


    /**
     * MainActivity中获取收货地址和更新收货地址信息
     */
    private void backGetResult(CommonlyAddressinfo commonlyAddressinfo) {
        // The result intent carries the row under "commonlyaddress", and finish delivers it to the
        // activity that started this one for a result.
        Intent intent = new Intent(CommonlyAddressActivity.this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("commonlyaddress", commonlyAddressinfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * itemClick
     *
     * @param view
     * @param position
     * @param addressList
     */
    private void itemClick(View view, final int position, List<CommonlyAddressinfo> addressList) {
        // Dispatches on which child view of the row was tapped; other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_checkbox:
                // Tapping a ticked row unticks it and stores -1, so no row matches on the next
                // load.
                if (addressList.get(position).isIsselect() == true) {
                    addressList.get(position).setIsselect(false);
                    SPUtils.put(getApplicationContext(), "mr_select", -1);
                    try {
                        addresDao.update(addressList.get(position));
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Tapping an unticked row ticks it, stores its id, and unticks and saves every
                    // other row of the same list. At most one row in that list stays ticked.
                    addressList.get(position).setIsselect(true);
                    try {
                        addresDao.update(addressList.get(position));
                    } catch (SQLException exy) {
                        exy.printStackTrace();
                    }
                    SPUtils.put(getApplicationContext(), "mr_select", addressList.get(position).getAddrId());
                    for (int i = 0; i < addressList.size(); i++) {
                        if (i != position) {
                            addressList.get(i).setIsselect(false);
                            try {
                                addresDao.update(addressList.get(i));
                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                // Both adapters are notified because addressList may be either list.
                mCommonlyAddrsSearchAdapter.notifyDataSetChanged();
                mCommonlyAddrsAdapter.notifyDataSetChanged();
                break;
            case R.id.m_ll_edit:
                // Edit reuses the add form, passing the row under "commonlyaddress". A successful
                // result also closes this screen.
                CommonlyAddressinfo commonlyAddressinfo = addressList.get(position);
                Intent intent = new Intent(this, SendMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commonlyaddress", commonlyAddressinfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, ADD_REQUEST_CODE);
                break;
            case R.id.m_ll_delete:
                // The id is turned into a String for the comparison in deletAddres and for the
                // "addr_id" request field. deletSuccess removes by index in the full list, so a
                // search row passes the full list's index of the same address.
                int index = position;
                // Example: search row 0 holding address 8, which is third in the full list, gives
                // index 2. If no full-list row matches, the search position is kept.
                for (int i = 0; i < mCommonlyAddressinfoList.size(); i++) {
                    if (mCommonlyAddressinfoList.get(i).getAddrId() == addressList.get(position).getAddrId()) index = i;
                }
                deletAddres("" + addressList.get(position).getAddrId(), index);
                break;
        }
    }

    /**
     * deletAddres
     *
     * @param addrId
     */
    private void deletAddres(final String addrId, final int position) {
        // A string comparison with the in-use address's id decides both the dialog text and
        // deletUsed.
        if (addrId.equals("" + mInUseAddressinfo.getAddrId())) {
            deletUsed = true;
            showDeletDialog(addrId, "您正在使用该地址是否删除", position);
        } else {
            deletUsed = false;
            showDeletDialog(addrId, "是否删除该地址", position);
        }
    }

    /**
     * 删除地址确认对话框
     *
     * @param addrId
     * @param title
     * @param position
     */
    private void showDeletDialog(final String addrId, String title, final int position) {
        // The dialog is cancelable, so backing out of it sends nothing and leaves the row in
        // place.
        final AlertDialog delet = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_delet_and_exit)
                .setCancelable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show();
        Button m_btn_cancle = (Button) delet.getView(R.id.m_btn_cancle);
        Button m_btn_sure = (Button) delet.getView(R.id.m_btn_sure);
        TextView m_tv_title_delet = (TextView) delet.getView(R.id.m_tv_title_delet);
        m_tv_title_delet.setText(title);
        m_btn_cancle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                delet.dismiss();
            }
        });
        m_btn_sure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends only addr_id to the server; the local row stays until deletSuccess runs.
                final TokenMap<String, Object> addresmap = new TokenMap<>();
                addresmap.put("addr_id", addrId);
                mPresenter.deletAddres(addresmap);
                deletPosition = position;
                delet.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from the add or edit form ends this screen without setting a result here.
        if (requestCode == ADD_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 保存收货地址
     *
     * @param list
     */
    private void saveAddresList(List<CommonlyAddressBean> list) {
        // Clears the rows and the previous match before rebuilding from the server list.
        mCommonlyAddressinfoList.clear();
        changeId = -1;
        try {//数据库删除再添加
            // Wipes every stored row so the table holds only the list just received.
            addresDao.delete(addresDao.queryAll());
        } catch (SQLException exh) {
            exh.printStackTrace();
        }
        // Copies each server bean into a database row, ticking the one whose id equals mSelectNum.
        for (int i = 0; i < list.size(); i++) {
            mCommonlyAddressinfo = new CommonlyAddressinfo();
            if (mSelectNum == list.get(i).getAddr_id()) {
                changeId = i;
                mCommonlyAddressinfo.setIsselect(true);
            } else {
                mCommonlyAddressinfo.setIsselect(false);
            }
            mCommonlyAddressinfo.setAddrId(list.get(i).getAddr_id());
            mCommonlyAddressinfo.setSendAddressdetial(list.get(i).getAddr());
            mCommonlyAddressinfo.setSendMapAddrs(list.get(i).getMap_addr());
            mCommonlyAddressinfo.setUserName(list.get(i).getName());
            mCommonlyAddressinfo.setSendMobile(list.get(i).getMobile());
            mCommonlyAddressinfo.setSendLatitude(list.get(i).getLat());
            mCommonlyAddressinfo.setSendLongitude(list.get(i).getLng());
            mCommonlyAddressinfo.setCityid(list.get(i).getCity_id());
            mCommonlyAddressinfoList.add(mCommonlyAddressinfo);
        }
        // Example: ids [5, 8, 12] with mSelectNum 12 give changeId 2, and the swap yields [12, 8,
        // 5]. With no match the server order is kept.
        if (changeId != -1) {
            Collections.swap(mCommonlyAddressinfoList, 0, changeId);  //交换数据
        }
        try {
            addresDao.save(mCommonlyAddressinfoList);
            // The list shown is what the table returns after saving, not the list built above.
            mCommonlyAddressinfoList = addresDao.queryAll();
            mCommonlyAddrsAdapter.setNewData(mCommonlyAddressinfoList);
            mRecAddress.setAdapter(mCommonlyAddrsAdapter);
        } catch (SQLException es) {
            es.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onMsgError(String str) {
        // Presenter errors are shown as a short toast.
        T.showShort(getApplicationContext(), str);
    }

    @Override
    public void onSuccess(List<CommonlyAddressBean> list) {
        saveAddresList(list);
    }

    @Override
    public void onAddSuccess(String addrid) {

    }

    @Override
    public void deletSuccess() {
        T.showShort(getApplicationContext(), "删除成功！");
        // Both branches remove the row the same way; only a deleted in-use address also triggers
        // the broadcast.
        if (deletUsed) {
            // The action MainActivity registers: it then clears its sender.
            Intent intent = new Intent("net.selnolin.iyunbeispeed.MyLocalReceiver");
            localBroadcastManager.sendBroadcast(intent);
            try {
                // Removes the row at deletPosition from both the table and the shown list. Rows
                // after it move up by one.
                addresDao.delete(mCommonlyAddressinfoList.get(deletPosition));
                mCommonlyAddressinfoList.remove(deletPosition);
                mCommonlyAddrsAdapter.notifyDataSetChanged();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                addresDao.delete(mCommonlyAddressinfoList.get(deletPosition));
                mCommonlyAddressinfoList.remove(deletPosition);
                mCommonlyAddrsAdapter.notifyDataSetChanged();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        // refreshes the search list too, when the row was deleted from it
        searchName(mEditSearchCommone.getText().toString());
    }

    @Override
    public void onProgressShow() {
    }

    @Override
    public void onprogressHint() {

    }
}
