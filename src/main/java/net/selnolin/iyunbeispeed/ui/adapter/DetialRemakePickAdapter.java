/*
 * Shows each string item as an image that Glide loads into the row's image view.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;

public class DetialRemakePickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DetialRemakePickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView img_pick =baseViewHolder.getView(R.id.remake_pick);
        // The item is appended unchanged to a fixed media base URL, so it must be a path relative
        // to that host.
        Glide.with(mContext).load("https://media.app.example/"+s).into(img_pick);
    }
}
