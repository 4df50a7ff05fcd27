/*
 * Shows the receive addresses saved in the local database and lets the user filter them by name or
 * mobile, pick one to return to the caller, or delete one after confirming. initData reads the
 * address passed in under "receiveaddr" to remember its user id, then builds the DAO and two
 * adapters, fills the full list through queryAllAddress, and wires the listeners. Typing switches
 * between the full list and the search list. Each list's clicks index into its own backing field,
 * so those fields must match what each adapter was last given. Picking an entry returns it with
 * RESULT_OK and finishes; deleting the entry in use also sends a local broadcast.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.sql.SQLException;
import java.util.List;

import butterknife.BindView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.romlite.BaseDao;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.ReceiveAddressinfo;
import net.selnolin.iyunbeispeed.ui.adapter.ReceiveAddresAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.fragment.WriteAddressFragment;
import net.selnolin.mlibrary.dialog.AlertDialog;

/**
 * 该Activity需要从数据库中查询 -》填写订单使用
 */
public class ReceiveAddresActivity extends BaseActivity {

    @BindView(R.id.my_receicve_addres)
    MyLayoutView myReceicveAddres;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.m_edit_receive_search_commone)
    EditText mEditReceiveSearchCommone;
    @BindView(R.id.m_rec_receive_address)
    RecyclerView mRecReceiveAddress;
    @BindView(R.id.m_rec_receice_search_addres)
    RecyclerView mRecReceiceSearchAddres;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Backing list of the full list; item positions from mReceiveAddresAdapter index into it, so
     * it is reloaded together with the adapter data in queryAllAddress.
     */
    private List<ReceiveAddressinfo> mReceiveAddressinfos;
    /**
     * User id of the address passed in; it stays 0 when none was passed, and
     * itemChildDeletClickListener reads 0 as no address being in use.
     */
    private int useId;
    private BaseDao<ReceiveAddressinfo, Integer> addresDao;
    private ReceiveAddresAdapter mReceiveAddresAdapter;
    private ReceiveAddresAdapter mReceiveSearchAdapter;
    private ReceiveAddressinfo mReceiveAddressinfo;
    /**
     * Result of the last search; item positions from mReceiveSearchAdapter index into it.
     */
    private List<ReceiveAddressinfo> mReceiveSearchAddressinfos;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        /**
         * 定义全局的广播管理者
         */
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Null when the caller passes nothing under "receiveaddr"; useId then keeps its default 0.
        mReceiveAddressinfo = (ReceiveAddressinfo) getIntent().getSerializableExtra("receiveaddr");
        //证明使用了地址
        if (mReceiveAddressinfo != null) {
            //获取使用地址的id
            useId = mReceiveAddressinfo.getUserId();

        }
        //数据库操作者
        addresDao = new BaseDaoImpl<>(ReceiveAddresActivity.this, ReceiveAddressinfo.class);
        //常用地址适配器
        mReceiveAddresAdapter = new ReceiveAddresAdapter(R.layout.item_receiveaddres);
        //查询适配器
        mReceiveSearchAdapter = new ReceiveAddresAdapter(R.layout.item_receiveaddres);
        //常用地址RecyclerView
        mRecReceiveAddress.setLayoutManager(new LinearLayoutManager(ReceiveAddresActivity.this));
        //查询RecyclerView
        mRecReceiceSearchAddres.setLayoutManager(new LinearLayoutManager(ReceiveAddresActivity.this));
        //查询所有的地址
        queryAllAddress();
        //设置监听
        initListener();

    }

    private void initListener() {
        myReceicveAddres.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
//设置常用地址的监听
        mReceiveAddresAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the full-list adapter, so it is looked up in
                // mReceiveAddressinfos, the list handed to that adapter.
                backParams(mReceiveAddressinfos.get(position));

            }
        });
        //设置常用地址删除按钮的监听
        mReceiveAddresAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemChildDeletClickListener(view, mReceiveAddressinfos, position);
            }
        });
        /**
         * 设置查询地址的监听
         */
        mReceiveSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the search adapter, so it is looked up in the results of
                // the most recent searchNameAndMobile call.
                backParams(mReceiveSearchAddressinfos.get(position));
            }
        });
        //设置查询地址删除按钮的监听
        mReceiveSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemChildDeletClickListener(view, mReceiveSearchAddressinfos, position);
            }
        });
        //查询的监听
        mEditReceiveSearchCommone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke runs a new database query; clearing the
                // field brings back the full list.
                searchNameAndMobile(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_addres;
    }

    /**
     * 向 WriteAddressFragment模块返回参数
     */
    private void backParams(ReceiveAddressinfo receiveAddressinfo) {
        // The address goes back through setResult under the key "receiveaddrs", which differs from
        // the input key "receiveaddr"; the caller must read the result under this key.
        Intent intent = new Intent(this, WriteAddressFragment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("receiveaddrs", receiveAddressinfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 删除按钮的点击事件
     */
    private void itemChildDeletClickListener(View view, List<ReceiveAddressinfo> receiveAddressinfos, int position) {
        String text;
        // Only the delete view inside an item reacts; any other child click does nothing.
        if (view.getId() == R.id.m_ll_delete) {
            // useId 0 means no address was passed in, so no entry can be the one in use and the
            // plain question is shown.
            if (useId == 0) {
                text = "是否删除该地址";
                deletTips(receiveAddressinfos, text, position, false);

            } else {
                //如果点击删除的和使用的地址相同
                if (useId == receiveAddressinfos.get(position).getUserId()) {
                    // A match on user id marks the entry as the one in use, so confirming the
                    // dialog will also send the broadcast.
                    text = "是否删除正在使用的地址";
                    //使用了地址
                    deletTips(receiveAddressinfos, text, position, true);
                } else {
                    text = "是否删除该地址";
                    deletTips(receiveAddressinfos, text, position, false);
                }
            }
        }
    }

    /**
     * 提示框
     */
    private void deletTips(final List<ReceiveAddressinfo> addressinfos, String text, final int position, final boolean isused) {
        // The dialog is wrap-content sized and can be cancelled; its title is the question chosen
        // by itemChildDeletClickListener.
        final AlertDialog delet = new AlertDialog.Builder(ReceiveAddresActivity.this).setContentView(R.layout.dialog_delet_and_exit).setCancelable(true).setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).show();
        final Button btCancle = delet.getView(R.id.m_btn_cancle);
        final Button btTrue = delet.getView(R.id.m_btn_sure);
        TextView m_tv_title_delet = delet.getView(R.id.m_tv_title_delet);
        m_tv_title_delet.setText(text);
        btCancle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                delet.dismiss();
            }
        });
        btTrue.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // Only when the entry being deleted is the one in use does a local broadcast go
                // out, to receivers in this same app process.
                if (isused) {
                    Intent intent = new Intent(" net.selnolin.iyunbeispeed.WriteAddressFragment");
                    localBroadcastManager.sendBroadcast(intent);
                }

                // The entry is removed from the list that item positions index into. Both adapters
                // are then refreshed, because the list may belong to either view.
                ReceiveAddressinfo addressinfo = addressinfos.remove(position);
                //适配器刷新数据
                mReceiveSearchAdapter.notifyDataSetChanged();
                mReceiveAddresAdapter.notifyDataSetChanged();
                //删除数据库数据
                try {
                    // A failed database delete is only logged; the entry stays removed from the
                    // list and is not put back.
                    addresDao.delete(addressinfo);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                delet.dismiss();

            }
        });

    }

    /**
     * 查询的代码
     *
     * @param s 查询的字
     */
    private void searchNameAndMobile(String s) {
        //说明EditText中有字段
        if (s.length() > 0) {

            // Non-empty text: hide the full list and show the search results in its place.
            mRecReceiveAddress.setVisibility(View.GONE);
            mRecReceiceSearchAddres.setVisibility(View.VISIBLE);

            // Matches the text against the receivename and receivemobile columns through
            // querylikes. If it throws, the field and adapter keep the previous results.
            try {
                //查询数据库
                mReceiveSearchAddressinfos = addresDao.querylikes(new String[]{"receivename", "receivemobile"}, s);

                //将数据传入到适配器中
                mReceiveSearchAdapter.setNewData(mReceiveSearchAddressinfos);
                mRecReceiceSearchAddres.setAdapter(mReceiveSearchAdapter);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {//EditText中没有字段
            // Empty text, for example after deleting the last character: swap the lists back and
            // reload every address from the database.
            mRecReceiceSearchAddres.setVisibility(View.GONE);
            mRecReceiveAddress.setVisibility(View.VISIBLE);
            //查询所有
            queryAllAddress();
        }
    }

    /**
     * 查询所有的地址
     */
    private void queryAllAddress() {

        try {
            // If the query throws, the field keeps its previous value, which is null on the first
            // load, and that value is still handed to the adapter.
            mReceiveAddressinfos = addresDao.queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mReceiveAddresAdapter.setNewData(mReceiveAddressinfos);
        mRecReceiveAddress.setAdapter(mReceiveAddresAdapter);
    }
}
