/*
 * Binds the activity's title view, list, refresh layout, date text and date-picker image from a
 * root view by id into its fields, and nulls them again in unbind. The one-argument constructor
 * uses the window's decor view as root, so setContentView has to come first. Every lookup is
 * required: a missing id or a view of another type stops construction.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class WaterBalanceActivity_ViewBinding implements Unbinder {
  private WaterBalanceActivity target;

  @UiThread
  public WaterBalanceActivity_ViewBinding(WaterBalanceActivity target) {
    // The decor view holds the whole window's hierarchy, so lookups here find views from the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterBalanceActivity_ViewBinding(WaterBalanceActivity target, View source) {
    this.target = target;

    target.mvWatherBlance = Utils.findRequiredViewAsType(source, R.id.mv_wather_blance, "field 'mvWatherBlance'", MyLayoutView.class);
    target.mRecWaterbalance = Utils.findRequiredViewAsType(source, R.id.m_rec_waterbalance, "field 'mRecWaterbalance'", RecyclerView.class);
    target.smartRefreshUnfinish = Utils.findRequiredViewAsType(source, R.id.smart_refresh_unfinish, "field 'smartRefreshUnfinish'", SmartRefreshLayout.class);
    target.tvDataStr = Utils.findRequiredViewAsType(source, R.id.tv_data_str, "field 'tvDataStr'", TextView.class);
    target.imgChoiceData = Utils.findRequiredViewAsType(source, R.id.img_choice_data, "field 'imgChoiceData'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaterBalanceActivity target = this.target;
    // The reference is nulled before the fields, so a second unbind throws here rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvWatherBlance = null;
    target.mRecWaterbalance = null;
    target.smartRefreshUnfinish = null;
    target.tvDataStr = null;
    target.imgChoiceData = null;
  }
}
