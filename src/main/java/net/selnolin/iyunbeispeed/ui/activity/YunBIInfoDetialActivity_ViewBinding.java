/*
 * Binds six views of YunBIInfoDetialActivity by resource ID into its package-visible fields, using
 * the window's decor view as the root when none is given, and unbind sets those fields back to
 * null. The string passed with each ID names the field for that lookup's error message.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;

public class YunBIInfoDetialActivity_ViewBinding implements Unbinder {
  private YunBIInfoDetialActivity target;

  public YunBIInfoDetialActivity_ViewBinding(YunBIInfoDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunBIInfoDetialActivity_ViewBinding(YunBIInfoDetialActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlAppbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppbar'", RelativeLayout.class);
    target.infoDetial = Utils.findRequiredViewAsType(source, R.id.info_detial, "field 'infoDetial'", RecyclerView.class);
    target.smartRefreshUnfinish = Utils.findRequiredViewAsType(source, R.id.smart_refresh_unfinish, "field 'smartRefreshUnfinish'", SmartRefreshLayout.class);
    target.imgChoiceData = Utils.findRequiredViewAsType(source, R.id.img_choice_data, "field 'imgChoiceData'", ImageView.class);
  }

  @Override
  public void unbind() {
    YunBIInfoDetialActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitleName = null;
    target.rlAppbar = null;
    target.infoDetial = null;
    target.smartRefreshUnfinish = null;
    target.imgChoiceData = null;
  }
}
