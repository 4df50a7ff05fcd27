/*
 * Binds MapTrackActivity's view fields to views found by id in the layout, and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;
import net.selnolin.iyunbeispeed.customview.StarBar;

public class MapTrackActivity_ViewBinding implements Unbinder {
  private MapTrackActivity target;

  public MapTrackActivity_ViewBinding(MapTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapTrackActivity_ViewBinding(MapTrackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mvMapTitle = Utils.findRequiredViewAsType(source, R.id.mv_map_title, "field 'mvMapTitle'", MyLayoutView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.imgQsHeard = Utils.findRequiredViewAsType(source, R.id.img_qs_heard, "field 'imgQsHeard'", RoundImageView.class);
    target.tvPsName = Utils.findRequiredViewAsType(source, R.id.tv_ps_name, "field 'tvPsName'", TextView.class);
    target.starBarQs = Utils.findRequiredViewAsType(source, R.id.starBar_qs, "field 'starBarQs'", StarBar.class);
    target.tvQsStartTime = Utils.findRequiredViewAsType(source, R.id.tv_qs_start_time, "field 'tvQsStartTime'", TextView.class);
    target.tvQsEndTime = Utils.findRequiredViewAsType(source, R.id.tv_qs_end_time, "field 'tvQsEndTime'", TextView.class);
    target.mBtnCallQs = Utils.findRequiredViewAsType(source, R.id.m_btn_call_qs, "field 'mBtnCallQs'", Button.class);
    target.mBtnUrgeQs = Utils.findRequiredViewAsType(source, R.id.m_btn_Urge_qs, "field 'mBtnUrgeQs'", Button.class);
  }

  @Override
  public void unbind() {
    MapTrackActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMapTitle = null;
    target.mMapView = null;
    target.imgQsHeard = null;
    target.tvPsName = null;
    target.starBarQs = null;
    target.tvQsStartTime = null;
    target.tvQsEndTime = null;
    target.mBtnCallQs = null;
    target.mBtnUrgeQs = null;
  }
}
