/*
 * Shows a bottom-anchored, full-width dialog holding one non-cyclic wheel of strings and reports
 * the chosen position to a SelectItemListener. The constructor only stores its inputs.
 * showSelectDialog() builds the dialog, takes its wheel view and then configures it. The confirm
 * and cancel views each notify the listener and dismiss. The selected position lives in
 * selectIndex, seeded from the default index and updated as the wheel settles.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Context;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.ui.adapter.ArrayWheelAdapter;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class MainWheelViewSelect {
    int defalutSelectIndex;
    List<String> stringList;
    Context context;
    String title;
    SelectItemListener selectItemListener;

    WheelView wv_Select;
    private ArrayWheelAdapter mArrayWheelAdapterSelect;

    /**
     * Nothing is checked here: the default index is not compared with the list size, and a null
     * listener simply suppresses callbacks.
     */
    public MainWheelViewSelect(List<String> stringList,int defalutSelectIndex, Context context, String title, SelectItemListener selectItemListener) {
        this.stringList = stringList;
        this.defalutSelectIndex = defalutSelectIndex;
        this.context = context;
        this.title = title;
        this.selectItemListener = selectItemListener;
    }

    public void showSelectDialog(){
        final AlertDialog selectDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_select_one_wheelview)
                .setCancelable(true)
                .fullWidth()
                .setText(R.id.m_tv_title, title)
                .formBottom(true)
                .show();

        // Must be assigned before initSelectWheelView() runs, since that method configures this
        // view.
        wv_Select = (WheelView) selectDialog.getView(R.id.wv_);

        selectDialog.setOnClicklistener(R.id.m_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectItemListener != null) {
                    // Reports the last settled position; with a default of 2 and no scrolling,
                    // select(2) is called.
                    selectItemListener.select(selectIndex);
                }
                selectDialog.dismiss();
            }
        });

        selectDialog.setOnClicklistener(R.id.m_tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectItemListener != null) {
                    selectItemListener.cancel();
                }
                selectDialog.dismiss();
            }
        });

        initSelectWheelView();
    }
    /**
     * Reset to the default index on every showSelectDialog(), so an earlier dialog's choice never
     * carries over.
     */
    private int selectIndex = 0;
    private void initSelectWheelView() {
        mArrayWheelAdapterSelect = new ArrayWheelAdapter();
        mArrayWheelAdapterSelect.setStrings(stringList);
        wv_Select.setCyclic(false);
        wv_Select.setCurrentItem(defalutSelectIndex);
        selectIndex = defalutSelectIndex;
        wv_Select.setTextSize(18);
        wv_Select.setDividerColor(context.getResources().getColor(R.color.colorAllTransparent));
        wv_Select.smoothScroll(WheelView.ACTION.CLICK);
        wv_Select.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                selectIndex = index;

            }
        });

        // The adapter is attached last, after the start position and the selection callback are
        // set.
        wv_Select.setAdapter(mArrayWheelAdapterSelect);
    }

    public void dissmiss(){

    }

    public interface SelectItemListener {
        void select(int index);
        void cancel();
    }
}
