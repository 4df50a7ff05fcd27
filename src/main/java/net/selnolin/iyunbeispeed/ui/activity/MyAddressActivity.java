/*
 * Lists the addresses stored in the local CommonlyAddressinfo table and lets the user pick one, or
 * the all-addresses row. A pick is reported two ways, as the activity result whose intent carries
 * "addrtitle" and as a sticky AddidEvent on EventBus carrying an id string, and then the screen
 * finishes. No presenter is used, which is why createPresenter returns null.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.sql.SQLException;
import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.AddidEvent;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.romlite.BaseDao;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.adapter.MyAddressAdapter;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;

import org.greenrobot.eventbus.EventBus;

/*
*
*  设置地址点击地址跳转，选择地址返回
*/
public class MyAddressActivity extends BaseActivity {


    MyLayoutView myAddress;
    ImageView imgQbdz;
    TextView tvAllAddres;
    RelativeLayout rlAllAddress;
    RecyclerView recAddres;
    private MyAddressAdapter mMyAddressAdapter;
    private BaseDao<CommonlyAddressinfo, Integer> addresDao;
    /**
     * The same list handed to the adapter; click positions index straight into it, so replacing it
     * without also resetting the adapter would make positions point at the wrong rows.
     */
    private List<CommonlyAddressinfo> commonlyAddressinfos;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The adapter must exist before clickListener runs, since that method attaches the item
        // listener to it.
        mMyAddressAdapter = new MyAddressAdapter(R.layout.item_my_address);
        addresDao = new BaseDaoImpl<>(this, CommonlyAddressinfo.class);
        recAddres.setLayoutManager(new LinearLayoutManager(this));
        recAddres.setAdapter(mMyAddressAdapter);
        try {
            // Loads every saved row in one query; a SQLException is only printed, leaving the list
            // unset and the adapter showing nothing.
            commonlyAddressinfos = addresDao.queryAll();
            mMyAddressAdapter.setNewData(commonlyAddressinfos);
            mMyAddressAdapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        clickListener();
    }

    private void clickListener() {
        myAddress.setLeftImgClick(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        rlAllAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is only handed back to the caller as result data; naming
                // OrderManagerActivity here does not launch it.
                Intent intent = new Intent(MyAddressActivity.this, OrderManagerActivity.class);
                intent.putExtra("addrtitle","全部订单");
                setResult(RESULT_OK, intent);
                // Posted sticky so a subscriber that registers after this screen closes still
                // receives the latest AddidEvent; this row sends "0" in place of an address id.
                EventBus.getDefault().postSticky(new AddidEvent("0"));
                finish();

            }
        });
        mMyAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyAddressActivity.this, OrderManagerActivity.class);
                intent.putExtra("addrtitle",commonlyAddressinfos.get(position).getSendMapAddrs());
                setResult(RESULT_OK, intent);
                // The id becomes a string by concatenation, e.g. an address whose getAddrId() is
                // 12 posts AddidEvent("12"), while "addrtitle" gets that row's getSendMapAddrs()
                // text.
                EventBus.getDefault().postSticky(new AddidEvent(commonlyAddressinfos.get(position).getAddrId()+""));
                finish();
            }
        });
    }
}
