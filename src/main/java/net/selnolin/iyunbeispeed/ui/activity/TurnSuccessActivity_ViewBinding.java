/*
 * Finds six views of the activity under a root view by id and assigns them to its fields: back
 * image, title text, app bar, a picture, a text view and a button. unbind sets the same fields
 * back to null. The one-argument form searches the window's decor view, so it must run after the
 * content view is set. Any missing or wrongly typed view makes construction fail.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class TurnSuccessActivity_ViewBinding implements Unbinder {
  private TurnSuccessActivity target;

  @UiThread
  public TurnSuccessActivity_ViewBinding(TurnSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnSuccessActivity_ViewBinding(TurnSuccessActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlAppbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppbar'", RelativeLayout.class);
    target.imgTjcg = Utils.findRequiredViewAsType(source, R.id.img_tjcg, "field 'imgTjcg'", ImageView.class);
    target.tvTurnMoney = Utils.findRequiredViewAsType(source, R.id.tv_turn_money, "field 'tvTurnMoney'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  public void unbind() {
    TurnSuccessActivity target = this.target;
    // A null target means unbind already ran. Because the reference is cleared before the fields,
    // this guard catches every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitleName = null;
    target.rlAppbar = null;
    target.imgTjcg = null;
    target.tvTurnMoney = null;
    target.btnBack = null;
  }
}
