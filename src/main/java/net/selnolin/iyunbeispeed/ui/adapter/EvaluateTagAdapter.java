/*
 * Binds each evaluation tag choice by writing the wrapped tag bean's text into the tag view; only
 * the text is bound, and the row's look does not change here.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.EvaluateSelectBean;

public class EvaluateTagAdapter extends BaseQuickAdapter<EvaluateSelectBean,BaseViewHolder> {

    public EvaluateTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateSelectBean item) {
        helper.setText(R.id.tv_tag,item.getEvaluateTagBean().getTag());
    }
}
