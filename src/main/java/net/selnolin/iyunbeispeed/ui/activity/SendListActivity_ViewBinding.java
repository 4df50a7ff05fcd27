/*
 * Butter Knife binding for SendListActivity. The constructor finds the header, the four point
 * images, the four step labels and the four time text views by id and assigns each to the
 * activity's matching field. unbind sets them all back to null. Every lookup is required, so a
 * missing id or a view of the wrong class throws during binding instead of leaving a null field.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class SendListActivity_ViewBinding implements Unbinder {
  private SendListActivity target;

  public SendListActivity_ViewBinding(SendListActivity target) {
    // Binds against the window's decor view, which holds the content view once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SendListActivity_ViewBinding(SendListActivity target, View source) {
    this.target = target;

    target.mvSendList = Utils.findRequiredViewAsType(source, R.id.mv_send_list, "field 'mvSendList'", MyLayoutView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", ImageView.class);
    target.tvCread = Utils.findRequiredViewAsType(source, R.id.tv_cread, "field 'tvCread'", TextView.class);
    target.tvCreadTimie = Utils.findRequiredViewAsType(source, R.id.tv_cread_timie, "field 'tvCreadTimie'", TextView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", ImageView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvReceiveTimie = Utils.findRequiredViewAsType(source, R.id.tv_receive_timie, "field 'tvReceiveTimie'", TextView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", ImageView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    target.tvShippingTime = Utils.findRequiredViewAsType(source, R.id.tv_shipping_time, "field 'tvShippingTime'", TextView.class);
    target.point4 = Utils.findRequiredViewAsType(source, R.id.point4, "field 'point4'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvOkTime = Utils.findRequiredViewAsType(source, R.id.tv_ok_time, "field 'tvOkTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SendListActivity target = this.target;
    // unbind works only once; target is cleared right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mvSendList = null;
    target.point1 = null;
    target.tvCread = null;
    target.tvCreadTimie = null;
    target.point2 = null;
    target.tvReceive = null;
    target.tvReceiveTimie = null;
    target.point3 = null;
    target.tvShipping = null;
    target.tvShippingTime = null;
    target.point4 = null;
    target.tvOk = null;
    target.tvOkTime = null;
  }
}
