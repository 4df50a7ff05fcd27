/*
 * Shows each remark picture in its row by passing the item's path to Glide. Glide loads it off the
 * main thread into the remake_pick image view, using the adapter's context.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.RemakePicBean;

public class RemakePickAdapter extends BaseQuickAdapter<RemakePicBean, BaseViewHolder> {
    public RemakePickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemakePicBean item) {
        ImageView pick = helper.getView(R.id.remake_pick);
        // Glide replaces any earlier request on the same ImageView, so a recycled row does not end
        // up showing the previous item's picture.
        Glide.with(mContext).load(item.getPathFiel()).into(pick);
    }
}
