/*
 * Binds the InterestActivity view fields to their layout views by id, and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType looks up
 * each id in the source view, casts it to the given class and uses the quoted field name in its
 * failure message. unbind nulls the target's fields.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlAppbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppbar'", RelativeLayout.class);
    target.infoDetial = Utils.findRequiredViewAsType(source, R.id.info_detial, "field 'infoDetial'", RecyclerView.class);
    target.smartRefreshUnfinish = Utils.findRequiredViewAsType(source, R.id.smart_refresh_unfinish, "field 'smartRefreshUnfinish'", SmartRefreshLayout.class);
    target.imgChoiceData = Utils.findRequiredViewAsType(source, R.id.img_choice_data, "field 'imgChoiceData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once.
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
