/*
 * Binds search-result points of interest by putting the title in the name view and the city, area
 * name and snippet, concatenated with no separator, in the address view.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;

public class MapPoiSearchAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder> {
    public MapPoiSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.m_tv_poi_addres,item.getCityName()+item.getAdName()+item.getSnippet());
        helper.setText(R.id.m_tv_poi_name,item.getTitle());
    }
}
