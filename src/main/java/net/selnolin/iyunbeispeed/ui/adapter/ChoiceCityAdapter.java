/*
 * Binds each open city as a list row whose only content is the city name; this adapter registers
 * no click targets and keeps no selection state.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.OpenCityBean;

public class ChoiceCityAdapter extends BaseQuickAdapter<OpenCityBean,BaseViewHolder> {
    public ChoiceCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCityBean item) {
        helper.setText(R.id.m_tv_city_name,item.getCity_name());
    }
}
