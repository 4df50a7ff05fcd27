/*
 * Binds a goods choice as a name label whose background shape shows the item's select flag. Both
 * branches set a background, so a recycled label never keeps the shape of the item it showed
 * before.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.Goods;

public class GoodsAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tv_goodsname,item.getGoodName());
        if (item.isSelect()){
            helper.getView(R.id.tv_goodsname).setBackgroundResource(R.drawable.shap_goods_text_s);
        }else {
            helper.getView(R.id.tv_goodsname).setBackgroundResource(R.drawable.shap_good_text_n);
        }
    }
}
